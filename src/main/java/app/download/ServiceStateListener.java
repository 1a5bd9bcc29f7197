package app.download;

import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;

/**
 * Saves the carrier whenever the phone's service state changes.
 */
public final class ServiceStateListener extends PhoneStateListener {
    public final HwInfoCollector collector;

    public ServiceStateListener(HwInfoCollector collector) {
        this.collector = collector;
    }

    @Override
    public void onServiceStateChanged(ServiceState state) {
        BackgroundHandler.post(new CarrierSaver(collector, collector.prefs, state.getOperatorAlphaLong()));
    }
}
