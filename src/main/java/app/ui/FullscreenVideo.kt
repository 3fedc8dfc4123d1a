package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.logging.Logger2
import com.obveren.R
import com.obveren.content.model.Advertisement
import com.obveren.content.model.Article
import com.obveren.content.model.FullscreenMedia
import com.obveren.content.model.Story
import com.obveren.di.AppModule
import com.obveren.playback.BrightcovePlayerView
import com.brightcove.ima.GoogleIMAComponent
import com.brightcove.ima.GoogleIMAEventType
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventType
import com.brightcove.player.mediacontroller.BrightcoveControlBar
import com.brightcove.player.model.Video
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsRequest
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.initialize
import com.google.ads.interactivemedia.v3.api.vastLoadTimeout
import java.net.URLEncoder
import java.util.Locale

/**
 * Stops playback in two steps. First it emits STOP through the view's event emitter so listeners
 * on that emitter hear it, then it releases the underlying player when both a playback and a
 * player exist.
 */
internal fun BrightcoveExoPlayerVideoView.stopPlayback() {
    eventEmitter.emit(EventType.STOP)
    playback?.player?.release()
}

/**
 * Releases the ad display container's player, the video ad player and the ads manager, each only
 * when present. A null manager is accepted, so this can run before any ads manager exists.
 */
internal fun GoogleIMAComponent.releaseAds(manager: AdsManager?) {
    adDisplayContainer?.player?.release()
    videoAdPlayer?.release()
    manager?.destroy()
}

/**
 * Pauses the ad through the manager first, when there is one, and then the content player, so an
 * ad break and the main video stop together.
 */
internal fun BrightcoveExoPlayerVideoView.pauseAds(manager: AdsManager?) {
    manager?.pause()
    pause()
}

/**
 * Builds an ad tag URL for an article video. It returns null when videoUrl is null or when any
 * step in the try block throws; the exception is printed and swallowed. A missing title, id,
 * sponsor list or article falls back to "NA". The custom parameters are built as their own query
 * string and then URL-encoded as a whole, so they travel as the single cust_params value.
 */
internal fun Context.buildArticleAdUrl(
    article: Article?,
    videoUrl: String?,
    videoId: String?,
    videoName: String?,
    videoKeywords: String?
): String? {
    var adUrl: String? = null
    val detailPage = "/detailpage/na"
    if (videoUrl != null) {
        // The segment from extractPathSegment goes straight into the ad unit path, ahead of the
        // detail page suffix.
        val category = extractPathSegment(videoUrl)
        val url = "https://pubads.g.doubleclick.net/gampad/ads?sz=1024x768&iu=/YOUR_AD_NETWORK_CODE/newsapp_android/video1/$category$detailPage"
        // The encoded video URL is used twice, for description_url and for url. The correlator
        // value is left empty at the end of the string.
        val root = "$url&vid=$videoId&cmsid=YOUR_CMS_ID" +
                "&description_url=${URLEncoder.encode(videoUrl, "UTF-8")}&env=vp&gdfp_req=1&output=xml_vast2&unviewed_position_start=1&url=${URLEncoder.encode(videoUrl, "UTF-8")}&correlator="
        val disableAds = "&disableAds=${false}"
        val mediaTitle: String = videoName ?: "NA"
        val mediaId: String = videoId ?: "NA"
        val sponsorLoop = StringBuilder()
        if (article != null) {
            val sponsors = article.sponsors
            if (sponsors != null) {
                // Joins sponsor names with commas and puts no comma after the last, so sponsors A
                // and B give "A,B". An empty list leaves the builder empty, which becomes "NA"
                // below.
                for (i in 0..sponsors.size - 1) {
                    sponsorLoop.append(sponsors[i].name)
                    if (i != sponsors.size - 1) {
                        sponsorLoop.append(",")
                    }
                }
            }
        }
        val sponsor = if (sponsorLoop.length == 0) "NA" else sponsorLoop.toString()
        val contentID: String = article?.id ?: "NA"
        try {
            val preferences = AppModule.providesSharedPreferences(this)
            // A null keyword string is replaced by a fixed default list. Given keywords are
            // inserted as they are and are encoded only later, as part of params.
            val keywords = if (videoKeywords == null) "&cmskeywords=NA,cat_singapore" else "&cmskeywords=$videoKeywords"
            // Absent preferences read as empty strings, or "all" for GALRITRA_ABBR. These values
            // are inserted without encoding each value on its own.
            val galritra_uid = preferences.getString("GALRITRA_UID", "")
            val galritra_abbr = preferences.getString("GALRITRA_ABBR", "all")
            val meID = preferences.getString("me-id", "")
            val meID_MEID_SEG = preferences.getString("MEID_SEG", "")
            val params =
                "product=FREE&medialanguage=EN&mediarights=LM&genre1=NA&genre2=NA&genre3=NA" +
                        "&mediaid=$mediaId&mediatitle=${URLEncoder.encode(mediaTitle, "UTF-8")}" +
                        "&seriesid=NA&sponsor=${URLEncoder.encode(sponsor, "UTF-8")}&c_id=$contentID" +
                        "&UID=$galritra_uid&lotameid=$galritra_abbr" +
                        "&meid=$meID" +
                        "&meid_seg=$meID_MEID_SEG" +
                        keywords
            // Encoding the whole params string turns its & and = into %26 and %3D, so it nests
            // inside the outer URL as one value. mediatitle and sponsor, already encoded once, end
            // up encoded twice.
            val cust_params = URLEncoder.encode(params, "UTF-8")
            var category_tag = root + disableAds + "&cust_params=$cust_params"
            // The assembled string passes through toCategoryTag, and the result of that is what
            // this function returns.
            adUrl = category_tag.toCategoryTag()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
    return adUrl
}

/**
 * Inflates the fullscreen layout without attaching it, so parent only supplies layout parameters.
 * enterFullscreen later adds an fsView to the activity content root.
 */
internal fun inflateFullscreenView(context: Context, parent: ViewGroup): View =
    LayoutInflater.from(context).inflate(R.layout.fullscreen_video, parent, false)


/**
 * Mutes or restores the volume through a SET_VOLUME event, swaps the icon, and returns the level
 * to remember for the next unmute. When muting, it keeps the player's current volume if that is
 * above zero, otherwise the passed value; muting at 0.6 returns 0.6, and a later unmute given 0.6
 * emits 0.6. When unmuting, the passed volume is emitted and returned unchanged.
 */
internal fun toggleVolume(
    volume: Float,
    view: ImageView,
    brightVideoView: BrightcoveExoPlayerVideoView,
    mute: Boolean
): Float {
    var current = volume
    val exoPlayer = brightVideoView.playback.player
    val properties = HashMap<String, Any?>()
    if (mute) {
        properties[Event.VOLUME] = 0F
        view.setImageResource(R.drawable.ic_volume_off)
        // Ignoring a zero player volume means muting twice does not overwrite the remembered level
        // with 0. A null player also leaves the passed value in place.
        if (exoPlayer != null && exoPlayer.volume > 0F) {
            current = exoPlayer.volume
        }
    } else {
        properties[Event.VOLUME] = current
        view.setImageResource(R.drawable.ic_volume_up)
    }
    brightVideoView.eventEmitter.emit(EventType.SET_VOLUME, properties)
    return current
}

/**
 * Looks up the control bar and its seek bar by id and clears the seek bar's listener. If either
 * view is missing, or the control bar is not a BrightcoveControlBar, nothing happens.
 */
internal fun clearSeekBarListener(brightcoveVideoView: BrightcoveExoPlayerVideoView) {
    val controlBar = brightcoveVideoView.findViewById<View>(R.id.brightcove_control_bar) as? BrightcoveControlBar
    controlBar?.findViewById<SeekBar>(R.id.seek_bar)?.setOnSeekBarChangeListener(null)
}

/**
 * Installs a seek bar listener that reports the progress when a drag starts. When the drag ends,
 * it seeks the video to that progress and reports it. The progress is passed to seekTo and to the
 * callbacks unchanged as a Long, with 0 when the seek bar is null.
 */
internal fun setSeekBarTapListeners(
    brightcoveVideoView: BrightcoveExoPlayerVideoView,
    onStartTappedEvent: (Long) -> Unit,
    onStopTappedEvent: (Long) -> Unit
) {
    val controlBar = brightcoveVideoView.findViewById<View>(R.id.brightcove_control_bar) as? BrightcoveControlBar
    controlBar?.findViewById<SeekBar>(R.id.seek_bar)
        ?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Progress changes during a drag are ignored; only the start and the end of a touch
            // are acted on.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                val current = seekBar?.progress ?: 0
                onStartTappedEvent(current.toLong())
                Logger2.log("Start position: $current")
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val current = seekBar?.progress ?: 0
                // The seek is issued before onStopTappedEvent, so the callback runs after the
                // player has been asked to move.
                brightcoveVideoView.seekTo(current.toLong())
                onStopTappedEvent(current.toLong())
                Logger2.log("Stop position: $current")
            }
        })
}

/**
 * Initialises the IMA SDK with the device language and builds an IMA component on the view's
 * emitter, with ad rules on and a 10000 ms video load timeout. It then registers a handler that
 * answers each ADS_REQUEST_FOR_VIDEO event with one request for adUrl. If adUrl is null, or the
 * component has no videoAdPlayer when the event arrives, the event gets no response.
 */
internal fun createAdsComponentWithRequest(
    brightcoveVideoView: BrightcoveExoPlayerVideoView,
    adUrl: String?
): GoogleIMAComponent {
    val context = brightcoveVideoView.context
    val preferences = AppModule.providesSharedPreferences(context)
    val sdkFactory = ImaSdkFactory.getInstance()
    val sdkSettings = sdkFactory.createImaSdkSettings()
    sdkSettings.language = Locale.getDefault().language
    sdkFactory.initialize(brightcoveVideoView.context, sdkSettings)
    val adsRenderingSettings = ImaSdkFactory.getInstance().createAdsRenderingSettings()
    adsRenderingSettings.setEnablePreloading(true)
    val meID_masked = preferences.getString("me-id", "")
    // An absent me-id gives an empty ppid. The same settings object is handed to the component
    // builder below.
    sdkSettings.ppid = meID_masked ?: ""
    val googleIMAComponent = GoogleIMAComponent.Builder(brightcoveVideoView, brightcoveVideoView.eventEmitter)
        .setUseAdRules(true)
        .setLoadVideoTimeout(10000)
        .setImaSdkSettings(sdkSettings)
        .build()
    // The handler captures googleIMAComponent and reads it each time the event fires. Each request
    // gets a 10000 ms VAST load timeout and is put in a one-element list under "adsRequests".
    // respond then hands the event back to the emitter.
    brightcoveVideoView.eventEmitter.on(GoogleIMAEventType.ADS_REQUEST_FOR_VIDEO) {
        val request = sdkFactory.createAdsRequest()
        if (adUrl != null) {
            request.adTagUrl = adUrl
            request.vastLoadTimeout = 10000F
            val adRequests: MutableList<AdsRequest> = ArrayList(1)
            adRequests.add(request)
            if (googleIMAComponent?.videoAdPlayer != null) {
                it.properties["adsRequests"] = adRequests
                brightcoveVideoView.eventEmitter.respond(it)
            }
        }
    }
    return googleIMAComponent
}

/**
 * Runs the same SDK setup and component build as createAdsComponentWithRequest. It differs in two
 * ways: it takes the settings from the supplied factory, and it registers no ADS_REQUEST_FOR_VIDEO
 * handler.
 */
internal fun createAdsComponent(
    brightcoveVideoView: BrightcoveExoPlayerVideoView,
    sdkFactory: ImaSdkFactory
): GoogleIMAComponent {
    val context = brightcoveVideoView.context
    val preferences = AppModule.providesSharedPreferences(context)
    val sdkSettings = sdkFactory.createImaSdkSettings()
    sdkSettings.language = Locale.getDefault().language
    sdkFactory.initialize(brightcoveVideoView.context, sdkSettings)
    val adsRenderingSettings = ImaSdkFactory.getInstance().createAdsRenderingSettings()
    adsRenderingSettings.setEnablePreloading(true)
    val meID_masked = preferences.getString("me-id", "")
    sdkSettings.ppid = meID_masked ?: ""
    val googleIMAComponent = GoogleIMAComponent.Builder(brightcoveVideoView, brightcoveVideoView.eventEmitter)
        .setUseAdRules(true)
        .setLoadVideoTimeout(10000)
        .setImaSdkSettings(sdkSettings)
        .build()
    return googleIMAComponent
}

/**
 * Calls are serialised on the lock of this file's class. suppressVideoStillEvent runs before
 * anything is added. The video then goes to the front of a non-empty playlist or is appended to an
 * empty one, and captions are set up for it in both cases.
 */
@Synchronized
internal fun addVideoToPlaylist(playerView: BrightcoveExoPlayerVideoView, brightcoveVideo: Video) {
    suppressVideoStillEvent(playerView)
    if (playerView.list.isNotEmpty()) {
        // The video is added at index 0 only when the first entry has a different id, so repeated
        // calls with the same video do not stack copies at the head. The check looks at index 0
        // only.
        if (playerView.playback?.getVideoAt(0)?.id != brightcoveVideo.id) {
            playerView.playback?.add(0, brightcoveVideo)
        }
        Logger2.tag("NEWSAPP_Video").print("Event Log () The Existing video list size: " + playerView.list.size)
    } else {
        playerView.playback?.add(brightcoveVideo)
        Logger2.tag("NEWSAPP_Video").print("Event Log () The Empty video list size: " + playerView.list.size)
    }
    playerView.setupClosedCaptions(brightcoveVideo)
}

/**
 * Builds the ad tag for a story and returns null for a null story or when the try block throws.
 * The category prefers engCatName, then a segment of story.url, then "na"; with both null the path
 * ends ".../video1/na/landingpage/na". Without a video, description_url and url carry an encoded
 * empty string. Unlike the article tag, params has no sponsor or c_id.
 */
internal fun Context.buildStoryAdUrl(story: Story?): String? {
    var adUrl: String? = null
    if (story != null) {
        var category = story.engCatName ?: story.url?.let { extractPathSegment(it) } ?: "na"
        val landingPage = "/landingpage/na"
        val videoUrl = story.video?.absoluteUrl ?: ""
        val url =
            "https://pubads.g.doubleclick.net/gampad/ads?sz=1024x768&iu=/YOUR_AD_NETWORK_CODE/newsapp_android/video1/$category$landingPage"
        val root = ("$url&vid=${story.video?.mediaId}" +
                "&cmsid=YOUR_CMS_ID" +
                "&description_url=${URLEncoder.encode(videoUrl, "UTF-8")}&env=vp&gdfp_req=1&output=xml_vast2&unviewed_position_start=1&url=${URLEncoder.encode(videoUrl, "UTF-8")}&correlator=")
        val disableAds = "&disableAds=${false}"
        val mediaTitle: String = story.title ?: "NA"
        val mediaId = story.video?.mediaId ?: "NA"
        try {
            val preferences = AppModule.providesSharedPreferences(this)
            val galritra_uid = preferences.getString("GALRITRA_UID", "")
            val galritra_abbr = preferences.getString("GALRITRA_ABBR", "all")
            val meID = preferences.getString("me-id", "")
            val meID_MEID_SEG = preferences.getString("MEID_SEG", "")
            val params =
                "product=FREE&medialanguage=EN&mediarights=LM&genre1=NA&genre2=NA&genre3=NA" +
                        "&mediaid=$mediaId&mediatitle=${URLEncoder.encode(mediaTitle, "UTF-8")}" +
                        "&seriesid=NA" +
                        "&UID=$galritra_uid&lotameid=$galritra_abbr" +
                        "&meid=$meID" +
                        "&meid_seg=$meID_MEID_SEG" +
                        "&cmskeywords=${story.cmsKeywords}";
            val cust_params = URLEncoder.encode(params, "UTF-8")
            var category_tag = root + disableAds + "&cust_params=$cust_params"
            adUrl = category_tag.toCategoryTag()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
    return adUrl
}

/**
 * Builds the ad tag for a FullscreenMedia item. Its third and fourth ad unit path segments come
 * from setUnitsFromUrl, applied to an Advertisement built with all nulls and a final true. It
 * returns the tagged string from inside the try, or null when anything there throws.
 */
internal fun Context.buildFullscreenAdUrl(item: FullscreenMedia): String? {
    val adModel = Advertisement(null, null, null, null, null, null, null, null, null, null, null, true)
    val adUrlModel = setUnitsFromUrl(adModel)
    var videoUrl: String? = null
    // sourceUrl is preferred, and shareUrl is used only when sourceUrl is null.
    if (item.sourceUrl != null) {
        videoUrl = item.sourceUrl
    } else {
        videoUrl = item.shareUrl
    }

    val url = "https://pubads.g.doubleclick.net/gampad/ads?sz=1024x768&iu=/YOUR_AD_NETWORK_CODE/newsapp_android/video1/" +
            adUrlModel.adUnit3 + "/" + adUrlModel.adUnit4 +"/NA"

   val root = "$url&vid=${item.videoId}" +
            "&cmsid=YOUR_CMS_ID" +
            "&description_url=${URLEncoder.encode(videoUrl, "UTF-8")}&env=vp&gdfp_req=1&output=xml_vast2&unviewed_position_start=1&url=${URLEncoder.encode(videoUrl, "UTF-8")}&correlator="
    // Here disableAds carries item.noads, while the article and story builders always send false.
    val disableAds = "&disableAds=${item.noads}"
    // mediaName is preferred, then title, then "NA".
    val mediaTitle = if (item.mediaName != null) item.mediaName else (item.title ?: "NA")
    val mediaId = item.mediaId
    val sponsor = item.sponsor ?: "NA"
    val contentID = item.id ?: "NA"
    try{
        val preferences = AppModule.providesSharedPreferences(this)
        val galritra_uid = preferences.getString("GALRITRA_UID", "")
        val galritra_abbr = preferences.getString("GALRITRA_ABBR", "all")
        val meID = preferences.getString("me-id", "")
        val meID_MEID_SEG = preferences.getString("MEID_SEG", "")
        val params =
                "product=FREE&medialanguage=EN&mediarights=LM&genre1=NA&genre2=NA&genre3=NA"+
                        "&mediaid=$mediaId&mediatitle=${URLEncoder.encode(mediaTitle, "UTF-8")}"+
                        "&seriesid=NA&sponsor=${URLEncoder.encode(sponsor, "UTF-8")}&c_id=$contentID"+
                        "&UID=$galritra_uid&lotameid=$galritra_abbr"+
                        "&meid=$meID"+
                        "&meid_seg=$meID_MEID_SEG"+
                        "&cmskeywords=${item.cmsKeywords}";
        val cust_params = URLEncoder.encode(params, "UTF-8")
        var category_tag = root + disableAds + "&cust_params=$cust_params"
        category_tag = category_tag.toCategoryTag()
        return category_tag
    }catch(exception : Exception){
        exception.printStackTrace()
    }
    return null
}

/**
 * Moves the player view out of its holder into the fullscreen container, adds fsView to the
 * activity content root and hides the system UI. It returns without changes if the content view is
 * not a ViewGroup. The playing state is read before the view is detached, and startPlayback is
 * called after re-parenting only if the video was playing.
 */
internal fun enterFullscreen(
    itemView: View,
    videoView: BrightcovePlayerView,
    fsView: View?,
    holderView: ViewGroup?,
    wasInList: Boolean,
    onClosed: () -> Unit
) {
    val activity = itemView.context.findActivity()
    val root = activity.findViewById<View>(android.R.id.content) as? ViewGroup ?: return
    val wasPlay = videoView.binding.brightcoveVideoView.isPlaying

    val playBackController = videoView.binding.brightcoveVideoView
    holderView?.removeView(videoView)
    // keepScreenOn stops the display from sleeping while the player view is attached and visible.
    playBackController.keepScreenOn = true
    fsView?.let {
        val container = it.findViewById<View>(R.id.fullscreen_video_container) as? FrameLayout
        // Removing the view from any remaining parent covers the case where it was not inside
        // holderView. addView throws IllegalStateException for a view that already has a parent.
        val prevParent = videoView.parent as? ViewGroup
        prevParent?.removeView(videoView)
        container?.addView(videoView)
        if (wasPlay) videoView.startPlayback()
        videoView.layout(0, 0, 0, 0)
        val close = it.findViewById<View>(R.id.iv_close) as? ImageView
        // bringToFront keeps the close button drawn above its siblings.
        close?.bringToFront()
        close?.setOnClickListener { onClosed() }
        // Consuming every touch stops it from reaching the views under the fullscreen overlay.
        it.setOnTouchListener { _, _ -> true }
        it.setOnClickListener {}
        // Pads the top and bottom by the system bars and the display cutout, with zero left and
        // right padding. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(it) { view: View, windowInsets: WindowInsetsCompat ->
            val insets = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars()
                        or WindowInsetsCompat.Type.displayCutout()
            )
            view.setPadding(0, insets.top, 0, insets.bottom)
            windowInsets
        }
    }

    // Detach fsView from any previous parent
    if (wasInList) {
        (fsView?.parent as? ViewGroup)?.removeView(fsView)
    }
    // fsView is added to the root only after its contents and listeners are wired.
    root.addView(fsView)

    // Hide system UI on the window and target view
    val window = activity.window
    // When fsView is null, root is used as the target view.
    hideSystemUi(window, fsView ?: root)
}

/**
 * Reverses enterFullscreen. It removes fsView from the root and from any other parent, detaches
 * the player, shows the system UI on the root, re-adds the player to holderView and resumes it if
 * it was playing. It returns early if the content view is not a ViewGroup.
 */
internal fun exitFullscreen(
    itemView: View,
    videoView: BrightcovePlayerView,
    fsView: View?,
    holderView: ViewGroup?
) {
    val brightcoveVideoView = videoView.binding.brightcoveVideoView
    val wasPlay = brightcoveVideoView.isPlaying
    val activity = itemView.context.findActivity()
    val root = activity.findViewById<View>(android.R.id.content) as? ViewGroup ?: return
    // removeView does nothing if fsView is not a child of root, and the lines that follow cover
    // any other parent.
    root.removeView(fsView)
    (videoView.parent as? ViewGroup)?.removeView(videoView)
    (fsView?.parent as? ViewGroup)?.removeView(fsView)
    // Show system UI on the window and target view
    val window = activity.window
    showSystemUi(window, root)
    holderView?.addView(videoView)
    if (wasPlay) videoView.startPlayback()
}

// Helpers

private fun animateVisibility(visibility: Boolean, view: ImageView) {
    // Visibility is set to VISIBLE right after either fade starts. For a fade-out, the hide posted
    // by fadeOut runs 300 ms later and sets GONE.
    if (visibility) {
        fadeIn(view)
    } else {
        fadeOut(view)
    }
    view.visibility = View.VISIBLE
}

/**
 * Makes each view visible and attaches a 300 ms alpha animation from 0 to 1 with a decelerating
 * curve.
 */
internal fun fadeIn(vararg views: View) {
    for (view in views) {
        if (view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
        }
        val animation: Animation = AlphaAnimation(0f, 1f)
        animation.duration = 300
        animation.interpolator = DecelerateInterpolator()
        animation.start()
        view.animation = animation
    }
}

/**
 * Attaches a 300 ms alpha animation from 1 to 0 with an accelerating curve. Each view stays
 * VISIBLE until the posted hide runs.
 */
internal fun fadeOut(vararg views: View) {
    for (view in views) {
        val animation: Animation = AlphaAnimation(1f, 0f)
        animation.duration = 300
        animation.interpolator = AccelerateInterpolator()
        view.animation = animation
        // The delay equals the animation's duration, so GONE is applied as the fade finishes.
        view.postDelayed({ hideView(view) }, animation.duration)
    }
}

private fun hideView(view: View) {
    view.visibility = View.GONE
}

/**
 * Posts to itemView's message queue, so the fade runs on its UI thread after work already queued
 * there.
 */
internal fun ImageView.postImageVisibility(
    itemView: View,
    visible: Boolean = false
) {
    itemView.post { animateVisibility(visible, this) }
}

/**
 * Sets the image on a later itemView message and animates only when the current visibility differs
 * from visible; an already VISIBLE view with visible true gets no fade. postImageVisibility then
 * posts once more before the fade starts.
 */
internal fun ImageView.postImageResource(
    resId: Int,
    itemView: View,
    visible: Boolean = false
) {
    itemView.post {
        setImageResource(resId)
        if ((visibility == View.VISIBLE) != visible) {
            postImageVisibility(itemView, visible)
        }
    }
}

/**
 * Makes the same posted image change, but sets VISIBLE or GONE at once, with no animation.
 */
internal fun ImageView.postImageAndVisibility(
    resId: Int,
    itemView: View,
    visible: Boolean = false
) {
    itemView.post {
        setImageResource(resId)
        visibility = if (visible) View.VISIBLE else View.GONE
    }
}
