/*
 * Shows one embedded web item in the article details list inside a WebView. The constructor sets
 * up the WebView once: it registers a JavaScript bridge, sets a load callback that fades a
 * placeholder out and the web content in, and sets a chrome client. Each bind() stores the item,
 * resets the placeholder, adjusts viewport and URL for the host, and posts the actual load to
 * loadContent, which picks a loader by host. The pause, resume and destroy calls act on the
 * WebView only when the current item is a YouTube URL.
 */
package com.obveren.ui.main.details.article

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import androidx.core.view.isVisible
import com.obveren.ui.main.details.article.ArticleDetailsAdapter.ArticleClickListener
import com.obveren.ui.main.details.article.ArticleDetailsItem.EmbedItem
import com.obveren.util.addFacebookFullscreenFlag
import com.obveren.util.normalizeYouTubeEmbed
import ec.ArticleWebViewClient
import ec.EmbedJsBridge
import ec.LifecycleAware
import ec.configureViewport
import app.ui.dpToPx
import app.ui.fadeIn
import app.ui.fadeOut
import app.ui.findActivity
import ec.isBlankUrl
import app.ui.isTablet
import ec.setSpacing
import ec.setup
import app.res.DimenResources
import app.res.LayoutIds
import app.res.StringIds
import app.ui.binding.ItemDetailsEmbedBinding

class EmbedVH(
    itemView: View,
    private val listener: ArticleClickListener?
) : ArticleDetailsVH(itemView), LifecycleAware {
    private val binding = ItemDetailsEmbedBinding.bind(itemView)
    /**
     * Set only by bind() and read by the load callback and the lifecycle methods; while it is
     * still null, those checks see no URL and do nothing YouTube-specific.
     */
    var item: EmbedItem? = null
        private set

    init {
        // The bridge is registered in the constructor, before any bind() loads content, so pages
        // can reach it under the given name from their first load.
        binding.wvContent.addJavascriptInterface(EmbedJsBridge(itemView.context), "tik4Android")
        val fadeIn = fadeIn()
        val fadeOut = fadeOut()
        val animateSet = AnimationSet(false)
        animateSet.addAnimation(fadeIn)
        animateSet.addAnimation(fadeOut)
        // Once the page has loaded, fade the placeholder out and the web content in.
        binding.wvContent.webViewClient = ArticleWebViewClient { isLoaded ->
            if (!isBlankUrl(item?.url.orEmpty())) {
                // The 300 ms delay lets the placeholder's fade-out play before showContent hides
                // it; the callback's isLoaded flag is not read, so any callback with a non-blank
                // current URL triggers the swap.
                binding.placeholder.root.animation = fadeOut
                binding.placeholder.root.postDelayed({ showContent(binding, fadeIn) }, 300)
            }
        }
        binding.wvContent.webChromeClient =
            CustomWebChromeClient(itemView.context, itemView.context.findActivity())
        binding.wvContent.setup()
        // The WebView starts hidden so only the placeholder shows until the load callback runs.
        binding.wvContent.isVisible = false
    }

    private fun showContent(binding: ItemDetailsEmbedBinding, fadeIn: Animation) {
        binding.placeholder.root.isVisible = false
        binding.wvContent.isVisible = true
        binding.wvContent.animation = fadeIn
    }

    override fun bind(item: EmbedItem) {
        this.item = item
        // A recycled holder may still show the previous embed, so for a non-blank URL the
        // placeholder is shown again and the WebView hidden until the new page reports its load.
        if (!isBlankUrl(item.url)) {
            binding.placeholder.root.isVisible = true
            binding.wvContent.isVisible = false
        }
        var content: String = item.url

        // Wide viewport and viewport configuration apply to every host except YouTube, which is
        // loaded through its own path in loadContent.
        if (!item.url.contains("youtube.com")) {
            binding.wvContent.settings.apply {
                useWideViewPort = true
            }
            binding.wvContent.configureViewport()
        }

        // This is the only place content differs from item.url; YouTube loading ignores content
        // and uses item.url directly.
        if (item.url.contains("facebook.com") || item.url.contains("fb-video") || item.url.contains("fb-post")) {
            content = addFacebookFullscreenFlag(item.url)
        }
        // post queues the load on the WebView's message queue, so it runs after bind() has
        // finished setting visibility.
        binding.wvContent.post { loadContent(item, this, content) }
        // This runs after the hide above: a URL of five or more characters leaves the WebView
        // visible at once, while an empty or short one such as "abcd" (4 chars) removes it from
        // layout.
        binding.wvContent.visibility = if (item.url.isEmpty() || item.url.length < 5) View.GONE else View.VISIBLE
    }

    /**
     * Only YouTube embeds are destroyed; a destroyed WebView cannot load pages again, so this
     * holder should not be bound after this call.
     */
    fun destroyIfYoutube() {
        if (item?.url?.contains("youtube.com") == true) {
            binding.wvContent.destroy()
        }
    }

    /**
     * Non-YouTube embeds are neither paused here nor resumed below.
     */
    override fun onPause() {
        if (item?.url?.contains("youtube.com") == true) {
            binding.wvContent.onPause()
        }
    }

    override fun onResume() {
        if (item?.url?.contains("youtube.com") == true) {
            binding.wvContent.onResume()
        }
    }

    companion object {
        fun create(parent: ViewGroup, listener: ArticleClickListener?): ArticleDetailsVH {
            val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
            return EmbedVH(view, listener)
        }

        /**
         * The base URL comes from the item when it has one, else from the string resource.
         * Branches are checked in order, so a URL containing both "youtube.com" and "tickaroo.com"
         * takes the YouTube path.
         */
        private fun loadContent(item: EmbedItem, vh: EmbedVH, content: String) {
            val binding = vh.binding
            val wv = binding.wvContent
            val baseUrl = item.baseUrl ?: vh.itemView.context.getString(StringIds.base_url)
            when {
                item.url.contains("youtube.com") -> {
                    wv.loadYouTube(baseUrl, normalizeYouTubeEmbed(item.url))
                    // On phones only, the YouTube view gets start spacing of dp_5 and end spacing
                    // of dp_20; tablets keep the layout's default spacing.
                    if (!vh.itemView.context.isTablet) {
                        binding.wvContent.setSpacing(
                            vh.itemView.context.dpToPx(DimenResources.dp_5),
                            0,
                            vh.itemView.context.dpToPx(DimenResources.dp_20),
                            0
                        )
                    }
                }
                item.url.contains("tickaroo.com") -> wv.loadTickaroo(baseUrl, content)
                else -> wv.loadGeneric(baseUrl, content)
            }
        }

        /**
         * Layout inflated by create(); the binding in the constructor expects its views.
         */
        val layoutRes: Int = LayoutIds.item_details_embed
    }
}
