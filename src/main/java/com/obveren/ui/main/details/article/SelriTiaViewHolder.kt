/*
 * Shows a live blog: a title, a collapsible list of key points and a paged list of live events in
 * a nested adapter. bindLiveEvents submits pages of 5 more events per load-more tap and can show
 * them in reverse order via the sort toggle. An adapter data observer, swapped on each bind, hides
 * the load-more button once the last event has been inserted. Tapping a key point finds the
 * matching event row and reports its vertical offset to the listener.
 */
package com.obveren.ui.main.details.article

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.selritia.SelriTiaFeedAdapter
import app.res.LayoutIds
import app.ui.binding.SelriTiaItemBinding
import app.ui.setHtmlTextWithSymbols
import app.ui.widgets.KeyPointView
import com.obveren.content.model.KeyPoint
import com.obveren.content.model.LiveEvent

class SelriTiaViewHolder(
    private val binding: SelriTiaItemBinding,
    private val callbacks: ArticleDetailsAdapter.Listener?
) : ArticleDetailsVH(binding.root) {

    private val liveEventAdapter = SelriTiaFeedAdapter()

    /**
     * At most one observer is registered; it belongs to the live event list of the latest bind.
     */
    private var loadMoreObserver: SelriTiaLoadMoreObserver? = null

    init {
        binding.rvLiveEvent.layoutManager = LinearLayoutManager(itemView.context)
        binding.rvLiveEvent.adapter = liveEventAdapter
    }

    override fun bindItem(item: ArticleDetailItem.SelriTiaItem) {
        bindTextSize(textSize, binding.tvTitle,binding.tvLastUpdated)

        // A refresh resets the sort to unchecked, empties the list so paging restarts at 5, and
        // expands the key points.
        if (item.shouldRefresh) {
            binding.btSort.isChecked = false
            liveEventAdapter.submitList(null)
            binding.llKeyPoints.visibility = View.VISIBLE
            binding.btToggleExpand.isChecked = true
        }

        binding.tvTitle.setHtmlTextWithSymbols(item.title)
        binding.tvLastUpdated.text = item.lastUpdate
        binding.groupKeyPoint.visibility = if (item.keyPoints.isEmpty()) View.GONE else View.VISIBLE
        binding.groupLiveEvent.visibility = if (item.liveEvents.isEmpty()) View.GONE else View.VISIBLE
        // currentList still holds what earlier binds submitted. Example: with 12 events and 12
        // already shown the button is hidden, and with 10 shown it stays visible.
        binding.btLoadMore.visibility = if (item.liveEvents.isEmpty() || liveEventAdapter.currentList.size >= item.liveEvents.filterNotNull().size) View.GONE else View.VISIBLE

        bindKeyPoints(item.keyPoints)
        bindLiveEvents(item.liveEvents.filterNotNull())

    }

    private fun bindKeyPoints(keyPoints: List<KeyPoint>) {
        // Old key point views are removed first, or each rebind would append duplicates.
        binding.llKeyPoints.removeAllViews()
        keyPoints.forEach {
            val keyPoint = KeyPointView(itemView.context)
            keyPoint.bind(it)
            keyPoint.setTextSize(this@SelriTiaViewHolder.textSize)
            keyPoint.setOnClickListener { _ ->
                val index = (liveEventAdapter.currentList as List<LiveEvent>).indexOfFirst { liveEvent -> liveEvent.id == it.id }
                val view = binding.rvLiveEvent.layoutManager?.findViewByPosition(if (index == -1) 0 else index) ?: return@setOnClickListener
                // The row's top inside the list plus the list's top inside this item gives the
                // offset from the item's top.
                val distanceY = view.top + binding.rvLiveEvent.top
                callbacks?.onViewportChanged(absoluteAdapterPosition, distanceY)
            }
            binding.llKeyPoints.addView(keyPoint)
        }

        // Replaces the listener on each bind, so only one toggle handler is active.
        binding.btToggleExpand.setOnCheckedChangeListener { _, isChecked ->
            binding.llKeyPoints.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
    }

    private fun bindLiveEvents(liveEvents: List<LiveEvent>) {
        // The old observer is unregistered first, so no observer tied to an older list keeps
        // changing the button.
        loadMoreObserver?.let { liveEventAdapter.unregisterAdapterDataObserver(it) }
        loadMoreObserver = SelriTiaLoadMoreObserver(binding, liveEvents).also { liveEventAdapter.registerAdapterDataObserver(it) }

        // Keeps the number of rows already shown across rebinds, for example 10 stays 10; an empty
        // list starts at 5.
        val page = if (liveEventAdapter.currentList.isNotEmpty()) liveEventAdapter.currentList.size else 5

        liveEventAdapter.submitList(liveEvents.buildPage(page))

        binding.btSort.setOnClickListener {
            // CompoundButton flips its checked state before this listener runs, so the same count
            // is resubmitted in the new order.
            liveEventAdapter.submitList(liveEvents.buildPage(liveEventAdapter.currentList.size))
        }

        binding.btLoadMore.setOnClickListener {
            // Adds 5 rows. For example, 10 shown out of 12 gives take(15), which yields all 12.
            liveEventAdapter.submitList(liveEvents.buildPage(liveEventAdapter.currentList.size + 5))
        }
    }

    // First [page] entries, taken from the reversed list while the sort button is checked.
    private fun <T> List<T>.buildPage(page: Int): List<T> {
        return if (binding.btSort.isChecked) {
            this.reversed().take(page)
        } else {
            take(page)
        }
    }

    companion object Factory {

        val LAYOUT_ID = LayoutIds.item_details_live_blog

        fun create(parent: ViewGroup, callbacks: ArticleDetailsAdapter.Listener?): ArticleDetailsVH {
            val inflater = LayoutInflater.from(parent.context)
            val binding = SelriTiaItemBinding.inflate(inflater, parent, false)
            return SelriTiaViewHolder(binding, callbacks)
        }

        fun getViewType(): Int = LAYOUT_ID
    }

    class SelriTiaLoadMoreObserver(
        private val binding: SelriTiaItemBinding,
        private val liveEvents: List<LiveEvent>
    ) : RecyclerView.AdapterDataObserver() {
        /**
         * Assumes a page grows by items appended at the end. For example, 10 to 12 inserts at 10
         * with count 2, and 12 equals the size, so the button is hidden.
         */
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            binding.btLoadMore.visibility = if (positionStart + itemCount == liveEvents.size) View.GONE else View.VISIBLE
        }
    }
}
