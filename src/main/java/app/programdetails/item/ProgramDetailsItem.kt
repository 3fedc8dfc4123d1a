package app.programdetails.item

import com.obveren.settings.model.TextSize
import com.obveren.ui.main.details.program.ProgramDetailsVH

sealed class ProgramDetailsItem {
    abstract val layoutId: Int

    abstract fun isSameType(item: ProgramDetailsItem): Boolean

    abstract fun accept(viewHolder: ProgramDetailsVH)

    open var textSize: TextSize? = null

    /**
     * Stores the size first so isContentSame can compare it, and applies it to the holder before
     * accept fills the views.
     */
    fun bind(viewHolder: ProgramDetailsVH, size: TextSize?) {
        textSize = size
        viewHolder.textSize = textSize
        accept(viewHolder)
    }

    // Same content only when the items are equal and were bound with the same text size.
    open fun isContentSame(newItem: ProgramDetailsItem): Boolean {
        return this == newItem && this.textSize == newItem.textSize
    }
}
