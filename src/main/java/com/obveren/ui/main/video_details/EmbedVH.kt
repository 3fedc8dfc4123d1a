/*
 * Plays an embedded video in a web view inside a list row, and links it to fullscreen changes and
 * to pause and resume events. Each holder creates one web view and one chrome client up front.
 * bind attaches the client, configures the settings, adds a JavaScript bridge named "Android",
 * queues the load, and moves the web view into container b. onPause and onResume forward to the
 * player, and release destroys the web view, after which it cannot be loaded again.
 */
package com.obveren.ui.main.video_details

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obveren.R
import com.obveren.util.ArticleEmbedWebView
import app.ui.binding.ItemVideoDetailsEmbedBinding
import app.content.EpisodeItem
import app.ui.PauseResumeListener
import app.ui.configureBasicWebSettings
import com.obveren.util.normalizeYouTubeEmbed as fixYoutubeEmbed
import app.ui.findActivity as getActivity
import app.ui.FullscreenListener
import com.obveren.ui.main.details.article.CustomWebChromeClient as FullscreenWebChromeClient

class EmbedVH(
    private val binding: ItemVideoDetailsEmbedBinding,
    private val clickListener: VideoDetailsVH.OnVideoDetailClick
) : VideoDetailsVH(binding.root), PauseResumeListener {
    private val fullScreenHelper: FullscreenWebChromeClient
    private val webView: ArticleEmbedWebView

    init {
        val context = itemView.context
        // The chrome client is given both the context and the activity found from it.
        fullScreenHelper = FullscreenWebChromeClient(context, context.getActivity())

        webView = ArticleEmbedWebView(context)
        fullScreenHelper.setFullscreenListener(object : FullscreenListener {
            override fun onFullscreenChanged(isFullscreen: Boolean) {
                // Fullscreen changes reach the listener one second later, posted on the row's
                // view.
                itemView.postDelayed({ clickListener.onFullscreenChanged(isFullscreen) }, 1000L)
            }
        })
    }

    fun release() {
        webView.destroy()
    }

    override fun bind(item: EpisodeItem) {
        val webChromeClient = fullScreenHelper
        webView.webChromeClient = webChromeClient
        webView.configureBasicWebSettings()
        webView.addJavascriptInterface(ArticleEmbedWebView.PlayerStateBridge(), "Android")
        // Posting defers the load until after bind has returned and the web view has been added to
        // the container below.
        webView.post {
            webView.loadYouTubeContentFitScreenSize(
                item.baseUrl ?: itemView.context.getString(R.string.base_url),
                item.embedCode?.fixYoutubeEmbed().orEmpty()
            )
        }
        // The same web view is reused on every bind, and a view can have only one parent, so the
        // container is emptied before it is added again.
        binding.b.removeAllViews()
        binding.b.addView(webView)
    }

    override fun onPause() {
        webView.pauseVideo()
    }

    override fun onResume() {
        webView.playVideo()
    }

    companion object {
        private val LAYOUT_RES = R.layout.item_video_details_embed

        fun create(parent: ViewGroup, itemClickListener: VideoDetailsVH.OnVideoDetailClick):
                EmbedVH {
            return EmbedVH(
                ItemVideoDetailsEmbedBinding.inflate(LayoutInflater.from(parent.context),
                parent, false), itemClickListener
            )
        }

        fun getLayoutRes(): Int {
            return LAYOUT_RES
        }
    }
}
