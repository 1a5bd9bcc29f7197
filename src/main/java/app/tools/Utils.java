/*
 * Reads device facts as strings: manufacturer, SDK level, screen density and SIM operator. Also
 * hashes a package's signing certificate with MD5 and copies files, streaming them through
 * StreamCopier's 8 KB buffer.
 */
package app.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import app.io.StreamCopier;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Device and package facts for the statistics module's common parameters, and a file copy for its
 * downloads.
 */
public final class Utils {
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static String getVendor() {
        return Build.MANUFACTURER;
    }

    public static String getSdkVersion() {
        // SDK_INT is an int, e.g. 33, which comes back as the string "33".
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getDpi(Context context) {
        return String.valueOf(getDisplayMetrics(context).densityDpi);
    }

    /** The MD5 of the package's first signing certificate, as 32 upper-case hex digits. */
    public static String getSignatureMd5(PackageInfo info) throws NoSuchAlgorithmException {
        StringBuilder hex = new StringBuilder();
        // Only the first certificate is hashed, so the PackageInfo must have been requested with
        // its signatures included.
        for (byte b : MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray())) {
            // %02X gives upper-case digits, while StringHasher gives lower-case ones, so compare
            // the two kinds of hash without regard to case.
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }

    /** Copies the file, making the target's folder where needed; false when it could not. */
    public static boolean copyFile(File source, File target) throws IOException {
        File folder = target.getParentFile();
        // Returns false when the source is not a regular file, or when the target's folder is
        // missing and cannot be made. A target with no parent folder skips the folder test. &&
        // binds tighter than ||, so the three folder tests form one clause.
        if (!source.isFile() || folder != null && !folder.isDirectory() && !folder.mkdirs()) {
            return false;
        }
        // FileOutputStream replaces an existing target, and a failure during the copy throws
        // IOException rather than returning false.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            // With a null length, copy always returns true, so its result is not checked.
            StreamCopier.copy(in, null, out, StreamCopier.newBuffer());
        }
        return true;
    }

    /** The SIM's operator (MCC and MNC), empty when there is none. */
    public static String getOperator(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
    }
}
