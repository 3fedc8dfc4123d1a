/*
 * Binds a collapsible context snippet, rendering the body either in a web view container or as
 * HTML text in tvBody. Full-HTML bodies and bodies containing a table tag take the web view path.
 * In both paths a layout-change callback posts a check of the measured height against
 * collapsedHeight. That check applies the matching apply*Expansion and installs the toggle
 * listener. Toggles report through listener.onSectionToggled using currentItem, which bindItem
 * sets before either path runs.
 */
package com.obveren.ui.main.details.article

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding.DetailsContextSnippetBinding
import app.ui.getDimensionPixelSize2 as getDimensionPixelSize
import app.ui.resolveThemeAttribute as getThemeAttributeValue
import app.ui.scaleTextSize
import app.ui.setHtmlTextWithSymbols
import app.res.AttrIds
import app.res.DimenResources
import app.res.LayoutIds

class ContextSnippetViewHolder(
    private val binding: DetailsContextSnippetBinding,
    private val listener: ArticleDetailsAdapter.Listener?,
) : ArticleDetailsVH(binding.root) {

    /**
     * Read once per holder; both paths compare with a strict greater-than, so with a 300px limit a
     * body measuring exactly 300px is not collapsible and shows in full.
     */
    private val collapsedHeight = itemView.context.getDimensionPixelSize(DimenResources.context_snippet_collapsed_height)
    /**
     * The toggle listener reads this field rather than its captured item, so a toggle always
     * reports whatever item this holder was bound to last.
     */
    private var currentItem: ArticleDetailItem.ContextSnippetItem? = null

    companion object {
        @LayoutRes private val ITEM_LAYOUT: Int = LayoutIds.item_details_context_snippet

        /**
         * Inflates without attaching to parent, since the RecyclerView attaches the item view
         * itself.
         */
        fun create(parent: ViewGroup, listener: ArticleDetailsAdapter.Listener?): ArticleDetailsVH {
            val inflater = LayoutInflater.from(parent.context)
            val binding = DetailsContextSnippetBinding.inflate(inflater, parent, false)
            return ContextSnippetViewHolder(binding, listener)
        }

        @LayoutRes
        fun getLayoutRes(): Int {
            return ITEM_LAYOUT
        }
    }

    /**
     * Text path: collapsing only caps tvBody's maxHeight, and Int.MAX_VALUE removes the cap; the
     * gradient is never shown here.
     */
    private fun applyHtmlExpansion(isTall: Boolean, isExpanded: Boolean) {
        binding.apply {
            btToggleExpand.isVisible = isTall
            gradient.isVisible = false
            tvBody.maxHeight = if (isTall && !isExpanded) collapsedHeight else Int.MAX_VALUE
        }
    }

    /**
     * Web view path: the title moves to tvTitleWebview, and collapsing fixes the container's
     * height while the gradient covers the cut-off edge.
     */
    private fun applyLinearExpansion(isTall: Boolean, isExpanded: Boolean) {
        binding.apply {
            btToggleExpand.isVisible = isTall
            gradient.isVisible = isTall && !isExpanded
            tvTitle.isVisible = false
            tvTitleWebview.isVisible = true
            // In the collapsed case the existing params object is changed in place; expanding
            // swaps in a new match-width, wrap-height instance instead.
            var params = binding.contextSnippetWebviewContainer.layoutParams as ConstraintLayout.LayoutParams
            if (isTall && !isExpanded) {
                params.height = collapsedHeight
            } else {
                params = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                contextSnippetWebview.layoutParams = LinearLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
            }
            // Assigning the params back makes the container lay out again with the new height.
            contextSnippetWebviewContainer.layoutParams = params
        }
    }

    override fun bindItem(item: ArticleDetailItem.ContextSnippetItem) {
        bindTextSize(textSize, binding.tvTitle, binding.tvBody, binding.btToggleExpand)
        currentItem = item
        binding.tvTitle.setHtmlTextWithSymbols(item.title)
        // Shows the stored expanded state before any measurement decides whether the toggle is
        // visible.
        binding.btToggleExpand.isChecked = item.isExpanded

        // For example, a textFormat of "full_html", or a body holding "<TABLE>" in any letter
        // case, selects the web view; a null body with another format falls through to the text
        // path.
        if (item.textFormat == "full_html" || item.fullText?.contains("<table>", ignoreCase = true) == true) {
            binding.apply {
                tvBody.isVisible = false
                // Stays hidden until the posted height check calls applyLinearExpansion.
                btToggleExpand.isVisible = false
                contextSnippetWebviewContainer.isVisible = true
                tvTitleWebview.setHtmlTextWithSymbols(item.title)

                // Once the content is taller than the collapsed height, stop listening for layout changes
                contextSnippetWebviewContainer.onLayoutChanged = { _, height ->
                    contextSnippetWebviewContainer.post {
                        val shouldCollapse = height > collapsedHeight
                        // Short content keeps the callback, so later growth, such as the web
                        // content finishing its load, can still make the snippet collapsible.
                        if (shouldCollapse) contextSnippetWebviewContainer.onLayoutChanged = null
                        applyLinearExpansion(shouldCollapse, item.isExpanded)
                        // Replaced on every height check, so the listener always uses the latest
                        // shouldCollapse.
                        btToggleExpand.setOnCheckedChangeListener { _, isChecked ->
                            applyLinearExpansion(shouldCollapse, isChecked)
                            currentItem?.let {
                                listener?.onSectionToggled(it, isChecked)
                            }
                        }
                    }
                }
                contextSnippetWebview.setBackgroundColor(itemView.context.getThemeAttributeValue(AttrIds.colorContextSnippetBackground))
                item.fullText?.let {
                    // Nothing is loaded when fullText is null.
                    contextSnippetWebview.loadContent(it, 0, item.textSize)
                }
            }
        } else {
            binding.apply {
                contextSnippetWebviewContainer.isVisible = false
                tvBody.isVisible = true
                tvTitle.isVisible = true
                // Shown for now, but applyHtmlExpansion hides it again once the body measures no
                // taller than collapsedHeight.
                btToggleExpand.isVisible = true
                // Once the text is taller than the collapsed height, stop listening for layout changes
                tvBody.onLayoutChanged = { _, height ->
                    tvBody.post {
                        val shouldCollapse = height > collapsedHeight
                        if (shouldCollapse) tvBody.onLayoutChanged = null
                        applyHtmlExpansion(shouldCollapse, item.isExpanded)
                        btToggleExpand.setOnCheckedChangeListener { _, isChecked ->
                            applyHtmlExpansion(shouldCollapse, isChecked)

                            currentItem?.let {
                                listener?.onSectionToggled(it, isChecked)
                            }
                        }
                    }
                }
                item.textSize?.let(tvBody::scaleTextSize)
                // The text is set after the callback is registered, so the layout it triggers
                // reaches the height check.
                tvBody.setHtmlText(item.fullText)
            }
        }
    }
}
