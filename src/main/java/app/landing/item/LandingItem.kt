/*
 * Base of landing list entries: subclasses give a layout, an identity test and a bind call, and
 * render drives the drawing.
 */
package app.landing.item

import com.obveren.settings.model.TextSize
import com.obveren.ui.main.tab.LandingVH

sealed class LandingItem(
    open val backgroundColor: Int,
    open val isFullWidth: Boolean = false
) {
    open val id: String? = null
    open var textSize: TextSize? = null
        set(value) {
            field = value
        }
    abstract fun bind(viewHolder: LandingVH)
    abstract fun areItemsTheSame(item: LandingItem): Boolean
    /**
     * Also compares textSize, which sits outside most subclasses' data-class equality.
     */
    open fun areContentsTheSame(newItem: LandingItem): Boolean =
        this == newItem && textSize == newItem.textSize
    abstract val layoutId: Int

    fun render(viewHolder: LandingVH, size: TextSize?) {
        // Stored before styling and bind run, so both see the new size.
        textSize = size
        viewHolder.textSize = textSize
        viewHolder.applyItemStyle(this)
        bind(viewHolder)
    }
}
