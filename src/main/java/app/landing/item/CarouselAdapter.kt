/*
 * Wraps adapter positions onto the current list by taking the remainder by its size, so any
 * position, including one from getMiddlePosition, resolves to a real item. dataSize is read from
 * currentList on every call.
 */
package app.landing.item

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.navigation.TextSizeListAdapter

abstract class CarouselAdapter<T, VH : RecyclerView.ViewHolder>(itemDiffUtil: DiffUtil.ItemCallback<T>) :
    TextSizeListAdapter<T, VH>(itemDiffUtil) {

    public override fun getItem(position: Int): T {
        return currentList[toDataPosition(position)]
    }

    override fun getItemCount(): Int {
        return if (currentList.isEmpty()) 0 else currentList.size
    }

    fun getMiddlePosition(): Int {
        if (dataSize == 0) return 0
        val itemCount: Int = itemCount
        // Rounds half the count down to a multiple of dataSize so that the result maps to item 0.
        // For example, a count of 1000 with 7 items gives 500, then 71, then 497.
        return itemCount / 2 / dataSize * dataSize
    }

    /**
     * This throws on an empty list because dataSize is then zero. getMiddlePosition checks for
     * that case first.
     */
    fun toDataPosition(position: Int): Int = position % dataSize

    val dataSize: Int get() = currentList.size
}
