package app.landing.item

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Subclasses report one view type and bind untyped items to a view.
 */
abstract class BaseItemAdapter<T, VH : RecyclerView.ViewHolder>(
    itemDiffUtil: DiffUtil.ItemCallback<T>,
) : CarouselAdapter<T, VH>(itemDiffUtil) {
    abstract fun getViewType(): Int
    abstract fun bindViews(view: View, items: List<T>)

    /**
     * Hands the carousel's items to the list; onCommitted runs once the new list is in place.
     */
    @Suppress("UNCHECKED_CAST")
    fun updateItems(items: List<*>, onCommitted: () -> Unit) {
        submitList(items as List<T>) { onCommitted() }
    }
}
