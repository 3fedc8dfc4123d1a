/*
 * A tablet header row that combines the top content, the brief and the presenters in one item. As
 * a data class, its equality covers all eight constructor fields, including the two mutable flags.
 */
package app.programdetails.item

import app.res.LayoutIds
import com.obveren.content.model.Author
import com.obveren.ui.main.details.program.ProgramDetailsVH

data class ProgramDetailsTopContentTabletItem(
    val radioStation: String?,
    val programName: String?,
    val title: String?,
    val thumbnailUrl: String?,
    var isRiaOrWarna: Boolean,
    var isFollowed: Boolean,
    val brief: String?,
    val authors: List<Author>
) : ProgramDetailsItem() {
    override val layoutId = LayoutIds.item_program_details_content_tablet

    override fun isSameType(item: ProgramDetailsItem) = item is ProgramDetailsTopContentTabletItem

    override fun accept(viewHolder: ProgramDetailsVH) {
        viewHolder.bindTopContentTablet(this)
    }
}
