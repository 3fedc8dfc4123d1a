/*
 * Binds a short-form news item into a card that switches between a collapsed and an expanded
 * layout, and shows tooltips on request. bindItem loads the text and images. After a short delay
 * it checks whether the body text is cut off, shows the expand control only in that case, and
 * forces the card back to collapsed. expandCard and collapseCard each flip the current item's
 * isExpanded flag, swap colours and the media aspect ratio, animate a constraint change on the
 * root, and recolour the host activity's status bar. Two tooltip slots are kept so that
 * dismissTooltips can close whichever is open before a toggle, pause, resume or new tooltip.
 */
package com.obveren.ui.main.short_forms.viewholders

import adapter.ShortFormsAdapter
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
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.obveren.content.mapper.parseDateTime
import com.obveren.ui.custom_view.ExpandableTextView
import com.obveren.ui.custom_view.ToolTipType
import com.obveren.util.formatElapsed
import com.obveren.util.loadImageFromUrl
import com.obveren.util.loadImageOrPlaceholder
import com.obveren.util.loadUrlImage
import com.skydoves.balloon.Balloon
import contracts.Playable
import contracts.ThumbnailBinder
import databinding.ItemShortFormNewsCardBinding
import extensions.bindHtml
import extensions.bindText
import app.ui.findActivity
import app.ui.getColorCompat
import extensions.isAtLeastS
import extensions.setStatusBarColor
import app.ui.setTextOrHide
import shortform.items.ShortFormItem
import org.threeten.bp.Instant
import com.obveren.R
import tooltip.BalloonFactory

/**
 * The same listener goes to the base class and is kept here as listener2. The interfaces let the
 * adapter reach the thumbnails and pause or resume the card.
 */
class ShortFormNewsCardVH(
    itemView: View,
    private val listener2: ShortFormsAdapter.Listener?
) : ShortFormBottomBarVH(itemView, listener2), ThumbnailBinder, Playable {

    val binding = ItemShortFormNewsCardBinding.bind(itemView)

    /**
     * Expanded state lives on the bound item, not on the holder. While this is null, toggles take
     * the expand path (the `== true` check fails) and the flag writes are skipped.
     */
    private var currentItem: ShortFormItem? = null
    /**
     * Tooltips anchored to the bottom bar go here. The expand-control tooltip has its own slot
     * below, so both can be dismissed together.
     */
    private var tooltipBalloon: Balloon? = null
    private var expandTooltipBalloon: Balloon? = null

    init {
        // The callback lets the bottom-bar logic close any open tooltip.
        initialize(binding.clShortFormBottomBar, binding.clMedia) {
            dismissTooltips()
        }

        binding.ivClose.setOnClickListener(::onShortFormClick)
        binding.llExpandCollapse.setOnClickListener(::onExpandToggleClick)
        // Taps on the body text toggle the card only on a single click, and only while the expand
        // control is visible, i.e. the text was found to be cut off. Multi-clicks are ignored.
        val expandClick = ExpandableTextView.DelayedClickListener()
        expandClick.setCallback(object : ExpandableTextView.ClickCallback {
            override fun onSingleClick(view: View) {
                dismissTooltips()
                if (binding.llExpandCollapse.visibility == View.VISIBLE) {
                    if (currentItem?.isExpanded == true) {
                        collapseCard()
                    } else {
                        expandCard()
                    }
                }
            }

            override fun onMultiClick(view: View) { }
        })
        binding.tvShortForm.setOnClickListener(expandClick)
        binding.ivPlay.setOnClickListener(::onShareClick)
        // Bullet colour follows the theme's primary text colour, resolved with references
        // followed.
        val typedValue = TypedValue()
        binding.root.context.theme.resolveAttribute(android.R.attr.textColorPrimary, typedValue, true)
        binding.tvShortForm.setBulletsColor(typedValue.data)
        binding.tvShortForm.setBulletRadius(R.dimen.short_form_bullet_span_size)

        setupRootView(binding.clShortFormRoot)
    }

    private fun onShortFormClick(view: View) {
        listener2?.onCardClick()
    }

    private fun onExpandToggleClick(view: View) {
        dismissTooltips()

       if (currentItem?.isExpanded == true) {
           collapseCard()
       } else {
           expandCard()
       }
    }

    /**
     * Wired to ivPlay; it forwards the shortForm set in bindItem to the listener's onShare.
     */
    private fun onShareClick(view: View) {
        listener2?.onShare(shortForm)
    }

    /**
     * Media goes back to a square ratio (expanded uses 4:3). The gradient is restored after 500
     * ms, the same length as the arrow rotation, and only if the expand control is showing.
     */
    private fun collapseCard() {
        binding.bgShortForm.setBackgroundColor(Color.TRANSPARENT)
        binding.tvExpandCollapse.setText(R.string.expand)
        with (binding) {
            ivExpandArrow.animate()
                .rotation(0f)
                .setDuration(500)
                .start()
            (clMedia.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio = "1:1"
        }

        applyCollapseTransition()
        updateStatusBar(R.color.colorPrimaryDark, false)
        currentItem?.isExpanded = false
        binding.tvShortForm.setScrollable(false)
        binding.vGradient.postDelayed(object : Runnable {
            override fun run() {
                binding.vGradient.isVisible = binding.llExpandCollapse.isVisible
            }
        }, 500)
    }

    /**
     * beginDelayedTransition is called before the last call on the constraint set, so the layout
     * change that follows animates over 300 ms. The clContent background turns transparent only
     * when the transition ends, so it stays coloured while content moves.
     */
    private fun applyCollapseTransition() {
        val constraintSet = ConstraintSet()
        constraintSet.o(binding.clShortFormRoot)
        constraintSet.q(binding.clContent.id, ConstraintSet.TOP, binding.clTopBar.id, ConstraintSet.BOTTOM)
        constraintSet.T(binding.vBack.id, ConstraintSet.GONE)
        val changeBounds = ChangeBounds()
        changeBounds.duration = 300
        binding.vBack.isGone = true
        changeBounds.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) { }
            override fun onTransitionPause(transition: Transition) { }

            override fun onTransitionResume(transition: Transition) { }
            override fun onTransitionCancel(transition: Transition) { }

            override fun onTransitionEnd(transition: Transition) {
                binding.clContent.setBackgroundColor(binding.root.context.getColorCompat(R.color.transparent))
            }
        })
        TransitionManager.beginDelayedTransition(binding.clShortFormRoot, changeBounds)
        constraintSet.i(binding.clShortFormRoot)
    }

    /**
     * Null slots are skipped, so this can run before any tooltip exists.
     */
    fun dismissTooltips() {
        tooltipBalloon?.A()
        expandTooltipBalloon?.A()
    }

    /**
     * Unlike collapse, the gradient hides at once and clContent is coloured right after the
     * transition starts. onExpand reaches the listener on every expand.
     */
    private fun expandCard() {
        binding.bgShortForm.setBackgroundColor(binding.bgShortForm.context.getColorCompat(R.color.sf_root_background))
        binding.tvExpandCollapse.setText(R.string.collapse)
        binding.vBack.isVisible = true
        binding.ivExpandArrow.animate()
            .rotation(180f)
            .setDuration(500)
            .start()
        (binding.clMedia.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio = "4:3"

        applyExpandTransition()
        binding.clContent.setBackgroundColor(binding.root.context.getColorCompat(R.color.sf_root_background))
        updateStatusBar(R.color.sf_expanded_status_bar_color, true)
        currentItem?.isExpanded = true
        binding.tvShortForm.setScrollable(true)
        binding.vGradient.isVisible = false
        listener2?.onExpand()
    }

    /**
     * Same pattern as applyCollapseTransition, but clContent's TOP is paired with the root's TOP
     * instead of the top bar's BOTTOM, and vBack is paired with VISIBLE. No end listener is
     * needed.
     */
    private fun applyExpandTransition() {
        val constraintSet = ConstraintSet()
        constraintSet.o(binding.clShortFormRoot)
        constraintSet.q(binding.clContent.id, ConstraintSet.TOP, binding.clShortFormRoot.id, ConstraintSet.TOP)
        constraintSet.T(binding.vBack.id, ConstraintSet.VISIBLE)
        val changeBounds = ChangeBounds()
        changeBounds.duration = 300
        TransitionManager.beginDelayedTransition(binding.clShortFormRoot, changeBounds)
        constraintSet.i(binding.clShortFormRoot)
    }

    /**
     * The expanded flag is passed along with the colour, so the status-bar helper knows which
     * state it is drawing.
     */
    private fun updateStatusBar(colorRes: Int, expanded: Boolean) {
        val context = binding.root.context
        context.findActivity().setStatusBarColor(colorRes, expanded)
    }

    /**
     * Any open tooltip is closed first, and NO shows nothing. The balloon is built at once but
     * stored and shown only 500 ms later on the anchor's message queue. Third and fifth card types
     * use the bottom-bar slot and SHORT_EXPAND uses the expand slot. Any other type builds a
     * balloon that is never shown.
     */
    fun showTooltip(toolTipType: ToolTipType, viewLifecycleOwner: LifecycleOwner) {
        dismissTooltips()
        if (toolTipType != ToolTipType.NO) {
            val context = binding.root.context
            val text = binding.root.context.getText(toolTipType.textRes)
            val balloon = BalloonFactory.createBalloon(context, viewLifecycleOwner, text, showAbove = false)
            when (toolTipType) {
                ToolTipType.SHORT_THIRD_NEWS_CARD -> {
                    val anchor = binding.clShortFormBottomBar.llActions
                    anchor.postDelayed({
                        tooltipBalloon = balloon
                        balloon.x0(anchor)
                    }, 500)
                }
                ToolTipType.SHORT_FIFTH_NEWS_CARD -> {
                    val anchor = binding.clShortFormBottomBar.ivAction
                    anchor.postDelayed({
                        tooltipBalloon = balloon
                        balloon.x0(anchor)
                    }, 500)
                }
                ToolTipType.SHORT_EXPAND -> {
                    val anchor = binding.llExpandCollapse
                    anchor.postDelayed({
                        expandTooltipBalloon = balloon
                        balloon.x0(anchor)
                    }, 500)
                }
                else -> { }
            }
        }
    }

    /**
     * Square thumbnail first, then the 16:9 one.
     */
    override fun getThumbnailViews(): List<ImageView> {
        return arrayOf(binding.ivThumbnail, binding.ivThumbnail169).toList()
    }

    /**
     * shortForm must be set first; onShareClick and the play-icon check read it.
     */
    override fun bindItem(item: ShortFormItem) {
        shortForm = item.shortForm
        currentItem = item

        binding.tvShortForm.bindHtml(item.body)

        // A null isWideImage counts as not wide. Wide items load both images and show the 16:9
        // view. Others use the placeholder loader and hide it.
        if (item.shortForm.isWideImage == true) {
            binding.ivThumbnail.loadImageFromUrl(item.shortForm.imageUrl)
            binding.ivThumbnail169.isVisible = true
            binding.ivThumbnail169.loadUrlImage(item.shortForm.wideImageUrl)
        } else {
            binding.ivThumbnail.loadImageOrPlaceholder(item.shortForm.imageUrl)
            // setRenderEffect exists only from API 31, hence the version check.
            if (isAtLeastS()) {
                binding.ivThumbnail.setRenderEffect(null)
            }
            binding.ivThumbnail169.isVisible = false
        }

        binding.tvCategory.bindText(item.shortForm.category)
        // The title falls back to title when shortTitle is null.
        binding.tvTitle.bindText(item.shortForm.shortTitle ?: (item.shortForm.title))
        // The published time is set only when publishDate parses; otherwise it is hidden.
        val publishedAt = parseDateTime(item.shortForm.publishDate)
        if (publishedAt != null) {
            val formatted = itemView.context.getString(R.string.published_of_format, formatElapsed(publishedAt, Instant.now()))
            binding.tvPublishedTime.setTextOrHide(formatted)
        } else {
            binding.tvPublishedTime.isVisible = false
        }

        // The expand control stays hidden until the text has been laid out and measured.
        binding.llExpandCollapse.isVisible = false
        binding.tvShortForm.setEllipsizeText(item.shortForm.summary)
        // After 100 ms, isTextEllipsized decides both the expand control and the gradient. For
        // example, a summary that fits gives false: both stay hidden, ExpandCheck does nothing and
        // body taps are ignored. collapseCard then runs on every bind, so a reused holder starts
        // collapsed and the item's flag is reset to false.
        binding.tvShortForm.postDelayed(
            object : Runnable {
                override fun run() {
                    binding.llExpandCollapse.isVisible = binding.tvShortForm.isTextEllipsized()
                    binding.vGradient.isVisible = binding.llExpandCollapse.isVisible

                    binding.llExpandCollapse.postDelayed(
                        ExpandCheck(this@ShortFormNewsCardVH),
                        800
                    )
                    collapseCard()
                }
            },
            100
        )

        // Play icon is only shown when the short form has a video
        binding.ivPlay.isVisible = shortForm?.video != null
    }

    /**
     * Pausing only closes tooltips; the expanded state is kept.
     */
    override fun pause() {
        dismissTooltips()
    }

    /**
     * Background and vBack are reset directly before collapseCard runs its own transition.
     */
    override fun resume() {
        binding.clContent.setBackgroundColor(binding.root.context.getColorCompat(R.color.transparent))
        binding.vBack.isGone = true
        collapseCard()
        dismissTooltips()
    }

    /**
     * Runs 800 ms after measurement and reports to the listener only if the expand control is
     * still visible by then.
     */
    private class ExpandCheck(
        private val vh: ShortFormNewsCardVH
    ) : Runnable {
        override fun run() {
            if (vh.binding.llExpandCollapse.visibility == View.VISIBLE) {
                vh.listener2?.onExpandChecked(vh)
            }
        }
    }

    /**
     * The view is inflated with attachToRoot false, so the parent adds it itself.
     */
    companion object {
        fun create(parent: ViewGroup, listener: ShortFormsAdapter.Listener?): ShortFormViewHolder =
            ShortFormNewsCardVH(
                LayoutInflater.from(parent.context).inflate(R.layout.item_short_form_news_card, parent, false),
                listener
            )
    }
}
