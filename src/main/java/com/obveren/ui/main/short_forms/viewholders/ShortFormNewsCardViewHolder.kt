/*
 * Shows one short-form news card in a list and switches it between a collapsed and an expanded
 * layout. `bind` fills the views from the item. After a 100 ms post it checks whether the summary
 * text is truncated; only then is the expand control shown, and the card always ends that post
 * collapsed. `collapse` and `expand` change the media ratio, label, arrow rotation and root
 * constraints, the latter through a `ChangeBounds` transition, and store the state in
 * `currentItem.isExpanded`. The click handlers read that flag to choose the direction. Tooltip
 * balloons are held in two fields, so a toggle, `pause`, `resume` or a new tooltip can dismiss
 * them first.
 */
package com.obveren.ui.main.short_forms.viewholders

import android.graphics.Color
import android.transition.ChangeBounds
import android.transition.Transition
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.core.view.postDelayed
import androidx.lifecycle.LifecycleOwner
import app.res.ColorResources
import app.res.DimenResources
import app.res.LayoutIds
import app.res.StringIds
import app.shortform.share.ShortFormActionsViewHolder
import app.ui.getColorCompat
import app.ui.isSOrLater
import app.ui.loadImage
import app.ui.binding.ShortFormBinding4
import app.ui.setHtmlTextWithSymbols
import app.ui.setShortFormTextSize
import app.ui.setTextOrHide
import app.ui.isTextTruncated
import app.ui.widgets.TooltipHelper
import com.obveren.content.mapper.parseDateTime
import com.obveren.ui.custom_view.ExpandableTextView
import com.obveren.ui.custom_view.ToolTipType
import com.obveren.util.relativeTimeAgoOrNow
import com.skydoves.balloon.Balloon
import app.playback.Pausable
import app.playback.Resumable
import org.threeten.bp.Instant
import shortform.items.ShortFormNewsCardItem
import app.shortform.adapter.ShortFormAdapter

class ShortFormNewsCardViewHolder(
    itemView: View,
    private val listener: ShortFormAdapter.ShortFormActionListener?
) : ShortFormActionsViewHolder(itemView, listener), Resumable, Pausable {

    companion object NewsCardFactory {
        /**
         * Inflates with attachToRoot false, so the view gets the parent's layout params but is not
         * added to the parent here.
         */
        fun create(
            parent: ViewGroup, listener: ShortFormAdapter.ShortFormActionListener?
        ): ShortFormViewHolder {
            return ShortFormNewsCardViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        LayoutIds.item_short_form_news_card,
                        parent,
                        false
                    ), listener
            )
        }
    }

    /**
     * The item last passed to `bind`. Its `isExpanded` flag is the toggle state, and the click
     * handlers read it at click time, so they follow whichever item is currently bound.
     */
    private var currentItem: ShortFormNewsCardItem? = null
    /**
     * `topBalloon` is set by the third- and fifth-card tooltips, `bottomBalloon` by the expand
     * tooltip. Each is assigned only when its 500 ms delayed show runs.
     */
    private var topBalloon: Balloon? = null
    private var bottomBalloon: Balloon? = null

    val binding = ShortFormBinding4.bind(itemView).apply {
        // The lambda given to the base setup dismisses both balloons.
        initialize(this.clShortFormBottomBar, this.clMedia) { dismissBalloons() }
        ivBack.setOnClickListener {
            listener?.onCloseClick()
        }
        llExpandCollapse.setOnClickListener {
            dismissBalloons()
            if (currentItem?.isExpanded == true) {
                collapse()
            } else {
                expand()
            }
        }

        // Single taps do nothing. A multi-tap toggles only while `llExpandCollapse` is visible,
        // that is, only when the summary was found truncated.
        tvShortForm.setOnClickListener(ExpandableTextView.DelayedClickListener().apply {
            setCallback(object : ExpandableTextView.ClickCallback {
                override fun onSingleClick(view: View) {}

                override fun onMultiClick(view: View) {
                    dismissBalloons()
                    if (llExpandCollapse.isVisible) {
                        if (currentItem?.isExpanded == true) {
                            collapse()
                        } else {
                            expand()
                        }
                    }
                }
            })
        })

        ivPlay.setOnClickListener {
            listener?.onLikeClick(shortForm)
        }

        // Resolves the theme's primary text colour with references followed, and passes
        // `typedValue.data` on as the bullet colour.
        val typedValue = TypedValue()
        root.context.theme.resolveAttribute(android.R.attr.textColorPrimary, typedValue, true)
        tvShortForm.setBulletsColor(typedValue.data)
        tvShortForm.setBulletRadius(DimenResources.short_form_bullet_span_size)

        setRootLayout(clShortFormRoot)
    }

    fun dismissBalloons() {
        topBalloon?.dismiss()
        bottomBalloon?.dismiss()
    }

    /**
     * Returns to the collapsed look: 1:1 media, arrow at 0°, non-scrollable text. The gradient
     * comes back only if the expand control is visible.
     */
    private fun collapse() {
        binding.clContent.setBackgroundColor(Color.TRANSPARENT)
        binding.tvExpandCollapse.setText(StringIds.expand)
        binding.ivExpandCollapse.animate().rotation(0F).setDuration(500).start()
        (binding.clMedia.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio = "1:1"
        animateCollapseLayout()
        currentItem?.isExpanded = false
        binding.tvShortForm.setScrollable(false)
        // The 500 ms delay matches the arrow rotation time, so the gradient reappears after the
        // arrow has turned back.
        binding.vGradient.postDelayed(500) {
            binding.vGradient.isVisible = binding.llExpandCollapse.isVisible
        }
    }

    // Reports the card to the listener if it is still expandable after layout
    private inner class ExpandCheckRunnable(private val holder: ShortFormNewsCardViewHolder): Runnable {
        /**
         * Runs 800 ms after the truncation check. It reports the holder only if the expand control
         * is still visible by then.
         */
        override fun run() {
            val binding = holder.binding
            if (binding.llExpandCollapse.isVisible) {
                holder.listener?.onSectionClick(holder)
            }
        }
    }

    /**
     * Clones the current constraints, re-anchors the content below `clSpace` and hides `vBack`.
     * `beginDelayedTransition` must come before `applyTo`, so the bound change is captured and
     * animated over 300 ms.
     */
    private fun animateCollapseLayout() {
        with(binding) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(clShortFormRoot)
            // Collapsed, the content top sits below clSpace. Expanded, it is pinned to the
            // root's top.
            constraintSet.connect(clCoordinatorChild.id, ConstraintSet.TOP, clSpace.id, ConstraintSet.BOTTOM)
            constraintSet.setVisibility(vBack.id, View.GONE)

            val transition = ChangeBounds().apply {
                duration = 300
            }

            // `vBack` is hidden directly as well as in the constraint set.
            vBack.visibility = View.GONE
            transition.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {

                }

                // The coordinator background turns transparent only at the end, so the panel keeps
                // the colour `expand` gave it while it shrinks back.
                override fun onTransitionEnd(transition: Transition) {
                    clCoordinatorChild.setBackgroundColor(
                        root.context.getColorCompat(ColorResources.transparent)
                    )
                }

                override fun onTransitionCancel(transition: Transition) {

                }

                override fun onTransitionPause(transition: Transition) {

                }

                override fun onTransitionResume(transition: Transition) {
                }
            })
            TransitionManager.beginDelayedTransition(clShortFormRoot, transition)
            constraintSet.applyTo(clShortFormRoot)
        }
    }

    /**
     * Mirror of `collapse`: opaque backgrounds, 4:3 media, arrow at 180°, scrollable text,
     * gradient hidden at once. Every expand also calls `onRetry` on the listener.
     */
    private fun expand() {
        binding.clContent.setBackgroundColor(
            binding.clContent.context.getColorCompat(ColorResources.sf_root_background)
        )
        binding.tvExpandCollapse.setText(StringIds.collapse)
        binding.vBack.visibility = View.VISIBLE
        binding.ivExpandCollapse.animate().rotation(180F).setDuration(500).start()
        (binding.clMedia.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio = "4:3"
        animateExpandLayout()
        binding.clCoordinatorChild.setBackgroundColor(
            binding.root.context.getColorCompat(ColorResources.sf_root_background)
        )
        currentItem?.isExpanded = true
        binding.tvShortForm.setScrollable(true)
        binding.vGradient.isVisible = false
        listener?.onRetry()
    }

    private fun animateExpandLayout() {
        with(binding) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(clShortFormRoot)
            constraintSet.connect(
                clCoordinatorChild.id, ConstraintSet.TOP, clShortFormRoot.id, ConstraintSet.TOP
            )
            constraintSet.setVisibility(vBack.id, View.VISIBLE)

            val transition = ChangeBounds().apply {
                duration = 300
            }

            TransitionManager.beginDelayedTransition(clShortFormRoot, transition)
            constraintSet.applyTo(clShortFormRoot)
        }
    }

    /**
     * Both thumbnail views are returned, including `ivThumbnail169` when it is hidden.
     */
    override fun getImageViews(): List<ImageView> {
        return binding.run {
            listOf(
                ivThumbnail, ivThumbnail169
            )
        }
    }

    /**
     * Pausing only dismisses balloons; the expanded state is kept.
     */
    override fun pause() {
        dismissBalloons()
    }

    /**
     * Resets to collapsed: transparent coordinator background, hidden `vBack`, then `collapse`,
     * which also runs the collapse transition.
     */
    override fun resume() {
        binding.clCoordinatorChild.setBackgroundColor(
            binding.root.context.getColorCompat(ColorResources.transparent)
        )
        binding.vBack.visibility = View.GONE
        collapse()
        dismissBalloons()
    }

    /**
     * A recycled holder may still be expanded, hold a render effect or show a stale expand
     * control. `bind` clears each of these before or inside the 100 ms post.
     */
    override fun bind(item: ShortFormNewsCardItem) {
        shortForm = item.shortForm
        currentItem = item
        binding.run {
            tvShortForm.setShortFormTextSize(item.textSize)

            // A null isSpecialImage is treated as false.
            if (item.shortForm.isSpecialImage == true) {
                ivThumbnail.loadImage(
                    item.shortForm.shortsImageUrl11
                )
                ivThumbnail169.isVisible = true
                ivThumbnail169.loadImage(
                    item.shortForm.shortsImageUrl
                )
            } else {
                //clear the blur effect if one is applied
                ivThumbnail.loadImage(
                    item.shortForm.shortsImageUrl11
                )
                // `setRenderEffect` exists from Android S onward. Passing null removes any effect
                // left on a reused view.
                if (isSOrLater()) {
                    ivThumbnail.setRenderEffect(null)
                }
                ivThumbnail169.isVisible = false
            }

            tvCategory.setHtmlTextWithSymbols(item.shortForm.category)

            tvTitle.setHtmlTextWithSymbols(item.shortForm.shortsHeadline ?: item.shortForm.title)

            // A release date that does not parse clears and hides tvPublishedTime.
            parseDateTime(item.shortForm.releaseDate)?.let {
                // The relative time is taken against `Instant.now()` at bind time, so the text
                // does not update while the card stays bound.
                val date = itemView.context.getString(
                    StringIds.published_of_format,
                    relativeTimeAgoOrNow(it, Instant.now())
                )
                tvPublishedTime.setTextOrHide(date)
            } ?: run {
                tvPublishedTime.text = null
                tvPublishedTime.isVisible = false
            }

            // Hidden until the text has been laid out and its truncation can be measured.
            llExpandCollapse.isVisible = false

            tvShortForm.setEllipsizeText(item.shortForm.shortsTldr)

            // After 100 ms the ellipsized text has been laid out. Only a truncated summary gets
            // the expand control and the gradient.
            tvShortForm.postDelayed(100) {

                llExpandCollapse.isVisible = tvShortForm.isTextTruncated()
                vGradient.isVisible = llExpandCollapse.isVisible
                llExpandCollapse.postDelayed(ExpandCheckRunnable(this@ShortFormNewsCardViewHolder), 800)
                // Collapsing here resets any expanded state a reused holder carried over, whether
                // or not the text is truncated.
                collapse()
            }

            // The play icon is shown only when the short form has a non-null video.
            ivPlay.isVisible = shortForm?.video != null
        }
    }

    /**
     * Any shown balloons are dismissed first, and `NO` stops there. The new balloon is built at
     * once but shown 500 ms later. The field is set only at show time, so `dismissBalloons` called
     * inside that window does not reach it.
     */
    fun showTooltip(toolTipType: ToolTipType, viewLifecycleOwner: LifecycleOwner) {
        dismissBalloons()
        if (toolTipType == ToolTipType.NO) return
        val balloon = TooltipHelper.createTooltip(
            binding.root.context, viewLifecycleOwner, binding.root.context.getText(toolTipType.textRes), dismissWhenClicked = false
        )
        binding.run {
            // The third- and fifth-card tooltips anchor above the bottom bar or its mute button
            // and use `topBalloon`. The expand tooltip anchors above the expand control and uses
            // `bottomBalloon`.
            when (toolTipType) {
                ToolTipType.SHORT_THIRD_NEWS_CARD -> {
                    clShortFormBottomBar.root.postDelayed(500) {
                        topBalloon = balloon
                        balloon.showAlignTop(clShortFormBottomBar.root)
                    }
                }

                ToolTipType.SHORT_FIFTH_NEWS_CARD -> {
                    clShortFormBottomBar.muteButton.postDelayed(500) {
                        topBalloon = balloon
                        balloon.showAlignTop(clShortFormBottomBar.muteButton)
                    }
                }

                ToolTipType.SHORT_EXPAND -> {
                    llExpandCollapse.postDelayed(500) {
                        bottomBalloon = balloon
                        balloon.showAlignTop(llExpandCollapse)
                    }
                }

                else -> {}
            }
        }
    }

}
