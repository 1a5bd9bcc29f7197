package app.device;

import android.content.Context;

import app.tools.Utils;

public final class DeviceInfo {
    /** The carrier of the SIM (MCC and MNC), empty when there is none. */
    public static String readCarrier(Context context) {
        return Utils.getOperator(context);
    }
}
