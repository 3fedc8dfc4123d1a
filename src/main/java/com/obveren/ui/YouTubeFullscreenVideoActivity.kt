/*
 * Shows one YouTube video full screen. The companion builds the launching Intent with three
 * extras, but onCreate reads back only the video id. It turns off the player view's automatic
 * setup, then initializes it by hand and loads the video once the player reports ready. The close
 * button finishes the activity, and so does any exception thrown during initialization. onDestroy
 * releases the player.
 */
package com.obveren.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import core.BaseActivity
import app.ui.applyWindowInsetsPadding
import app.ui.binding.YoutubeFullScreenBinding
import app.ui.setTransparentSystemBars
import app.ui.setupPlayerWebView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import androidx.activity.enableEdgeToEdge

class YouTubeFullscreenVideoActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context, youtubeVideoId: String, correlator: String, url: String): Intent {
            return Intent(context, YouTubeFullscreenVideoActivity::class.java).apply {
                putExtra("EXTRA_YOUTUBE_VIDEO_ID", youtubeVideoId)
                putExtra("EXTRA_CORRELATOR", correlator)
                putExtra("EXTRA_URL", url)
            }
        }
    }

    private lateinit var binding: YoutubeFullScreenBinding
    private var youTubeVideoId: String = ""

    override fun onCreate(bundle: Bundle?) {
        enableEdgeToEdge()
        binding = YoutubeFullScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(bundle)
        youTubeVideoId = intent.getStringExtra("EXTRA_YOUTUBE_VIDEO_ID").toString()

        binding.youtubePlayerViewFullscreen.apply {
            // Manual initialization is needed because initialize() below is called explicitly, and
            // the player library rejects that call while automatic initialization is on.
            enableAutomaticInitialization = false
            setupPlayerWebView()
        }

        binding.ivClose.setOnClickListener {
            finish()
        }
        try {
            binding.youtubePlayerViewFullscreen.initialize(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    // Runs only after the player is ready, so youTubeVideoId is already set from
                    // the intent. Playback starts from the beginning (0 seconds).
                    youTubePlayer.loadVideo(youTubeVideoId, 0f)
                }
            })
        } catch (e: Exception) {
            finish()
        }
        binding.root.applyWindowInsetsPadding { }
        setTransparentSystemBars()
    }

    override fun onDestroy() {
        // Frees the player before the activity's own teardown.
        binding.youtubePlayerViewFullscreen.release()
        super.onDestroy()
    }
}
