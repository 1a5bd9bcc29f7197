/*
 * Asks the app-wide ConnectivityManager for the active network; when there is no active network,
 * the result is false.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import com.elrelin.photo.enhanceimage.App

/** True when the device has an active, connected network. */
fun isNetworkAvailable(): Boolean {
    val manager = App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return manager.activeNetworkInfo?.isConnected == true
}
