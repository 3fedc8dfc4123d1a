package p.haeg.adnetwork

import android.os.Build
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import org.json.JSONObject
import java.util.UUID

/**
 * The data of one SDK event or report: where it comes from (ad unit, SDK, format), what happened
 * (name, error type, message, reason) and the JSON the request posts. Config fetches use the
 * boolean form.
 */
open class AdData4 {
    var isConfigEndpoint: Boolean = false
    var adUnitId: String? = null
    var sdkName: AdSdk? = null
    var adFormat: AdFormat? = null
    var mediationFormat: AdFormat? = null
    var requestData: Any? = null
    var requestTag: String? = null
    var name: String? = null
    var errorType: ErrorType? = null
    var message: String? = null
    var reason: String? = null
    var params: JSONObject? = null

    /** The body to post as it is; when null the request posts the event data built here. */
    @JvmField
    var payload: JSONObject? = null

    /** The ad's creative as the enrichers read and rewrite it: its tag, its html, its JSON and its id. */
    var tag: String? = null
    var html: String? = null
    var content: JSONObject? = null
    var adId: String = ""

    /** The shown ad's impression, creative, networks, revenue and video as ON_PARAMS_READY hands them on. */
    var impressionUuid: UUID = UUID.randomUUID()
    var creativeId: String? = null
    var mediationSdk: AdSdk = AdSdk.NONE
    var adNetworkSdk: AdSdk
        get() = sdkName ?: AdSdk.NONE
        set(value) {
            sdkName = value
        }
    var revenueData: JSONObject? = null

    /** The network behind the ad as the controllers describe it when they build the request. */
    var networkName: String? = null
    var networkVersion: String? = null
    var details: Any? = null
    var extra: Any? = null

    /** The request's formats under the names the native flow (AdFlow) gives them, and its placement. */
    fun setFormat(format: AdFormat?) {
        adFormat = format
    }

    fun setFormatType(format: AdFormat?) {
        mediationFormat = format
    }

    var placementId: String? = null
    private var videoUrl: String? = null

    fun setVideoUrl(videoUrl: String?) {
        this.videoUrl = videoUrl
    }

    constructor(isConfigEndpoint: Boolean) {
        this.isConfigEndpoint = isConfigEndpoint
    }

    constructor(adUnitId: String?, sdk: AdSdk?) {
        this.adUnitId = adUnitId
        this.sdkName = sdk
    }

    /** A copy of other's data with the given params. */
    constructor(other: AdData4, params: JSONObject?) {
        isConfigEndpoint = other.isConfigEndpoint
        adUnitId = other.adUnitId
        sdkName = other.sdkName
        adFormat = other.adFormat
        mediationFormat = other.mediationFormat
        requestData = other.requestData
        requestTag = other.requestTag
        name = other.name
        errorType = other.errorType
        message = other.message
        reason = other.reason
        payload = other.payload
        videoUrl = other.videoUrl
        this.params = params
    }

    fun getPayload(): JSONObject = payload ?: getBaseNewEventsData(false, false, false, "json", params)

    fun setPayload(payload: JSONObject?) {
        this.payload = payload
    }

    /** A report's body: the event data with the payload as its data. */
    fun getReportData(): JSONObject = getBaseNewEventsData(false, false, false, "json", payload)

    fun buildBody(block: Boolean, sample: Boolean, htmlRequest: Boolean): JSONObject =
        getReportData().apply {
            put("block", block)
            put("sample", sample)
            put("html_request", htmlRequest)
        }

    /**
     * The fields every event carries (SDK, app, device, session), this data's own fields and the
     * given data. Null values are left out.
     */
    fun getBaseNewEventsData(
        showWarning: Boolean,
        serialize: Boolean,
        cr: Boolean,
        adType: String,
        unusualData: JSONObject?
    ): JSONObject = JSONObject().apply {
        put("sdk_ver", SDK_VERSION)
        put("os", "android")
        put("os_ver", Build.VERSION.SDK_INT)
        put("device", Build.MODEL)
        put("app_id", GlobalParams.packageName)
        put("app_ver", GlobalParams.versionName)
        put("session_id", GlobalParams.sessionUuid.toString())
        put("session_duration", GlobalParams.sessionDurationSeconds)
        put("show_warning", showWarning)
        put("serialize", serialize)
        put("cr", cr)
        put("ad_type", adType)
        put("ad_unit_id", adUnitId)
        put("sdk", sdkName?.displayName)
        put("ad_format", adFormat?.toString())
        put("mediation_format", mediationFormat?.toString())
        put("request_tag", requestTag)
        put("name", name)
        put("error_type", errorType?.name)
        put("message", message)
        put("reason", reason)
        put("video_url", videoUrl)
        put("data", unusualData)
    }

    companion object {
        const val SDK_VERSION = "2.30.0"
    }
}
