/*
 * A row with a nullable audio title and subtitle. It is a plain class, so equality is by identity
 * and content matches only the same instance.
 */
package app.programdetails.item

import app.res.LayoutIds
import com.obveren.ui.main.details.program.ProgramDetailsVH

class ProgramDetailsAudioInfoItem(
    val title: String?,
    val subtitle: String?
) : ProgramDetailsItem() {
    override val layoutId = LayoutIds.item_program_details_audio_info

    override fun isSameType(item: ProgramDetailsItem) = item is ProgramDetailsAudioInfoItem

    override fun accept(viewHolder: ProgramDetailsVH) = viewHolder.bindAudioInfo(this)
}
