/*
 * Helpers for an AppLovin MAX integration. They find the adapter class and credentials of the
 * network that served an ad, read private listener and bid-response fields through reflection, and
 * write an enum state into a fullscreen ad. Two fields cache an enum constant and a field name
 * taken from the "mm" config for the current adapter version. loadEnumConstant fills them once,
 * and injectFullscreenEnum depends on it. Bid-response reads go through getResponseParameters,
 * which hands the reference and a window count to ReflectionHelper.cast.
 */
package p.haeg.adnetwork

import android.os.Bundle
import android.text.TextUtils
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxNetworkResponseInfo
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.applovin.mediation.ads.MaxAdView
import java.util.Locale
import org.json.JSONObject

object MaxBidHelper {

    /**
     * Stays null until loadEnumConstant finds it; once set it is never reloaded, even if the
     * adapter version changes.
     */
    private var fullscreenEnumConstant: Any? = null
    /**
     * Name of the declared field on MaxFullscreenAdImpl that injectFullscreenEnum writes; it stays
     * empty until the config supplies "p".
     */
    private var enumStateProperty = ""

    fun resolveAdapterClassName(ad: MaxAd): String {
        val parameters = ad.waterfall?.networkResponses
        if (parameters != null) {
            for (networkResponse in parameters) {
                val credentials = networkResponse.credentials
                val mediatedNetwork = networkResponse.mediatedNetwork

                // The first response in waterfall order wins if its network name equals the ad's,
                // or if it loaded an ad. For example, with A failed and B named like
                // ad.networkName, B is picked.
                if (mediatedNetwork.name.equals(ad.networkName) || networkResponse.adLoadState == MaxNetworkResponseInfo.AdLoadState.AD_LOADED) {
                    val existingClassName = mediatedNetwork.adapterClassName

                    // A blank adapter class falls back to the "adapter_class" credential, then to
                    // the APPLOVIN display name.
                    return if (existingClassName.isBlank()) {
                        credentials?.getString("adapter_class") ?: AdSdk.APPLOVIN.displayName
                    } else {
                        existingClassName
                    }
                }
            }
        }
        // With no waterfall or no match, this returns the ad's network name, or the APPLOVIN
        // display name when that is null.
        return ad.networkName ?: AdSdk.APPLOVIN.displayName
    }

    fun getAdViewListener(adView: Any): Any? {
        try {
            if (adView is MaxAdView) {
                // Two reflective steps: first the field typed MaxAdViewImpl in the MaxAdView, then
                // "adListener" found in that impl's class hierarchy. Other inputs and any
                // exception give null.
                val maxAdViewImplClass = ReflectionUtils.findFieldByTypeName(adView.javaClass, "MaxAdViewImpl")
                val maxAdViewImpl = ReflectionUtils.getFieldValue(adView, maxAdViewImplClass)
                return if (maxAdViewImpl is MaxAdViewImpl) {
                    val listenerClass =
                        ReflectionUtils.findFieldInHierarchy(maxAdViewImpl.javaClass, "adListener")
                    ReflectionUtils.getFieldValue(maxAdViewImpl, listenerClass)
                } else {
                    null
                }
            }
        } catch (e: Exception) {
        }
        return null
    }

    fun isNativeAd(adReference: Any?): Boolean {
        return runSafely {
            val responseParameters = castToResponseParameters(getResponseParameters(adReference))
            // A missing "is_native" key reads as false, and a null result from runSafely also maps
            // to false.
            responseParameters?.serverParameters?.getBoolean("is_native") ?: false
        } ?: false
    }

    fun getCredentials(ad: MaxAd): Bundle? {
        try {
            val parameters = ad.waterfall?.networkResponses
            if (parameters != null) {
                for (networkResponse in parameters) {
                    // This uses the same matching rule as resolveAdapterClassName, so both pick
                    // the same response; an exception gives null.
                    if (networkResponse.mediatedNetwork.name.equals(ad.networkName) || networkResponse.adLoadState == MaxNetworkResponseInfo.AdLoadState.AD_LOADED) {
                        return networkResponse.credentials
                    }
                }
            }
        } catch (e: Exception) {
            // no-op
        }
        return null
    }


    fun buildZoneKey(jsonAd: JSONObject): String {
        val zoneId = jsonAd.optString("zone_id")
        // For example, no zone_id with ad_size "Banner" and ad_type "Video" gives "banner_video";
        // if both are missing too, it gives "_".
        return if (TextUtils.isEmpty(zoneId)) {
            val adSize = jsonAd.optString("ad_size", "").lowercase(Locale.US)
            val adType = jsonAd.optString("ad_type", "").lowercase(Locale.US)
            "${adSize}_${adType}"
        } else {
            zoneId
        }
    }

    /**
     * A null ad gives null; otherwise MAX revenue and source fields are copied into a new
     * JSONObject under fixed keys.
     */
    fun toRevenueJson(ad: MaxAd?): JSONObject? = ad?.let {
        JSONObject().apply {
            put("revenue", it.revenue)
            put("precision", it.revenuePrecision)
            put("networkName", it.networkName)
            put("networkPlacement", it.networkPlacement)
            put("dspName", it.dspName)
            put("dspId", it.dspId)
            put("creativeId", it.creativeId)
        }
    }

    fun injectFullscreenEnum(fullscreen: Any?, windowCount: Int) {
        // Nothing happens unless MaxFullscreenAdImpl is on the classpath, so the class literal
        // below is only touched when the class exists.
        if (MediationUtils.isClassAvailableCached("com.applovin.impl.mediation.ads.MaxFullscreenAdImpl")) {
            // This must run first. With no config entry for the current adapter version, the
            // constant stays null and nothing is written.
            loadEnumConstant()
            if (fullscreenEnumConstant != null) {
                try {
                    val implField: MaxFullscreenAdImpl? = ReflectionHelper.cast(
                        MaxFullscreenAdImpl::class.java,
                        fullscreen,
                        windowCount
                    )
                    if (implField != null) {
                        // getDeclaredField looks only at the runtime class, not at its
                        // superclasses; an unknown name throws and is logged.
                        val field =
                            implField.javaClass.getDeclaredField(enumStateProperty).apply {
                                isAccessible = true
                            }
                        field.set(implField, fullscreenEnumConstant)
                    }
                } catch (e: Exception) {
                    e.logException()
                }
            }
        }
    }

    fun isVersionSupported(version: String?): Boolean {
        // A null version counts as supported, and so does one that cannot be compared.
        if (version == null) return true
        val comparison = try {
            // Parts compare as numbers in order, so "11.0.5" passes while "11.0.4" and "9.15.2"
            // fail.
            AppUtils.compareVersions(version, "11.0.5")
        } catch (e: Exception) {
            e.logException()
            return true
        }
        // Equal to 11.0.5 gives 0, which passes.
        return comparison >= 0
    }


    fun loadEnumConstant() {
        if (fullscreenEnumConstant == null) {
            val currentVersion =
                AdNetworkManager.getInstance().getAdapterVersion(AdSdk.MAX)
            // Config path: "mm", then "v", then the key equal to the adapter version, then "es",
            // whose "p" names the field and "c" the nested class suffix.
            val vJson = ConfigRegistry.sdkHolder.getJsonObject("mm").optJSONObject("v")
            val esJson = vJson?.optJSONObject(currentVersion)?.optJSONObject("es")
            if (esJson != null) {
                enumStateProperty = esJson.optString("p", "")
                try {
                    // Takes the first constant of the nested enum; a non-enum class or an empty
                    // enum throws into the catch and leaves the cache null.
                    fullscreenEnumConstant = Class.forName(
                        "com.applovin.impl.mediation.ads.MaxFullscreenAdImpl$" +
                                esJson.optString("c", "")
                    ).enumConstants[0]
                } catch (e: Exception) {
                    e.logException()
                }
            }
        }
    }

    fun getBidResponse(adReference: Any?): String? = runSafely {
        // Uses the default window count of 3.
        val responseParameters = castToResponseParameters(getResponseParameters(adReference))
        responseParameters?.bidResponse
    }

    fun getBidResponseForFormat(adReference: Any?, adFormat: AdFormat): String? = runSafely {
        // The window count comes from this format's APPLOVIN adapter config, mbdConfig.md, and the
        // cast assumes that adapter is an AdNetworkConfig14.
        val adapterConfig =
            AdNetworkManager.getInstance().getAdapter(AdSdk.APPLOVIN, adFormat) as AdNetworkConfig14
        val responseParameters =
            castToResponseParameters(getResponseParameters(adReference, adapterConfig.mbdConfig.md.toInt()))
        responseParameters?.bidResponse
    }

    private fun getResponseParameters(adReference: Any?, windowCount: Int = 3): Any? {
        var result = adReference
        if (result == null) return null
        // Returns null for a null reference or when MaxAdapterResponseParameters is not on the
        // classpath, before any reflection runs.
        if (!MediationUtils.isClassAvailableCached("com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters")) {
            return null
        }
        result = ReflectionHelper.cast(
            CacheType.APPLOVIN_ADAPTER_RESPONSE_PARAMS,
            MaxAdapterResponseParameters::class.java,
            result,
            windowCount
        )
        return result
    }

    private fun castToResponseParameters(parameters: Any?): MaxAdapterResponseParameters? {
        // Anything that isn't MaxAdapterResponseParameters becomes null rather than throwing.
        return parameters as? MaxAdapterResponseParameters
    }
}
