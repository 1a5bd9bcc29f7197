package app.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * While StatService is bound: when the network is back, the events that wait are reported.
 */
public final class ConnectivityListener {
    public final Context context;
    public final IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    public boolean registered;

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (NetworkMonitor.isNetworkAvailable()) {
                ReportScheduler.getInstance(context).schedule();
            }
        }
    };

    public ConnectivityListener(Context context) {
        this.context = context;
    }
}
