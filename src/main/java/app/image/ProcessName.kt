/*
 * Returns the current process name: the platform API on Android P and later, otherwise a
 * reflective ActivityThread lookup, or an empty string on failure.
 */
package app.image

import android.app.Application
import android.os.Build
import java.lang.reflect.Method

object ProcessName {

    /**
     * Resolved once on first use; null if lookup fails.
     */
    private val currentProcessMethod: Method? by lazy {
        try {
            Class.forName("android.app.ActivityThread").getDeclaredMethod("currentProcessName")
        } catch (ignored: Exception) {
            null
        }
    }

    @JvmStatic
    fun getProcessName(): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }
        try {
            return currentProcessMethod?.invoke(null) as String
        } catch (ignored: Exception) {
        }
        return ""
    }

}
