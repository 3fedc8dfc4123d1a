/*
 * Sends analytics tracking segments for page, article, horoscope and media events to an
 * audience-tracking client, and fetches and caches an audience profile id. Each track method adds
 * device segments, then event-specific "seg" strings, then calls bcpAsync() on the one tracking
 * client, so segments build up on that client until they are sent. Media events become segment
 * lists through the private toSeg extensions at the end of the file, which share
 * populateOtherMediaSeg for the common fields. getGalritraId uses a second client together with
 * parse, and both write their results into SharedPreferences, where they persist between calls.
 */
package com.obveren.analytics.galritra.impl

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.core.content.edit
import com.obveren.analytics.AnalyticsManager
import com.obveren.analytics.domain.AnalyticsEvent
import com.obveren.content.model.Profile
import com.obveren.content.model.analytics.MediaCloseEvent
import com.obveren.content.model.analytics.MediaEvent
import com.obveren.content.model.analytics.MediaStopEvent
import com.obveren.content.model.analytics.MediaViewEvent
import com.obveren.content.model.analytics.PageAnalyticsResponse
import com.obveren.content.model.analytics.SessionEndEvent
import com.obveren.content.model.analytics.SessionStartEvent
import com.obveren.content.network.response.SDKConfigType
import com.obveren.di.App
import com.obveren.util.isSdkEnabledInPrefs
import com.google.gson.Gson
import com.galritra.android.CrowdControl
import app.logging.Logger2
import org.json.JSONException
import org.json.JSONObject
import app.device.StringUtils
import app.ui.getDeviceTrackingName
import java.util.concurrent.TimeUnit

/**
 * Segment keys. The track methods format them as "key = value" with spaces around the equals sign,
 * so article id 42 gives "article_id = 42".
 */
const val DEVICE_BRAND = "device_brand"
const val DEVICE_APP_VERSION = "device_appversion"
const val SEG = "seg"
const val ARTICLE_ID = "article_id"
const val HOROSCOPE_ID = "horoscope_id"

class GalritraRepositoryImpl(
    val context: Context,
    @App private val sharedPreferences: SharedPreferences,
    val gson: Gson
) : AnalyticsManager() {
    /**
     * All tracking segments go through this client; crowdControlAudience is used only by
     * getGalritraId.
     */
    private var crowdControl = CrowdControl(context, 7480, CrowdControl.Protocol.HTTPS)

    // Separate client used to fetch the Galritra audience profile
    private val crowdControlAudience = CrowdControl(context, 5225, CrowdControl.Protocol.HTTPS)

    /**
     * Both clients start their sessions at construction, so every track call and getGalritraId
     * runs against a session that has already started.
     */
    init {
        crowdControl.startSession()
        crowdControlAudience.startSession()
    }

    override fun trackPageEvent(
        pageAnalyticsResponse: PageAnalyticsResponse?, profile: Profile?,
        mutableMap: Map<String, Any>,
        inboxMessageCount: Int?,
        isLiveTvBanner: Boolean,
    ) {
        // Each track method keeps the same order: device segments first, then event segments, then
        // bcpAsync() on the same client.
        addDeviceTrackInfo()
        // A null response, galritra block or seg list adds no event segments, but the device
        // segments are still sent.
        pageAnalyticsResponse?.galritra?.seg?.forEach {
            crowdControl.add(
                SEG, it
            )
        }
        crowdControl.bcpAsync()
    }

    override fun trackArticleEvent(
        pageAnalyticsResponse: PageAnalyticsResponse?,
        analyticsEvent: AnalyticsEvent,
        profile: Profile?,
        mutableMap: Map<String, Any>,
    ) {
        addDeviceTrackInfo()
        // The article segment is added before the response segments, so it is sent even when the
        // response is null.
        crowdControl.add(SEG, "$ARTICLE_ID = ${(analyticsEvent.id)}")
        pageAnalyticsResponse?.galritra?.seg?.forEach { crowdControl.add(SEG, it) }
        crowdControl.bcpAsync()
    }

    override fun trackMediaEvent(
        mediaEvent: MediaEvent,
        pageAnalyticsResponse: PageAnalyticsResponse?,
        secondPageresponse: PageAnalyticsResponse?,
        profile: Profile?,
        dataMap: Map<String, Any>,
        previousPageName: String,
    ) {
        // The language value can be of any type and is turned into text with toString. A missing
        // key gives "", which makes the segment "ContentLanguage:berita:".
        val mediaLang = dataMap["language"] ?: ""
        val mobileType = context.getDeviceTrackingName()

        // This when is a statement, so a MediaEvent of any other type matches no branch and
        // nothing is sent.
        when (mediaEvent) {
            is SessionStartEvent -> {
                trackMediaActionEvent(mediaLang.toString(), mediaEvent.toSeg(mobileType))
            }

            is SessionEndEvent -> {
                trackMediaActionEvent(mediaLang.toString(), mediaEvent.toSeg(mobileType))
            }

            is MediaCloseEvent -> {
                trackMediaActionEvent(mediaLang.toString(), mediaEvent.toSeg(mobileType))
            }

            is MediaStopEvent -> {
                trackMediaActionEvent(mediaLang.toString(), mediaEvent.toSeg(mobileType))
            }

            is MediaViewEvent -> {
                trackMediaActionEvent(mediaLang.toString(), mediaEvent.toSeg(mobileType))
            }
        }
    }

    /**
     * Sends one batch: the device segments, then the language segment, then the event's segments
     * in list order.
     */
    private fun trackMediaActionEvent(mediaLang: String, segment: List<String>) {
        addDeviceTrackInfo()
        crowdControl.add(SEG, "ContentLanguage:berita:$mediaLang")
        segment.forEach { crowdControl.add(SEG, it) }
        crowdControl.bcpAsync()
    }

    override fun trackHoroscopeEvent(
        pageAnalyticsResponse: PageAnalyticsResponse?, profile: Profile?,
        mutableMap: Map<String, Any>,
    ) {
        addDeviceTrackInfo()
        // Reads the "id" entry of the map. If that entry is missing, Kotlin's string template
        // writes "horoscope_id = null".
        val articleName = "id"
        val articleId = mutableMap[articleName]
        crowdControl.add(SEG, "$HOROSCOPE_ID = ${articleId}")
        pageAnalyticsResponse?.galritra?.seg?.forEach { crowdControl.add(SEG, it) }
        crowdControl.bcpAsync()
    }

    /**
     * Adds two segments: the manufacturer from Build and a fixed app version string. Every track
     * method calls this first.
     */
    private fun addDeviceTrackInfo() {
        crowdControl.add(SEG, "$DEVICE_BRAND = ${Build.MANUFACTURER}")
        crowdControl.add(SEG, "$DEVICE_APP_VERSION = 2.3.9")
    }

    /**
     * Returns the cached id unless the audience client is initialized and the SDK is enabled in
     * prefs. In that case it fetches fresh audience JSON and caches what parse returns.
     */
    fun getGalritraId(): String {
        // Default Value
        var galritraId = sharedPreferences.getString("mcs.sdk4.lotameid", "")

        if (crowdControlAudience.isInitialized() && sharedPreferences.isSdkEnabledInPrefs(
                SDKConfigType.GALRITRA, gson
            )
        ) {
            // Passes a 1000 ms timeout to the audience request. A null result leaves the cached
            // value unchanged.
            val data: String? =
                crowdControlAudience.getAudienceJSON(1000, TimeUnit.MILLISECONDS)
            data?.let {
                // Any non-null response overwrites the cached id. This includes writing "" when
                // parse finds no pid or hits a JSON error.
                galritraId = parse(it)
                sharedPreferences.edit { putString("mcs.sdk4.lotameid", galritraId) }
            }
        }
        // getString can return null, and null is turned into "" here.
        return galritraId ?: ""
    }

    // Extracts the profile id and stores the audience abbreviations
    fun parse(responseString: String): String {
        var galritraId = ""
        try {
            val json = JSONObject(responseString)
            // Returns "" unless the JSON has Profile.pid as non-empty text. Audience abbreviations
            // are read only once a pid exists.
            if (json.has("Profile")) {
                val profile = json.getJSONObject("Profile")
                if (profile.has("pid")) {
                    galritraId = profile.getString("pid")
                    val allAudiences = arrayListOf<String>()
                    var galritraAbbrs = ""

                    if (profile.has("Audiences")) {
                        val audiences = profile.getJSONObject("Audiences")
                        if (audiences.has("Audience")) {
                            val audienceArray = audiences.getJSONArray("Audience")

                            for (i in 0 until audienceArray.length()) {
                                val audience = audienceArray.getJSONObject(i)
                                // A missing "abbr" throws JSONException. parse then returns "" and
                                // GALRITRA_ABBR is not updated.
                                allAudiences.add(audience.getString("abbr"))

                                // Each new abbr is placed in front of the earlier ones, so
                                // audiences a, b, c give "c,b,a".
                                if (!StringUtils.isBlank(galritraAbbrs)) {
                                    galritraAbbrs = audience.getString("abbr") + "," + galritraAbbrs
                                } else {
                                    galritraAbbrs = audience.getString("abbr")
                                }
                            }
                            // Written only when an "Audience" array exists. Otherwise the previous
                            // GALRITRA_ABBR stays.
                            sharedPreferences.edit {
                                putString("GALRITRA_ABBR", galritraAbbrs)
                            }
                        }
                    }

                    // An empty pid returns "" below, even though GALRITRA_ABBR may already have
                    // been written.
                    if (galritraId.isNotEmpty()) return galritraId
                }
            }
        } catch (e: JSONException) {
            // JSON errors are logged and fall through to return "".
            Logger2.i(e)
        }
        return ""
    }
}

/**
 * Appends the fields shared by all media events to the given list and returns that same list. A
 * null name, publish date or URL becomes "", so a null mediaName gives "MediaTitle:berita_" and
 * "MediaName:".
 */
fun populateOtherMediaSeg(
    list: MutableList<String>,
    mediaEvent: MediaEvent,
    mobileType: String,
): List<String> {
    list.add("PageName:sg:berita:$mobileType:${mediaEvent.articleTitle}")
    list.add("DeviceType:berita:$mobileType")
    list.add("MediaType:berita:${mediaEvent.mediaType}")
    list.add("MediaId:${mediaEvent.mediaId}")
    list.add("MediaTitle:berita_${mediaEvent.mediaName ?: ""}")
    list.add("MediaName:${mediaEvent.mediaName ?: ""}")
    list.add("MediaPublishDate:${mediaEvent.mediaPublishDate ?: ""}")
    list.add("MediaUrl:${mediaEvent.mediaUrl ?: ""}")
    return list
}

/**
 * Play segments: event, category and duration, then a type segment, then the shared fields. Any
 * mediaType other than exactly "Video" is labelled AudioType.
 */
private fun SessionStartEvent.toSeg(mobileType: String): List<String> {
    val list = ArrayList<String>()
    list.add("Event:Play")
    list.add("MediaCategory:$mediaCategory")
    list.add("MediaDuration:$mediaDuration")
    if (mediaType == "Video") {
        list.add("VideoType:$typeOfContent")
    } else {
        list.add("AudioType:$typeOfContent")
    }
    return populateOtherMediaSeg(list, this, mobileType)
}

/**
 * Same layout as the play segments, with "Event:Pause".
 */
private fun SessionEndEvent.toSeg(mobileType: String): List<String> {
    val list = ArrayList<String>()
    list.add("Event:Pause")
    list.add("MediaCategory:$mediaCategory")
    list.add("MediaDuration:$mediaDuration")
    if (mediaType == "Video") {
        list.add("VideoType:$typeOfContent")
    } else {
        list.add("AudioType:$typeOfContent")
    }
    return populateOtherMediaSeg(list, this, mobileType)
}

/**
 * Same layout as the play segments, with "Event:Stop".
 */
private fun MediaStopEvent.toSeg(mobileType: String): List<String> {
    val list = ArrayList<String>()
    list.add("Event:Stop")
    list.add("MediaCategory:$mediaCategory")
    list.add("MediaDuration:$mediaDuration")
    if (mediaType == "Video") {
        list.add("VideoType:$typeOfContent")
    } else {
        list.add("AudioType:$typeOfContent")
    }
    return populateOtherMediaSeg(list, this, mobileType)
}

/**
 * Same layout as the play segments, with "Event:Close".
 */
private fun MediaCloseEvent.toSeg(mobileType: String): List<String> {
    val list = ArrayList<String>()
    list.add("Event:Close")
    list.add("MediaCategory:$mediaCategory")
    list.add("MediaDuration:$mediaDuration")
    if (mediaType == "Video") {
        list.add("VideoType:$typeOfContent")
    } else {
        list.add("AudioType:$typeOfContent")
    }
    return populateOtherMediaSeg(list, this, mobileType)
}

/**
 * View events send only the event and category before the shared fields, with no duration or type
 * segment.
 */
private fun MediaViewEvent.toSeg(mobileType: String): List<String> {
    val list = ArrayList<String>()
    list.add("Event:View")
    list.add("MediaCategory:$mediaCategory")
    return populateOtherMediaSeg(list, this, mobileType)
}
