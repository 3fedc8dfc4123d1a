/*
 * Renders one ListenPodCast per row with its thumbnail, HTML title and time info, and reports row
 * taps and options taps to a PodCastClickListener. Each holder remembers the podcast from its
 * latest bind, and the click handlers set up once when the holder is created read that field, so a
 * recycled holder always reports the podcast it currently shows.
 */
package com.obveren.ui.main.tab.menu.listen.listing.podcast

import android.view.View
import android.view.ViewGroup
import app.navigation.TextSizeListAdapter
import app.navigation.TextSizeViewHolder
import app.res.DrawableRes
import app.res.LayoutIds
import app.ui.ImageLoader
import app.ui.inflateView
import app.ui.setHtmlTextWithSymbols
import app.ui.binding.VideoItemBinding
import com.obveren.content.model.ListenPodCast
import com.obveren.settings.model.TextSize

class PodCastItemAdapter constructor(listener: PodCastClickListener) :
    TextSizeListAdapter<ListenPodCast, PodCastItemAdapter.PodCastViewHolder>(ListenPodCast.DIFF_CALLBACK) {
    /**
     * Declared without a value and assigned in the class-level init block; Kotlin runs that block
     * at construction, before any holder is created.
     */
    private val listener: PodCastClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodCastViewHolder {
        return PodCastViewHolder(parent.inflateView(LayoutIds.item_listen_pod_cast), listener)
    }

    fun bindItem(holder: PodCastViewHolder, position: Int) {
        holder.bind(getItem(position), textSize)
    }

    override fun onBindViewHolder(holder: PodCastViewHolder, position: Int) {
        bindItem(holder, position)
    }

    class PodCastViewHolder(itemView: View, private val listener: PodCastClickListener) : TextSizeViewHolder(itemView) {
        private val viewDataBinding = VideoItemBinding.bind(itemView)
        /**
         * Null until bind is first called; both click handlers then return without calling the
         * listener.
         */
        private var podCast: ListenPodCast? = null

        init {
            viewDataBinding.root.setOnClickListener { v: View? ->
                onItemClick(v)
            }
            viewDataBinding.ivOptions.setOnClickListener { v: View ->
                onOptionsClick(v)
            }
        }

        fun onItemClick(view: View?) {
            // Elvis with return skips the callback when nothing is bound yet.
            listener.onPodCastClick(podCast ?: return)
        }

        fun onOptionsClick(view: View) {
            // The tapped options view is passed along, so the listener can anchor a menu to it.
            listener.onPodCastOptionsClick(view, podCast ?: return)
        }

        fun bind(podCast: ListenPodCast, textSize: TextSize?) {
            this.podCast = podCast
            // Text size is applied to both the title and the time info view.
            bindTextSize(textSize, viewDataBinding.tvTitle, viewDataBinding.timeInfoView)
            ImageLoader.loadUrlImage(viewDataBinding.ivImage, podCast.thumbnailUrl)
            viewDataBinding.tvTitle.setHtmlTextWithSymbols(podCast.title)
            // The listen icon is always used here, with the podcast's time distance and duration.
            viewDataBinding.timeInfoView.bindTimeInfo(podCast.timeDistance, podCast.duration, DrawableRes.ic_listen)
            viewDataBinding.timeInfoView.requestLayout()
        }
    }

    /**
     * Implemented by the screen owning the list; PodCastAdapter relays its nested rows' clicks
     * through it too.
     */
    interface PodCastClickListener {
        fun onPodCastClick(podCast: ListenPodCast)
        fun onPodCastOptionsClick(view: View, podCast: ListenPodCast)
    }

    init {
        this.listener = listener
    }
}
