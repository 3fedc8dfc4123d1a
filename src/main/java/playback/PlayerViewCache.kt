/*
 * A process-wide single instance holds Brightcove player views under caller-chosen ids. Each typed
 * getter turns an article, live stream, story or video item into FullscreenMedia, sets its ad URL,
 * and returns the view cached for that id, creating and binding one if none is there. The id-based
 * methods pass the call to the stored view when one exists and do nothing otherwise.
 * playExclusively and focusPlayer first reset every other stored view.
 */
package playback

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.ui.buildStoryAdUrl
import app.ui.findActivity as getActivity
import com.obveren.analytics.AnalyticsManager
import com.obveren.content.model.Article
import com.obveren.content.model.FullscreenMedia
import com.obveren.content.model.LandingType
import com.obveren.content.model.LiveStreamData
import com.obveren.content.model.Story
import com.obveren.content.model.getFullscreenMedia
import com.obveren.di.EntryPointsProvider
import com.obveren.playback.BrightcovePlayerView
import com.obveren.ui.main.details.article.ArticleDetailItem

@androidx.annotation.Keep
class PlayerViewCache(val context: Context) {
    /**
     * Resolved once, from the application context stored at construction.
     */
    private var analyticsManager: AnalyticsManager =
        EntryPointsProvider.fullScreenEntryPoint(context).analyticsManager()

    companion object {
        // Volatile lets the unlocked first read see a fully built instance.
        @Volatile
        private var INSTANCE: PlayerViewCache? = null

        // Double-checked locking: only the first caller's application context is stored; contexts
        // passed later reach only the per-call methods.
        fun getInstance(context: Context): PlayerViewCache {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: PlayerViewCache(context.applicationContext).also { INSTANCE = it }
            }
        }
    }

    private val players = mutableMapOf<String, BrightcovePlayerView>()

    fun getArticlePlayer(context: Context, id: String, article: Article, adUrl: String?): BrightcovePlayerView{
        val media = article.getFullscreenMedia()
        media.adUrl = adUrl
        // The new media and ad URL are bound only if no view is stored under this id yet.
        return cachedPlayer(context, id, media)
    }

    fun getLivePlayer(
        context: Context,
        id: String,
        liveStream: LiveStreamData,
        adUrl: String?
    ): BrightcovePlayerView {
        val media = liveStream.getFullscreenMedia()
        media.adUrl = adUrl
        return cachedPlayer(context, id, media)
    }

    fun getStoryPlayer(
        context: Context,
        id: String,
        story: Story,
        landingType: LandingType
    ): BrightcovePlayerView? {
        val media = story.getFullscreenMedia(landingType)
        // The story's ad URL is built with the stored application context, not the caller's.
        val adUrl = this.context.buildStoryAdUrl(story)
        media?.adUrl = adUrl
        // A story that yields no media returns null and leaves the map untouched.
        media ?: return null

        return cachedPlayer(context, id, media)
    }

    fun getVideoPlayer(
        context: Context,
        id: String,
        video: ArticleDetailItem.VideoItem,
        adUrl: String?
    ): BrightcovePlayerView {
        val media = video.getFullscreenMedia()
        media.adUrl = adUrl
        return cachedPlayer(context, id, media)
    }

    // A caller in a different activity from the cached view's gets a fresh view; the old one is
    // released and dropped from the map.
    private fun cachedPlayer(context: Context, id: String, media: FullscreenMedia): BrightcovePlayerView {
        if (players[id]?.let { it.context.getActivity() != context.getActivity() } == true)
            players.remove(id)?.release()
        // An existing view is returned unchanged, and the media argument is bound only to a newly
        // made view.
        return players.getOrPut(id) {
            BrightcovePlayerView(context).apply { bindMedia(media, analyticsManager) }
        }
    }

    fun isPlaying(id: String): Boolean {
        // An unknown id reports false.
        return players[id]?.isVideoPlaying() ?: false;
    }

    fun showPlayer(
        id: String,
        autoplay: Boolean = false,
        container: View,
        publisherAdViewContainer: FrameLayout,
        onEnterFullscreen: ((Boolean) -> Unit)?,
        onExitFullscreen: (() -> Unit)? = null,
        onAdEvent: ((Boolean) -> Unit)?
    ) {
        // Does nothing when no view is stored under this id.
        players[id]?.setFullscreenTarget(
            autoplay,
            container,
            publisherAdViewContainer,
            onEnterFullscreen,
            onExitFullscreen,
            onAdEvent
        )
    }

    /**
     * Forwards to dismissFullscreenIfOpen. Like the next three forwarders, it returns null when
     * the id is unknown.
     */
    fun startPlayer(id: String) =
        players[id]?.dismissFullscreenIfOpen()

    /**
     * Forwards to pauseAdsPlayback.
     */
    fun resumePlayer(id: String) =
        players[id]?.pauseAdsPlayback()

    /**
     * Forwards to enterFullscreen.
     */
    fun pausePlayer(id: String) =
        players[id]?.enterFullscreen()

    fun playExclusively(id: String) {
        // Every view except the target is reset first. The target is resumed only if its content
        // is active.
        for ((key, value) in players) {
            if (key != id) {
                value.resetPlaybackState()
            }
        }
        players[id]?.apply {
            if (isContentActive()) {
                resumePlayback()
            }
        }
    }

    fun focusPlayer(id: String) {
        // Same reset as playExclusively, but the target is started unconditionally.
        for ((key, player) in players) {
            if (key != id) {
                player.resetPlaybackState()
            }
        }
        players[id]?.startPlayback()
    }

    fun removePlayer(id: String) {
        // Releases before removing. stopPlayer and clearPlayer instead leave the entry in the map.
        players[id]?.release()
        players.remove(id)
    }

    fun stopPlayer(id: String) = players[id]?.resetPlaybackState()

    fun releasePlayer(id: String) = players[id]?.onVideoComplete()

    fun clearPlayer(id: String) {
        players[id]?.teardown()
    }

    fun getPlaybackPosition(id: String): Long {
        // An unknown id reports position 0.
        return players[id]?.getCurrentPositionMillis() ?: 0L;
    }


}
