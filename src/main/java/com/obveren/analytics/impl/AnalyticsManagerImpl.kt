/*
 * Fetches page-level analytics metadata from the repository for articles, horoscopes, generic
 * pages and live streams, then fans each event out to a list of trackers chosen at construction
 * from SDK config flags. Each fetch returns a status code with an optional response. A 429 status
 * keeps that event from reaching trackers and is stored in statusCode or mediaStatusCode, which
 * later media and video calls check. Each successful fetch rewrites pageAnalytics, dataMap,
 * previousPageName and currentPageUrl, and action, media and inbox calls read them afterwards.
 * Live-stream responses are cached per media id and path until removeMediaAnalytics drops them.
 */
package com.obveren.analytics.impl

import android.content.Context
import android.content.SharedPreferences
import app.ui.AdobeErrorChecks
import app.ui.common.TitleProvider
import app.ui.getUrlPath
import app.ui.toCategoryTag
import com.obveren.account.repository.AuthenticationRepository
import com.obveren.analytics.AnalyticsManager
import com.obveren.analytics.AnalyticsRepository
import com.obveren.analytics.Tracker
import com.obveren.analytics.adobe.impl.AdobeRepositoryImpl
import com.obveren.analytics.domain.AnalyticsEvent
import com.obveren.analytics.domain.ShortFormEvent
import com.obveren.analytics.domain.VideoEvent
import com.obveren.analytics.galritra.impl.GalritraRepositoryImpl
import com.obveren.content.model.Article
import com.obveren.content.model.MediaAnalyticsKey
import com.obveren.content.model.analytics.MediaEvent
import com.obveren.content.model.analytics.MediaViewEvent
import com.obveren.content.model.analytics.PageAnalyticsResponse
import com.obveren.content.network.response.SDKConfigType
import com.obveren.content.repository.SDKConfigRepository
import com.obveren.di.App
import com.obveren.di.scope.DispatcherIO
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class AnalyticsManagerImpl(
    context: Context,
    adobeRepository: AdobeRepositoryImpl,
    sdkConfigRepository: SDKConfigRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val galritraRepository: GalritraRepositoryImpl,
    @App private val sharedPreferences: SharedPreferences,
    private val authenticationRepository: AuthenticationRepository,
    @DispatcherIO private val dispatcher: CoroutineDispatcher
) : AnalyticsManager() {

    /**
     * Status of the last article, horoscope or page fetch, 429 included; while it is 429,
     * trackMediaEvent drops MediaViewEvents.
     */
    private var statusCode = 0
    /**
     * Status of the last live-landing lookup, cached or fetched; while it is 429, every media and
     * video event is dropped.
     */
    private var mediaStatusCode = 0
    override var previousPath: String = ""
        private set
    private var actionPreviousPageName: String
    override var currentPageUrl: String
        private set
    /**
     * Response of the last non-429 article, horoscope or page fetch, possibly null; media, action
     * and inbox calls reuse it, so they describe whichever page was tracked last.
     */
    private var pageAnalytics: PageAnalyticsResponse? = null
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for the launches that
     * follow.
     */
    private val scope = CoroutineScope(dispatcher + SupervisorJob())
    private val trackers = ArrayList<Tracker>()
    /**
     * Shared and never cleared, so keys written once, such as caller keys from trackAction or "id"
     * from trackHoroscopePage, are still present in later events.
     */
    private val dataMap = mutableMapOf<String, Any>()
    override var previousPageName = "NA"
        private set
    /**
     * Holds only non-429, non-null live-landing responses together with the status they came with.
     */
    private val mediaAnalyticsMap =
        mutableMapOf<MediaAnalyticsKey, Pair<PageAnalyticsResponse?, Int>>()

    /**
     * Fetches article data without a docType and touches no shared state or status code; gives
     * "NA" when the response or the cmKeywords entry is missing.
     */
    override suspend fun collectCMSKeyWord(article: Article, isProtected: Boolean): String {
        val articleId: Int = article.id.toInt()
        val path = getUrlPath(article.url)
        val analyticsData = fetchArticleAnalyticsData(articleId, path)
        val pageAnalytics : PageAnalyticsResponse? = analyticsData.second
        return pageAnalytics?.adobe?.pageView?.get("mcs.sdk4.cmKeywords")?.toCategoryTag() ?: "NA"
    }

    /**
     * Property initializers above run first, so mapRefreshData seeds dataMap with previousPageName
     * "NA". Trackers receive each event in the order added here: GFK, comScore, Chartbeat,
     * Galritra, Adobe.
     */
    init {
        if (sdkConfigRepository.isSDKConfigEnabled(SDKConfigType.GFK))
            addTracker(GFK2Tracker(context))

        if (sdkConfigRepository.isSDKConfigEnabled(SDKConfigType.COMSCORE))
            addTracker(ComScoreTracker(context))

        if (sdkConfigRepository.isSDKConfigEnabled(SDKConfigType.CHARTBEAT))
            addTracker(ChartBeatTracker(context))

        if (sdkConfigRepository.isSDKConfigEnabled(SDKConfigType.GALRITRA))
            addTracker(galritraRepository)

        if (sdkConfigRepository.isSDKConfigEnabled(SDKConfigType.ADOBE))
            addTracker(adobeRepository)

        mapRefreshData()

        analyticsRepository.get360MeId(galritraRepository.getGalritraId(), authenticationRepository.getProfileId())
        actionPreviousPageName = previousPageName
        currentPageUrl = ""
    }

    /**
     * A tracker added twice gets every event twice; deleteTracker removes one occurrence per call.
     */
    override fun addTracker(tracker: Tracker) {
        trackers.add(tracker)
    }

    override fun deleteTracker(tracker: Tracker) {
        trackers.remove(tracker)
    }

    override suspend fun trackArticleScreen(event: AnalyticsEvent): String {
        actionPreviousPageName = previousPageName
        // previousPath comes from event.url even for a ShortFormEvent, whose fetch path comes from
        // shortForm.url instead.
        previousPath = getUrlPath(event.url)
        // ShortFormEvent sends docType "fast" with the short form's own path; any other event
        // sends a null docType and its own url path.
        val (analyticsData, path) = when (event) {
            is ShortFormEvent ->
                Pair("fast", getUrlPath(event.shortForm.url))
            else -> {
                Pair(null, getUrlPath(event.url))
            }
        }
        // Plain let, not ?.let, so the fetch also runs when analyticsData is null.
        val result = analyticsData.let {
            val articleId = event.id.toInt()
            fetchArticleAnalyticsData(
                articleId,
                path,
                analyticsData
            )
        }
        // Stored before the 429 check, so a 429 here keeps blocking MediaViewEvents until a later
        // fetch returns another status.
        statusCode = result.first
        var keyword: String? = null
        when (result.first) {
            429 -> {
                //stop making analytics calls for now.
            }

            else -> {
                pageAnalytics = result.second
                // previousPageName is still the prior page's value here, so trackers see the page
                // the user came from; it is replaced only after the loop.
                mapRefreshData()
                for (tracker in trackers)
                    tracker.trackArticleEvent(
                        result.second,
                        event,
                        authenticationRepository.getProfile(),
                        dataMap
                    )
                // Falls back to an empty string, not "NA", when the response or key is missing.
                this.previousPageName =
                    result.second?.adobe?.pageView?.get("mcs.sdk4.custompagename") ?: ""
                this.currentPageUrl = result.second?.adobe?.pageView?.get("mcs.sdk4.pageurl") ?: ""
                keyword = result.second?.adobe?.pageView?.get("mcs.sdk4.cmKeywords")?.toCategoryTag()
            }
        }
        // "NA" when the fetch returned 429 or the response has no cmKeywords.
        return keyword ?: "NA"
    }


    override fun trackHoroscopePage(id: Int, path: String) {
        // Returns at once; the fetch and tracker calls run later on scope, with the site language
        // fixed to "en".
        scope.launch {
            val result = fetchHoroscopeAnalyticsData(id, "en", path)
            statusCode = result.first
            when (result.first) {
                429 -> {
                    //stop making analytics calls for now.
                }

                else -> {
                    pageAnalytics = result.second
                    dataMap["id"] = id
                    mapRefreshData()
                    for (tracker in trackers)
                        tracker.trackHoroscopeEvent(
                            result.second,
                            authenticationRepository.getProfile(),
                            dataMap
                        )
                    this@AnalyticsManagerImpl.previousPageName =
                        result.second?.adobe?.pageView?.get("mcs.sdk4.custompagename") ?: ""
                    this@AnalyticsManagerImpl.currentPageUrl =
                        result.second?.adobe?.pageView?.get("mcs.sdk4.pageurl") ?: ""
                }
            }
        }
    }

    override fun trackMediaEvent(mediaEvent: MediaEvent) {
        // Example: statusCode 429 with mediaStatusCode 200 drops a MediaViewEvent but passes other
        // media events; mediaStatusCode 429 drops them all.
        if (!(mediaEvent is MediaViewEvent && statusCode == 429) && mediaStatusCode != 429) {
            for (tracker in trackers)
                tracker.trackMediaEvent(
                    mediaEvent,
                    pageAnalytics,
                    mediaAnalyticsMap[MediaAnalyticsKey(
                        mediaEvent.mediaId.toLongOrNull() ?: 0,
                        mediaEvent.path
                    )]?.first,
                    authenticationRepository.getProfile(),
                    dataMap,
                    previousPageName
                )
        }
    }

    override fun trackScreen(screenName: String) {
        for (tracker in trackers)
            tracker.trackScreen(screenName)
    }

    override fun trackUserInteraction() {
        for (tracker in trackers)
            tracker.trackUserInteraction()
    }

    override fun trackUserTyped() {
        for (tracker in trackers)
            tracker.trackUserTyped()
    }

    override fun trackPage(path: String, property: String, uuid: String?, inboxMessageCount: Int?, isLiveTvBanner: Boolean) {
        // Set before the launch, so it changes even when the fetch later returns 429.
        previousPath = path
        // Starts on Main; the fetch itself switches to the injected dispatcher through
        // withContext.
        scope.launch(Dispatchers.Main) {
            val result = fetchPageAnalyticsData(
                path,
                uuid
            )
            statusCode = result.first
            when (result.first) {
                429 -> {
                    //stop making analytics calls for now.
                }

                else -> {
                    pageAnalytics = result.second
                    mapRefreshData()
                    // Trackers get two calls per page: first the raw path and property, then the
                    // fetched response with dataMap.
                    for (tracker in trackers)
                        tracker.trackPageEvent(path, property)

                    for (tracker in trackers)
                        tracker.trackPageEvent(
                            result.second,
                            authenticationRepository.getProfile(),
                            dataMap,
                            inboxMessageCount,
                            isLiveTvBanner
                        )

                    this@AnalyticsManagerImpl.previousPageName =
                        result.second?.adobe?.pageView?.get("mcs.sdk4.custompagename") ?: ""
                    this@AnalyticsManagerImpl.currentPageUrl =
                        result.second?.adobe?.pageView?.get("mcs.sdk4.pageurl") ?: ""
                }
            }
        }
    }

    override suspend fun trackLiveLanding(
        mediaId: Long,
        path: String,
        nid: Long?
    ): PageAnalyticsResponse? {
        val key = MediaAnalyticsKey(
            mediaId,
            path
        )
        // A cache hit makes no network call and restores the status stored with it. Example: the
        // first call gets 200 and caches it, and a repeat call for the same id and path returns
        // that response with mediaStatusCode 200.
        val mediaAnalytics = mediaAnalyticsMap[key]
        if (mediaAnalytics != null) {
            mediaStatusCode = mediaAnalytics.second
            return mediaAnalytics.first
        }
        val result =
            fetchLiveStreamLandingAnalyticsData(
                mediaId,
                path,
                nid
            )
        val responseData = result.second

        // A 429 or null response is not cached, so the next call for this key fetches again.
        return if (result.first != 429 && responseData != null) {
            mediaAnalyticsMap[key] = Pair(
                responseData,
                result.first
            )
            mediaStatusCode = result.first
            responseData
        } else {
            mediaStatusCode = result.first
            null
        }
    }

    override fun trackActivityWentToForeground() {
        for (tracker in trackers)
            tracker.trackActivityWentToForeground()
    }

    override fun trackActivityWentToBackground() {
        for (tracker in trackers)
            tracker.trackActivityWentToBackground()
    }

    override fun userLeftView() {
        for (tracker in trackers)
            tracker.userLeftView()
    }

    override fun trackAction(actionName: String, mutableMap: Map<String, @JvmSuppressWildcards Any>) {
        // Caller entries override ACTION_NAME and previousPageName, but mapRefreshData then
        // rewrites me-id, galritra id, previousPageName, language and device-id-type. Caller values
        // for those keys never reach trackers.
        dataMap["ACTION_NAME"] = actionName
        dataMap["previousPageName"] = previousPageName
        dataMap.putAll(mutableMap)
        mapRefreshData()
        // pageAnalytics may be null if no page fetch has succeeded yet.
        for (tracker in trackers) {
            tracker.trackAction(
                response = pageAnalytics,
                authenticationRepository.getProfile(),
                mutableMap = dataMap
            )
        }

    }

    /**
     * Skipped when the cached live-landing Adobe data reports a media play error or the last live
     * lookup returned 429; a missing cache entry passes null to the error check.
     */
    override fun trackVideoEvent(videoEvent: VideoEvent) {
        if(AdobeErrorChecks.isMediaPlayError(
            mediaAnalyticsMap[MediaAnalyticsKey(videoEvent.mediaId, videoEvent.path)]?.first?.adobe) || (mediaStatusCode == 429))
            return
        val event = overrideRtMediaData(videoEvent)
        // Needs a non-empty cpMap after merging, so an event with no cpMap of its own and no
        // cached GFK data goes to no tracker.
        if(event.cpMap.isNotEmpty()) {
            for (tracker in trackers)
                tracker.trackVideoEvent(event)
        }
    }

    override fun trackInboxEvent(inboxEvent: TitleProvider) {
        // previousPageName and pageAnalytics are read when the coroutine runs, not at call time.
        scope.launch {
            trackers.forEach {
                it.trackInboxEvent(
                    inboxEvent,
                    previousPageName,
                    pageAnalytics?.adobe?.pageView?.get("mcs.sdk4.server") ?: "NA"
                )
            }
        }
    }

    /**
     * mediaStatusCode is left as it is; only the next trackLiveLanding for this key refetches.
     */
    override fun removeMediaAnalytics(mediaId: Long, path: String){
        mediaAnalyticsMap.remove(
            MediaAnalyticsKey(
            mediaId,
            path
        )
        )
    }

    /**
     * Each fetch helper runs its repository call on the injected dispatcher and returns the status
     * and response pair that callers read as first and second.
     */
    private suspend fun fetchArticleAnalyticsData(
        articleId: Int,
        path: String,
        docType: String? = null
    ) =
        withContext(dispatcher) {
            analyticsRepository.getArticleAnalyticsData(
                articleId,
                path,
                docType
            )
        }

    private suspend fun fetchLiveStreamLandingAnalyticsData(
        mediaId: Long,
        path: String,
        nid: Long?
    ) =
        withContext(dispatcher) {
            analyticsRepository.getLiveStreamLandingAnalyticsService(
                mediaId,
                path,
                nid
            )
        }

    private suspend fun fetchHoroscopeAnalyticsData(id: Int, siteLang: String, path: String) =
        withContext(dispatcher) {
            analyticsRepository.getHoroscopeAnalyticsData(id, siteLang, path)
        }

    private suspend fun fetchPageAnalyticsData(path: String, uuid: String?) =
        withContext(dispatcher) {
            analyticsRepository.getPageAnalyticsData(path, uuid)
        }

    /**
     * Overwrites the same keys on each call; device-id-type is written only when non-null, so an
     * earlier value stays when a later lookup gives null.
     */
    private fun mapRefreshData() {
        // A missing preference becomes an empty string.
        dataMap["me-id"] = sharedPreferences.getString("me-id", "").orEmpty()
        dataMap["mcs.sdk4.lotameid"] = galritraRepository.getGalritraId()
        dataMap["previousPageName"] = previousPageName
        dataMap["language"] = "en"
        analyticsRepository.getDeviceIdType()?.let {
            dataMap["device-id-type"] = it
        }
    }

    /**
     * Merges the GFK cpMap from the cached live-landing response into the event's own cpMap, with
     * cached values winning on shared keys, and returns the same instance. Without a cache entry
     * the event comes back unchanged.
     */
    private fun overrideRtMediaData(event: VideoEvent): VideoEvent {
        val mediaAnalytics =
            mediaAnalyticsMap[MediaAnalyticsKey(event.mediaId, event.path)]
        val cpMap = mediaAnalytics?.first?.gfk?.cpMap ?: run { mutableMapOf<String, String>()}
        return event.also {
            if (cpMap.isNotEmpty()) {
                it.cpMap.putAll(cpMap)
            }
        }
    }

}
