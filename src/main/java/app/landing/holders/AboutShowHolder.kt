/*
 * Binds a programme's about card: the story's programme title, episode title, release time and
 * description, plus an about text that can collapse to four lines or expand fully. The expanded
 * state is kept on the bound item's isExpanded flag, which the toggle button flips before
 * restyling and reporting the new state through onVisibilityChanged. Each bind registers a
 * one-shot layout listener that reads the measured line count and decides whether the toggle is
 * shown; text under four lines is shown unlimited with the button gone. The item's own textSize,
 * when set, rescales the description and about text last.
 */
package app.landing.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import com.obveren.ui.main.tab.LandingVH
import com.obveren.ui.main.tab.LandingVH.OnLandingItemClickListener
import app.ui.binding.ProgramAboutBinding
import app.landing.item.ProgramLandingAboutItem
import app.res.ColorResources
import app.res.DrawableRes
import app.res.LayoutIds
import app.res.StringIds
import app.ui.formatMalayDateTime
import app.ui.scaleTextSize
import app.ui.setHtmlTextWithSymbols

class AboutShowHolder(val binding: ProgramAboutBinding, itemClickListener: OnLandingItemClickListener) :
    LandingVH(binding.root) {

    companion object Factory {

        /**
         * Inflates without attaching to parent, since the RecyclerView attaches the row itself;
         * getViewType returns the layout id, which serves as this row's view type.
         */
        fun create(parent: ViewGroup, itemClickListener: OnLandingItemClickListener): LandingVH {
            val binding = ProgramAboutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AboutShowHolder(binding, itemClickListener)
        }

        fun getViewType(): Int {
            return VIEW_TYPE
        }

        private val VIEW_TYPE = LayoutIds.item_watch_program_landing_about
    }

    init {
        binding.btExpand.setOnClickListener {
            // Does nothing before the first bind; the flag is flipped on the item itself, so the
            // layout listener reads the same state back when that item is bound again.
            item?.apply {
                isExpanded = !isExpanded
                updateExpanded(isExpanded)
                itemClickListener.onVisibilityChanged(isExpanded)
            }
        }
    }

    private fun showCollapsed() {
        // Four must stay equal to the threshold in ExpandLayoutListener, or the toggle would
        // appear with nothing hidden or be hidden while text is cut off.
        binding.tvAboutShow.maxLines = 4
        binding.btExpand.text = itemView.context.getString(StringIds.show_more)
        binding.aboutBackground.setBackgroundResource(DrawableRes.bg_black_gradient)
    }

    private fun showExpanded() {
        val context = itemView.context
        // Integer.MAX_VALUE lifts the line limit entirely.
        binding.tvAboutShow.maxLines = Integer.MAX_VALUE
        binding.btExpand.text = context.getString(StringIds.show_less)
        binding.aboutBackground.setBackgroundColor(ContextCompat.getColor(context, ColorResources.colorBlack5_50))
    }

    private fun updateExpanded(expanded: Boolean) {
        if (expanded) {
            showExpanded()
        } else {
            showCollapsed()
        }
    }

    private var item: ProgramLandingAboutItem? = null

    override fun bind(item: ProgramLandingAboutItem) {
        this.item = item
        bindTextSize(
            textSize, binding.tvSeasonName, binding.tvVideoTitle, binding.tvTime, binding.tvDescription,
            binding.tvAbout, binding.tvAboutShow
        )
        binding.tvSeasonName.setHtmlTextWithSymbols(item.story.videoProgramTitle)
        binding.tvVideoTitle.setHtmlTextWithSymbols(item.story.title)
        // The input pattern expects a numeric zone offset such as +0800, and the output pattern
        // gives day, short month, year and 12-hour time with an AM/PM marker.
        binding.tvTime.text = formatMalayDateTime(item.story.releaseDate, "yyyy-MM-dd'T'HH:mm:ssZ", "dd MMM yyyy hh:mma")
        binding.tvDescription.setHtmlTextWithSymbols(item.story.description)
        binding.tvAboutShow.setHtmlTextWithSymbols(item.programme.aboutShow)

        // A fresh listener is added on every bind and removes itself after one pass, so lineCount
        // is read only once the newly set text has been laid out.
        binding.tvAboutShow.viewTreeObserver.addOnGlobalLayoutListener(ExpandLayoutListener(binding, this, item))

        item.textSize?.let {
            binding.tvDescription.scaleTextSize(it)
            binding.tvAboutShow.scaleTextSize(it)
        }
    }

    private class ExpandLayoutListener(
        private val binding: ProgramAboutBinding,
        private val holder: AboutShowHolder,
        private val item: ProgramLandingAboutItem
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removed before anything else so the maxLines change below, which triggers another
            // layout, does not run this again.
            binding.tvAboutShow.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val lineCount = binding.tvAboutShow.lineCount
            // Expand/collapse is only offered when the text reaches the collapsed line limit
            val expandable = lineCount >= 4

            binding.btExpand.visibility = if (!expandable) View.GONE else View.VISIBLE
            if (expandable) {
                holder.updateExpanded(item.isExpanded)
            } else {
                // Example: 3 lines hides the button and shows the text unlimited; 4 or more lines
                // with isExpanded false shows the button and caps the text at 4.
                holder.showExpanded()
            }
        }
    }
}
