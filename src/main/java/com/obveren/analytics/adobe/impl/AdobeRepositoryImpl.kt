/*
 * Turns the app's analytics calls into Adobe Mobile SDK calls. Page, horoscope and article views
 * go to MobileCore.trackState, while clicks and inbox actions go to MobileCore.trackAction. Media
 * playback goes to an Adobe Media tracker. Each track method builds a String-to-String context map
 * from the profile, the caller's map, SharedPreferences and the page's Adobe maps; on shared keys,
 * later putAll calls win. Most sends run in a new IO coroutine after the Google Advertising ID
 * lookup, which adds device-id keys when an ID comes back. Media session events are chained
 * through pendingSessionStart so that tracker calls keep the order in which they arrived.
 */
package com.obveren.analytics.adobe.impl

import android.content.Context
import android.content.SharedPreferences
import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.MobileCore
import com.obveren.analytics.AnalyticsManager
import com.obveren.analytics.domain.AnalyticsEvent
import com.obveren.analytics.domain.ShortFormEvent
import com.obveren.content.model.Profile
import com.obveren.content.model.analytics.Adobe
import com.obveren.content.model.analytics.MediaCloseEvent
import com.obveren.content.model.analytics.MediaEvent
import com.obveren.content.model.analytics.MediaPlayEvent
import com.obveren.content.model.analytics.MediaProgressEvent
import com.obveren.content.model.analytics.MediaViewEvent
import com.obveren.content.model.analytics.PageAnalyticsResponse
import com.obveren.content.model.analytics.SeekCompleteEvent
import com.obveren.content.model.analytics.SeekStartEvent
import com.obveren.content.model.analytics.SessionEndEvent
import com.obveren.content.model.analytics.SessionPauseEvent
import com.obveren.content.model.analytics.SessionStartEvent
import com.obveren.di.App
import com.obveren.inbox.models.analytics.InboxDeleteType
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.obveren.inbox.models.analytics.InboxClickEvent
import com.obveren.inbox.models.analytics.InboxDeleteEvent
import app.ui.common.TitleProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logging.Logger
import app.ui.AdobeErrorChecks
import app.ui.UiUtils

/**
 * The public track methods are the entry points. context supplies the device tracking name, the
 * tablet check and the advertising-ID lookup. sharedPreferences holds the stored sso id, the
 * onboarding flag and the inbox flag.
 */
class AdobeRepositoryImpl constructor(
    val context: Context,
    @App private val sharedPreferences: SharedPreferences
) : AnalyticsManager() {

    /**
     * One tracker serves every session-level media event for the life of this instance, so starts,
     * plays, seeks, pauses and ends all act on the one session it has open. MediaViewEvent creates
     * a separate tracker for each view instead.
     */
    private val mediaTracker = Media.createTracker()

    /**
     * Last pending step of the media event chain; later media events run after it completes.
     */
    @Volatile
    private var pendingSessionStart: Job? = null

    /**
     * Nothing is stored or sent unless the response has an adobe block. The map is built on the
     * caller's thread, then finished and sent from an IO coroutine, so this method returns before
     * trackState runs.
     */
    override fun trackPageEvent(
        pageAnalyticsEntity: PageAnalyticsResponse?,
        profile: Profile?,
        mutableMap: Map<String, Any>,
        numberOfInboxMsg: Int?,
        isLiveTvHighlightsShown: Boolean
    ) {
        val pageCustomAnalytics = pageAnalyticsEntity?.adobe
        if (pageCustomAnalytics != null) {
            val ssoID = profile?.id
            // toString turns a missing entry into the text "null", so these three values are
            // strings even when the caller's map lacks the key.
            val galritraId = mutableMap["mcs.sdk4.lotameid"].toString()
            val previousPageName = mutableMap["previousPageName"].toString()
            val meId = mutableMap["me-id"].toString()

            val dataMap = mutableMapOf<String, String>()

            // Stores the current sso id under the same key the context map uses. The write happens
            // before the send and does not depend on the ad-ID result.
            val preference = sharedPreferences.edit()
            preference.putString("mcs.sdk4.ssoid", ssoID.toString())
            preference.apply()
            // Later putAll calls overwrite earlier keys, so pageView entries from
            // getPageContextData take precedence over user and Galritra values with the same key.
            dataMap.putAll(getUserContextDataMap(ssoID, meId, profile))
            dataMap.putAll(getAnalyticsToolsContextDataMap(galritraId))
            dataMap.putAll(getPageContextData(pageCustomAnalytics, previousPageName))
            // Runs after the pageView merge, so the inbox internalid value replaces any internalid
            // the page supplied.
            addInboxIndicatorIfApplicable(dataMap)
            if (numberOfInboxMsg != null) {
                // Despite the variable name, this holds the page's uuid value; addInboxCount uses
                // it only to decide whether the count applies. Example: uuid
                // "Berita_inboxtab_uuid" with 5 messages adds numberofinboxmsg "5". A missing uuid
                // becomes "NA", which adds nothing.
                val noOfInboxMessages = pageCustomAnalytics.pageView?.get("mcs.sdk4.uuid") ?: "NA"
                addInboxCount(noOfInboxMessages, dataMap, numberOfInboxMsg)
            }

            // These are set after the pageView merge, so they replace any featured keys the page
            // supplied.
            if (isLiveTvHighlightsShown) {
                dataMap["mcs.sdk4.featuredevent"] = "true"
                dataMap["mcs.sdk4.featuredcontent"] = "berita live tv banner-berita"
            }

            // From here on, dataMap is touched only inside this coroutine, which adds the
            // device-id keys after the lookup and then sends the state.
            CoroutineScope(Dispatchers.IO).launch {
                // Fetch Advertising ID asynchronously
                val advertisingId = getAdvertisingIdAsync().await()

                // A null or blank ID leaves out both device keys; a failed lookup also gives null.
                // The id type is read from the caller's map only when an ID is present.
                advertisingId?.let {
                    if (advertisingId.isNotBlank()) {
                        dataMap["mcs.sdk4.mobiledeviceid"] = advertisingId
                        dataMap["mcs.sdk4.mobiledeviceidtype"] = mutableMap["device-id-type"].toString()
                    }
                }

                // Falls back to "NA" when the page has no custom page name. The horoscope and
                // article paths fall back to previousPageName instead.
                val pageName = pageCustomAnalytics.pageView?.get("mcs.sdk4.custompagename") ?: "NA"
                MobileCore.trackState(
                    pageName,
                    dataMap
                )
            }
        }
    }

    /**
     * Context data is chosen by exact action name; only the share check is a case-insensitive
     * substring match. An action that matches no branch is still sent, with an empty map.
     */
    override fun trackAction(
        pageAnalyticsEntity: PageAnalyticsResponse?,
        profile: Profile?,
        mutableMap: Map<String, Any>
    ) {
        val actionName = mutableMap["ACTION_NAME"].toString()
        val dataMap = mutableMapOf<String, String>()

        if (actionName.contains("fast_article_share", ignoreCase = true) ||
            actionName == "fast article_full story button_click- berita" ||
            actionName == "fast article_play video button_click_brightcove- berita" ||
            actionName == "fast article_play video button_click_youtube- berita" ||
            actionName == "fast article_categories button_click- berita" ||
            actionName == "fast article_expand button_click- berita"
        ) {
            // Without an adobe block the action is sent with an empty map. With one, pageView
            // entries that are missing become "NA".
            val pageCustomAnalytics = pageAnalyticsEntity?.adobe
            if (pageCustomAnalytics != null) {
                dataMap["mcs.sdk4.clickedlinkcount"] = "true"
                dataMap["mcs.sdk4.actionname"] = actionName
                dataMap["mcs.sdk4.custompagename"] = pageCustomAnalytics.pageView?.get("mcs.sdk4.custompagename") ?: "NA"
                dataMap["mcs.sdk4.server"] = pageCustomAnalytics.pageView?.get("mcs.sdk4.server") ?: "NA"
                dataMap["mcs.sdk4.doctype"] = pageCustomAnalytics.pageView?.get("mcs.sdk4.doctype") ?: "NA"
                dataMap["mcs.sdk4.contentid"] = pageCustomAnalytics.pageView?.get("mcs.sdk4.contentid") ?: "NA"
                dataMap["mcs.sdk4.contenttitle"] = pageCustomAnalytics.pageView?.get("mcs.sdk4.contenttitle") ?: "NA"
                dataMap["mcs.sdk4.sitesection"] = pageCustomAnalytics.pageView?.get("mcs.sdk4.sitesection") ?: "NA"
            }
        } else if (actionName == "berita live tv banner_click-berita") {
            val ssoID = profile?.id
            val auth0ID = mutableMap["me-id"].toString()

            // Like page views, this branch rewrites the stored sso id before sending.
            val preference = sharedPreferences.edit()
            preference.putString("mcs.sdk4.ssoid", ssoID.toString())
            preference.apply()
            // User data goes in first. The live stream keys added next do not overlap it, and the
            // three fixed keys are set last.
            dataMap.putAll(getUserContextDataMap(ssoID, auth0ID, profile))
            val pageCustomAnalytics = pageAnalyticsEntity?.adobe
            if (pageCustomAnalytics != null) {
                dataMap.putAll(getLiveStreamContextData(pageCustomAnalytics))
                dataMap["mcs.sdk4.clickedlinkcount"] = "true"
                dataMap["mcs.sdk4.actionname"] = actionName
                dataMap["mcs.sdk4.featuredcontent"] = "berita live tv banner-berita"
            }

        } else if (actionName in listOf("login_success", "signup_success")) {
            // The tracked action name stays as given, but the actionname value gets a "-berita"
            // suffix. Example: "login_success" is sent as action "login_success", with actionname
            // "login_success-berita" and loginsuccess "true".
            if (actionName == "signup_success") {
                dataMap["mcs.sdk4.signupsuccess"] = "true"
            } else if (actionName == "login_success") {
                dataMap["mcs.sdk4.loginsuccess"] = "true"
            }
            // Written before the user map is merged. That merge sets auth0id again from the
            // profile when a profile exists; with no profile, this value stays the text "null".
            dataMap["mcs.sdk4.auth0id"] = profile?.auth0Id.toString()
            dataMap.putAll(getUserContextDataMap(profile?.id, mutableMap["me-id"].toString(), profile))
            dataMap["mcs.sdk4.actionname"] = "$actionName-berita"
            val pageCustomAnalytics = pageAnalyticsEntity?.adobe
            if (pageCustomAnalytics != null) {
                dataMap["mcs.sdk4.sitesection"] = pageCustomAnalytics.pageView?.get("mcs.sdk4.sitesection") ?: "NA"
                dataMap["mcs.sdk4.custompagename"] = pageCustomAnalytics.pageView?.get("mcs.sdk4.custompagename") ?: "NA"
                dataMap["mcs.sdk4.site"] = pageCustomAnalytics.pageView?.get("mcs.sdk4.site") ?: "NA"
                dataMap["mcs.sdk4.division"] = pageCustomAnalytics.pageView?.get("mcs.sdk4.division") ?: "NA"
            }
        } else if (actionName == "age check_popup_view-berita") {
            // Without an adobe block, the age-check data uses fixed values; its site section and
            // page name depend on whether the device is a tablet.
            dataMap.putAll(updateAgeSignalCustomData(pageAnalyticsEntity?.adobe))
            dataMap["mcs.sdk4.actionname"] = actionName
            dataMap["mcs.sdk4.featuredcontent"] = "age check popup - berita"
            dataMap["mcs.sdk4.featuredevent"] = "true"
        }

        // Every branch ends here, including the unmatched one. The send runs on an IO coroutine,
        // but this path does not look up the advertising ID.
        CoroutineScope(Dispatchers.IO).launch {
            MobileCore.trackAction(
                actionName,
                dataMap
            )
        }
    }

    /**
     * Builds the same map as a page view, but without the stored sso id write, the inbox indicator
     * or the inbox count. The inbox flag is therefore left set for the next page or article event.
     */
    override fun trackHoroscopeEvent(
        pageAnalyticsEntity: PageAnalyticsResponse?,
        profile: Profile?,
        mutableMap: Map<String, Any>
    ) {
        val pageCustomAnalytics = pageAnalyticsEntity?.adobe
        if (pageCustomAnalytics != null) {
            val ssoID = profile?.id
            val galritraId = mutableMap["mcs.sdk4.lotameid"].toString()
            val previousPageName = mutableMap["previousPageName"].toString()
            val meId = mutableMap["me-id"].toString()

            val dataMap = mutableMapOf<String, String>()
            dataMap.putAll(getUserContextDataMap(ssoID, meId, profile))
            dataMap.putAll(getAnalyticsToolsContextDataMap(galritraId))
            dataMap.putAll(getPageContextData(pageCustomAnalytics, previousPageName))
            CoroutineScope(Dispatchers.IO).launch {
                // Fetch Advertising ID asynchronously
                val advertisingId = getAdvertisingIdAsync().await()

                advertisingId?.let {
                    if (advertisingId.isNotBlank()) {
                        dataMap["mcs.sdk4.mobiledeviceid"] = advertisingId
                        dataMap["mcs.sdk4.mobiledeviceidtype"] = mutableMap["device-id-type"].toString()
                    }
                }
                // Falls back to previousPageName when the page has no custom page name.
                val pageName = pageCustomAnalytics.pageView?.get("mcs.sdk4.custompagename") ?: previousPageName
                MobileCore.trackState(
                    pageName,
                    dataMap
                )
            }
        }
    }

    /**
     * Same flow as a page view, plus an optional swipe direction and a caller switch that can
     * suppress the send.
     */
    override fun trackArticleEvent(
        pageAnalyticsEntity: PageAnalyticsResponse?,
        analyticsEvent: AnalyticsEvent,
        profile: Profile?,
        mutableMap: Map<String, Any>
    ) {
        val pageCustomAnalytics = pageAnalyticsEntity?.adobe
        if (pageCustomAnalytics != null) {
            val ssoID = profile?.id
            val galritraId = mutableMap["mcs.sdk4.lotameid"].toString()
            // send_event defaults to true when absent; when present it must be a Boolean, or the
            // cast throws. With false, the sso id is still stored, the inbox flag is still cleared
            // and the ad-ID lookup still runs, but no state is sent.
            val sendEvent = (mutableMap["send_event"] ?: true) as Boolean
            val previousPageName = mutableMap["previousPageName"].toString()
            val meId = mutableMap["me-id"].toString()

            val dataMap = mutableMapOf<String, String>()

            val preference = sharedPreferences.edit()
            preference.putString("mcs.sdk4.ssoid", ssoID.toString())
            preference.apply()
            dataMap.putAll(getUserContextDataMap(ssoID, meId, profile))
            dataMap.putAll(getAnalyticsToolsContextDataMap(galritraId))
            dataMap.putAll(getPageContextData(pageCustomAnalytics, previousPageName))
            addInboxIndicatorIfApplicable(dataMap)

            // Runs after the inbox indicator, so a non-empty swipe direction replaces "Inbox |
            // Berita" in internalid, while an empty one keeps it.
            if (analyticsEvent is ShortFormEvent) {
                if (analyticsEvent.swipeDirection.isNotEmpty()) {
                    dataMap["mcs.sdk4.internalid"] = analyticsEvent.swipeDirection
                }
            }
            CoroutineScope(Dispatchers.IO).launch {
                // Fetch Advertising ID asynchronously
                val advertisingId = getAdvertisingIdAsync().await()

                advertisingId?.let {
                    if (advertisingId.isNotBlank()) {
                        dataMap["mcs.sdk4.mobiledeviceid"] = advertisingId
                        dataMap["mcs.sdk4.mobiledeviceidtype"] = mutableMap["device-id-type"].toString()
                    }
                }
                if (sendEvent) {
                    val pageName = pageCustomAnalytics.pageView?.get("mcs.sdk4.custompagename") ?: previousPageName
                    MobileCore.trackState(
                        pageName,
                        dataMap
                    )
                }
            }
        }
    }

    override fun trackInboxEvent(inboxEvent: TitleProvider, previousPageName: String, server: String?) {
        // Sent on the caller's thread, unlike the other track methods. InboxDeleteEvent values are
        // reported as deletes; any other TitleProvider sends its title with an empty map.
        MobileCore.trackAction(
            inboxEvent.title,
            when (inboxEvent) {
                is InboxClickEvent -> trackInboxClickEvent(server, inboxEvent, previousPageName)
                is InboxDeleteEvent -> trackInboxDeleteEvent(inboxEvent, server)
                else -> mutableMapOf()
            }
        )
    }

    /**
     * The adobe block of pageCustomAnalytics supplies titles, durations, the player name and the
     * media data. pageAnalytics only adds the page-level mediaPlay map, which media-level values
     * override. Session events go through mediaTracker in order; MediaViewEvent is handled on its
     * own tracker.
     */
    override fun trackMediaEvent(
        mediaEvent: MediaEvent,
        pageAnalytics: PageAnalyticsResponse?,
        pageCustomAnalytics: PageAnalyticsResponse?,
        profile: Profile?,
        dataMap: Map<String, Any>,
        previousPageName: String
    ) {
        val ssoID = profile?.id
        val galritraId = dataMap["mcs.sdk4.lotameid"].toString()
        val meId = dataMap["me-id"].toString()

        val adobe = pageCustomAnalytics?.adobe

        when (mediaEvent) {
            is SessionStartEvent -> {
                // Queued so that it closes a session left open by an earlier start only after that
                // start has finished. If a start is still pending, this close becomes
                // pendingSessionStart, and the new start below then waits for it.
                runAfterSessionStart {
                    if (isSessionActive) {
                        mediaTracker.trackSessionEnd()
                        isSessionActive = false
                    }
                }

                // Media-level values take precedence over the event's own title and duration.
                val mediaTitle = adobe?.mediaPlay?.get("mcs.sdk4.mediatitle") ?: mediaEvent.mediaTitle
                val mediaDuration = adobe?.mediaPlay?.get("mcs.sdk4.mediaduration") ?: mediaEvent.mediaDuration
                val durationAsDouble: Double? = when {
                    (mediaDuration == "-1") -> {
                        0.0
                    }
                    mediaDuration != null -> {
                        try {
                            mediaDuration.toDouble()
                        } catch (e: NumberFormatException) {
                            getDuration(mediaDuration)
                        }
                    }
                    else -> null
                }

                // The title serves as both the name and the id of the media object; a missing
                // title becomes "NA".
                val ms = Media.createMediaObject(
                    mediaTitle ?: "NA",
                    mediaTitle ?: "NA",
                    durationAsDouble ?: 0.0,
                    getMediaContentType(mediaEvent),
                    getMediaType(mediaEvent),
                )

                val contextData = mutableMapOf<String, String>()
                // Updates the SDK's configured player name before the session starts, so the new
                // session reports the player for this media type.
                updateAdobeConfig(adobe, mediaEvent)
                contextData.putAll(getUserContextDataMap(ssoID, meId, profile))
                contextData.putAll(getAnalyticsToolsContextDataMap(galritraId))

                // Only "Video" and "Live" get video data; "Radio", "Podcast" and any other type
                // take the audio path. Neither is added when the media-level adobe block is null,
                // which leaves only user and tools data.
                when (mediaEvent.mediaType) {
                    "Video", "Live" -> {
                        if (adobe != null) {
                            contextData.putAll(getVideoMediaData(mediaEvent, pageAnalytics?.adobe, adobe, previousPageName))
                        }
                    }
                    else -> {
                        if (adobe != null) {
                            contextData.putAll(getAudioMediaData(mediaEvent, pageAnalytics?.adobe, adobe, previousPageName))
                        }
                    }
                }

                // Read after the close step above, which may have replaced pendingSessionStart, so
                // this start chains after that close. startDone is installed before the launch, so
                // media events that arrive during the ad-ID fetch queue behind this start.
                val previousStart = pendingSessionStart
                val startDone = Job()
                pendingSessionStart = startDone
                // Waiting for the previous chain and for the lookup happens on IO, so the caller
                // is not blocked. contextData is written only here and read in the completion
                // handler, which runs after this body ends.
                CoroutineScope(Dispatchers.IO).launch {
                    previousStart?.join()
                    // Fetch Advertising ID asynchronously
                    val advertisingId = getAdvertisingIdAsync().await()

                    advertisingId?.let {
                        if (advertisingId.isNotBlank()) {
                            contextData["mcs.sdk4.mobiledeviceid"] = advertisingId
                            contextData["mcs.sdk4.mobiledeviceidtype"] = dataMap["device-id-type"].toString()
                        }
                    }
                }.invokeOnCompletion {
                    mediaTracker.trackSessionStart(
                        ms,
                        contextData
                    )

                    // The QoE object is set before trackPlay, so playback begins with it in place.
                    mediaTracker.updateQoEObject(
                        Media.createQoEObject(
                            0,
                            0.0,
                            0.0,
                            0,
                        )
                    )

                    mediaTracker.trackPlay()
                    // A missing position starts the playhead at 0.0.
                    mediaTracker.updateCurrentPlayhead(mediaEvent.currentPosition?.toDouble() ?: 0.0)
                    // The flag turns true only after the ad-ID fetch finishes. Media events that
                    // arrive earlier wait until this handler has finished.
                    isSessionActive = true
                    // Completing startDone releases every media event chained behind this start.
                    // If it is never completed, those events keep waiting.
                    startDone.complete()
                }
            }

            is MediaProgressEvent -> runAfterSessionStart {
                // A progress event only moves the playhead; it sends no tracker event.
                mediaTracker.updateCurrentPlayhead(mediaEvent.currentPosition?.toDouble() ?: 0.0)
            }

            is MediaPlayEvent -> runAfterSessionStart {
                // The playhead is updated before each tracker event, so play, pause, end, seek and
                // close are each reported at the event's own position.
                mediaTracker.updateCurrentPlayhead(
                    mediaEvent.currentPosition?.toDouble() ?: 0.0
                )

                mediaTracker.trackPlay()
            }

            is SessionPauseEvent -> runAfterSessionStart {
                mediaTracker.updateCurrentPlayhead(
                    mediaEvent.currentPosition?.toDouble() ?: 0.0
                )

                mediaTracker.trackPause()
            }

            is SessionEndEvent -> runAfterSessionStart {
                mediaTracker.updateCurrentPlayhead(
                    mediaEvent.currentPosition?.toDouble() ?: 0.0
                )
                // Ending the session and clearing the flag means the next SessionStartEvent will
                // not send a second end.
                mediaTracker.trackSessionEnd()
                isSessionActive = false
            }

            is SeekStartEvent -> runAfterSessionStart {
                mediaTracker.updateCurrentPlayhead(
                    mediaEvent.currentPosition?.toDouble() ?: 0.0
                )
                mediaTracker.trackEvent(
                    Media.Event.SeekStart,
                    null,
                    null
                )
            }

            is SeekCompleteEvent -> runAfterSessionStart {
                mediaTracker.updateCurrentPlayhead(
                    mediaEvent.currentPosition?.toDouble() ?: 0.0
                )
                mediaTracker.trackEvent(
                    Media.Event.SeekComplete,
                    null,
                    null
                )
            }

            is MediaCloseEvent -> runAfterSessionStart {
                mediaTracker.updateCurrentPlayhead(
                    mediaEvent.currentPosition?.toDouble() ?: 0.0
                )
                // trackComplete marks the content as finished, whereas SessionEndEvent uses
                // trackSessionEnd; both clear isSessionActive.
                mediaTracker.trackComplete()
                isSessionActive = false
            }

            is MediaViewEvent -> {
                // A new tracker for each view keeps these views out of mediaTracker's session, the
                // pending chain and isSessionActive.
                val photoTracker = Media.createTracker()
                val contextData = mutableMapOf<String, String>()
                contextData.putAll(getUserContextDataMap(ssoID, meId, profile))
                contextData.putAll(getAnalyticsToolsContextDataMap(galritraId))

                CoroutineScope(Dispatchers.IO).launch {
                    // Fetch Advertising ID asynchronously
                    val advertisingId = getAdvertisingIdAsync().await()

                    advertisingId?.let {
                        if (advertisingId.isNotBlank()) {
                            contextData["mcs.sdk4.mobiledeviceid"] = advertisingId
                            contextData["mcs.sdk4.mobiledeviceidtype"] = dataMap["device-id-type"].toString()
                        }
                    }

                    // Photo views are sent as a plain action. Other types open a zero-length
                    // session on photoTracker, wait one second, then call trackComplete() on that same
                    // tracker.
                    if (mediaEvent.mediaType == "Photo") {
                        // Photo data needs the page-level adobe block. Without it, the action
                        // carries only user, tools and device-id data.
                        val pageAdobe = pageAnalytics?.adobe
                        if (pageAdobe != null) {
                            contextData.putAll(getPhotoMediaData(pageAdobe, mediaEvent, previousPageName))
                        }
                        MobileCore.trackAction(
                            "photo click- berita",
                            contextData
                        )
                    } else {
                        // Uses zero length and the event's mediaId as the id, whereas session
                        // starts reuse the title as the id.
                        val ms = Media.createMediaObject(
                            mediaEvent.mediaName ?: "NA",
                            mediaEvent.mediaId,
                            0.0,
                            getMediaContentType(mediaEvent),
                            getMediaType(mediaEvent),
                        )
                        photoTracker.trackSessionStart(
                            ms,
                            contextData
                        )
                        delay(1000)

                        photoTracker.trackComplete()
                    }
                }
            }
        }
    }

    /**
     * With no pending step, or one that has finished, the action runs at once on the caller's
     * thread. Otherwise a new IO coroutine waits for the pending step, runs the action and becomes
     * the new pending step, so queued events run one after another in arrival order.
     */
    private fun runAfterSessionStart(action: () -> Unit) {
        val pending = pendingSessionStart
        if (pending == null || pending.isCompleted) {
            action()
        } else {
            pendingSessionStart = CoroutineScope(Dispatchers.IO).launch {
                pending.join()
                action()
            }
        }
    }

    /**
     * For Radio, Video, Live, Podcast and Photo, the media-level mediaplayer value wins, and the
     * per-type default is used only when that value is missing. Any other type ignores the
     * supplied value and uses the video player name. Example: Radio with no mediaplayer sets
     * media.playerName to "berita_", then the device tracking name, then "_radioplayer".
     */
    private fun updateAdobeConfig(adobe: Adobe?, mediaEvent: MediaEvent) {
        var defaultPlayer = adobe?.mediaPlay?.get("mcs.sdk4.mediaplayer")
        val updateData = mutableMapOf<String, String?>()
        when (mediaEvent.mediaType) {
            "Radio" -> {
                if (defaultPlayer == null) {
                    defaultPlayer = radioPlayer()
                }
                updateData["media.playerName"] = defaultPlayer
                MobileCore.updateConfiguration(updateData)
            }

            "Video", "Live" -> {
                if (defaultPlayer == null) {
                    defaultPlayer = brightCovePlayer()
                }
                updateData["media.playerName"] = defaultPlayer
                MobileCore.updateConfiguration(updateData)
            }

            "Podcast" -> {
                if (defaultPlayer == null) {
                    defaultPlayer = podcastPlayer()
                }
                updateData["media.playerName"] = defaultPlayer
                MobileCore.updateConfiguration(updateData)
            }

            "Photo" -> {
                if (defaultPlayer == null) {
                    defaultPlayer = photoViewer()
                }
                updateData["media.playerName"] = defaultPlayer
                MobileCore.updateConfiguration(updateData)
            }

            else -> {
                defaultPlayer = brightCovePlayer()
                updateData["media.playerName"] = defaultPlayer
                MobileCore.updateConfiguration(updateData)
            }
        }
    }

    /**
     * Login state depends only on whether ssoId is non-null, not on profile. Logged in:
     * loginstatus is "true", uid comes from auth0Id and ssoid from ssoId. Logged out: loginstatus
     * is "false", uid is "User not Logged-In" and ssoid holds auth0Id as text. usertype is "Free"
     * in both cases.
     */
    private fun getUserContextDataMap(
        ssoId: String?,
        auth0Id: String?,
        profile: Profile?
    ): MutableMap<String, String> {
        val userContextDataMap: MutableMap<String, String> = mutableMapOf()

        if (ssoId != null) {
            userContextDataMap["mcs.sdk4.loginstatus"] = "true"
            if (auth0Id != null) userContextDataMap["mcs.sdk4.uid"] = auth0Id
        } else {
            userContextDataMap["mcs.sdk4.loginstatus"] = "false"
            userContextDataMap["mcs.sdk4.ssoid"] = auth0Id.toString()
            userContextDataMap["mcs.sdk4.uid"] = "User not Logged-In"
        }
        userContextDataMap["mcs.sdk4.usertype"] = "Free"
        // Runs after the branch above, so a non-null ssoId is the final ssoid value.
        ssoId?.let {
            userContextDataMap["mcs.sdk4.ssoid"] = ssoId
        }

        // Login source comes from profile.identityProvider, compared case-insensitively. Unknown
        // providers give "NA", and a null profile gives "User not Logged-In".
        if (profile == null) {
            userContextDataMap["mcs.sdk4.loginsource"] = "User not Logged-In"
        } else {
            if (profile.identityProvider.equals("valnedor", true)) {
                userContextDataMap["mcs.sdk4.loginsource"] = "Acme"
            } else if (profile.identityProvider.equals("google", true)) {
                userContextDataMap["mcs.sdk4.loginsource"] = "Google"
            } else if (profile.identityProvider.equals("facebook", true)) {
                userContextDataMap["mcs.sdk4.loginsource"] = "FACEBOOK"
            } else if (profile.identityProvider.equals("apple", true)) {
                userContextDataMap["mcs.sdk4.loginsource"] = "Apple"
            } else {
                userContextDataMap["mcs.sdk4.loginsource"] = "NA"
            }
            userContextDataMap["mcs.sdk4.auth0id"] = profile.auth0Id.toString()
        }

        // newrepeat is "Repeat" once the onboardcomplete preference is true. Before that it is
        // "New", including when the key was never written.
        val isOnBoardComplete = sharedPreferences.getBoolean("onboardcomplete", false)
        if (isOnBoardComplete) {
            userContextDataMap["mcs.sdk4.newrepeat"] = "Repeat"
        } else {
            userContextDataMap["mcs.sdk4.newrepeat"] = "New"
        }

        return userContextDataMap
    }

    /**
     * Adds the galritra id under its key only when it is non-null; otherwise the map stays empty.
     */
    private fun getAnalyticsToolsContextDataMap(galritraId: String?): MutableMap<String, String> {
        val analyticsToolsContextDataMap: MutableMap<String, String> = mutableMapOf()

        if (galritraId != null) {
            analyticsToolsContextDataMap["mcs.sdk4.lotameid"] = galritraId
        }

        return analyticsToolsContextDataMap
    }

    /**
     * Example: a MULTIPLE delete of 3 messages with no server gives deletemsgcount "3", server
     * "berita Android", the event's action name and multipledeletecount "true". Unlike the click
     * map, a missing server here falls back to "berita Android" rather than "NA".
     */
    private fun trackInboxDeleteEvent(inboxPageDeleteEvent: InboxDeleteEvent, server: String?): MutableMap<String, String> {
        val data = mutableMapOf<String, String>()
        val deleteCountParameter = getDeleteCountParameter(inboxPageDeleteEvent.deleteType)
        val actionName = inboxPageDeleteEvent.actionName
        data["mcs.sdk4.deletemsgcount"] = inboxPageDeleteEvent.deleteCount.toString()
        data["mcs.sdk4.server"] = server ?: "berita Android"
        data["mcs.sdk4.actionname"] = actionName
        data[deleteCountParameter] = "true"
        return data
    }

    /**
     * The event's title is both the tracked action name and the actionname value. previousPageName
     * is reported as the custom page name.
     */
    private fun trackInboxClickEvent(server: String?, inboxPageClickEvent: InboxClickEvent, previousPageName: String): MutableMap<String, String> {
        val data = mutableMapOf<String, String>()
        val actionName = inboxPageClickEvent.title

        data["mcs.sdk4.custompagename"] = previousPageName
        data["mcs.sdk4.server"] = server ?: "NA"
        data["mcs.sdk4.clickedlinkcount"] = "true"
        data["mcs.sdk4.actionname"] = actionName
        return data
    }

    /**
     * Used as an expression over the enum, so the compiler requires a branch for every
     * InboxDeleteType constant.
     */
    private fun getDeleteCountParameter(deleteType: InboxDeleteType): String {
        return when (deleteType) {
            InboxDeleteType.DELETE_ALL -> "mcs.sdk4.clearallmsgcount"
            InboxDeleteType.SINGLE -> "mcs.sdk4.deletecount"
            InboxDeleteType.MULTIPLE -> "mcs.sdk4.multipledeletecount"
            InboxDeleteType.AUTOMATIC -> "mcs.sdk4.automaticdeletcount"
        }
    }

    /**
     * previouspage is set first, so a pageView entry with that same key replaces it. Null pageView
     * values are skipped rather than sent.
     */
    private fun getPageContextData(pageCustomAnalytics: Adobe, previousPageName: String): MutableMap<String, String> {
        val pageContextData: MutableMap<String, String> = mutableMapOf()

        pageContextData["mcs.sdk4.previouspage"] = previousPageName
        pageCustomAnalytics.pageView?.forEach { (key, value) ->
            value?.let {
                pageContextData[key] = value
            }
        }

        return pageContextData
    }

    /**
     * Only the inbox tab uuid adds a count; any other uuid leaves the map unchanged.
     */
    private fun addInboxCount(uuid: String, dataMap: MutableMap<String, String>, pNumberOfInboxMsg: Int) {
        when (uuid) {
            "Berita_inboxtab_uuid" -> {
                dataMap["mcs.sdk4.numberofinboxmsg"] = pNumberOfInboxMsg.toString()
            }
        }
    }

    /**
     * The flag is removed even when it was false or absent, and apply writes that removal
     * asynchronously. Reading and then clearing it limits the inbox indicator to the first page or
     * article event after the flag is set.
     */
    private fun addInboxIndicatorIfApplicable(dataMap: MutableMap<String, String>) {
        val fromInbox = sharedPreferences.getBoolean("is_from_inbox", false)
        if (fromInbox) {
            dataMap["mcs.sdk4.internalid"] = "Inbox | Berita"
        }
        val editor = sharedPreferences.edit()
        editor.remove("is_from_inbox")
        editor.apply()
    }

    /**
     * A missing server defaults to "berita Android", and the other four keys default to "NA".
     */
    private fun getLiveStreamContextData(pageCustomAnalytics: Adobe): MutableMap<String, String> {
        val mediaContextData: MutableMap<String, String> = mutableMapOf()
        mediaContextData["mcs.sdk4.server"] = pageCustomAnalytics.pageView?.get("mcs.sdk4.server") ?: "berita Android"
        mediaContextData["mcs.sdk4.custompagename"] = pageCustomAnalytics.pageView?.get("mcs.sdk4.custompagename") ?: "NA"
        mediaContextData["mcs.sdk4.site"] = pageCustomAnalytics.pageView?.get("mcs.sdk4.site") ?: "NA"
        mediaContextData["mcs.sdk4.sitesection"] = pageCustomAnalytics.pageView?.get("mcs.sdk4.sitesection") ?: "NA"
        mediaContextData["mcs.sdk4.division"] = pageCustomAnalytics.pageView?.get("mcs.sdk4.division") ?: "NA"

        return mediaContextData
    }

    private fun updateAgeSignalCustomData(adobe: Adobe?): MutableMap<String, String> {
        val analyticsMap: MutableMap<String, String> = mutableMapOf()

        if (adobe != null) {
            analyticsMap["mcs.sdk4.server"] = adobe.pageView?.get("mcs.sdk4.server") ?: "NA"
            analyticsMap["mcs.sdk4.sitesection"] = adobe.pageView?.get("mcs.sdk4.sitesection") ?: "NA"
            analyticsMap["mcs.sdk4.custompagename"] = adobe.pageView?.get("mcs.sdk4.custompagename") ?: "NA"
            analyticsMap["mcs.sdk4.site"] = adobe.pageView?.get("mcs.sdk4.site") ?: "NA"
            analyticsMap["mcs.sdk4.division"] = adobe.pageView?.get("mcs.sdk4.division") ?: "NA"
        } else {
            analyticsMap["mcs.sdk4.server"] = "berita Android"
            // The tablet check decides both the site section and the page name.
            analyticsMap["mcs.sdk4.sitesection"] = if (UiUtils.isTablet(context)) "sg:berita:mobileandroidtablet" else "sg:berita:mobileandroidphone"
            analyticsMap["mcs.sdk4.custompagename"] = if (UiUtils.isTablet(context)) "sg:berita:mobileandroidtablet:home" else "sg:berita:mobileandroidphone:home"
            analyticsMap["mcs.sdk4.site"] = "berita"
            analyticsMap["mcs.sdk4.division"] = "sg"
        }

        return analyticsMap
    }

    /**
     * Layers, in order: previouspage, the matching photo entry, then mediaPlay (or the defaults
     * when mediaPlay is null), then the defaults again on a page-view error. Each later layer
     * replaces earlier keys.
     */
    private fun getPhotoMediaData(pageCustomAnalytics: Adobe, mediaEvent: MediaViewEvent, previousPageName: String): MutableMap<String, String> {
        val dataMap = mutableMapOf<String, String>()
        dataMap["mcs.sdk4.previouspage"] = previousPageName
        pageCustomAnalytics.photos?.let { photosData ->
            val photoResponse = ArrayList<Map<String, String?>>()
            // Expects photos to hold an entry whose mediaid equals the event's id. The first match
            // is used, and no photo keys are added when there is none.
            for (pageData in photosData) {
                if (pageData["mcs.sdk4.mediaid"] == mediaEvent.mediaId) photoResponse.add(pageData)
            }
            val photoData = photoResponse.firstOrNull() ?: return@let
            photoData.forEach { (key, value) ->
                value?.let {
                    dataMap[key] = value
                }
            }
        }

        pageCustomAnalytics.mediaPlay?.let {
            it.forEach { (key, value) ->
                value?.let {
                    dataMap[key] = value
                }
            }
        } ?: kotlin.run {
            dataMap.putAll(getDefaultPhotoMediaData(mediaEvent))
        }

        // A page-view error overwrites the values gathered above with the default photo data,
        // including the errorMedia media type.
        if (AdobeErrorChecks.isPageViewError(pageCustomAnalytics)) {
            dataMap.putAll(getDefaultPhotoMediaData(mediaEvent))
        }
        return dataMap
    }

    /**
     * mediaFormatName picks the flag key that the defaults set: radioplay for "Radio" and
     * podcastaudioplay for any other type. That flag appears only when the defaults are used,
     * which happens when mediaPlay is null or flagged as an error.
     */
    private fun getAudioMediaData(
        mediaEvent: SessionStartEvent,
        pageCustomAnalytics: Adobe?,
        mediaCustomAnalytics: Adobe,
        previousPageName: String
    ): MutableMap<String, String> {
        val dataMap = mutableMapOf<String, String>()

        dataMap["mcs.sdk4.previouspage"] = previousPageName
        var mediaFormatName = "mcs.sdk4.podcastaudioplay"
        if (mediaEvent.mediaType == "Radio") {
            mediaFormatName = "mcs.sdk4.radioplay"
            dataMap["mcs.sdk4.mediaplayerversion"] = "triton_3.4.1.446"
        } else {
            dataMap["mcs.sdk4.mediaplayerversion"] = "media3_1.4.1"
        }

        // Page-level mediaPlay goes in first and media-level mediaPlay second, so media values win
        // on shared keys. Null values from either map are skipped.
        pageCustomAnalytics?.mediaPlay?.let {
            it.forEach { (key, value) ->
                value?.let {
                    dataMap[key] = value
                }
            }
        }

        mediaCustomAnalytics.mediaPlay?.let { map ->
            map.forEach { (key, value) ->
                value?.let {
                    dataMap[key] = value
                }
            }
            // On a media-play error, the defaults are added after the supplied values and replace
            // mediaid, mediainfo, mediatitle and mediaplayer.
            if (AdobeErrorChecks.isMediaPlayError(mediaCustomAnalytics))
                dataMap.putAll(getDefaultAudioMediaData(mediaEvent, mediaFormatName))
        } ?: kotlin.run {
            dataMap.putAll(getDefaultAudioMediaData(mediaEvent, mediaFormatName))
        }
        return dataMap
    }

    /**
     * Uses the same layering as the audio data, but with a fixed player version and video defaults
     * that add no format flag.
     */
    private fun getVideoMediaData(
        mediaEvent: SessionStartEvent,
        pageCustomAnalytics: Adobe?,
        mediaCustomAnalytics: Adobe,
        previousPageName: String
    ): MutableMap<String, String> {
        val dataMap = mutableMapOf<String, String>()
        dataMap["mcs.sdk4.previouspage"] = previousPageName
        dataMap["mcs.sdk4.mediaplayerversion"] = "brightcove_10.2.0"

        pageCustomAnalytics?.mediaPlay?.let {
            it.forEach { (key, value) ->
                value?.let {
                    dataMap[key] = value
                }
            }
        }

        mediaCustomAnalytics.mediaPlay?.let { map ->
            map.forEach { (key, value) ->
                value?.let {
                    dataMap[key] = value
                }
            }
            if (AdobeErrorChecks.isMediaPlayError(mediaCustomAnalytics))
                dataMap.putAll(getDefaultVideoMediaData(mediaEvent))
        } ?: kotlin.run {
            dataMap.putAll(getDefaultVideoMediaData(mediaEvent))
        }
        return dataMap
    }

    private fun getDefaultVideoMediaData(mediaEvent: SessionStartEvent): MutableMap<String, String> {
        val dataMap = mutableMapOf<String, String>()

        dataMap["mcs.sdk4.mediaid"] = mediaEvent.mediaId
        // Example: mediaId "123" and title "News" give mediainfo "berita:123:" followed by
        // STRING_NA, and mediatitle "berita_News".
        dataMap["mcs.sdk4.mediainfo"] = "berita:${mediaEvent.mediaId}:$STRING_NA"
        dataMap["mcs.sdk4.mediatitle"] = "berita_${mediaEvent.mediaTitle}"
        dataMap["mcs.sdk4.mediaplayer"] = brightCovePlayer()

        return dataMap
    }

    private fun getDefaultAudioMediaData(mediaEvent: SessionStartEvent, mediaFormatName: String): MutableMap<String, String> {
        val dataMap = mutableMapOf<String, String>()

        dataMap["mcs.sdk4.mediaid"] = mediaEvent.mediaId
        dataMap["mcs.sdk4.mediainfo"] = "berita:${mediaEvent.mediaId}:$STRING_NA"
        dataMap["mcs.sdk4.mediatitle"] = "berita_${mediaEvent.mediaTitle}"
        // The player matches the flag: radio player for radioplay, podcast player for anything
        // else.
        dataMap["mcs.sdk4.mediaplayer"] = if (mediaFormatName == "mcs.sdk4.radioplay") radioPlayer() else podcastPlayer()
        dataMap[mediaFormatName] = "true"

        return dataMap
    }

    /**
     * Gives the stream type passed to createMediaObject. Live gets its own stream type here, but
     * getMediaType still tracks it as video.
     */
    private fun getMediaContentType(mediaEvent: MediaEvent): String {
        return when (mediaEvent.mediaType) {
            "Live" -> "live"
            "Radio", "Podcast" -> "podcast"
            else -> "vod"
        }
    }

    /**
     * Only Podcast and Radio are audio; Live, Video, Photo and unknown types are tracked as video.
     */
    private fun getMediaType(mediaEvent: MediaEvent): Media.MediaType {
        return when (mediaEvent.mediaType) {
            "Podcast" -> Media.MediaType.Audio
            "Radio" -> Media.MediaType.Audio
            else -> Media.MediaType.Video
        }
    }

    /**
     * Used both when mediaPlay is absent and on a page-view error, so its keys replace whatever
     * photo data came before.
     */
    private fun getDefaultPhotoMediaData(mediaEvent: MediaViewEvent): MutableMap<String, String> {
        val dataMap = mutableMapOf<String, String>()

        dataMap["mcs.sdk4.mediaid"] = mediaEvent.mediaId
        dataMap["mcs.sdk4.mediainfo"] = "berita:${mediaEvent.mediaId}:$STRING_NA"
        dataMap["mcs.sdk4.mediatitle"] = "berita_${mediaEvent.mediaTitle}"
        dataMap["mcs.sdk4.mediaplayer"] = photoViewer()
        dataMap["mcs.sdk4.photoview"] = "true"
        dataMap["mcs.sdk4.mediatype"] = "errorMedia"

        return dataMap
    }

    /**
     * All four player names follow one pattern: "berita_", then the device tracking name from
     * UiUtils, then a suffix for the player. Each call rebuilds the string from context.
     */
    private fun podcastPlayer() = "berita_${UiUtils.getDeviceTrackingName(context)}_podcastplayer"

    private fun brightCovePlayer() = "berita_${UiUtils.getDeviceTrackingName(context)}_brightcoveplayer"

    private fun radioPlayer() = "berita_${UiUtils.getDeviceTrackingName(context)}_radioplayer"

    private fun photoViewer() = "berita_${UiUtils.getDeviceTrackingName(context)}_photoviewer"

    // Parses "h:m:s", "m:s" or plain seconds; "-1", missing or blank values give 0.0
    private fun getDuration(estimatedDuration: String?): Double {
        var durationDouble = 0.0

        if (estimatedDuration.equals("-1")) {
            return 0.0
        } else if (estimatedDuration.isNullOrBlank()) {
            durationDouble = 0.0
        } else if (estimatedDuration.contains(":")) {
            val durationListFormat = estimatedDuration.split(":")
            if (durationListFormat.size > 2) {
                durationDouble = durationListFormat.first().toInt() * 3600 + (
                    durationListFormat[1].toInt() * 60
                    ) + durationListFormat[2].toDouble()
            } else {
                durationDouble = durationListFormat.first().toInt() * 60 + durationListFormat[1].toDouble()
            }
        } else {
            // A value with no colon that fails to parse is ignored here, and the method returns
            // 0.0.
            try {
                durationDouble = estimatedDuration.toDouble()
            } catch (_: Exception) {
            }
        }

        return durationDouble
    }

    // Fetches the Advertising ID in the background
    private fun getAdvertisingIdAsync(): Deferred<String?> = CoroutineScope(Dispatchers.IO).async {
        try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            adInfo.id
        } catch (e: Exception) {
            Logger.error(e)
            null
        }
    }

    companion object {
        /**
         * Nine "NA" segments that follow the media id in default mediainfo values.
         */
        private const val STRING_NA = "NA:NA:NA:NA:NA:NA:NA:NA:NA"
        /**
         * Kept in the companion, so it is shared by every instance of this class instead of
         * belonging to one mediaTracker. Session start, end and close in this class read or set
         * it.
         */
        var isSessionActive = false
    }
}
