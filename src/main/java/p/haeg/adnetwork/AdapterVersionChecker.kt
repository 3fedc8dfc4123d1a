/*
 * Compares an ad network adapter's version with a configured compatibility table. Subclasses
 * supply the version, the AdSdk and their own support check. The first read of sdkVersion fetches
 * the version once and, as a side effect, runs checkVersions, which fills sdkVersionRange,
 * adVersion and adapterStatus. Until sdkVersion is read, those three keep VERSION_MISMATCH and
 * empty strings.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.AdapterStatus
import com.mibefen.sdk.engine.AdSdk
import com.google.gson.GsonBuilder
import com.google.gson.internal.LinkedTreeMap

abstract class AdapterVersionChecker {

    abstract fun getAdapterVersion(): String

    abstract val adSdk: AdSdk

    abstract fun isVersionSupported(): Boolean

    val sdkVersion
        get() = sdkVersionLazy.value

    /**
     * Runs at most once. When the outer runSafely yields null, the version becomes "0.0.0" and
     * checkVersions is never reached; a failure inside checkVersions still leaves the fetched
     * version in place.
     */
    private val sdkVersionLazy = lazy {
        runSafely {
            getAdapterVersion().also { runSafely { checkVersions(it) } }
        } ?: "0.0.0"
    }

    var adapterStatus: AdapterStatus = AdapterStatus.VERSION_MISMATCH
        private set
    var adVersion: String = ""
        private set
    var sdkVersionRange: String = ""
        private set

    private fun checkVersions(sdkVersion: String) {
        AdapterManager.getAdapterConfigArray(adSdk)?.let { it ->
            val configAdapterList = GsonBuilder().create().fromJson(
                it.toString(), ArrayList::class.java
            ) as ArrayList<LinkedTreeMap<String, String>>

            // Ascending by ad_ver, with a missing ad_ver treated as "0", so first and last hold
            // the lowest and highest adapter versions.
            val modifiedList = configAdapterList.sortedWith { left, right ->
                val oldVersion = left["ad_ver"] ?: "0"
                val newVersion = right["ad_ver"] ?: "0"
                AppUtils.compareVersions(oldVersion, newVersion)
            }

            val firstVersion = modifiedList.first()["sdk_ver"]
            val lastVersion = modifiedList.last()["sdk_ver"]
            sdkVersionRange = "$firstVersion - $lastVersion"

            // Only entries whose required SDK version is not above 2.30.0
            val versionRangeEnable = ArrayList<LinkedTreeMap<String, String>>().also { list ->
                modifiedList.forEach {
                    val sdkVersionBundle = it["sdk_ver"] ?: "0"
                    if (AppUtils.compareVersions("2.30.0", sdkVersionBundle) >= 0
                    ) list.add(it)
                }
            }

            // With no entry passing the SDK filter, adVersion and adapterStatus keep their
            // previous values.
            if (versionRangeEnable.isNotEmpty()) {
                val verFrom = versionRangeEnable.first()["ad_ver"]
                val verTo = versionRangeEnable.last()["ad_ver"]
                adVersion = "$verFrom - $verTo"

                // The range is inclusive at both ends: with entries from 1.2.0 to 1.5.0, adapter
                // 1.4.0 or 1.5.0 gives COMPLETE and 1.6.0 gives VERSION_MISMATCH.
                val versionFrom = AppUtils.compareVersions(sdkVersion, verFrom ?: "0") >= 0
                val versionTo = AppUtils.compareVersions(sdkVersion, verTo ?: "0") <= 0

                adapterStatus = if (versionFrom && versionTo) {
                    AdapterStatus.COMPLETE
                } else {
                    AdapterStatus.VERSION_MISMATCH
                }

            }
        }
    }

    open fun isAvailable() =
        AdapterManager.isAdapterEnabled(adSdk) && isVersionSupported()


}
