/*
 * Forwards every received broadcast intent to the host as an IntentTask posted on the background
 * handler, so onReceive itself stays short.
 */
package app.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IntentReceiver extends BroadcastReceiver {

	public final HwInfoCollector host;
	
	@Override
	public void onReceive(final Context context, final Intent intent) {
		BackgroundHandler.post(host.new IntentTask(intent));
	}
	
	public IntentReceiver(final HwInfoCollector host) {
		this.host = host;
	}
}
