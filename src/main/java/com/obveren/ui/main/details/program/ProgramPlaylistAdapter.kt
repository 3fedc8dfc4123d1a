/*
 * A list adapter over ProgramDetailsItem rows. Each item's layout id serves as its view type.
 * onCreateViewHolder looks that id up in ProgramDetailsVH.creators to build a holder, and
 * onBindViewHolder hands the holder to the item together with the adapter's text size. DiffUtil
 * delegates row identity and change checks to the items' isSameType and isContentSame. Every
 * factory receives the single listener given to the constructor. updateFollowState changes tablet
 * header items in place and notifies only the rows it changed.
 */
package com.obveren.ui.main.details.program

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.navigation.TextSizeListAdapter
import app.programdetails.item.ProgramDetailsItem
import app.programdetails.item.ProgramDetailsTopContentTabletItem
import com.obveren.content.model.Author

/**
 * Renders the program detail rows. Each row's view type is its layout id, and
 * ProgramDetailsVH.creators builds the matching holder.
 */
class ProgramPlaylistAdapter constructor(
    private val listener: ProgramItemListener?
) : TextSizeListAdapter<ProgramDetailsItem, ProgramDetailsVH>(DIFF_CALLBACK) {

    /**
     * Callbacks that the row holders fire: onFollowClick gets the holder's follow flag, and
     * onListenClick gets whether playback was running (play sends false, pause sends true).
     */
    interface ProgramItemListener {
        fun onAuthorClick(author: Author)
        fun onFollowClick(followed: Boolean)
        fun onApplePodcastClick(url: String)
        fun onListenClick(isPlaying: Boolean)
    }

    /**
     * The item's layout resource id doubles as the view type, so every item's id must be a key in
     * ProgramDetailsVH.creators or onCreateViewHolder throws.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).layoutId
    }

    /**
     * The item itself decides how to fill the holder, through its bind call, so the adapter does
     * no branching on row type.
     */
    private fun bindItem(holder: ProgramDetailsVH, position: Int) {
        getItem(position)?.let {
            it.bind(holder, textSize)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramDetailsVH {
        // An unknown viewType gives a null factory and so a null holder, which ends at the throw
        // below.
        val factory = ProgramDetailsVH.creators[viewType]
        val vh = factory?.invoke(parent, listener)
        if (vh != null) {
            return vh
        }
        throw IllegalArgumentException("Invalid view type: $viewType")
    }

    private fun onItemAttached(holder: ProgramDetailsVH) {
        super.onViewAttachedToWindow(holder)
        // Prints the holder's simple class name to standard output each time a row is attached.
        println("landingAdapter = ${holder::class .java .simpleName}")
    }

    override fun onBindViewHolder(holder: ProgramDetailsVH, position: Int) {
        bindItem(holder, position)
    }

    override fun onViewAttachedToWindow(holder: ProgramDetailsVH) {
        onItemAttached(holder)
    }

    /** Sets the follow state the tablet header shows and redraws the header. */
    fun updateFollowState(followed: Boolean) {
        // Only rows whose flag differs are changed and notified. For example, if the header is
        // already followed, passing true redraws nothing.
        currentList.forEachIndexed { index, item ->
            if (item is ProgramDetailsTopContentTabletItem && item.isFollowed != followed) {
                item.isFollowed = followed
                // The item was changed in place, not through a new list, so the row is told to
                // rebind directly.
                notifyItemChanged(index)
            }
        }
    }

    fun refreshCurrentList(isRTL: Boolean) {
        currentList.forEach {

        }
    }

    companion object Constants {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<ProgramDetailsItem> =
            object : DiffUtil.ItemCallback<ProgramDetailsItem>() {
                override fun areItemsTheSame(
                    oldItem: ProgramDetailsItem,
                    newItem: ProgramDetailsItem
                ): Boolean {
                    // Only pairs that pass isSameType are then compared with isContentSame; a pair
                    // that fails is handled as a removal plus an insertion, not as a change.
                    return oldItem.isSameType(newItem)
                }

                override fun areContentsTheSame(
                    oldItem: ProgramDetailsItem,
                    newItem: ProgramDetailsItem
                ): Boolean {
                    return oldItem.isContentSame(newItem)
                }
            }
    }

}
