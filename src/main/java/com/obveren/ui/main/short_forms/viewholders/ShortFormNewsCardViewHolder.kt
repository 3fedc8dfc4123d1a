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
import extensions.loadImageWithoutTransition
import extensions.setImageUrl
import app.ui.binding.ShortFormBinding4
import app.ui.setHtmlTextWithSymbols
import extensions.setShortFormTextSize
import app.ui.setTextOrHide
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

/**
 * News card in the short form list. Expanded or collapsed state is kept on the bound item
 * (currentItem.isExpanded), not on the holder, so a reused holder reads it from whichever item is
 * bound.
 */
class ShortFormNewsCardViewHolder(
    itemView: View,
    private val listener: ShortFormAdapter.ShortFormActionListener?
) : ShortFormActionsViewHolder(itemView, listener), Resumable, Pausable {

    companion object NewsCardFactory {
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

    private var currentItem: ShortFormNewsCardItem? = null
    private var topBalloon: Balloon? = null
    private var bottomBalloon: Balloon? = null

    /**
     * Listeners are set once, when the holder is built. They read currentItem when clicked, so
     * they follow later binds.
     */
    val binding = ShortFormBinding4.bind(itemView).apply {
        bindActions(this.bottomBar, this.mediaLayout) { dismissBalloons() }
        backButton.setOnClickListener {
            listener?.onCloseClick()
        }
        expandCollapseLayout.setOnClickListener {
            dismissBalloons()
            // Before any bind, currentItem is null and counts as collapsed, so the first click
            // expands.
            if (currentItem?.isExpanded == true) {
                collapse()
            } else {
                expand()
            }
        }

        shortFormText.setOnClickListener(ExpandableTextView.DelayedClickListener().apply {
            setCallback(object : ExpandableTextView.ClickCallback {
                override fun onSingleClick(view: View) {}

                override fun onMultiClick(view: View) {
                    dismissBalloons()
                    // A single tap does nothing. A multi-tap toggles only while the expand control
                    // is shown, which bind sets only for truncated text.
                    if (expandCollapseLayout.isVisible) {
                        if (currentItem?.isExpanded == true) {
                            collapse()
                        } else {
                            expand()
                        }
                    }
                }
            })
        })

        playButton.setOnClickListener {
            listener?.onLikeClick(shortForm)
        }

        val typedValue = TypedValue()
        // With resolveRefs true, typedValue.data holds the colour value itself rather than a
        // reference to it.
        root.context.theme.resolveAttribute(android.R.attr.textColorPrimary, typedValue, true)
        shortFormText.setBulletsColor(typedValue.data)
        shortFormText.setBulletRadius(DimenResources.short_form_bullet_span_size)

        setRootLayout(shortFormRoot)
    }

    fun dismissBalloons() {
        topBalloon?.F()
        bottomBalloon?.F()
    }

    private fun collapse() {
        binding.contentLayout.setBackgroundColor(Color.TRANSPARENT)
        binding.expandCollapseText.setText(StringIds.expand)
        binding.expandButton.animate().rotation(0F).setDuration(500).start()
        (binding.mediaLayout.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio = "1:1"
        animateCollapseLayout()
        currentItem?.isExpanded = false
        binding.shortFormText.setScrollable(false)
        // The 500 ms matches the arrow rotation. The gradient returns only while the expand
        // control is visible.
        binding.gradientView.postDelayed(500) {
            binding.gradientView.isVisible = binding.expandCollapseLayout.isVisible
        }
    }

    // Reports the card to the listener if it is still expandable after layout
    private inner class ExpandCheckRunnable(private val holder: ShortFormNewsCardViewHolder): Runnable {
        override fun run() {
            val binding = holder.binding
            if (binding.expandCollapseLayout.isVisible) {
                holder.listener?.onSectionClick(holder)
            }
        }
    }

    private fun animateCollapseLayout() {
        with(binding) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(shortFormRoot)
            // Collapsed, the content top sits below spaceLayout. Expanded, it is pinned to the
            // root's top.
            constraintSet.connect(coordinatorChild.id, ConstraintSet.TOP, spaceLayout.id, ConstraintSet.BOTTOM)
            constraintSet.setVisibility(backView.id, View.GONE)

            val transition = ChangeBounds().apply {
                duration = 300
            }

            backView.visibility = View.GONE
            transition.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {

                }

                // The solid background is cleared only once the bounds animation ends, so it stays
                // for the whole shrink.
                override fun onTransitionEnd(transition: Transition) {
                    coordinatorChild.setBackgroundColor(
                        getColorCompat(
                            root.context, ColorResources.transparent
                        )
                    )
                }

                override fun onTransitionCancel(transition: Transition) {

                }

                override fun onTransitionPause(transition: Transition) {

                }

                override fun onTransitionResume(transition: Transition) {
                }
            })
            // beginDelayedTransition must come before applyTo, or the constraint change is applied
            // without animation.
            TransitionManager.beginDelayedTransition(shortFormRoot, transition)
            constraintSet.applyTo(shortFormRoot)
        }
    }

    private fun expand() {
        binding.contentLayout.setBackgroundColor(
            getColorCompat(
                binding.contentLayout.context, ColorResources.sf_root_background
            )
        )
        binding.expandCollapseText.setText(StringIds.collapse)
        binding.backView.visibility = View.VISIBLE
        binding.expandButton.animate().rotation(180F).setDuration(500).start()
        (binding.mediaLayout.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio = "4:3"
        animateExpandLayout()
        // This is set at once on expand. Collapse clears it only at the end of its transition.
        binding.coordinatorChild.setBackgroundColor(
            getColorCompat(
                binding.root.context, ColorResources.sf_root_background
            )
        )
        currentItem?.isExpanded = true
        binding.shortFormText.setScrollable(true)
        // The gradient is hidden at once here. Collapse brings it back after a delay.
        binding.gradientView.isVisible = false
        listener?.onRetry()
    }

    private fun animateExpandLayout() {
        with(binding) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(shortFormRoot)
            constraintSet.connect(
                coordinatorChild.id, ConstraintSet.TOP, shortFormRoot.id, ConstraintSet.TOP
            )
            constraintSet.setVisibility(backView.id, View.VISIBLE)

            val transition = ChangeBounds().apply {
                duration = 300
            }

            TransitionManager.beginDelayedTransition(shortFormRoot, transition)
            constraintSet.applyTo(shortFormRoot)
        }
    }

    override fun getTransitionViews(): List<ImageView> {
        return binding.run {
            listOf(
                thumbnail, thumbnail169
            )
        }
    }

    override fun pause() {
        dismissBalloons()
    }

    override fun resume() {
        // These reset the view directly, because collapse() clears this background only after its
        // transition ends.
        binding.coordinatorChild.setBackgroundColor(
            getColorCompat(
                binding.root.context, ColorResources.transparent
            )
        )
        binding.backView.visibility = View.GONE
        collapse()
        dismissBalloons()
    }

    override fun bind(item: ShortFormNewsCardItem) {
        shortForm = item.shortForm
        currentItem = item
        binding.run {
            setShortFormTextSize(shortFormText, item.textSize)

            // A null specialImage is treated as false.
            if (item.shortForm.specialImage == true) {
                thumbnail.loadImageWithoutTransition(
                    item.shortForm.shortsImageUrl11
                )
                thumbnail169.isVisible = true
                thumbnail169.loadImage(
                    item.shortForm.shortsImageUrl
                )
            } else {
                //clear the blur effect if one is applied
                thumbnail.setImageUrl(
                    item.shortForm.shortsImageUrl11
                )
                // setRenderEffect exists only from API 31, hence the guard.
                if (isSOrLater()) {
                    thumbnail.setRenderEffect(null)
                }
                thumbnail169.isVisible = false
            }

            category.setHtmlTextWithSymbols(item.shortForm.category)

            titleText.setHtmlTextWithSymbols(item.shortForm.shortsHeadline ?: item.shortForm.title)

            // Only a release date that parses updates publishedTime.
            parseDateTime(item.shortForm.releaseDate)?.let {
                val date = itemView.context.getString(
                    StringIds.published_of_format,
                    it.relativeTimeAgoOrNow(Instant.now())
                )
                publishedTime.setTextOrHide(date)
            }

            // Kept hidden until truncation can be measured. The check runs 100 ms after the text
            // is set.
            expandCollapseLayout.isVisible = false

            shortFormText.setEllipsizeText(item.shortForm.shortsTldr)

            shortFormText.postDelayed(100) {

                expandCollapseLayout.isVisible = shortFormText.isTruncated()
                gradientView.isVisible = expandCollapseLayout.isVisible
                // The expand control's visibility is read again 800 ms later.
                expandCollapseLayout.postDelayed(ExpandCheckRunnable(this@ShortFormNewsCardViewHolder), 800)
                // Every bind ends collapsed, whatever isExpanded the item held.
                collapse()
            }

            // The play button shows only when the short form has a video.
            playButton.isVisible = shortForm?.video != null
        }
    }

    fun showTooltip(toolTipType: ToolTipType, viewLifecycleOwner: LifecycleOwner) {
        dismissBalloons()
        // Checked after dismissBalloons, so NO still clears any balloon already shown.
        if (toolTipType == ToolTipType.NO) return
        val balloon = TooltipHelper.createTooltip(
            binding.root.context, viewLifecycleOwner, binding.root.context.getText(toolTipType.b()), autoDismissDuration = false
        )
        binding.run {
            when (toolTipType) {
                ToolTipType.SHORT_THIRD_NEWS_CARD -> {
                    // Each balloon is stored only when its delayed post runs. Action-bar tooltips
                    // go in topBalloon and the expand tooltip goes in bottomBalloon, each
                    // replacing the previous reference.
                    bottomBar.actionsLayout.postDelayed(500) {
                        topBalloon = balloon
                        balloon.F0(bottomBar.actionsLayout)
                    }
                }

                ToolTipType.SHORT_FIFTH_NEWS_CARD -> {
                    bottomBar.actionIcon.postDelayed(500) {
                        topBalloon = balloon
                        balloon.F0(bottomBar.actionIcon)
                    }
                }

                ToolTipType.SHORT_EXPAND -> {
                    expandCollapseLayout.postDelayed(500) {
                        bottomBalloon = balloon
                        balloon.F0(expandCollapseLayout)
                    }
                }

                else -> {}
            }
        }
    }

}
