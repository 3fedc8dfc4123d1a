/*
 * Shows podcasts as a list of rows where each row holds a whole List<ListenPodCast> and renders it
 * through a nested RecyclerView. Each row gets a fresh PodCastItemAdapter whose clicks are
 * forwarded to the listener given to this adapter, and the current text size is passed down with
 * the list. The diff callback treats a row as unchanged only while its list stays equal.
 */
package com.obveren.ui.main.tab.menu.listen.listing.podcast

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.TextSizeListAdapter
import app.navigation.TextSizeViewHolder
import app.res.LayoutIds
import app.ui.AppUtils
import app.ui.inflateView
import app.ui.binding.PodcastListBinding
import com.obveren.content.model.ListenPodCast
import com.obveren.settings.model.TextSize

class PodCastAdapter constructor(
    listener: PodCastItemAdapter.PodCastClickListener
) : TextSizeListAdapter<List<ListenPodCast>, PodCastAdapter.PodCastViewHolder>(
    diffCallback
) {
    /**
     * Shared by every row holder; each nested adapter's callbacks end up here.
     */
    private val listener: PodCastItemAdapter.PodCastClickListener = listener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodCastViewHolder {
        return PodCastViewHolder(parent.inflateView(LayoutIds.layout_podcast_list), listener)
    }

    fun bindItem(holder: PodCastViewHolder, position: Int) {
        holder.bind(getItem(position), textSize)
    }

    override fun onBindViewHolder(holder: PodCastViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Holder for one row; the row's layout must contain the rvPodcastList RecyclerView that
     * PodcastListBinding binds.
     */
    class PodCastViewHolder(
        itemView: View,
        private val listener: com.obveren.ui.main.tab.menu.listen.listing.podcast.PodCastItemAdapter.PodCastClickListener,
    ) : TextSizeViewHolder(itemView) {
        private val viewDataBinding =   PodcastListBinding.bind(itemView)

        fun bind(list: List<ListenPodCast>, textSize: TextSize?) {
            // A new inner adapter is made on every bind, so a recycled row never keeps the
            // previous list's adapter; the anonymous listener only relays both clicks to the outer
            // listener.
            val adapter = PodCastItemAdapter(object : PodCastItemAdapter.PodCastClickListener{
                override fun onPodCastClick(podCast: ListenPodCast) {
                   listener.onPodCastClick(podCast)
                }

                override fun onPodCastOptionsClick(view: View, podCast: ListenPodCast) {
                    listener.onPodCastOptionsClick(view , podCast)
                }
            })
            viewDataBinding.rvPodcastList.adapter = adapter
            // Tablets get a two-column grid, other devices a single vertical list; the layout
            // manager is also replaced on each bind.
            viewDataBinding.rvPodcastList.layoutManager = if (AppUtils.isTablet( itemView.context)) GridLayoutManager(itemView.context , 2) else LinearLayoutManager(itemView.context)
            // The text size is set before submitList, so the new adapter already has it when its
            // rows are bound.
            adapter.textSize = textSize
            adapter.submitList(list)
        }
    }
    companion object {
        /**
         * One callback instance is shared by all PodCastAdapter instances.
         */
        val diffCallback = PodCastDiffCallback()
    }

    class PodCastDiffCallback : DiffUtil.ItemCallback<List<ListenPodCast>>() {
        /**
         * Identity is whole-list equality: two lists with the same podcasts in the same order
         * match, while any added, removed or changed podcast makes them different rows.
         */
        override fun areItemsTheSame(
            oldItem: List<ListenPodCast>,
            newItem: List<ListenPodCast>
        ) = oldItem == newItem

        /**
         * Only sizes are compared; since DiffUtil asks this only for pairs that areItemsTheSame
         * found equal, such a pair reports the same contents and its row is not rebound.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(
            oldItem: List<ListenPodCast>,
            newItem: List<ListenPodCast>
        ) = oldItem.size == newItem.size

    }
}
