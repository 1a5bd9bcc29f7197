/*
 * Gives the installation a random token, made on the first call and kept in the preferences "stat"
 * under "tk".
 */
package app.download;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class TokenProvider {
    /** This installation's token for the statistics server: made once, then kept. */
    public static synchronized String getToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("stat", Context.MODE_PRIVATE);
        String token = prefs.getString("tk", "");
        if (token.isEmpty()) {
            // A random UUID's 36 characters, less its four hyphens, leave 32 hex digits.
            token = UUID.randomUUID().toString().replace("-", "");
            // commit() writes at once, and the method is synchronized, so a second caller reads
            // the stored token rather than making another.
            prefs.edit().putString("tk", token).commit();
        }
        return token;
    }
}
