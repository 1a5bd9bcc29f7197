package app.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Arrays;

/**
 * Collects the device's hardware facts into the preferences "h" (the carriers seen under "m" with
 * the carrier's name under "mn", the wifi MAC address under "d") and reports them through
 * StatsManager when they change. StatService starts it at the first event, with a service-state
 * listener and, while the MAC address is unknown, a receiver of the wifi state.
 */
public final class HwInfoCollector {
    public final Context context;
    public final SharedPreferences prefs;
    public PhoneStateListener phoneStateListener;
    public IntentFilter filter;
    public BroadcastReceiver receiver;

    /** Reads the carrier now. */
    public final Runnable collectTask = new Runnable() {
        @Override
        public void run() {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            new CarrierSaver(HwInfoCollector.this, prefs, telephony.getNetworkOperatorName()).run();
        }
    };

    public HwInfoCollector(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("h", Context.MODE_PRIVATE);
    }

    /** The carriers seen so far, comma-separated, with the current one added when it is new. */
    public String mergeCarrier(String saved, String current) {
        if (TextUtils.isEmpty(current) || Arrays.asList(saved.split(",")).contains(current)) {
            return saved;
        }
        return saved.isEmpty() ? current : saved + "," + current;
    }

    public boolean isUnchanged(String saved, String merged) {
        return saved.equals(merged);
    }

    /** A broadcast that the receiver got, handled on the background thread: wifi on gives the MAC address. */
    public class IntentTask implements Runnable {
        public final Intent intent;

        public IntentTask(Intent intent) {
            this.intent = intent;
        }

        @Override
        public void run() {
            if (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN) != WifiManager.WIFI_STATE_ENABLED) {
                return;
            }
            String mac = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
            if (!TextUtils.isEmpty(mac) && !mac.equals(prefs.getString("d", ""))) {
                prefs.edit().putString("d", mac).commit();
                StatsManager.getInstance(context).update();
            }
        }
    }
}
