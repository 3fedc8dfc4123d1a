/*
 * A list row for the Apple Podcasts button that carries the url for its holder. It is a plain
 * class, so content matches only the same instance.
 */
package app.programdetails.item

import app.res.LayoutIds
import com.obveren.ui.main.details.program.ProgramDetailsVH

class ProgramDetailsApplePodcastButtonItem(val url: String) : ProgramDetailsItem() {
    override val layoutId = LayoutIds.item_program_details_apple_podcast_button
    override fun isSameType(item: ProgramDetailsItem) = item is ProgramDetailsApplePodcastButtonItem
    override fun accept(viewHolder: ProgramDetailsVH) = viewHolder.bindApplePodcast(this)
}
