/*
 * Plays one video full screen in a Brightcove ExoPlayer view, optionally with IMA ads, and reports
 * playback to analytics. onCreate builds the view and its controller overlay, assigns
 * baseVideoView, calls super.onCreate, then calls loadVideo. loadVideo queues the MP4 from the
 * navigation args, starts playback and registers the player listeners in trackPlayerEvents. Each
 * player event launches main-thread coroutines that send a video event, a media event or both. The
 * prepareSent and sessionActive flags decide whether a PLAY opens a new session or counts as a
 * resume.
 */
package com.obveren.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.navigation.navArgs
import app.navigation.BaseVideoActivity
import app.navigation.PlayVideoActivityArgs
import com.obveren.R
import app.ui.AdUtils
import app.ui.UiUtils
import app.ui.binding.ActivityPlayVideoBinding
import app.ui.reportException
import app.ui.setupClosedCaptions
import com.obveren.analytics.AnalyticsManager
import com.obveren.analytics.domain.VideoEndEvent
import com.obveren.analytics.domain.VideoPlayEvent
import com.obveren.analytics.domain.VideoPrepareEvent
import com.obveren.analytics.domain.VideoStopEvent
import com.obveren.analytics.domain.VideoType
import com.obveren.content.model.Media
import com.obveren.content.model.analytics.MediaCloseEvent
import com.obveren.content.model.analytics.MediaPlayEvent
import com.obveren.content.model.analytics.MediaProgressEvent
import com.obveren.content.model.analytics.SessionEndEvent
import com.obveren.content.model.analytics.SessionPauseEvent
import com.obveren.content.model.analytics.SessionStartEvent
import com.obveren.di.AppModule
import com.brightcove.ima.GoogleIMAComponent
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.event.EventType
import com.brightcove.player.mediacontroller.BrightcoveMediaController
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Video
import com.brightcove.player.view.BaseVideoView
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.google.ads.interactivemedia.v3.api.AdsRequest
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.net.URLEncoder
import java.util.ArrayList

class PlayVideoActivity : BaseVideoActivity() {

    private lateinit var binding: ActivityPlayVideoBinding
    /**
     * Navigation arguments, read lazily from the intent extras; their media supplies the source
     * URL, the ad flags and every analytics field.
     */
    private val viewModel by navArgs<PlayVideoActivityArgs>()
    /**
     * Must be assigned before any player event fires, because every analytics coroutine reads it;
     * reading an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var analyticsManager: AnalyticsManager
    private var media: Media? = null
    /**
     * Main dispatcher plus SupervisorJob: tracking runs on the UI thread, so flag updates never
     * race the emitter callbacks, and one failing coroutine does not cancel its siblings.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var isFirstPlay = true
    /**
     * Becomes true once the first prepare event has been tracked and is never reset, so from then
     * on every PLAY also sends a VideoPlayEvent.
     */
    private var prepareSent = false
    /**
     * True while an analytics session is open. The first PLAY sets it, and STOP or COMPLETED
     * clears it. The next PLAY then either opens a session or records a resume.
     */
    private var sessionActive = false

    /*
    LifeCycle Methods
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout must be inflated and set first, because every view used below comes from this
        // binding.
        binding = ActivityPlayVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val tmpVideoView = binding.rootLayout
        // The controller uses a custom layout, which must contain the iv_share and iv_full_screen
        // ids looked up below; a missing id makes findViewById return null and setOnClickListener
        // throw.
        val mediaController = BrightcoveMediaController(tmpVideoView, R.layout.media_controller_detail)

        // The close button has no controls of its own, so it is shown and hidden together with the
        // controller's overlay.
        mediaController.addListener("didShowMediaControls") { event ->
            binding.ivClose.visibility = View.VISIBLE
        }
        mediaController.addListener("didHideMediaControls") { event ->
            binding.ivClose.visibility = View.GONE
        }

        tmpVideoView.setMediaController(mediaController)
        // The share button is looked up through the video view because it lives inside the
        // controller layout that was just attached.
        tmpVideoView.findViewById<ImageView>(R.id.iv_share).setOnClickListener {

            // Shares only when sourceUrl is non-null; an empty string is still passed to the share
            // intent.
            viewModel.media.sourceUrl?.let {
                startActivity(UiUtils.createShareIntent(this, it))
            }
        }
        tmpVideoView.findViewById<ImageView>(R.id.iv_full_screen).setOnClickListener {
            // The activity is itself the full-screen player, so leaving full screen simply closes
            // it.
            finish()
        }
        // Puts the player into its full-screen state at once; the EXIT_FULL_SCREEN listener later
        // checks baseVideoView.isFullScreen.
        tmpVideoView.eventEmitter.emit(EventType.ENTER_FULL_SCREEN)
        // Assigned before super.onCreate runs, so the inherited field is already set during the
        // superclass's creation step. onConfigurationChanged and the EXIT_FULL_SCREEN handler rely
        // on it too.
        baseVideoView = tmpVideoView

        binding.ivClose.setOnClickListener {
            finish()
        }

        // Called only after the layout and baseVideoView are in place; loadVideo runs after it
        // with the same saved state.
        super.onCreate(savedInstanceState)
        loadVideo(binding.rootLayout, savedInstanceState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // After a configuration change such as rotation, the controller is asked to hide its
        // controls.
        baseVideoView.brightcoveMediaController.eventEmitter.emit("hideMediaControls")
    }

    /**
     * Does nothing when sourceUrl is null or empty: no video is added and no analytics listeners
     * are registered. Ads are set up before the video is added, so the adsRequestForVideo listener
     * already exists when the video is queued.
     */
    private fun loadVideo(tmpVideoView: BrightcoveExoPlayerVideoView, savedInstanceState: Bundle?) {
        viewModel.media.sourceUrl?.let {
            if (it.isNotEmpty()) {
                // AdUtils.isOutsideTimeWindow receives the media's scheduleAds and noads values;
                // setupAds runs only when it returns true.
                if (AdUtils.isOutsideTimeWindow(viewModel.media.scheduleAds, viewModel.media.noads))
                    setupAds(viewModel.media, tmpVideoView)
                // The URL is always treated as a progressive MP4, whatever it points to.
                val video = Video.createVideo(it, DeliveryType.MP4)
                // Brightcove account ID used for analytics
                tmpVideoView.analytics.account = "YOUR_BRIGHTCOVE_ACCOUNT_ID"
                tmpVideoView.add(video)
                // Captions are configured for the same Video instance that was just added.
                tmpVideoView.setupClosedCaptions(video)

                // Autoplay decision. With no saved state, null != false is true, so playback
                // starts. A saved true also starts, while a saved false or a missing key does not,
                // because getBoolean returns false when the key is absent.
                if (savedInstanceState?.getBoolean("wasPlaying") != false)
                    tmpVideoView.start()

                // The analytics listeners are bound to the media taken from the navigation args,
                // and each handler reads its fields when it runs.
                trackPlayerEvents(tmpVideoView, viewModel.media)
            }
        }
    }
    /**
     * Stays null until setupAds builds it. The ads request handler only responds once this
     * component exposes a videoAdPlayer.
     */
    private var imaComponent: GoogleIMAComponent? = null
    /**
     * Does nothing unless UiUtils.isGoogleAdsVideoEnabled returns true. Otherwise it builds an IMA
     * component with ad rules on, then answers each adsRequestForVideo event with one request
     * carrying the tag from buildAdTagUrl.
     */
    private fun setupAds(video: Media, tmpVideoView: BrightcoveExoPlayerVideoView)  {
        if (UiUtils.isGoogleAdsVideoEnabled(this)) {
            //setup the google ima SDK
            val imaSdkFactory: ImaSdkFactory = ImaSdkFactory.getInstance()
            val imaSdkSettings = imaSdkFactory.createImaSdkSettings()
            // Preloading is turned on in the rendering settings, which are created here but not
            // passed to the builder below.
            val adsRenderingSettings = ImaSdkFactory.getInstance().createAdsRenderingSettings()

            //if you don't want to use preloading, you can disable here
            adsRenderingSettings.enablePreloading = true

            //setup the ima component
            imaComponent = GoogleIMAComponent.Builder(tmpVideoView, tmpVideoView.eventEmitter)
                    .setUseAdRules(true)
                    .setImaSdkSettings(imaSdkSettings)
                    .build()

            //register for the event
            tmpVideoView.eventEmitter.on("adsRequestForVideo")
            { event->
                try {
                    //set up the ads request
                    val request = imaSdkFactory.createAdsRequest()
                    // A null tag, from a failed build, skips the whole block, so the event is
                    // neither filled nor answered.
                    val tagUrl: String? = buildAdTagUrl(video)
                    tagUrl?.let {
                        request.setAdTagUrl(it)

                        // The component reads a list under the adsRequests property, so the single
                        // request is wrapped in a one-element list.
                        val requests = ArrayList<AdsRequest>(1)
                        requests.add(request)

                        // The response is sent only when the component has its ad player;
                        // otherwise the event goes unanswered.
                        if (imaComponent?.videoAdPlayer != null) {
                            //send the request to our component
                            event.properties["adsRequests"] = requests
                            // respond hands the event, now carrying adsRequests, back through the
                            // emitter.
                            tmpVideoView.eventEmitter.respond(event)
                        }
                    }
                } catch (e: Exception) {
                    // Errors while building the request are printed and swallowed, and content
                    // playback goes on without ads.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Builds the ad tag from the base query plus disableAds and an encoded cust_params block. It
     * returns null if any step throws, for example while reading preferences.
     */
    private fun buildAdTagUrl(media: Media): String? {
        // The sanitized category becomes a path segment of the ad unit, between video1 and
        // articlepage.
        val categoryVal = AdUtils.sanitizeKeyword(media.category)

        // sourceUrl is UTF-8 encoded into both description_url and url, and a null source gives
        // empty values. brightcoveId is inserted as is, and correlator is left empty.
        val adTagUrl = "https://pubads.g.doubleclick.net/gampad/ads?sz=1024x768&iu=/YOUR_NETWORK_CODE/YOUR_AD_UNIT/video1/$categoryVal/articlepage/na&vid=${media.brightcoveId}&cmsid=YOUR_CMS_ID&description_url=${URLEncoder.encode(media.sourceUrl?: "", "UTF-8")}&env=vp&gdfp_req=1&output=xml_vast2&unviewed_position_start=1&url=${URLEncoder.encode(media.sourceUrl?: "", "UTF-8")}&correlator="

        try {
            // Preference values for the user and segment keys come from this store when each tag
            // is built.
            val preferences = AppModule.providesSharedPreferences(this)
            // The pairs are joined with the title and sponsor encoded, then the whole string is encoded
            // as one value. For example, "product=FREE&medialanguage=EN" becomes
            // "product%3DFREE%26medialanguage%3DEN", so it cannot split the outer query. Missing
            // ids fall back to "NA". Missing preference values give "" or, for GALRITRA_ABBR, "all".
            val customParam = "product=FREE&medialanguage=EN&mediarights=LM&genre1=NA&genre2=NA&genre3=NA&mediaid=${media.mediaId?:"NA"}&mediatitle=${URLEncoder.encode(media.videoTitle?:media.title?:"NA", "UTF-8")}&seriesid=NA&sponsor=${URLEncoder.encode(media.sponsor?:"NA", "UTF-8")}&c_id=${media.id?:"NA"}&UID=${preferences.getString("GALRITRA_UID","")}&lotameid=${preferences.getString("GALRITRA_ABBR","all")}&meid=${preferences.getString("me-id","")}&meid_seg=${preferences.getString("MEID_SEG","")}&cmsKeywords=${media.cmsKeywords}"
            // noads is appended as its raw Boolean text, such as disableAds=true. The whole custom
            // block is encoded once more as the cust_params value.
            return "$adTagUrl&disableAds=${media.noads}&cust_params=${URLEncoder.encode(customParam, "UTF-8")}"
        } catch (e: Exception) {
            // Any failure is printed, and the method falls through to return null.
            e.printStackTrace()
        }
        // Null tells the ads handler not to attach any request.
        return null
    }

    /**
     * Video Analytics
     */
    private fun trackPlayerEvents(tmpVideoView: BaseVideoView, media: Media) {
        // The try covers only listener registration. Exceptions thrown later inside a handler or a
        // launched coroutine are not caught here.
        try {
            this.media = media
            // The emitter is typed nullable, and every registration below uses ?.on, so a null
            // emitter registers nothing.
            val eventEmitter: EventEmitter? = tmpVideoView.eventEmitter
            // play as started

            eventEmitter?.on(EventType.PLAY) { event ->
                tmpVideoView.visibility = View.VISIBLE
                isFirstPlay = false
                // prepareSent is read when PLAY is emitted, before the coroutine below runs. So
                // the very first PLAY sends no VideoPlayEvent, and later plays do.
                if (prepareSent) {
                    // Positions are whole seconds, taken when the coroutine runs: 65400 ms / 1000
                    // gives 65. Non-numeric mediaId or duration fall back to 0.
                    scope.launch {
                        analyticsManager.trackVideoEvent(
                            VideoPlayEvent(
                                media.mediaId?.toLongOrNull() ?: 0L,
                                media.title ?: "",
                                media.videoUrl ?: "",
                                media.publishDate,
                                media.duration?.toIntOrNull() ?: 0,
                                VideoType.EMBEDDED_VIDEO,
                                embeddedCode = "YOUR_BRIGHTCOVE_ACCOUNT_ID",
                                currentPosition = (tmpVideoView.currentPositionLong / 1000).toInt(),
                                masterReferenceId = media.masRefKey,
                                path = media.path

                            )
                        )
                    }
                }

                // Trace: on the first PLAY, sessionActive is false, so a prepare event and a
                // SessionStartEvent are sent. After a PAUSE, sessionActive is still true, so the
                // next PLAY sends a MediaPlayEvent. After a STOP, the next PLAY opens a new
                // session.
                scope.launch {
                    if (sessionActive) {
                        // A resume inside an open session; no prepare or session start is
                        // repeated.
                        analyticsManager.trackMediaEvent(
                            MediaPlayEvent(
                                media.id,
                                media.title,
                                media.publishDate,
                                null,
                                mediaId = media.mediaId ?: "0",
                                media.title,
                                media.publishDate,
                                null,
                                mediaTitle = media.title,
                                "Video",
                                media.masRefKey,
                                media.videoUrl,
                                (tmpVideoView.currentPositionLong / 1000).toInt(),
                                false,
                                media.path,
                                media.duration ?: "0",
                                null,
                                "CP",
                                null
                            )
                        )
                    } else {
                        // Opens playback tracking. The trackVideoEvent call must complete before
                        // prepareSent is set below.
                        analyticsManager.trackVideoEvent(
                                VideoPrepareEvent(
                                        media.mediaId?.toLongOrNull() ?: 0L,
                                        media.title ?: "",
                                        media.videoUrl ?: "",
                                        media.publishDate,
                                        media.duration?.toIntOrNull() ?: 0,
                                        VideoType.EMBEDDED_VIDEO,
                                        embeddedCode = "YOUR_BRIGHTCOVE_ACCOUNT_ID",
                                        masterReferenceId = media.masRefKey,
                                        currentPosition = (tmpVideoView.currentPositionLong / 1000).toInt(),
                                        path = media.path

                                )
                        )
                        // From here on, each PLAY also sends a VideoPlayEvent, including plays
                        // that start a later session.
                        prepareSent = true

                        // The session start is sent only after the prepare event, so both event
                        // families see the start in the same order.
                        analyticsManager.trackMediaEvent(
                            SessionStartEvent(
                                media.id,
                                media.title,
                                media.publishDate,
                                null,
                                mediaId = media.mediaId ?: "0",
                                media.title,
                                media.publishDate,
                                null,
                                mediaTitle = media.title,
                                "Video",
                                media.masRefKey,
                                media.videoUrl,
                                (tmpVideoView.currentPositionLong / 1000).toInt(),
                                false,
                                media.path,
                                media.duration ?: "0",
                                null,
                                "CP",
                                null
                            )
                        )
                    }
                    // Set in both branches, so only STOP or COMPLETED can cause a new session to
                    // be opened.
                    sessionActive = true

                }
            }
            // stop as paused
            eventEmitter?.on(EventType.PAUSE) { event ->
                scope.launch {
                    // Any PAUSE counts as a stop in the video stream and a session pause in the
                    // media stream. The synthetic pauses from seeking, fast-forward and rewind
                    // count too. sessionActive is left true, so the next PLAY is a resume.
                    analyticsManager.trackVideoEvent(
                            VideoStopEvent(
                                    media.mediaId?.toLongOrNull() ?: 0L,
                                    media.title ?: "",
                                    media.videoUrl ?: "",
                                    media.publishDate,
                                    media.duration?.toIntOrNull() ?: 0,
                                    VideoType.EMBEDDED_VIDEO,
                                    embeddedCode = "YOUR_BRIGHTCOVE_ACCOUNT_ID",
                                    masterReferenceId = media.masRefKey,
                                    currentPosition = (tmpVideoView.currentPositionLong / 1000).toInt(),
                                    path = media.path

                            )
                    )
                    analyticsManager.trackMediaEvent(
                        SessionPauseEvent(
                            media.id,
                            media.title,
                            media.publishDate,
                            null,
                            mediaId = media.mediaId ?: "0",
                            media.title,
                            media.publishDate,
                            null,
                            mediaTitle = media.title,
                            "Video",
                            media.masRefKey,
                            media.videoUrl,
                            (tmpVideoView.currentPositionLong / 1000).toInt(),
                            false,
                            media.path,
                            media.duration ?: "0",
                            null,
                            "CP",
                            null
                        )
                    )
                }
            }

            // Sent for every PROGRESS event with the current second. It does not check
            // sessionActive, so it also fires outside a session.
            eventEmitter?.on(EventType.PROGRESS) { event ->
                scope.launch {
                    analyticsManager.trackMediaEvent(
                            MediaProgressEvent(
                                    media.id,
                                    media.title,
                                    media.publishDate,
                                    null,
                                    mediaId = media.mediaId ?: "0",
                                    media.title,
                                    media.publishDate,
                                    null,
                                    mediaTitle = media.title,
                                    "Video",
                                    media.masRefKey,
                                    media.videoUrl,
                                    (tmpVideoView.currentPositionLong / 1000).toInt(),
                                    false,
                                    media.path,
                                    media.duration ?: "0",
                                    null,
                                    "CP",
                                    null
                            )
                    )
                }
            }

            // stop
            eventEmitter?.on(EventType.STOP) { event ->
                scope.launch {
                    // A STOP records a video stop and closes the media session.
                    analyticsManager.trackVideoEvent(
                            VideoStopEvent(
                                    media.mediaId?.toLongOrNull() ?: 0L,
                                    media.title ?: "",
                                    media.videoUrl ?: "",
                                    media.publishDate,
                                    media.duration?.toIntOrNull() ?: 0,
                                    VideoType.EMBEDDED_VIDEO,
                                    embeddedCode = "YOUR_BRIGHTCOVE_ACCOUNT_ID",
                                    masterReferenceId = media.masRefKey,
                                    currentPosition = (tmpVideoView.currentPositionLong / 1000).toInt(),
                                    path = media.path

                            )
                    )

                    analyticsManager.trackMediaEvent(
                        SessionEndEvent(
                            media.id,
                            media.title,
                            media.publishDate,
                            null,
                            mediaId = media.mediaId ?: "0",
                            media.title,
                            media.publishDate,
                            null,
                            mediaTitle = media.title,
                            "Video",
                            media.masRefKey,
                            media.videoUrl,
                            (tmpVideoView.currentPositionLong / 1000).toInt(),
                            false,
                            media.path,
                            media.duration ?: "0",
                            null,
                            "CP",
                            null
                        )
                    )
                    // Clearing the flag makes the next PLAY send a prepare event and a
                    // SessionStartEvent again.
                    sessionActive = false
                }
            }

            // complete
            eventEmitter?.on(EventType.COMPLETED) { event ->
                scope.launch {
                    isFirstPlay = true
                    // Completion sends an end event and a MediaCloseEvent, then closes the session
                    // like STOP does.
                    analyticsManager.trackVideoEvent(
                        VideoEndEvent(
                                media.mediaId?.toLongOrNull() ?: 0L,
                                media.title ?: "",
                                media.videoUrl ?: "",
                                media.publishDate,
                                media.duration?.toIntOrNull() ?: 0,
                                VideoType.EMBEDDED_VIDEO,
                                embeddedCode = "YOUR_BRIGHTCOVE_ACCOUNT_ID",
                                masterReferenceId = media.masRefKey,
                                currentPosition = (tmpVideoView.currentPositionLong / 1000).toInt(),
                                path = media.path

                        )
                    )

                    analyticsManager.trackMediaEvent(
                        MediaCloseEvent(
                            media.id,
                            media.title,
                            media.publishDate,
                            null,
                            mediaId = media.mediaId ?: "0",
                            media.title,
                            media.publishDate,
                            null,
                            mediaTitle = media.title,
                            "Video",
                            media.masRefKey,
                            media.videoUrl,
                            (tmpVideoView.currentPositionLong / 1000).toInt(),
                            false,
                            media.path,
                            media.duration ?: "0",
                            null,
                            "CP",
                            null
                        )
                    )
                    // After completion, replaying from the start opens a new session.
                    sessionActive = false

                }
                // These calls run at once in the handler, before the launched coroutine. So the
                // position reported above is read after the pause and the seek to 0 have been
                // requested.
                tmpVideoView.pause()
                tmpVideoView.seekTo(0L)
            }

            // fast Forward
            eventEmitter?.on("fastForward") { event ->
                tmpVideoView.eventEmitter?.emit(EventType.PAUSE)
                // Fast-forward and rewind are bracketed by PAUSE and a PLAY 1000 ms later, so
                // analytics record a stop and a resume. PLAY is posted to the view and emitted
                // on the main thread.
                tmpVideoView.postDelayed({
                    // eventEmitter is smart-cast to non-null here, because this handler was
                    // registered through ?.on on the same local val.
                    eventEmitter.emit(EventType.PLAY)
                }, 1000)
            }
            // rewind
            eventEmitter?.on("rewind") { event ->
                tmpVideoView.eventEmitter?.emit(EventType.PAUSE)
                // Uses the same pause-then-delayed-PLAY bracket, 1000 ms, as fast-forward.
                tmpVideoView.postDelayed({
                    eventEmitter.emit(EventType.PLAY)
                }, 1000)
            }
            // drag / seek start
            eventEmitter?.on("seekbarDraggingStart") { event ->
                eventEmitter.emit(EventType.PAUSE)
            }
            // drag / seek stop
            eventEmitter?.on("seekbarDraggingStop") { event ->
                eventEmitter.emit(EventType.PLAY)
            }
            // Sends only a VideoEndEvent, and only if the view still reports full screen. No media
            // event is sent and sessionActive is not changed.
            eventEmitter?.on(EventType.EXIT_FULL_SCREEN){ event ->
                if (baseVideoView.isFullScreen) {
                    scope.launch {
                        analyticsManager.trackVideoEvent(
                            VideoEndEvent(
                                media.mediaId?.toLongOrNull() ?: 0L,
                                media.title ?: "",
                                media.videoUrl ?: "",
                                media.publishDate,
                                media.duration?.toIntOrNull() ?: 0,
                                VideoType.EMBEDDED_VIDEO,
                                embeddedCode = "YOUR_BRIGHTCOVE_ACCOUNT_ID",
                                currentPosition = (tmpVideoView.currentPositionLong / 1000).toInt(),
                                masterReferenceId = media.masRefKey,
                                path = media.path
                            )
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Registration failures go to reportException instead of ending the activity; some
            // listeners may then be missing.
            reportException(e)
        }
    }

}
