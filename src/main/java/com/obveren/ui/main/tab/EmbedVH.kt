/*
 * Renders a landing row that embeds markup in a WebView under a title and description, and can
 * open a story when the data area is tapped. The WebView is configured once per holder. The bind
 * method applies text size at once and posts bindContent, which loads the script and sets text and
 * colours. The onPause and onResume methods forward the host's lifecycle to the WebView.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.core.content.ContextCompat
import com.obveren.ui.main.details.article.CustomWebChromeClient
import com.obveren.content.model.Story
import app.ui.binding.LandingEmbedBinding
import app.landing.item.Embed as EmbedItem
import app.res.LayoutIds
import app.res.StringIds
import app.ui.PauseResumeListener
import app.ui.UiUtils
import app.ui.WebViewHelper
import com.obveren.util.normalizeYouTubeEmbed as fixYoutubeEmbed

class EmbedVH (private val binding: LandingEmbedBinding, private val listener: LandingVH.OnLandingItemClickListener) :
    LandingVH(binding.root), PauseResumeListener {
    companion object {
        val layoutId = LayoutIds.item_landing_embed

        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            return EmbedVH(
                LandingEmbedBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                itemClickListener
            )
        }
    }

    init {
        binding.webContent.webChromeClient = CustomWebChromeClient(
            context = itemView.context,
            activity = UiUtils.getActivity(itemView.context)
        )
        // Set once per holder and kept for every item it later binds.
        binding.webContent.settings.apply {
            javaScriptEnabled = true
            loadWithOverviewMode = true
            domStorageEnabled = true
            databaseEnabled = true
            useWideViewPort = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        }
    }

    private fun bindContent(item: EmbedItem) {
        val story = item.story
        // Without a story the listener is cleared, so a recycled holder does not open an earlier
        // item's story.
        if (story != null) {
            binding.dataHolder.setOnClickListener {
                onStoryClicked(
                    story,
                    it
                )

            }
        } else {
            binding.dataHolder.setOnClickListener(null)
        }
        // Falls back to the base_url string resource when the item has no base URL; a present
        // script first goes through the YouTube embed normalisation, and a missing one loads an
        // empty script.
        binding.webContent.loadContentFitScreenSize(item.baseUrl ?: itemView.context.getString(StringIds.base_url), item.script?.fixYoutubeEmbed() ?: "")
        WebViewHelper.applyDarkMode(binding.webContent)

        binding.title.text = item.title
        binding.description.text = item.description
        // textColor is used as a colour resource id, resolved against the item view's context.
        binding.title.setTextColor(ContextCompat.getColor(itemView.context, item.textColor))
        binding.description.setTextColor(ContextCompat.getColor(itemView.context, item.textColor))
    }

    private fun onStoryClicked(story: Story, view: View) {
        listener.onDataLoaded(story)
    }

    override fun onPause() {
        binding.webContent.onPause()
    }

    override fun onResume() {
        binding.webContent.onResume()
    }

    override fun bind(item: EmbedItem) {
        bindTextSize(textSize, binding.title, binding.description)
        // Text size is applied immediately, while content loading is posted to run after bind
        // returns.
        itemView.post { bindContent(item) }
    }
}
