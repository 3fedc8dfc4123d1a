/*
 * Displays a live-event card in the short-form feed: a thumbnail, the headline, a body text with a
 * fading gradient, an optional timestamp and live badge, and the interaction bar handled by the
 * ShortFormActionsViewHolder base. bind stores the item and its shortForm, and the click handlers
 * later pass that shortForm to the listener. After each bind, a delayed check decides whether the
 * gradient stays. resume, from Resumable, removes the background overlay.
 */
package com.obveren.ui.main.short_forms.viewholders

import app.shortform.share.ShortFormActionsViewHolder
import app.shortform.adapter.ShortFormAdapter.ShortFormActionListener
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.ui.binding.ShortFormBinding2
import shortform.items.ShortFormLiveEventCardItem
import app.playback.Resumable
import com.obveren.R
import app.ui.formatMalayDateTimeWithFallback
import app.ui.getColorCompat
import app.ui.isSOrLater
import app.ui.loadImage
import app.ui.setHtmlTextWithSymbols
import app.ui.isTextTruncated
import app.ui.setShortFormTextSize
import app.ui.startBlinking

class ShortFormLiveEventViewHolder(
    private val itemView: View,
    private val listener: ShortFormActionListener?
) :
    ShortFormActionsViewHolder(itemView, listener), Resumable {
    companion object Factory {
        fun create(
            parent: ViewGroup,
            listener: ShortFormActionListener?
        ): ShortFormViewHolder {
            return ShortFormLiveEventViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_short_form_live_event_card,
                    parent,
                    false,
                ),
                listener
            )
        }
    }

    val binding = ShortFormBinding2.bind(itemView)
    private var item: ShortFormLiveEventCardItem? = null

    init {
        initialize(binding.llInteraction, binding.media)
        binding.apply {
            ivBack.setOnClickListener(::onPlayClick)
            ivPlay.setOnClickListener(::onShareClick)

            tvShortForm.apply {
                val typedValue = TypedValue()
                // The true flag follows theme references, so typedValue.data ends up holding a
                // colour value that can be used for the bullets.
                root.context.theme.resolveAttribute(
                    android.R.attr.textColorPrimary,
                    typedValue,
                    true
                )
                setBulletsColor(typedValue.data)
                setBulletRadius(R.dimen.short_form_bullet_span_size)
            }
            setRootLayout(binding.shortFormRoot)
        }
    }

    override fun getImageViews(): List<ImageView> {
        return listOf(binding.ivThumbnail, binding.ivThumbnail169)
    }

    override fun bind(item: ShortFormLiveEventCardItem) {
        // This is set first, because the play-button check below reads this property rather than
        // item.
        shortForm = item.shortForm
        this.item = item
        binding.tvShortForm.setShortFormTextSize(item.textSize)
        item.shortForm.apply {
            // A null isSpecialImage counts as false.
            when (isSpecialImage == true) {
                // Special image: the square thumbnail is dimmed to alpha 100 out of 255, and the
                // 16:9 image is shown over it.
                true -> {
                    binding.ivThumbnail.loadImage(shortsImageUrl11)
                    binding.ivThumbnail.imageAlpha = 100
                    binding.ivThumbnail169.visibility = View.VISIBLE
                    binding.ivThumbnail169.loadImage(shortsImageUrl)
                }

                false -> {
                    binding.ivThumbnail.loadImage(shortsImageUrl11)
                    // Full alpha, no render effect and a hidden 16:9 image undo whatever an
                    // earlier bind left on this recycled view. setRenderEffect exists only from
                    // API 31, hence the version check.
                    binding.ivThumbnail.imageAlpha = 255
                    binding.ivThumbnail.apply {
                        if (isSOrLater()) {
                            setRenderEffect(null)
                        }
                    }
                    binding.ivThumbnail169.visibility = View.GONE
                }
            }
            // The code falls back to title only when shortsHeadline is null; an empty headline is
            // still used.
            binding.tvTitle.setHtmlTextWithSymbols(shortsHeadline ?: title)
            // The body and timestamp need both a non-blank body and a publish date. Otherwise the
            // TL;DR is shown if it has text, and if it doesn't, the gradient is hidden.
            if (tickarooBody.isNullOrBlank() || tickarooPublishDate == null) {
                binding.grpTimestamp.visibility = View.GONE
                if (shortsTldr.isNullOrBlank()) {
                    binding.vGradient.visibility = View.GONE
                } else {
                    binding.tvShortForm.setEllipsizeText(shortsTldr)
                    binding.vGradient.visibility = View.VISIBLE
                }
            } else {
                binding.vGradient.visibility = View.VISIBLE
                binding.tvShortForm.setEllipsizeText(tickarooBody)

                binding.grpTimestamp.visibility = View.VISIBLE
                // Date and time are read from the same publish string with the same two input
                // patterns, one without and one with milliseconds and a trailing Z. They are shown
                // as dd/MM/yyyy and HH:mm.
                binding.tvDate.text =
                    formatMalayDateTimeWithFallback(
                        tickarooPublishDate,
                        "yyyy-MM-dd'T'HH:mm:ss",
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        "dd/MM/yyyy"
                    )
                binding.tvTime.text =
                    formatMalayDateTimeWithFallback(
                        tickarooPublishDate,
                        "yyyy-MM-dd'T'HH:mm:ss",
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        "HH:mm"
                    )
            }
            binding.apply {
                // A null liveFlag counts as not live.
                if (liveFlag == true) {
                    ivLive.visibility = View.VISIBLE
                    tvLive.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_live_video, 0, 0, 0)
                    tvLive.startBlinking()
                } else {
                    ivLive.visibility = View.GONE
                }
                ivPlay.visibility =
                    if (this@ShortFormLiveEventViewHolder.shortForm?.video != null) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                tvShortForm.setScrollable(false)
                llInteraction.btnFullStory.visibility = View.GONE
                // The listener is set again on every bind. It reads shortForm at click time, so it
                // always targets the item currently bound.
                ivViewSelritia.setOnClickListener(::onCommentClick)
            }
            // Keep the gradient only while the text is cut off, once it has been laid out
            binding.tvShortForm.postDelayed(
                {
                    // This result overrides the gradient visibility set above. It reads the views
                    // when it runs, so a quick rebind is checked against the newer text.
                    binding.vGradient.visibility =
                        if (binding.tvShortForm.isTextTruncated()) View.VISIBLE else View.GONE
                },
                100
            )
        }
    }

    /**
     * Bound to ivBack in init; it calls the listener's close action.
     */
    private fun onPlayClick(view: View) {
        listener?.onCloseClick()
    }

    /**
     * Bound to ivPlay in init; it sends the bound shortForm to the listener's like action.
     */
    private fun onShareClick(view: View) {
        listener?.onLikeClick(shortForm)
    }

    private fun onCommentClick(view: View) {
        listener?.onCommentClick(shortForm)
    }

    override fun resume() {
        // This makes the coordinator child transparent and hides vBack; bind does not restore
        // either of them.
        binding.coordinatorChild.setBackgroundColor(binding.root.context.getColorCompat(R.color.transparent))
        binding.vBack.visibility = View.GONE
    }
}
