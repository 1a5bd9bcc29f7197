/*
 * Serves as a coroutine body for the splash screen: after a two-second pause it navigates to the
 * buy-VIP screen when App.isReady is false, otherwise to home, tagging the arguments with from =
 * from_splash.
 */
package app.album

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.elrelin.photo.enhanceimage.App
import com.elrelin.photo.enhanceimage.page.fragment.SplashFragment
import com.photo.fix.color.enhancepics.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SplashCheckVipCoroutine(private val fragment: SplashFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If the surrounding scope is cancelled during this delay, the cancellation stops the
        // coroutine before any navigation happens.
        delay(2000)
        val controller =  fragment.findNavController()
        val direction = if (!App.getInstance().isReady) R.id.action_splashFragment_to_buyVipFragment else R.id.action_splashFragment_to_homeFragment
        val bundle = Bundle().apply {
            putString("from", "from_splash")
        }
        controller.navigate(direction,bundle)
    }

}
