/*
 * Converts whole dp to pixels through DimenUtil, and reads the screen width in pixels from the
 * context's display metrics.
 */
package app.image

import android.content.Context

/** Whole-dp sizes and the screen width, beside DimenUtil's dp conversion. */
object DisplayUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Int = DimenUtil.dpToPx(dp.toFloat())

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
