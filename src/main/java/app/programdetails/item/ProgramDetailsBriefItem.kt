/*
 * A row for the nullable program brief. As a data class, items with equal brief text are equal,
 * and text size is checked separately.
 */
package app.programdetails.item

import app.res.LayoutIds
import com.obveren.ui.main.details.program.ProgramDetailsVH

data class ProgramDetailsBriefItem(
    val brief: String?
) : ProgramDetailsItem() {
    override val layoutId = LayoutIds.item_program_details_brief

    override fun isSameType(item: ProgramDetailsItem) = item is ProgramDetailsBriefItem

    override fun accept(viewHolder: ProgramDetailsVH) = viewHolder.bindBrief(this)
}
