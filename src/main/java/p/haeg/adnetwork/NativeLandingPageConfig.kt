/*
 * Parses four landing-page entries from the config JSON into RefGenericConfigAdNetworksDetails
 * using gson. parseAll runs the base parsing and then each field parser. Each parser sets its
 * field to a default-constructed instance when json is null or its key is missing or not an
 * object, so all four fields are set after parseAll.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails
import org.json.JSONObject

class NativeLandingPageConfig(
    jsonObject: JSONObject?,
) : AdNetworkConfig8(jsonObject, "native") {
    /**
     * Reading any of these before parseAll, or before its own parser runs, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var landingPageByCallToAction: RefGenericConfigAdNetworksDetails
    lateinit var landingPageByDescription: RefGenericConfigAdNetworksDetails
    lateinit var alternativeLandingPage: RefGenericConfigAdNetworksDetails
    lateinit var landingPageData: RefGenericConfigAdNetworksDetails

    override fun parseAll() {
        super.parseAll()
        parseLandingPageByCallToAction()
        parseLandingPageByDescription()
        parseAlternativeLandingPage()
        parseLandingPageData()
    }

    fun parseAlternativeLandingPage() {
        // optJSONObject gives null for a missing key or a non-object value, and that null takes
        // the default branch in also.
        json?.optJSONObject("a_l_page")?.let { alternativeLandingPageJson ->
            gson.fromJson(
                alternativeLandingPageJson.toString(),
                RefGenericConfigAdNetworksDetails::class.java
            )
        }.also { alternativeLandingPage = it ?: RefGenericConfigAdNetworksDetails() }
    }

    fun parseLandingPageByCallToAction() {
        // The key "l_page" fills the call-to-action field; each parser can be called alone to
        // re-read just its field.
        json?.optJSONObject("l_page")?.let { landingPageJson ->
            gson.fromJson(
                landingPageJson.toString(),
                RefGenericConfigAdNetworksDetails::class.java
            )
        }.also { landingPageByCallToAction = it ?: RefGenericConfigAdNetworksDetails() }
    }

    fun parseLandingPageByDescription() {
        // The key "l_dpage" fills the description field, following the same fallback rule.
        json?.optJSONObject("l_dpage")?.let { landingPageJson ->
            gson.fromJson(
                landingPageJson.toString(),
                RefGenericConfigAdNetworksDetails::class.java
            )
        }.also { landingPageByDescription = it ?: RefGenericConfigAdNetworksDetails() }
    }

    fun parseLandingPageData() {
        // The key "l_d" fills landingPageData, and it falls back to an empty instance like the
        // others.
        json?.optJSONObject("l_d")?.let { landingPageDataJson ->
            gson.fromJson(
                landingPageDataJson.toString(),
                RefGenericConfigAdNetworksDetails::class.java
            )
        }.also { landingPageData = it ?: RefGenericConfigAdNetworksDetails() }
    }

}
