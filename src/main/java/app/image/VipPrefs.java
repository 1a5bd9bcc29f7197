/*
 * Reads and writes flags in the "pl_Sp" shared preferences of the App instance. The preferences
 * object is fetched once, when the class loads, so App.getInstance() must already be set up before
 * any method here is first called.
 */
package app.image;

import android.content.SharedPreferences;

import app.effect.EffectMode;
import app.util.StringHelper;

import com.elrelin.photo.enhanceimage.App;

public final class VipPrefs {

    public static final VipPrefs INSTANCE = null;
    public static final SharedPreferences prefs = App.getInstance().getSharedPreferences("pl_Sp", 0);

    public static final boolean isVip() {
        return prefs.getBoolean("mock_is_vip", false);
    }

    /**
     * Only ever writes true. apply() saves in the background without waiting.
     */
    public static final void setVip() {
        prefs.edit().putBoolean("mock_is_vip", true).apply();
    }

    public static final boolean isIntroShown(EffectMode type) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        // The key is "show_introduce" with the mode's level appended. A key that was never written
        // reads as false.
        return prefs.getBoolean(StringHelper.newBuilderWith("show_introduce").append(type.level).toString(), false);
    }

}
