/*
 * Converts dp to whole pixels with the system display density, rounding half up by adding 0.5
 * before truncation: 10 dp at density 2.75 is 27.5 + 0.5, giving 28.
 */
package app.image;

import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

public final class DimenUtil {
    public static final int dpToPx(float dp) {
        Resources system = Resources.getSystem();
        Intrinsics.checkNotNullExpressionValue(system, "Resources.getSystem()");
        float density = system.getDisplayMetrics().density;
        return (int) (dp * density + (float) 0.5D);
    }
}
