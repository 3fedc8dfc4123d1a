package app.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.fragment.app.Fragment
import com.obveren.settings.model.VideoAutoPlay

/**
 * Whether a video on this screen starts by itself under the user's autoplay setting: always,
 * never, or only while the device is on Wi-Fi.
 */
fun Fragment.shouldAutoPlay(autoPlay: VideoAutoPlay): Boolean = when (autoPlay) {
    VideoAutoPlay.ALWAYS -> true
    VideoAutoPlay.NEVER -> false
    VideoAutoPlay.WIFI_ONLY -> context?.isOnWifi() == true
}

private fun Context.isOnWifi(): Boolean {
    val connectivity = getSystemService(ConnectivityManager::class.java) ?: return false
    val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork) ?: return false
    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
}
