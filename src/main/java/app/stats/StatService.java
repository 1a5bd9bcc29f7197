package app.stats;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import app.download.AppContextHolder;
import app.download.AppInfoTask;
import app.download.BaseRecord;
import app.download.BackgroundHandler;
import app.download.ConnectivityListener;
import app.download.EventDispatcher;
import app.download.HwInfoCollector;
import app.download.IntentReceiver;
import app.download.LocalStore;
import app.download.PackageChangeReceiver;
import app.download.ReportScheduler;
import app.download.ServiceStateListener;
import app.download.SettingsStore;
import app.download.StatEvent;
import app.download.StatUtils;
import app.download.SysInfoCollector;
import app.download.UploadCache;

import java.util.Iterator;
import java.util.List;

/**
 * Bound service that takes stat commands through a Messenger and runs them one at a time on the
 * background handler's looper, never on the main thread.
 */
public class StatService extends Service {

    /**
     * Clients send these values as Message.what; changing a number breaks any sender still using
     * the old one.
     */
    private static final int REPORT_SYS_INFO = 4;
    private static final int DISPATCH_EVENT = 1;
    private static final int START_APP_REPORT = 6;
    private static final int SHOW_CUSTOM = 5;
    private static final int REPORT_HEART_BEAT = 2;
    private static final int STOP_APP_REPORT = 7;
    private static final int SHOW_POPUP = 3;
    public EventDispatcher eventDispatcher;

    public AppInfoTask appInfoTask;
    public ConnectivityListener connectivityListener;

    public SysInfoCollector sysInfoCollector;

    public Context context;
    /**
     * Built during field initialization, so BackgroundHandler.INSTANCE and its thread must already
     * exist when the service object is constructed.
     */
    public final Messenger messenger = new Messenger(new MessageHandler(BackgroundHandler.INSTANCE.thread.getLooper()));

    public class MessageHandler extends Handler {
        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            StatEvent event;
            switch (message.what) {
                case DISPATCH_EVENT: {
                    event = new StatEvent(message.getData());
                    EventDispatcher dispatcher = eventDispatcher;
                    if (StatUtils.verbose) {
                        Log.d("stat.EventDispatcher", "DispatchEvent:event=" + event);
                    }
                    // 首次分发事件时启动硬件信息采集
                    if (dispatcher.hwInfoCollector == null) {
                        // Created only once per dispatcher; later events skip this block because
                        // hwInfoCollector is then non-null.
                        HwInfoCollector collector = new HwInfoCollector(dispatcher.context);
                        dispatcher.hwInfoCollector = collector;
                        if (StatUtils.verbose) {
                            Log.d("stat.HwInfoService", "Start!");
                        }
                        BackgroundHandler.post(collector.collectTask);
                        // 1 = PhoneStateListener.LISTEN_SERVICE_STATE
                        ((TelephonyManager) collector.context.getSystemService("phone"))
                                .listen(collector.phoneStateListener = new ServiceStateListener(collector), PhoneStateListener.LISTEN_SERVICE_STATE);
                        // The wifi action is added only while pref "d" in "h" is empty; otherwise
                        // the filter has no actions and the receiver gets no broadcasts.
                        String mac = collector.context.getSharedPreferences("h", Context.MODE_PRIVATE).getString("d", "");
                        if (collector.filter == null) {
                            collector.filter = new IntentFilter();
                            if (TextUtils.isEmpty(mac)) {
                                collector.filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                            }
                        }
                        if (collector.receiver == null) {
                            collector.receiver = new IntentReceiver(collector);
                        }
                        collector.context.registerReceiver(collector.receiver, collector.filter);
                    }
                    // Removing before posting keeps at most one pending flush, so a burst of
                    // events is flushed in a single pass.
                    dispatcher.eventQueue.offer(event);
                    BackgroundHandler.cancel(dispatcher.flushTask);
                    BackgroundHandler.post(dispatcher.flushTask);
                }
                break;
                case REPORT_HEART_BEAT: {
                    AppInfoTask task = appInfoTask;
                    // Heartbeats are ignored until START_APP_REPORT has made this app the active
                    // reporter.
                    if (!task.active) {
                        break;
                    }
                    boolean upload = true;
                    // -1 when never stored, so the elapsed time exceeds 14 days and the overdue
                    // path runs.
                    long lastBeat = AppInfoTask.appContext.getSharedPreferences("rt", Context.MODE_PRIVATE).getLong("al", -1L);
                    UploadCache cache = AppInfoTask.uploadCache;
                    // A cache over 20480 in size() units is uploaded whatever the time. 1209600000
                    // ms is 14 × 86,400,000 ms, that is 14 days.
                    if (cache == null || cache.size() <= 20480) {
                        // 超过 14 天未上报时补一条心跳记录
                        if (System.currentTimeMillis() - lastBeat > 1209600000L) {
                            // Overdue with an empty cache queues only a beat record and skips the
                            // upload; overdue with records already cached uploads them instead.
                            UploadCache currentCache = AppInfoTask.uploadCache;
                            if (currentCache == null || currentCache.isEmpty()) {
                                task.addRecord(new BaseRecord(AppInfoTask.appContext, "beat"));
                                upload = false;
                            }
                        } else {
                            // Within 14 days and at most 20480 cached, nothing is sent.
                            upload = false;
                        }
                    }
                    if (upload) {
                        BackgroundHandler.post(task.uploadTask);
                    }
                }
                break;
                case SHOW_POPUP:
                case SHOW_CUSTOM: {
                    // Both popup codes only persist and flush pending events.
                    eventDispatcher.saveAndFlush();
                }
                break;
                case START_APP_REPORT: {
                    AppInfoTask task = appInfoTask;
                    // A repeated start while active is ignored, so receivers are not registered
                    // twice.
                    if (task.active) {
                        break;
                    }
                    if (StatUtils.verbose) {
                        Log.i("stat.AppInfoService", "Start!");
                    }
                    AppContextHolder.packageManager = (AppContextHolder.context = AppInfoTask.appContext.getApplicationContext()).getPackageManager();
                    Context appContext = AppInfoTask.appContext;
                    PackageManager packageManager = appContext.getPackageManager();
                    SettingsStore store = SettingsStore.getInstance(appContext);
                    // Package name of the recorded reporter, or empty when none has been stored.
                    String reporter = store.getString("android.{F46B117B-CBC7-4ac2-8F3C-43C1649DC76WR}", "");
                    String packageName = appContext.getPackageName();
                    boolean isReporter = true;
                    // 仅由一个已安装的应用负责上报应用信息
                    scan: {
                        List<ApplicationInfo> installedApplications;
                        try {
                            installedApplications = packageManager.getInstalledApplications(0);
                        } catch (Exception e) {
                            // If the package list cannot be read, this app stays the reporter and
                            // the stored value is left as it is.
                            break scan;
                        }
                        boolean installed = false;
                        Iterator<ApplicationInfo> iterator = installedApplications.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().packageName.equals(reporter)) {
                                installed = true;
                                break;
                            }
                        }
                        // While the recorded reporter is installed, only that package reports. If
                        // it is absent or the value is empty, this app takes over the role.
                        if (installed) {
                            if (!packageName.equals(reporter)) {
                                isReporter = false;
                            }
                        } else {
                            store.setString("android.{F46B117B-CBC7-4ac2-8F3C-43C1649DC76WR}", packageName);
                        }
                    }
                    // active doubles as the reporter flag that the heartbeat and start cases
                    // check.
                    task.active = isReporter;
                    if (!isReporter) {
                        if (StatUtils.verbose) {
                            Log.i("stat.AppInfoService", "Not the app to report!");
                        }
                        break;
                    }
                    UploadCache cache = AppInfoTask.uploadCache;
                    // Records cached from an earlier run are uploaded before new collection
                    // starts.
                    if (cache != null && !cache.isEmpty()) {
                        BackgroundHandler.post(task.uploadTask);
                    }
                    BackgroundHandler.post(task.collectTask);
                    if (task.packageFilter == null) {
                        (task.packageFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED"))
                                .addAction("android.intent.action.PACKAGE_REMOVED");
                        task.packageFilter.addAction("android.intent.action.PACKAGE_REPLACED");
                        task.packageFilter.addDataScheme("package");
                    }
                    if (task.packageReceiver == null) {
                        task.packageReceiver = new PackageChangeReceiver(task);
                    }
                    AppInfoTask.appContext.registerReceiver(task.packageReceiver, task.packageFilter);
                }
                break;
                case STOP_APP_REPORT: {
                    appInfoTask.stop();
                }
                break;
                case REPORT_SYS_INFO: {
                    // Pending events are flushed first, whether or not the input method report is
                    // due.
                    eventDispatcher.saveAndFlush();
                    SysInfoCollector collector = sysInfoCollector;
                    boolean report = true;
                    long lastReport = StatUtils.getLastReportTime(collector.context, "di");
                    long interval = System.currentTimeMillis() - lastReport;
                    // 默认输入法每 7 天上报一次
                    if (System.currentTimeMillis() - lastReport > DateUtils.WEEK_IN_MILLIS) {
                        if (StatUtils.verbose) {
                            Log.d("stat.SystemInfoService", "It's time to report default input");
                        }
                    } else {
                        if (StatUtils.verbose) {
                            Log.d("stat.SystemInfoService",
                                    "It's not time to report default input, because interval is " + interval
                                    + " not 7 days!");
                        }
                        report = false;
                    }
                    // The time is saved only when report returns true, so a failed report is
                    // retried on the next REPORT_SYS_INFO.
                    if (report && LocalStore.getInstance(collector.context)
                            .report(collector.reportKey, Settings.Secure.getString(collector.context.getContentResolver(), "default_input_method"))) {
                        StatUtils.saveReportTime(collector.context, "di");
                    }
                }
                break;
                default: {
                    super.handleMessage(message);
                }
                break;
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (StatUtils.debug) {
            Log.i("stat.DService", "DService onBind");
        }
        if (StatUtils.verbose) {
            Log.d("stat.EventDispatcher", "Start!");
        }
        ConnectivityListener listener = connectivityListener;
        // registered lets onDestroy skip unregistering a receiver that was never registered.
        listener.context.registerReceiver(listener.receiver, listener.filter);
        listener.registered = true;
        if (StatUtils.shouldReport(getApplicationContext())) {
            ReportScheduler.getInstance(getApplicationContext()).schedule();
        }
        // Every client talks to the same Messenger, so all commands share one handler thread.
        return messenger.getBinder();
    }

    @Override
    public void onDestroy() {
        if (StatUtils.debug) {
            Log.i("stat.DService", "DService onDestroy");
        }
        EventDispatcher dispatcher = eventDispatcher;
        if (StatUtils.verbose) {
            Log.d("stat.EventDispatcher", "Shutdown!");
        }
        // Hardware listeners exist only if at least one event was dispatched.
        HwInfoCollector collector = dispatcher.hwInfoCollector;
        if (collector != null) {
            if (StatUtils.verbose) {
                Log.d("stat.HwInfoService", "Shutdown!");
            }
            BroadcastReceiver receiver = collector.receiver;
            if (receiver != null) {
                collector.context.unregisterReceiver(receiver);
            }
            if (collector.phoneStateListener != null) {
                ((TelephonyManager) collector.context.getSystemService("phone")).listen(collector.phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
        }
        appInfoTask.stop();
        ConnectivityListener listener = connectivityListener;
        // An unregister error is logged, not thrown; registered then stays true.
        if (listener.registered) {
            try {
                listener.context.unregisterReceiver(listener.receiver);
                listener.registered = false;
            } catch (IllegalArgumentException e) {
                if (StatUtils.debug) {
                    Log.e("stat.ConnectivityChangeListener", "unRegister error: ", e);
                }
            }
        }
    }

    @Override
    public void onCreate() {
        if (StatUtils.debug) {
            Log.i("stat.DService", "DService onCreate");
        }
        context = getApplicationContext();
        appInfoTask = new AppInfoTask(context);
        eventDispatcher = new EventDispatcher(context);
        connectivityListener = new ConnectivityListener(context);
        sysInfoCollector = new SysInfoCollector(context);
    }
}
