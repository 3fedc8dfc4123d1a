/*
 * A ListAdapter that diffs its rows with the items' own isSameType and isContentSame. Each row
 * builds its view through the creator registered for its layout id. Each item binds itself, with
 * the current textSize.
 */
package com.obveren.ui.main.details.program

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.programdetails.item.ProgramDetailsItem
import com.obveren.settings.model.TextSize

/**
 * The rows of a programme's details header; each row's layout id is its view type and picks its
 * holder from ProgramDetailsVH.creators.
 */
class ProgramDetailsAdapter(private val listener: ProgramPlaylistAdapter.ProgramItemListener?) :
    ListAdapter<ProgramDetailsItem, ProgramDetailsVH>(DIFF) {

    /**
     * Read only when a row is bound, so a change shows only on rows bound afterwards.
     */
    var textSize: TextSize? = null

    interface OnItemClickListener {
        fun onFollowClick(followed: Boolean)
        fun onListenClick(playing: Boolean)
        fun onApplePodcastClick(url: String)
    }

    override fun getItemViewType(position: Int): Int = getItem(position).layoutId

    /**
     * getValue throws NoSuchElementException when no creator is registered for a row's layout id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramDetailsVH =
        ProgramDetailsVH.creators.getValue(viewType)(parent, listener)

    override fun onBindViewHolder(holder: ProgramDetailsVH, position: Int) {
        // The item fills in the holder itself. textSize may be null when none has been set yet.
        getItem(position).bind(holder, textSize)
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<ProgramDetailsItem>() {
            // Two rows of the same type count as the same row, so changed content is rebound in
            // place instead of being removed and inserted.
            override fun areItemsTheSame(oldItem: ProgramDetailsItem, newItem: ProgramDetailsItem) =
                oldItem.isSameType(newItem)

            override fun areContentsTheSame(oldItem: ProgramDetailsItem, newItem: ProgramDetailsItem) =
                oldItem.isContentSame(newItem)
        }
    }
}
