package app.download;

import android.content.Context;

/**
 * Reports the events that StatService could not upload yet (EventDispatcher's cache), now and then
 * every poll interval, or after the retry interval while some are left.
 */
public final class ReportScheduler implements Runnable {
    private static ReportScheduler instance;

    public final Context context;

    private ReportScheduler(Context context) {
        this.context = context;
    }

    public static synchronized ReportScheduler getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new ReportScheduler(application);
        }
        return instance;
    }

    public void schedule() {
        BackgroundHandler.cancel(this);
        BackgroundHandler.post(this);
    }

    @Override
    public void run() {
        StatUtils.saveReportTime(context, "report");
        UploadCache pending = new UploadCache(context, EventDispatcher.PENDING);
        boolean reported = pending.isEmpty() || pending.upload();
        BackgroundHandler.postDelayed(this, reported ? DefaultConfig.defaults.pollInterval : DefaultConfig.defaults.retryInterval);
    }
}
