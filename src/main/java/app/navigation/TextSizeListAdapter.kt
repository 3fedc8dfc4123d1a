/*
 * This is a ListAdapter base that carries an optional TextSize. When a recycled holder is a
 * TextSizeViewHolder, it cancels ImageLoader work on each image view that holder reports, then
 * runs the holder's onRecycled hook.
 */
package app.navigation

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.ImageLoader
import com.obveren.settings.model.TextSize

abstract class TextSizeListAdapter<T, VH : RecyclerView.ViewHolder>(itemDiffUtil: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, VH>(itemDiffUtil) {
    open var textSize: TextSize? = null

    open fun refresh() {
        // This redraws every row without diffing, unlike submitList.
        notifyDataSetChanged()
    }

    override fun onViewRecycled(holder: VH) {
        super.onViewRecycled(holder)
        if (holder is TextSizeViewHolder) {
            val imageViews = holder.getImageViews()
            // A null list, which TextSizeViewHolder returns by default, skips cancellation but
            // still runs onRecycled.
            if (imageViews != null) {
                for (imageView in imageViews) {
                    ImageLoader.cancelLoad(imageView)
                }
            }
            holder.onRecycled()
        }
    }
}
