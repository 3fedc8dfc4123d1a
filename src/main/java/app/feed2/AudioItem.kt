/*
 * Represents a row of audio hits in the HitItem list; its view type is its layout id, and the
 * holder's placeholder binder fills it.
 */
package app.feed2

import app.res.LayoutIds
import app.search.SearchResult
import com.obveren.ui.main.tab.my_feed.following.HitItem
import com.obveren.ui.main.tab.my_feed.following.HitViewHolder

class AudioItem(val hits: List<SearchResult.Hit>) : HitItem() {

    private val layoutId = LayoutIds.item_subscription_audio

    override fun bindView(viewHolder: HitViewHolder) {
        viewHolder.bindPlaceholder(this)
    }

    override val viewType: Int get() = layoutId

    override fun isSameItem(item: HitItem): Boolean {
        // Any two AudioItem rows count as the same item, whatever hits they hold.
        return item is AudioItem
    }
}
