package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.util.UUID

/**
 * A registry of ad instances.
 */
internal object AdInstanceRegistry {

    // Maps each ad instance to an associated value
    private val instanceMap: MutableMap<AdInstance2, Any> = mutableMapOf()

    // Maintains insertion order of AdInstances for quick lookup and retrieval
    private val instanceList: MutableList<AdInstance2> = mutableListOf()

    // The SDK currently in focus
    var currentSdk: AdSdk = AdSdk.NONE

    // The ad format currently in focus
    var currentFormat: AdFormat = AdFormat.SPLASH_SCREEN


    /**
     * Scans in insertion order and returns the first instance with the same uuid, or null when
     * none matches.
     */
    private fun findInstance(sessionId: UUID): AdInstance2? {
        return instanceList.firstOrNull {
            it.uuid == sessionId
        }
    }

    /**
     * Marks an ad instance as hidden.
     * @param sessionId The unique identifier of the ad instance.
     */
    fun markInstanceHidden(sessionId: UUID, value: Boolean, issuesDetails: String?) {
        // Release runs before destroy. value and issuesDetails do not change the outcome, and an unknown
        // sessionId does nothing.
        findInstance(sessionId)?.let {
            it.release()
            it.destroy()
        }
    }

    /**
     * Marks an ad instance as shown.
     * @param sessionId The unique identifier of the ad instance.
     */
    fun markInstanceShown(sessionId: UUID, value: Boolean, issuesDetails: String?) {
        // Takes the same steps as markInstanceHidden, so a shown instance is torn down as well.
        findInstance(sessionId)?.let {
            it.release()
            it.destroy()
        }
    }
}
