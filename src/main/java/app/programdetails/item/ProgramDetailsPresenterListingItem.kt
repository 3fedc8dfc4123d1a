/*
 * A row holding the presenter authors. As a data class it compares the author lists element by
 * element, so content matches only when every author and the text size agree.
 */
package app.programdetails.item

import app.res.LayoutIds
import com.obveren.content.model.Author
import com.obveren.ui.main.details.program.ProgramDetailsVH

data class ProgramDetailsPresenterListingItem(
    val authors: List<Author>
) : ProgramDetailsItem() {
    override val layoutId = LayoutIds.item_program_details_presenter_listing

    override fun isSameType(item: ProgramDetailsItem) = item is ProgramDetailsPresenterListingItem

    override fun accept(viewHolder: ProgramDetailsVH) = viewHolder.bindPresenterListing(this)
}
