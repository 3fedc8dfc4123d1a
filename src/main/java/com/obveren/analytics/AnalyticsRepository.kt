/*
 * Resolves a per-user "me id" from a UID service and fetches page, horoscope, livestream and
 * article analytics, caching what it learns in SharedPreferences. Construction starts a background
 * fetch of the advertising ID. get360MeId then starts a round. Under a mutex, initialise fills
 * mParams with the user IDs, the fixed keys and one device ID, and the service is called with that
 * map. A usable answer is stored in the companion meId and under "me-id", and its segments are
 * then requested. getMeIdAwait waits for that round when nothing is stored yet. Each analytics
 * call returns an HTTP code paired with a parsed body.
 */
package com.obveren.analytics

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import androidx.core.content.edit
import app.ui.getDeviceTrackingName
import app.ui.hasText
import app.ui.reportException
import app.ui.reportMessage
import app.ui.toCategoryTag
import com.obveren.analytics.api360.Api360UidService
import com.obveren.content.model.analytics.PageAnalyticsResponse
import com.obveren.content.network.AnalyticsService
import com.obveren.di.App
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.appset.AppSet
import com.google.android.gms.appset.AppSetIdClient
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Instrumented
class AnalyticsRepository(
    private val context: Context,
    private val analyticsService: AnalyticsService,
    private val api360MeIdService: Api360UidService,
    @App internal val sharedPreferences: SharedPreferences
) {
    companion object {
        /**
         * Lives in the companion, so it is shared by every instance; it stays "" until a round
         * gets a non-blank id. It also serves as the default when "me-id" is absent.
         */
        var meId: String = ""
        private const val URL_PROPERTY: String = "property"
        private const val URL_SSO_ID_KEY: String = "SSOID"
        private const val URL_GALRITRA_ID_KEY: String = "GalritraID"
        private const val URL_UID_KEY: String = "UniversalID"
        private const val URL_APP_SET_KEY: String = "AppSetId"
        private const val URL_TOKEN: String = "token"
        private const val URL_PLATFORM_KEY: String = "platform"
        private const val URL_DEVICE_ID_KEY: String = "DeviceID"
        private const val URL_DEVICE_ID_TYPE: String = "DeviceIDType"
        private const val TOKEN: String = "YOUR_API360_TOKEN"
        private const val MEID_KEY: String = "meid"
        private const val DEVICE_ID_TYPE_GAID: String = "GAID"
        private const val DEVICE_ID_TYPE_APPSETID: String = "APPSETID"
        private const val DEVICE_ID_TYPE_DEVICE: String = "Device"
        private const val PROPERTY: String = "exampleproperty"
        private const val PAGE_ANALYTICS_ENDPOINT: String = "section"
        private const val LIVESTREAM_ANALYTICS_ENDPOINT: String = "media"
        private const val ARTICLE_ANALYTICS_ENDPOINT: String = "detail"
    }

    /**
     * Query map sent to the UID service. initialise rebuilds it inside meIdLock, so it stays empty
     * until the first round, and getDeviceIdType reads it.
     */
    private val mParams: HashMap<String, String> = HashMap()

    /** The last get360MeId round (the query built by initialise, then the request). */
    private var meIdRound: Job? = null

    /** Keeps one get360MeId round at a time building and sending mParams. */
    private val meIdLock = Mutex()


    /**
     * AdvertisingIdClient blocks, so the lookup runs on the IO dispatcher and the constructor does
     * not wait for it. Its only effect is caching the ID under DeviceID.
     */
    init {
        CoroutineScope(Dispatchers.IO).launch {
            initAdvertisingId()
        }
    }

    /**
     * Returns a fresh App Set ID and caches it under AppSetId. If the task is not successful or
     * anything throws, it returns the cached value, which is "" when nothing was ever stored.
     */
    private fun fetchAppSetId(context: Context): String? {
        try {
            val preferenceDeviceId = sharedPreferences.getString(URL_APP_SET_KEY, "")
            val client: AppSetIdClient = AppSet.getClient(context)
            val task = client.appSetIdInfo
            // Tasks.await blocks and must not run on the main thread. Any exception, including one
            // thrown there, makes this return the cached App Set ID.
            val appSetIdInfo: AppSetIdInfo = Tasks.await(task)
            val appSetId: String? = if (task.isSuccessful) {
                val editor = sharedPreferences.edit()
                // Caching here provides the fallback for later calls that fail.
                appSetIdInfo.id.also { editor.putString(URL_APP_SET_KEY, it); editor.apply() }
            } else {
                Timber.w("App Set id is failed ${task.exception}")
                preferenceDeviceId
            }
            return appSetId
        } catch (e: Exception) {
            return sharedPreferences.getString(URL_APP_SET_KEY, "")
        }
    }

    /**
     * Prefers the cached advertising ID and only does the blocking lookup when the cache is null
     * or empty. Any exception is reported and turned into null.
     */
    @Throws(UnknownHostException::class)
    internal fun getAdvertisingId(): String? {
        try {
            val preferenceDeviceId = sharedPreferences.getString(URL_DEVICE_ID_KEY, "")
            return if (preferenceDeviceId.isNullOrEmpty())
                initAdvertisingId()
            else preferenceDeviceId
        } catch (e: Exception) {
            reportException(e)
            return null
        }
    }

    /**
     * The request is enqueued, so this method returns before onResponse runs. Callers receive the
     * segments through the "MEID_SEG" preference written in the callback.
     */
    private fun getMeIdSeg(meid: String): String {
        var meidSegString = ""
        try {
            val params = HashMap<String, String>()
            params[URL_TOKEN] = TOKEN
            params[MEID_KEY] = meid
            api360MeIdService.getMeIDSeg(params).enqueue(object : Callback<JsonObject?> {
                override fun onResponse(
                    call: Call<JsonObject?>,
                    response: Response<JsonObject?>
                ) {
                    if (response.isSuccessful == true) {
                        try {
                            // A null body becomes the text "null", which JSONObject rejects. The
                            // catch below then reports it and nothing is stored.
                            val reader = JSONObject(response.body().toString())
                            val meidSeg = reader.getJSONArray("meid_seg")
                            val sb = StringBuilder()
                            // The items are joined with commas and no trailing separator, e.g.
                            // ["a","b","c"] becomes "a,b,c". An empty array stores "".
                            if (meidSeg.length() > 0) {
                                for (i in 0..<meidSeg.length()) {
                                    sb.append(meidSeg.getString(i))
                                    if (i != meidSeg.length() - 1) sb.append(",")
                                }
                            }
                            meidSegString = sb.toString()
                            val editor = sharedPreferences.edit()
                            editor.putString("MEID_SEG", meidSegString)
                            editor.apply()
                        } catch (e: Exception) {
                            reportException(e)
                        }
                    }
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    reportMessage(t.message)
                }
            })
        } catch (e: Exception) {
            reportException(e)
        }
        return meidSegString
    }

    /**
     * Returns null on any exception without touching preferences. When the returned id is null,
     * putString(null) acts like remove, clearing the cached DeviceID.
     */
    private fun initAdvertisingId(): String? {
        return try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            val adId: String? = adInfo.id
            adId.also {
                sharedPreferences.edit {
                    putString(URL_DEVICE_ID_KEY, adId)
                }
            }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Any SSO or Galritra ID that is null or blank is removed from the map. Without that, a value
     * from an earlier round would stay in the map and be sent again.
     */
    @SuppressLint("HardwareIds")
    private fun initialise(galritraId: String?, ssoId: String?) {
        // Flexible Params
        if (ssoId != null && !ssoId.isBlank())
            mParams[URL_SSO_ID_KEY] = ssoId
        else
            mParams.remove(URL_SSO_ID_KEY)
        if (galritraId != null && !galritraId.isBlank())
            mParams[URL_GALRITRA_ID_KEY] = galritraId
        else
            mParams.remove(URL_GALRITRA_ID_KEY)

        // Fixed Params
        mParams[URL_PLATFORM_KEY] = "Android"
        mParams[URL_TOKEN] = TOKEN
        mParams[URL_PROPERTY] = PROPERTY
        // The stored "me-id" takes priority; the companion meId is used only when that key is
        // absent.
        mParams[URL_UID_KEY] = sharedPreferences.getString("me-id", meId).toString()


        // Device ID
        val deviceId: String
        val deviceIdType: String
        // Device ID priority is advertising ID, then App Set ID, then ANDROID_ID. For example, no
        // advertising ID but App Set ID "x" gives DeviceID "x" with type APPSETID.
        val advertisingId = getAdvertisingId()
        val appSetId = fetchAppSetId(context)
        if (advertisingId.hasText()) {
            deviceId = advertisingId.orEmpty()
            deviceIdType = DEVICE_ID_TYPE_GAID
        } else if (appSetId.hasText()) {
            deviceId = appSetId!!
            deviceIdType = DEVICE_ID_TYPE_APPSETID
        } else {
            // Last resort when neither Google-provided ID has text. The type is recorded as
            // "Device".
            deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            deviceIdType = DEVICE_ID_TYPE_DEVICE
        }
        mParams[URL_DEVICE_ID_TYPE] = deviceIdType
        mParams[URL_DEVICE_ID_KEY] = deviceId
    }

    /**
     * Returns the meId known at call time, not this round's result. The new id reaches the
     * companion meId and "me-id" later, when the launched round finishes.
     */
    fun get360MeId(galritraId: String?, ssoId: String?): String {
        // Keeping the latest round lets getMeIdAwait join it.
        meIdRound = CoroutineScope(Dispatchers.IO).launch {
            try {
                // Waiting for the advertising ID first means the cache is filled before initialise
                // runs. getAdvertisingId inside initialise then reads the stored value.
                val getAdvertisingIdAsync = async {
                    getAdvertisingId()
                }
                awaitAll(getAdvertisingIdAsync)
                // The lock covers both building the map and sending it. A concurrent round
                // therefore cannot rewrite mParams while this request uses it.
                val response = meIdLock.withLock {
                    initialise(galritraId, ssoId)
                    api360MeIdService.get360UidWithQueryMap(mParams)
                }
                // A null success flag is accepted; only an explicit false or a blank id skips
                // storing.
                if (response.success != false && !response.meId.isBlank()) {
                    meId = response.meId
                        .orEmpty()
                    sharedPreferences.edit {
                        putString(
                            "me-id",
                            meId
                        )
                    }
                    // Segments are requested only after a usable id has been saved.
                    getMeIdSeg(meId)
                }
            } catch (e: Exception) {
                // On any failure the previous meId and stored "me-id" are left as they were.
                reportException(e)
            }
        }
        return meId
    }

    /**
     * Reads a non-2xx body with the same model as a success. A null body or a parse failure yields
     * null, and the reader is closed by use.
     */
    private fun parseAnalyticsErrorResponse(errorBody: ResponseBody?): PageAnalyticsResponse? {
        return errorBody?.let { body ->
            try {
                body.charStream()?.use { reader ->
                    GsonInstrumentation.fromJson(Gson(), reader, PageAnalyticsResponse::class.java)
                }
            } catch (e: Exception) {
                Timber.tag("PageAnalytics").i("Error parsing errorBody")
                null
            }
        }
    }

    /**
     * Stores the value in category-tag form, or "" when there is none, so a response without it
     * clears the previous value.
     */
    private fun storedAdSafetyContext(adSafetyContext: String?) {
        sharedPreferences.edit().putString(
            "adSafetyContext",
            adSafetyContext?.toCategoryTag().orEmpty()
        ).apply()
    }

    /**
     * Yields (HTTP code, body). A non-2xx response carries the parsed error body, and any
     * exception such as UnknownHostException yields -1 to null.
     */
    suspend fun getPageAnalyticsData(
        sectionLabel: String?,
        sectionLabelUrl: String?
    ) = try {
        analyticsService.getPageAnalytics(
            PAGE_ANALYTICS_ENDPOINT,
            sectionLabel,
            context.getDeviceTrackingName(),
            sectionLabelUrl,
        ).let { response ->
            if (response.isSuccessful == true) {
                val body = response.body()
                storedAdSafetyContext(body?.adSafetyContext)
                return@let response.code() to body
            } else {
                reportMessage("Error response: ${response.code()} - ${response.errorBody()}")
                return@let response.code() to parseAnalyticsErrorResponse(errorBody = response.errorBody())
            }
        }
    } catch (e: Exception) {
        reportException(e)
        -1 to null
    }

    /**
     * Same contract as getPageAnalyticsData. The horoscope id takes the place of the endpoint
     * constant, and the ad-safety context is stored only on success.
     */
    suspend fun getHoroscopeAnalyticsData(
        id: Int,
        sectionLabel: String?,
        sectionLabelUrl: String?
    ) = try {
        analyticsService.getHoroscopeAnalyticsService(
            id,
            sectionLabel,
            sectionLabelUrl,
            context.getDeviceTrackingName(),
        ).let { response ->
            if (response.isSuccessful == true) {
                val body = response.body()
                storedAdSafetyContext(body?.adSafetyContext)
                response.code() to body
            } else {
                reportMessage("Error response: ${response.code()} - ${response.errorBody()}")
                response.code() to parseAnalyticsErrorResponse(errorBody = response.errorBody())
            }
        }
    } catch (e: Exception) {
        reportException(e)
        -1 to null
    }

    /**
     * Same (code, body) contract; the schedule time is passed to the service unchanged and may be
     * null.
     */
    suspend fun getLiveStreamLandingAnalyticsService(
        videoId: Long,
        videoTitle: String?,
        liveScheduleTime: Long?
    ) = try {
        analyticsService.getLiveStreamLandingAnalyticsService(
            LIVESTREAM_ANALYTICS_ENDPOINT,
            videoId,
            videoTitle,
            context.getDeviceTrackingName(),
            liveScheduleTime
        ).let { response ->
            if (response.isSuccessful != false) {
                val body = response.body()
                storedAdSafetyContext(body?.adSafetyContext)
                response.code() to body
            } else {
                reportMessage("Error response: ${response.code()} - ${response.errorBody()}")
                response.code() to parseAnalyticsErrorResponse(errorBody = response.errorBody())
            }
        }
    } catch (e: Exception) {
        reportException(e)
        -1 to null
    }

    /**
     * Besides the ad-safety context, a successful response stores the "mcs.sdk4.cmKeywords"
     * page-view entry as "cms_keywords". A missing entry stores "".
     */
    suspend fun getArticleAnalyticsData(
        articleID: Int,
        sectionLabel: String?,
        sectionLabelUrl: String?
    ) = try {
        analyticsService.getArticleAnalytics(
            ARTICLE_ANALYTICS_ENDPOINT,
            articleID,
            sectionLabel,
            context.getDeviceTrackingName(),
            sectionLabelUrl
        ).let { response ->
            if (response.isSuccessful == true) {
                val body = response.body()
                // Both writes go through one editor; each apply commits what has been put so far.
                val editor = sharedPreferences.edit()
                editor.putString(
                    "cms_keywords",
                    body?.adobe?.pageView?.get("mcs.sdk4.cmKeywords")?.toCategoryTag().orEmpty()
                ).apply()
                editor.putString(
                    "adSafetyContext",
                    body?.adSafetyContext?.toCategoryTag().orEmpty()
                ).apply()
                return@let response.code() to body
            } else {
                reportMessage("Error response: ${response.code()} - ${response.errorBody()}")
                return@let response.code() to parseAnalyticsErrorResponse(errorBody = response.errorBody())
            }
        }
    } catch (e: Exception) {
        reportException(e)
        -1 to null
    }

    suspend fun getMeIdAwait(): String {
        // With nothing stored, the round that get360MeId started gives the id (its query carries the device's ids).
        if (sharedPreferences.getString("me-id", meId).isNullOrEmpty()) meIdRound?.join()
        var storedMeId = sharedPreferences.getString("me-id", meId)
        try {
            if (storedMeId.isNullOrEmpty()) {
                // Falls back to one direct request with mParams as it stands. If no round has run,
                // the map is empty.
                storedMeId = api360MeIdService.get360UidWithQueryMap(mParams).meId
            }
        } catch (e: Exception) {
            reportException(e)
        }
        return storedMeId!!
    }

    /**
     * Null until initialise has run once; afterwards it is one of GAID, APPSETID or Device.
     */
    fun getDeviceIdType(): String? {
        return mParams[URL_DEVICE_ID_TYPE]
    }
}
