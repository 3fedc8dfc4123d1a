/*
 * Holds shared, process-wide ad state: an initialization state, three concurrent maps from
 * AdFormat to AdIntegrationState, and a map from AdFormat to a set of network keys. The getters
 * return the live maps, so callers read and change them directly. Network keys are the only
 * entries with their own add method, and it merges sets instead of replacing them.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.adformat.AdFormat
import java.util.concurrent.ConcurrentHashMap

object AdFormatCache {
    private var settings: InitState = InitState.NotInitializedState
    private val mainAdCache: ConcurrentHashMap<AdFormat, AdIntegrationState> = ConcurrentHashMap()
    private val loadedAdCache: ConcurrentHashMap<AdFormat, AdIntegrationState> = ConcurrentHashMap()
    private val pendingAdCache: ConcurrentHashMap<AdFormat, AdIntegrationState> =
        ConcurrentHashMap()
    private val networkKeys: ConcurrentHashMap<AdFormat, Set<String>> =
        ConcurrentHashMap()

    internal fun setSettings(value: InitState) {
        this.settings = value
    }

    fun getLoadedAdCache(): ConcurrentHashMap<AdFormat, AdIntegrationState> {
        return loadedAdCache
    }

    @JvmName("getMainAdCache")
    internal fun getMainAdCache(): ConcurrentHashMap<AdFormat, AdIntegrationState> {
        return mainAdCache
    }

    internal fun getSettings(): InitState {
        return settings
    }

    internal fun getPendingAdCache(): ConcurrentHashMap<AdFormat, AdIntegrationState> {
        return pendingAdCache
    }

    internal fun getNetworkKeys(): ConcurrentHashMap<AdFormat, Set<String>> {
        return networkKeys
    }

    @JvmName("addNetworkKey")
    internal fun addNetworkKey(adFormat: AdFormat, networkKey: String?) {
        // A null key is dropped, so no entry is created for the format.
        if (networkKey == null) {
            return
        }
        // merge stores a one-element set when the format has no entry. Otherwise it stores old
        // plus added as a new set: {a} then adding b gives {a, b}, and adding a again leaves {a}.
        networkKeys.merge(adFormat, setOf(networkKey)) { old, added -> old.plus(added) }
    }
}
