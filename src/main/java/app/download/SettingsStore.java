/*
 * Persists int, long and string settings both to the system settings table and to a private
 * preferences file, and reads preferences first with the system table as a fallback. Failures on
 * the system table are swallowed and logged only in debug mode, so the preferences file is the
 * copy every write depends on. One instance comes from getInstance, but the context and
 * preferences holder are static fields reset by every constructor call.
 */
package app.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import app.util.StringHelper;

public class SettingsStore {

    public static class PrefsHolder {

        public SharedPreferences preferences;
        public SharedPreferences.Editor editor;

        private PrefsHolder(Context context) {
            preferences = context.getSharedPreferences("dgb", Context.MODE_PRIVATE);
            // A single editor is created here and shared by all setters, which commit it
            // synchronously.
            editor = preferences.edit();
        }
    }

    public static PrefsHolder prefs;
    public static Context context;

    public boolean setInt(String key, int value) {
        try {
            // Writing system settings can throw when the app lacks permission; the value is still
            // saved to preferences below.
            Settings.System.putInt(context.getContentResolver(), key, value);
        } catch (Exception e) {
            if (LogConfig.debug) {
                Logger.warn(StringHelper.newBuilderWith("Can not use SystemSettings in this phone").append(e.getMessage()).toString());
            }
        }

        prefs.editor.putInt(key, value);
        // The result reflects only the preferences commit, not the system write.
        return prefs.editor.commit();
    }

    public boolean setLong(String key, long value) {
        try {
            Settings.System.putLong(context.getContentResolver(), key, value);
        } catch (Exception e) {
            if (LogConfig.debug) {
                Logger.warn(StringHelper.newBuilderWith("Can not use SystemSettings in this phone").append(e.getMessage()).toString());
            }
        }

        prefs.editor.putLong(key, value);
        return prefs.editor.commit();
    }

    public boolean setString(String key, String value) {
        try {
            Settings.System.putString(context.getContentResolver(), key, value);
        } catch (Exception e) {
            if (LogConfig.debug) {
                Logger.warn(StringHelper.newBuilderWith("Can not use SystemSettings in this phone").append(e.getMessage()).toString());
            }
        }

        prefs.editor.putString(key, value);
        return prefs.editor.commit();
    }

    // Falls back to the system settings when the preferences only yield the default.
    public int getInt(String key, int defaultValue) {
        int val = prefs.preferences.getInt(key, defaultValue);
        // A stored value equal to the default can't be told from a missing key, so both go to the
        // system table; with default 0 and 0 stored, a present system value wins.
        if (val != defaultValue) {
            return val;
        }

        try {
            val = Settings.System.getInt(context.getContentResolver(), key, defaultValue);
        } catch (Exception e) {
            if (LogConfig.debug) {
                Logger.warn(StringHelper.newBuilderWith("Can not use SystemSettings in this phone").append(e.getMessage()).toString());
            }
        }

        return val;
    }

    public long getLong(String key, long defaultValue) {
        long val = prefs.preferences.getLong(key, defaultValue);
        if (val != defaultValue) {
            return val;
        }

        try {
            val = Settings.System.getLong(context.getContentResolver(), key, defaultValue);
        } catch (Exception e) {
            if (LogConfig.debug) {
                Logger.warn(StringHelper.newBuilderWith("Can not use SystemSettings in this phone").append(e.getMessage()).toString());
            }
        }

        return val;
    }

    public String getString(String key, String defaultValue) {
        String val = prefs.preferences.getString(key, defaultValue);
        // Reference comparison: preferences return the default object itself when the key is
        // missing, which sends the lookup on to the system table.
        if (val != defaultValue) {
            return val;
        }

        try {
            val = Settings.System.getString(context.getContentResolver(), key);
        } catch (Exception e) {
            if (LogConfig.debug) {
                Logger.warn(StringHelper.newBuilderWith("Can not use SystemSettings in this phone").append(e.getMessage()).toString());
            }
        }

        // The system lookup returns null for an absent key, mapped here to the default.
        return val == null ? defaultValue : val;
    }

    public static volatile SettingsStore instance;

    public static SettingsStore getInstance(Context ctx) {
        if (instance == null) {
            synchronized (SettingsStore.class) {
                if (instance == null) {
                    // Double-checked locking on the volatile field; later calls ignore their
                    // context and return the first instance.
                    instance = new SettingsStore(ctx);
                }
            }
        }
        return instance;
    }

    public SettingsStore(Context ctx) {
        context = ctx;
        prefs = new PrefsHolder(ctx);
    }
}
