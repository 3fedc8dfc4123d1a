/*
 * Shows an article's embed script in a WebView, keeping a loading view in front until the page has
 * loaded. The init block wires the web clients and hides the WebView. bindItem stores the item,
 * picks a load method from what the script contains, and posts the load to the view's queue. When
 * the page-load callback fires, onPageLoaded reads the stored item and swaps the loading view for
 * the WebView after 300 ms. The pause, resume and destroy calls reach the WebView only while the
 * bound script contains "youtube.com".
 */
package com.obveren.ui.main.details.article

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import com.obveren.ui.main.details.article.CustomWebChromeClient as FullscreenWebChromeClient
import app.ui.binding.ItemDetailsEmbedBinding
import com.obveren.R
import app.ui.ClipboardBridge
import app.ui.PageLoadWebViewClient
import app.ui.PauseResumeListener
import app.ui.WebViewHelper
import app.ui.applyMargins
import app.ui.fadeInAnimation
import app.ui.fadeOutAnimation
import com.obveren.util.addFacebookFullscreenFlag as fixFacebookEmbeds
import com.obveren.util.normalizeYouTubeEmbed as fixYoutubeEmbed
import app.ui.findActivity as getActivity
import app.ui.AppUtils.getDimensionPixelSize2 as getDimensionPixelSize
import app.ui.isTablet
import app.ui.visible

class EmbedViewHolder(
    private val binding: ItemDetailsEmbedBinding,
    private val listener: ArticleDetailsAdapter.Listener?,
) : ArticleDetailsVH(binding.root), PauseResumeListener {

    /**
     * Set by bindItem and read later by the page-load callback and the lifecycle methods. It is
     * null until the first bind, and in that case their checks take the false path.
     */
    private var item: ArticleDetailItem.EmbedItem? = null

    init {
        val context = itemView.context

        binding.wvContent.addJavascriptInterface(ClipboardBridge(context), "tik4Android")

        val fadeIn = fadeInAnimation()
        val fadeOut: Animation = fadeOutAnimation()

        val transitions = AnimationSet(false)
        transitions.addAnimation(fadeIn)
        transitions.addAnimation(fadeOut)

        // When a page finishes loading, the client calls onPageLoaded with the two animations
        // created above.
        binding.wvContent.setWebViewClient(
            PageLoadWebViewClient { onPageLoaded(fadeOut, fadeIn) }
        )

        binding.wvContent.setWebChromeClient(FullscreenWebChromeClient(context, itemView.context.getActivity()))

        WebViewHelper.configureBasicWebSettings(binding.wvContent)

        // Stays hidden until a bind or a finished page load makes it visible.
        binding.wvContent.isVisible = false
    }

    private fun showWebView(fadeIn: Animation) {
        binding.loading.root.isVisible = false
        binding.wvContent.isVisible = true
        binding.wvContent.animation = fadeIn
    }

    private fun onPageLoaded(fadeOut: Animation, fadeIn: Animation) {
        // With no item bound yet, the check runs on an empty string.
        val isExternalAppLink = WebViewHelper.isExternalAppLink(item?.script ?: "")

        if (isExternalAppLink.not()) {
            binding.loading.root.animation = fadeOut
            // Waits 300 ms before hiding the loading view and showing the WebView. For external
            // app links neither view is changed here.
            binding.loading.root.postDelayed({
                showWebView(fadeIn)
            }, 300)
        }
    }

    override fun bindItem(item: ArticleDetailItem.EmbedItem) {
        this.item = item

        binding.apply {
            val isExternalAppLink = WebViewHelper.isExternalAppLink(item.script)
            if (isExternalAppLink.not()) {
                loading.root.isVisible = true
                wvContent.isVisible = false
            }
            // Only Facebook-style scripts are rewritten into scriptText. The YouTube branch below
            // rewrites item.script on its own.
            var scriptText = item.script
            if (item.script.contains("youtube.com").not()) {
                wvContent.settings.useWideViewPort = true
                wvContent.visible()
            }

            if (item.script.contains("facebook.com") || item.script.contains("fb-video") || item.script.contains("fb-post")) {
                scriptText = item.script.fixFacebookEmbeds()
            }
            // The load is posted, so it runs after bindItem returns and after the visibility line
            // below. Branch order decides the path: a script containing both "youtube.com" and
            // "tickaroo.com" takes the YouTube branch. Each branch falls back to R.string.base_url
            // when item.baseUrl is null.
            wvContent.post {
                if (item.script.contains("youtube.com")) {
                    wvContent.loadVideoEmbed(item.baseUrl ?: itemView.context.getString(R.string.base_url), item.script.fixYoutubeEmbed())

                    // The dp_5 and dp_20 margins are applied only on non-tablet devices.
                    if (itemView.context.isTablet().not()) {
                        binding.wvContent.applyMargins(
                            getDimensionPixelSize(
                                itemView.context,
                                R.dimen.dp_5,
                            ),
                            0,
                            getDimensionPixelSize(
                                itemView.context,
                                R.dimen.dp_20,
                            ),
                            0,
                        )
                    }
                } else if (item.script.contains("tickaroo.com")) {
                    wvContent.loadScaledContent(item.baseUrl ?: itemView.context.getString(R.string.base_url), scriptText)
                } else {
                    wvContent.loadArticle(item.baseUrl ?: itemView.context.getString(R.string.base_url), scriptText)
                }
            }

            // This is the last synchronous step, so it overrides the visible() call above. A
            // four-character script such as "abcd" leaves the WebView hidden at bind, though
            // onPageLoaded can still show it later.
            wvContent.isVisible = item.script.isNotEmpty() && item.script.length >= 5
        }
    }

    /**
     * Only a YouTube embed's WebView is destroyed. Other embeds are left as they are.
     */
    fun destroyWebView() {
        if (item?.script?.contains("youtube.com") == true) {
            binding.wvContent.destroy()
        }
    }

    /**
     * Pause and resume reach the WebView only for YouTube scripts, so other embeds keep running.
     */
    override fun onPause() {
        if (item?.script?.contains("youtube.com") == true) {
            binding.wvContent.onPause()
        }
    }

    override fun onResume() {
        if (item?.script?.contains("youtube.com") == true) {
            binding.wvContent.onResume()
        }
    }

    companion object {
        @LayoutRes
        private val LAYOUT_RES = R.layout.item_details_embed

        fun create(parent: ViewGroup, listener: ArticleDetailsAdapter.Listener?): ArticleDetailsVH =
            EmbedViewHolder(
                ItemDetailsEmbedBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
                listener,
            )

        @LayoutRes
        fun getLayoutRes() = LAYOUT_RES
    }
}
