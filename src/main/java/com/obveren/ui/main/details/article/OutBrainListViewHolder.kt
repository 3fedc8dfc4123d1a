/*
 * Shows a titled two-column grid of link items from a nested adapter. Link taps are forwarded to
 * the listener with title and flag, and a tap on the logo asks it to retry. The nested adapter and
 * layout manager are created once per holder, and each bind only submits the new list and text
 * size.
 */
package com.obveren.ui.main.details.article

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.article.OutBrainAdapter2 as OutBrainAdapter
import app.article.SpacingItemDecoration
import app.article.SpacingSizes
import app.res.LayoutIds
import app.ui.dipToPixels
import app.ui.binding.OutBrainListBinding

class OutBrainListViewHolder(private val binding: OutBrainListBinding, callbacks: ArticleDetailsAdapter.Listener?) : ArticleDetailsVH(binding.root) {

    /**
     * Keeps the last non-null url; a null url in the item leaves the previous value in place.
     */
    private var selectedId: String? = null

    /**
     * One adapter per holder, reused across binds, so submitList can diff against the list shown
     * before.
     */
    private val outBrainAdapter = OutBrainAdapter{ title, flag  ->
        callbacks?.onLinkClick(title, flag)
    }

    init {
        binding.ivLogo.setOnClickListener {
            callbacks?.onRetryClick()
        }
        binding.rvOutBrain.apply {
            // Two spans; the spacing decoration below is also given 2 columns and must match this
            // count.
            layoutManager = GridLayoutManager(itemView.context, 2)
            adapter = outBrainAdapter
        }
    }

    override fun bindItem(item: ArticleDetailItem.OutBrainListItem) {
        if (item.url != null && item.url != selectedId) {
            selectedId = item.url
        }

        bindTextSize(textSize, binding.tvTitle)
        outBrainAdapter.submitList(item.outBrains)

        outBrainAdapter.textSize = item.textSize

        // Holders are rebound many times, and each added decoration would stack its spacing, so it
        // is added only while none exists. For example, bottom gets 20 dp and each side gets 12
        // dp, converted to pixels.
        if (binding.rvOutBrain.itemDecorationCount == 0) {
            val bottom = itemView.context.dipToPixels(20)
            val left = itemView.context.dipToPixels(12)
            val right = itemView.context.dipToPixels(12)

            binding.rvOutBrain.addItemDecoration(SpacingItemDecoration(2, SpacingSizes(bottom, left, right)))
        }
    }

    companion object Factory {
        val LAYOUT_ID = LayoutIds.item_details_out_brain_list

        fun create(parent: ViewGroup, callbacks: ArticleDetailsAdapter.Listener?): OutBrainListViewHolder {
            return OutBrainListViewHolder(OutBrainListBinding.inflate(LayoutInflater.from(parent.context), parent, false), callbacks)
        }

        fun getViewType(): Int = LAYOUT_ID
    }
}
