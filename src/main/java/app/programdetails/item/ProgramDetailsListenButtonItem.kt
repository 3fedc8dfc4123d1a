/*
 * A row for the listen button, whose checked state can change in place. It is a plain class, so
 * content comparison matches only the same instance.
 */
package app.programdetails.item

import app.res.LayoutIds
import com.obveren.ui.main.details.program.ProgramDetailsVH

class ProgramDetailsListenButtonItem(var checked: Boolean) : ProgramDetailsItem() {
    override val layoutId = LayoutIds.item_program_details_listen_button

    override fun isSameType(item: ProgramDetailsItem) = item is ProgramDetailsListenButtonItem

    override fun accept(viewHolder: ProgramDetailsVH) = viewHolder.bindListenButton(this)
}
