package pg

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

/**
 * Receives the legacy connectivity broadcast and tells whether a network is now available or lost.
 */
class CallbackReceiver(
    private val onAvailable: () -> Unit,
    private val onLost: () -> Unit,
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        @Suppress("DEPRECATION")
        if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
            onLost()
        } else {
            onAvailable()
        }
    }
}
