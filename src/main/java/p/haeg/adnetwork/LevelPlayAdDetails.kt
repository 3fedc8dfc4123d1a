/*
 * Holds a status string together with an ironSource network initialization listener, and has an
 * empty companion.
 */
package p.haeg.adnetwork

import com.ironsource.mediationsdk.adunit.adapter.listener.NetworkInitializationListener

data class LevelPlayAdDetails(
    val status: String,
    val adNetworkListener: NetworkInitializationListener
)
{
    companion object
}
