/*
 * A spacer row that carries a height for `bindSpace`. It is a plain class, so content comparison
 * holds only for the same instance.
 */
package app.programdetails.item

import app.res.LayoutIds
import com.obveren.ui.main.details.program.ProgramDetailsVH

class ProgramDetailsSpaceItem(
    val height: Int
) : ProgramDetailsItem() {
    override val layoutId = LayoutIds.item_space

    override fun isSameType(item: ProgramDetailsItem) = item is ProgramDetailsSpaceItem

    override fun accept(viewHolder: ProgramDetailsVH) = viewHolder.bindSpace(this)
}
