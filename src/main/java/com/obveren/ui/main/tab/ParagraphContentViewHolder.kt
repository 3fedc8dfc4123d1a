/*
 * Shows a paragraph component as an optional title, an embed in a WebView and a tap area that
 * opens the component's pop-up. itemKey and embedLoaded persist across binds of one holder and
 * decide whether bind rebuilds the views. An HTTP URL embed is loaded at once; any other script is
 * posted to the WebView's queue and loaded by loadEmbedScript, which marks the embed as loaded.
 * Taps on vHolder send the last bound component to the click listener.
 */
package com.obveren.ui.main.tab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import com.obveren.content.model.ParagraphContentComponent
import app.ui.binding.ParagraphContentBinding
import app.landing.item.ParagraphContentItem
import app.res.LayoutIds
import app.res.StringIds
import app.ui.applyDarkMode
import app.ui.configureWebSettings
import app.ui.isHttpUrl
import app.ui.setHtmlTextWithSymbols
import app.ui.setWhiteBackground

class ParagraphContentViewHolder(
    private val binding: ParagraphContentBinding,
    itemClickListener: LandingVH.OnLandingItemClickListener
) : LandingVH(binding.root) {

    private var component: ParagraphContentComponent? = null
    private val clickListener: LandingVH.OnLandingItemClickListener = itemClickListener
    /**
     * Component id of the last bind; while it is empty, bind always rebuilds.
     */
    private var itemKey: String = ""
    /**
     * Set only by loadEmbedScript and never set back to false here; a URL load leaves it
     * unchanged.
     */
    private var embedLoaded: Boolean = false

    init {
        binding.apply {
            vHolder.setOnClickListener {
                this@ParagraphContentViewHolder.onPopUpClick(it)
            }
            wvContent.configureWebSettings()
        }
    }

    override fun bind(item: ParagraphContentItem) {
        // Skip rebinding when the same embed has already been loaded
        if (!embedLoaded || itemKey.length <= 0 || itemKey != item.componentId) {
            // The key is stored before anything is posted. If the holder is rebound to another
            // component first, the key changes and the pending post returns without loading.
            itemKey = item.componentId
            val component = item.component
            this.component = component
            // A null or blank popUpHtml hides vHolder, so onPopUpClick is reachable only when
            // popUpHtml has text.
            val hidePopUp = component.popUpHtml.isNullOrBlank()
            binding.apply {
                vHolder.isGone = hidePopUp
                tvTitle.isGone = !component.labelDisplay
                tvTitle.setHtmlTextWithSymbols(component.label)
                val embedScript = component.embedScript
                // With a null embedScript nothing is loaded and the colour step below is skipped
                // as well, so the WebView keeps whatever the previous bind left in it.
                embedScript?.let { finalEmbedScript ->
                    if (finalEmbedScript.isHttpUrl()) {
                        wvContent.loadUrl(finalEmbedScript)
                    } else {
                        // The post defers the load to the WebView's message queue. The holder may
                        // be rebound before it runs, which is what the key check guards against.
                        wvContent.post {
                            if (this@ParagraphContentViewHolder.itemKey != item.componentId) return@post
                            loadEmbedScript(
                                this,
                                this@ParagraphContentViewHolder,
                                finalEmbedScript,
                                item
                            )
                        }
                    }
                    // This runs as soon as a load has started or been queued, so for a script
                    // embed it comes before the posted load.
                    if (item.isDarkModeEnabled) {
                        wvContent.applyDarkMode()
                    } else {
                        wvContent.setWhiteBackground()
                    }
                }
            }
        }
    }


    private fun onPopUpClick(view: View) {
        // Nothing happens if no component has been bound yet.
        component?.also { clickListener.onParagraphClick(it) }
    }

    companion object {
        val LAYOUT_ID = LayoutIds.item_paragraph_content
        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            return ParagraphContentViewHolder(
                ParagraphContentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                itemClickListener
            )
        }

        fun getLayoutId() = LAYOUT_ID

        /**
         * Passes the base_url string and the script to loadPlainContent, then marks the holder as
         * having loaded the embed for this component.
         */
        private fun loadEmbedScript(
            binding: ParagraphContentBinding,
            vh: ParagraphContentViewHolder,
            embedScript: String,
            item: ParagraphContentItem
        ) {
            binding.wvContent.loadPlainContent(vh.itemView.context.getString(StringIds.base_url), embedScript)
            vh.embedLoaded = true
            // This equals what bind already stored, because the post reaches this call only when
            // the keys match.
            vh.itemKey = item.componentId
        }
    }
}
