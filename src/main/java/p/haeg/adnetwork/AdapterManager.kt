/*
 * Keeps a process-wide registry, keyed by `AdSdk`, of every known ad network adapter that reports
 * itself available, together with the mediation and ad-network JSON configs. `applyConfig` is the
 * entry point: it resets state, stores both configs, registers adapters, adds the LevelPlay alias
 * and then reads each version. The lookup methods only read this state. Before any config is
 * applied they give null, false or "0.0.0". The mismatch listener is cleared by every
 * `applyConfig`, so it must be set afterwards to receive reports.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.adapter.AdapterMismatchListener
import com.mibefen.sdk.configuration.model.AdapterStatus
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.MibeFen
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

internal object AdapterManager {

    private var mediationConfig: JSONObject? = null
    private var adNetworkConfig: JSONObject? = null
    /**
     * This is a concurrent map because lookups are not synchronized and can run while
     * `applyConfig` rebuilds it.
     */
    val adapters = ConcurrentHashMap<AdSdk, AdapterVersionChecker>()
    private var mismatchListener: AdapterMismatchListener? = null

    @Synchronized
    fun applyConfig(
        mediation: JSONObject?,
        adNetwork: JSONObject?,
        dcaState: Boolean
    ): Boolean {
        // Resetting first ensures that adapters and the listener from an earlier config do not
        // survive.
        reset()

        this.mediationConfig = mediation
        this.adNetworkConfig = adNetwork

        registerAdapters()
        clearAdapterVersions()

        // Only print table in debug mode and when mediation is not integrated
        if (dcaState && isDebugMode() && !isMediationIntegrated()) {
            AdNetworksDebugger.instance.printNetworksTable(adapters)
        }

        // The result is always true; no step reports failure here.
        return true
    }

    fun getAdapterConfigArray(adSdk: AdSdk): JSONArray? {
        // This returns null when no mediation config is set or when the SDK's lower-case key is
        // missing or not an array.
        return mediationConfig?.optJSONArray(adSdk.lowerCaseName)
    }

    fun getAdapterStatus(adSdk: AdSdk): AdapterStatus? {
        return adapters[adSdk]?.adapterStatus
    }

    fun isAdapterEnabled(adSdk: AdSdk): Boolean {
        // A missing config, a missing key or a non-boolean value all count as disabled.
        return adNetworkConfig?.optBoolean(adSdk.lowerCaseName, false) ?: false
    }

    // Reads each registered adapter's SDK version safely
    fun clearAdapterVersions() {
        runSafely {
            adapters.forEach {
                runSafely {
                    // The value is discarded, so any effect comes only from the getter itself.
                    // Each adapter gets its own `runSafely` block.
                    it.value.sdkVersion

                }
            }
        }
    }

    fun getAdapterVersion(adSdk: AdSdk): String {
        // An SDK that is not registered, or has no version, reports "0.0.0".
        return adapters[adSdk]?.sdkVersion ?: "0.0.0"
    }

    fun getVersionFromField(adapterClass: Class<*>, fieldNameOfVersion: String): String {
        // A null result from the static field lookup falls back to "0.0.0".
        val version =
            AdDataFetcher.fetchStaticField(adapterClass, fieldNameOfVersion)
                ?: "0.0.0"

        return version
    }

    fun setAdapterMismatchListener(
        listener: AdapterMismatchListener
    ) {
        // Any previous listener is replaced, and the next `applyConfig` clears this one again.
        this.mismatchListener = listener

        // If there are already mismatched adapters, notify immediately
        notifyAdapterMismatch()
    }

    internal fun isDebugMode(): Boolean {
        val config = SdkCore.configuration
        // This is true only when the debug flag is exactly true; a missing configuration or debug
        // section gives false.
        return config?.debug?.isDebug == true
    }

    fun isMediationIntegrated(): Boolean {
        // A null result from `useAsDirectMediation` counts as not integrated.
        return MibeFen.useAsDirectMediation()?.isMediationIntegrated ?: false
    }

    private fun reset() {
        mismatchListener = null
        mediationConfig = null
        adapters.clear()
    }

    private fun registerLevelPlayAlias() {
        // If IRONSOURCE is registered, create a second entry for LEVELPLAY
        if (adapters.containsKey(AdSdk.IRONSOURCE)) {
            // The alias is a new `IronSourceSdkInfo` instance, not the object stored under
            // `IRONSOURCE`.
            adapters[AdSdk.LEVELPLAY] = IronSourceSdkInfo()
        }
    }

    private fun notifyAdapterMismatch() {
        mismatchListener?.let { listener ->
            val mismatchedSdks = adapters
                .filter { it.value.adapterStatus == AdapterStatus.VERSION_MISMATCH }
                .mapValues {
                    SdkVersionInfo(
                        it.key,
                        it.value.sdkVersion,
                        "2.30.0",
                        it.value.sdkVersionRange
                    )
                }
            // While a listener is set, it is called even when the filtered map is empty.
            listener.onAdapterMismatchDone(mismatchedSdks)
        }
    }

    private fun registerAdapters() {
        // Order matters: if two adapters report the same `adSdk`, the later one overwrites the
        // earlier entry.
        listOf(
            FullscreenVideoHelper(),
            AdMobAdapter3(),
            AdMostSdkInfo(),
            AmazonSdkInfo(),
            AppLovinAdNetwork(),
            AdColonyAdapter(),
            UnityAdsAdapter(),
            BigoAdapter(),
            ChartboostAdapter(),
            FyberNetworkAdapter(),
            GamAdNetwork(),
            AdAppTrAdapter(),
            InMobiAdapterInfo(),
            IronSourceSdkInfo(),
            MaxSdkInfo(),
            FacebookSdkInfo(),
            MintegralSdkAdapter(),
            VungleSdkInfo(),
            MyTargetSdkInfo(),
            SmaatoAdapter(),
            OpenWrapDfpAdapter(),
            PangleAdapter(),
            PrebidAdapterInfo(),
            HyprMxAdapter(),
            TeadsAdapter(),
            VerizonAdapter(),
            YandexAdapter()
        )
            .filter {
                // Unavailable adapters never enter the map, so their lookups give null status and
                // version "0.0.0".
                it.isAvailable()
            }
            .forEach {
                runSafely {
                    adapters[it.adSdk] = it

                }
            }
        // This runs after the loop so the `IRONSOURCE` check sees every registration.
        registerLevelPlayAlias()
    }


}
