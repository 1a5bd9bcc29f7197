/*
 * Merges the device's current carrier reading into the stored carrier string. Only when the merge
 * changes that string does it write the result and the carrier name to preferences, then ask the
 * stats manager to update.
 */
package app.download;

import android.content.SharedPreferences;
import android.util.Log;

import app.device.DeviceInfo;

public class CarrierSaver implements Runnable {

	public final HwInfoCollector host;
	public final SharedPreferences prefs;
	public final String carrierName;
	
	@Override
	public void run() {
		// Key "m" holds the merged carriers; when it is missing, the merge starts from an empty
		// string.
		final String savedCarriers = prefs.getString("m", "");
		final String mergedCarriers = host.mergeCarrier(savedCarriers, DeviceInfo.readCarrier(host.context));
		
		if (!host.isUnchanged(savedCarriers, mergedCarriers)) {
			final SharedPreferences.Editor editor = prefs.edit();
			editor.putString("mn", carrierName);
			editor.putString("m", mergedCarriers);
			
			try {
				// Commit failures are swallowed, so the log line and stats update below still run.
				editor.commit();
			} catch (Exception e) {
			}
			if (LogConfig.verbose) {
				Log.i("stat.HwInfoService", "Retrieved carrier info for Phone: carrier[" + mergedCarriers + "]");
			}
			
			StatsManager.getInstance(host.context).update();
		}
	}
	
	public CarrierSaver(final HwInfoCollector host, final SharedPreferences prefs, final String carrierName) {
		this.host = host;
		this.prefs = prefs;
		this.carrierName = carrierName;
	}
}
