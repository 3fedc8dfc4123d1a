/*
 * Renders one context snippet either in a web view, for items of type "full_html" or whose HTML
 * contains a table tag, or in a plain HTML text view, and lets the user expand or collapse content
 * taller than a fixed collapsed height. bind chooses the path and installs a layout-change hook.
 * After the layout pass, the hook compares the measured height with collapsedHeight, applies the
 * matching view mode and attaches a toggle listener. That listener reapplies the mode and reports
 * the new state through the optional listener. Instances come from create in the companion.
 */
package com.obveren.ui.main.details.article

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.obveren.ui.main.details.article.ArticleDetailsAdapter.ArticleClickListener
import com.obveren.ui.main.details.article.ArticleDetailsItem.ContextSnippetItem

import app.ui.binding.DetailsContextSnippetBinding as ContextSnippetBinding

import app.res.DimenResources
import app.res.LayoutIds
import app.res.AttrIds

import util.ActivityUtil
import util.DeviceUtil
import util.TextViewBinder
import util.WebViewUtil

class ContextSnippetVH(
    itemView: View,
    private val listener: ArticleClickListener?
) : ArticleDetailsVH(itemView) {
    companion object {
        @LayoutRes
        private val LAYOUT_ID = LayoutIds.item_details_context_snippet

        @LayoutRes
        fun getLayoutId() = LAYOUT_ID

        /**
         * The inflated view is not attached to the parent, because the RecyclerView adds item
         * views itself.
         */
        fun create(parent: ViewGroup, listener: ArticleClickListener?): ArticleDetailsVH =
            ContextSnippetVH(
                LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false),
                listener
            )
    }

    /**
     * This holds the last bound item. Toggle callbacks report this field, so a recycled holder
     * always reports the item it currently shows.
     */
    private var item: ContextSnippetItem? = null
    /**
     * This pixel height is both the overflow threshold and the height content is cut to while
     * collapsed.
     */
    private val collapsedHeight =
        DeviceUtil.getDimenPx(itemView.context, DimenResources.context_snippet_collapsed_height)
    private val binding = ContextSnippetBinding.bind(itemView)

    /**
     * In text mode the toggle appears only for overflowing content. maxHeight is capped only while
     * overflowing and unchecked. For example, with 200 px collapsed and 500 px of text, it is 200
     * when unchecked and Int.MAX_VALUE, meaning no cap, when checked.
     */
    private fun applyCollapsedView(isOverflow: Boolean, isChecked: Boolean) {
        binding.btToggleExpand.isVisible = isOverflow
        binding.gradient.isVisible = false
        binding.htmlTv.maxHeight = if (isOverflow && !isChecked) {
            collapsedHeight
        } else {
            Int.MAX_VALUE
        }
    }

    // Switch to show either collapsed view (checkbox to expand) or expanded view (checkbox to collapse)
    private fun applyExpandedView(isOverflow: Boolean, isChecked: Boolean) {
        binding.btToggleExpand.isVisible = isOverflow
        binding.gradient.isVisible = isOverflow && !isChecked
        binding.tvTitle.isVisible = false
        binding.tvTitleWebview.isVisible = true

        var params = binding.webviewContainer.layoutParams as ConstraintLayout.LayoutParams
        // When collapsed, the container's existing params are reused with a fixed height.
        // Otherwise both the container and the web view get wrap-content height, so the full page
        // shows.
        if (isOverflow && !isChecked) {
            params.height = collapsedHeight
        } else {
            params = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            binding.contextSnippetWebview.layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
        }
        // Setting the params back on the container is what makes the new height take effect.
        binding.webviewContainer.layoutParams = params
    }

    override fun bind(item: ContextSnippetItem) {
        // Text size is applied first, so the layout measured by the hooks below already uses it.
        super.applyTextSize(currentTextSize(), binding.tvTitle, binding.htmlTv, binding.btToggleExpand)

        this.item = item

        TextViewBinder.bindText(binding.tvTitle, item.title)
        // This restores the saved expanded state onto the toggle before any mode is applied.
        binding.btToggleExpand.isChecked = item.isExpanded
        // Full HTML and tables are rendered in the web view
        if (item.type == "full_html" ||
            item.html?.contains("<table>", true) == true
        ) {
            // The toggle stays hidden until the layout hook finds overflow and applyExpandedView
            // shows it.
            binding.htmlTv.isVisible = false
            binding.btToggleExpand.isVisible = false
            binding.webviewContainer.isVisible = true
            with(binding) {
                TextViewBinder.bindText(tvTitleWebview, item.title)
                // Work is posted, so layout params change only after the current layout pass. The
                // hook stays while content fits, so growth after the page loads is still seen.
                // Once the content overflows, the hook is removed so the collapse itself is not
                // re-evaluated. For example, with a 200 px limit: a first height of 120 keeps the
                // hook, and a later height of 640 removes it and collapses the view unless the
                // item is expanded.
                webviewContainer.setOnLayoutChanged { _, newHeight ->
                    webviewContainer.post {
                        val isOverflow = newHeight > collapsedHeight
                        if (isOverflow) {
                            webviewContainer.setOnLayoutChanged(null)
                        }
                        applyExpandedView(isOverflow, item.isExpanded)
                        // Each pass replaces the previous toggle listener. Its closure keeps this
                        // pass's isOverflow value.
                        btToggleExpand.setOnCheckedChangeListener { _, isChecked ->
                            applyExpandedView(isOverflow, isChecked)
                            this@ContextSnippetVH.item?.let {
                                listener?.onContextSnippetExpanded(it, isChecked)
                            }
                        }
                    }
                }
                // Settings and background are applied before the HTML is loaded.
                WebViewUtil.applyDefaultSettings(contextSnippetWebview)
                contextSnippetWebview.setBackgroundColor(
                    ActivityUtil.getColorById(itemView.context, AttrIds.colorContextSnippetBackground)
                )
                item.html?.let {
                    contextSnippetWebview.loadHtml(it, 0, item.textSize)
                }
            }
        } else {
            // The holder is reused, so this branch restores every visibility the web branch
            // changed.
            binding.webviewContainer.isVisible = false
            binding.htmlTv.isVisible = true
            binding.tvTitle.isVisible = true
            binding.btToggleExpand.isVisible = true
            with(binding.htmlTv) {
                // This follows the same overflow detection as the web branch, but switches through
                // applyCollapsedView.
                setOnLayoutChanged { _, newHeight ->
                    post {
                        val isOverflow = newHeight > collapsedHeight
                        if (isOverflow) {
                            setOnLayoutChanged(null)
                        }
                        applyCollapsedView(isOverflow, item.isExpanded)
                        binding.btToggleExpand.setOnCheckedChangeListener { _, isChecked ->
                            applyCollapsedView(isOverflow, isChecked)
                            this@ContextSnippetVH.item?.let {
                                listener?.onContextSnippetExpanded(it, isChecked)
                            }
                        }
                    }
                }
                // A non-null textSize marks compact mode and overrides the size set by
                // applyTextSize. The null check above makes the !! below hold.
                val isCompactMode = item.textSize != null
                if (isCompactMode) {
                    TextViewBinder.setTextSizeFromSetting(this, item.textSize!!)
                }
                // The text is set last, so the layout it triggers reaches the hook installed
                // above.
                setHtmlText(item.html)
            }
        }
    }
}
