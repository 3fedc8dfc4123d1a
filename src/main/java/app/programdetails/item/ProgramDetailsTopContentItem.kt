/*
 * A header row with the station, program name, title and thumbnail url, all nullable. Items are
 * equal when all four fields match, and text size is compared separately for content equality.
 */
package app.programdetails.item

import app.res.LayoutIds
import com.obveren.ui.main.details.program.ProgramDetailsVH

data class ProgramDetailsTopContentItem(
    val radioStation: String?,
    val programName: String?,
    val title: String?,
    val thumbnailUrl: String?
) : ProgramDetailsItem() {
    override val layoutId = LayoutIds.item_program_details_top_content

    override fun isSameType(item: ProgramDetailsItem) = item is ProgramDetailsTopContentItem

    override fun accept(viewHolder: ProgramDetailsVH) = viewHolder.bindTopContent(this)
}
