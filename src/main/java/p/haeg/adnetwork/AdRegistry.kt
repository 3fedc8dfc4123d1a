package p.haeg.adnetwork

import android.view.View
import android.view.ViewGroup
import com.mibefen.sdk.engine.AdResult
import com.mibefen.sdk.engine.AdStateResult
import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

/**
 * The ads the SDK watches, per format: each ad object (held weakly) with its ad core. Removing an
 * ad destroys its core; an ad the registry does not hold gives an UNKNOWN result.
 */
class AdRegistry<T : AdCoreInterface> {

    private class Entry<T>(ad: Any, val core: T) {
        val adRef = WeakReference(ad)
    }

    private val entries = mutableMapOf<AdFormat, MutableList<Entry<T>>>()

    /** Registers the ad; an ad already held gets the new core, and the old one is destroyed. */
    @Synchronized
    fun add(adFormat: AdFormat, ad: Any, core: T) {
        remove(adFormat, ad)
        entries.getOrPut(adFormat) { mutableListOf() }.add(Entry(ad, core))
    }

    @Synchronized
    fun get(ad: Any, adFormat: AdFormat): T? =
        entries[adFormat]?.firstOrNull { it.adRef.get() === ad }?.core

    @Synchronized
    fun getResult(ad: Any, adFormat: AdFormat): AdResult =
        get(ad, adFormat)?.adResult ?: AdResult(AdStateResult.UNKNOWN)

    /** Looks the ad up by its ad unit id. */
    @Synchronized
    fun getResultById(adId: String, adFormat: AdFormat): AdResult =
        entries[adFormat]?.firstOrNull { it.core.adUnitId == adId }?.core?.adResult
            ?: AdResult(AdStateResult.UNKNOWN)

    @Synchronized
    fun remove(adFormat: AdFormat, ad: Any) {
        removeWhere(adFormat) { it.adRef.get() === ad }
    }

    @Synchronized
    fun removeById(adId: String, adFormat: AdFormat) {
        removeWhere(adFormat) { it.core.adUnitId == adId }
    }

    /** Drops the given views, whatever their format. */
    @Synchronized
    fun removeViews(views: List<ViewGroup>) {
        AdFormat.entries.forEach { format ->
            removeWhere(format) { entry -> views.any { it === entry.adRef.get() } }
        }
    }

    /** Drops every ad that is a view. */
    @Synchronized
    fun clearViews() {
        AdFormat.entries.forEach { format -> removeWhere(format) { it.adRef.get() is View } }
    }

    @Synchronized
    fun clear() {
        AdFormat.entries.forEach { format -> removeWhere(format) { true } }
    }

    private fun removeWhere(adFormat: AdFormat, predicate: (Entry<T>) -> Boolean) {
        val list = entries[adFormat] ?: return
        val removed = list.filter(predicate)
        list.removeAll(removed)
        removed.forEach { it.core.destroy() }
    }

    @Synchronized
    override fun toString(): String = entries.entries.joinToString(prefix = "AdRegistry(", postfix = ")") { (format, list) ->
        "$format=" + list.joinToString(prefix = "[", postfix = "]") { it.adRef.get()?.javaClass?.simpleName ?: "collected" }
    }
}
