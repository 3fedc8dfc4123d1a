/*
 * Binds one author card in the topic landing list: avatar, name, an optional twitter handle and a
 * short description. The description starts clamped to two lines, with a toggle that expands it.
 * Taps on the handle go to the shared item click listener, and the companion inflates the layout
 * and builds the holder.
 */
package com.obveren.ui.main.topic_landing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.ui.binding.UserCardBinding
import app.ui.hasText
import app.ui.loadImage
import app.ui.setHtmlTextOrHide
import app.ui.setHtmlTextWithSymbols
import app.ui.topiclanding.SoldaViaItem
import app.res.LayoutIds

class AuthorViewHolder(
    view: View,
    private val itemClickListener: TopicLandingVH.OnTopicLandingItemClickListener
) : TopicLandingVH(view) {
    private val binding = UserCardBinding.bind(view)

    override fun bind(item: SoldaViaItem) {
        val textSize = this.textSize
        bindTextSize(textSize, binding.tvName, binding.tvBrief)

        // Takes the first social account whose name is exactly "twitter". With none, the handle
        // view is hidden and tapping it does nothing.
        val twitterAccount = item.author.socialAccount.firstOrNull { it.name == "twitter" }

        binding.userImage.loadImage(item.author.avatarUrl)
        binding.tvName.setHtmlTextWithSymbols(item.author.name)
        // A null or blank link hides the handle before any text is set.
        binding.tvTwitter.visibility = if (twitterAccount?.link.isNullOrBlank()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        twitterAccount?.link?.let {
            binding.tvTwitter.setHtmlTextOrHide("@$it")
        }
        binding.tvBrief.setHtmlTextOrHide(item.author.shortDescription)
        // The toggle is hidden only when hasText() returns false. Otherwise it stays visible until
        // the pre-draw check decides.
        binding.tglShowMore.visibility = if (item.author.shortDescription.hasText() == false) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // The line count is only known after layout, so it is read just before the next draw. The
        // listener removes itself on its first call, so each bind measures once and does not run
        // on every frame.
        binding.tvBrief.viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    binding.tvBrief.viewTreeObserver.removeOnPreDrawListener(this)

                    val lineCount = binding.tvBrief.lineCount

                    // One or two lines fit, so the toggle is hidden. Zero lines, or three or more,
                    // clamp the text to two lines. For example, a five-line brief shows two lines
                    // and keeps the toggle.
                    if (lineCount in 1..2) {
                        binding.tglShowMore.visibility = View.GONE
                    } else {
                        binding.tvBrief.maxLines = 2
                    }

                    // Continue with the drawing pass
                    return true
                }
            })
        // The checked state is ignored. Each flip just swaps the line limit.
        binding.tglShowMore.setOnCheckedChangeListener { compoundButton, b ->
            toggleMaxLines()
        }
        binding.tvTwitter.setOnClickListener {
            twitterAccount?.let {
                itemClickListener.onLinkClick(it.link)
            }
        }
    }

    fun toggleMaxLines() {
        // Five separates the collapsed limit from the expanded one: 2 becomes 300, and 300 becomes
        // 2.
        binding.tvBrief.maxLines = if (binding.tvBrief.maxLines > 5) 2 else 300
    }

    companion object {
        private val LAYOUT = LayoutIds.item_author_landing_view

        val layoutRes = LAYOUT

        fun create(
            parent: ViewGroup,
            itemClickListener: TopicLandingVH.OnTopicLandingItemClickListener
        ): TopicLandingVH {
            // The view is inflated against the parent for its layout params but is not attached,
            // so the caller adds it.
            return LayoutInflater.from(parent.context)
                .inflate(layoutRes, parent, false).let {
                    AuthorViewHolder(it, itemClickListener)
                }
        }
    }
}
