/*
 * Shows an item's HTML text in a list row that can be collapsed to four lines or expanded in full,
 * and hides the whole row when the text is blank. bind stores the item and sets the text, then
 * waits for one layout pass to read the real line count; only then does it decide whether the
 * toggle button appears and which state to apply. The expanded flag lives on the item, not on the
 * holder, so a rebound item keeps the state the user chose.
 */
package com.obveren.ui.main.video_details

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.obveren.R
import app.ui.binding.EpisodeDetailsAboutBinding
import app.content.AboutItem
import app.ui.setHtmlTextWithSymbols

internal class AboutVH(
    private val binding: EpisodeDetailsAboutBinding,
    itemClickListener: VideoDetailsVH.OnVideoDetailClick
) : VideoDetailsVH(binding.root) {
    /**
     * Set on each bind; while it is null, toggle clicks do nothing.
     */
    private var item: AboutItem? = null

    init {
        binding.bSeeAll.setOnClickListener {
            item?.let {
                // Writing the flag onto the item is what lets a later bind of the same item
                // restore this state through applyExpandState.
                it.expanded = !it.expanded
                applyExpandState(it.expanded)
                itemClickListener.onExpandChanged(it.expanded)
            }
        }
    }

    override fun bind(item: AboutItem) {
        this.item = item
        bindTextSize(textSize, binding.tvAbout, binding.tvAboutShow)
        itemView.isGone = item.text.isNullOrBlank()
        binding.tvAboutShow.setHtmlTextWithSymbols(item.text)
        // The line count is only known after the TextView has been laid out, so the decision is
        // deferred to the next global layout.
        binding.tvAboutShow.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on its first call, so it runs once per bind instead
                // of on every later layout.
                binding.tvAboutShow.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val lineCount = binding.tvAboutShow.lineCount
                // The expand button is only offered once the text reaches the collapsed line limit
                val show = lineCount >= 4
                binding.bSeeAll.isVisible = show

                if (show) {
                    applyExpandState(item.expanded)
                } else {
                    // Short text is shown uncapped with the plain background; the button label is
                    // updated too, but the button stays hidden.
                    applyFullText()
                }
            }
        })
    }

    /**
     * Caps the text at four lines and lays the gradient background behind it, with the button
     * offering to show more.
     */
    private fun applyCollapsedText() {
        binding.tvAboutShow.maxLines = 4
        binding.bSeeAll.text = itemView.context.getString(R.string.show_more)
        binding.aboutBackground.setBackgroundResource(R.drawable.bg_black_gradient)
    }

    private fun applyFullText() {
        val context = itemView.context
        // Int.MAX_VALUE lifts the line cap, so text of any length is shown in full.
        binding.tvAboutShow.maxLines = Int.MAX_VALUE
        binding.bSeeAll.text = context.getString(R.string.show_less)
        binding.aboutBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBlack5_50))
    }

    private fun applyExpandState(expanded: Boolean) {
        if (expanded) {
            applyFullText()
        } else {
            applyCollapsedText()
        }
    }

    companion object {
        private val LAYOUT_RES = R.layout.item_episode_details_about

        fun create(parent: ViewGroup, itemClickListener: VideoDetailsVH.OnVideoDetailClick):
                AboutVH {
            return AboutVH(
                EpisodeDetailsAboutBinding.inflate(LayoutInflater.from(parent.context),
                parent, false), itemClickListener
            )
        }

        fun getLayoutRes(): Int {
            return LAYOUT_RES
        }
    }
}
