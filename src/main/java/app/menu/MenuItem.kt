/*
 * Abstract menu row over a menu entry's fields, where binding passes the row itself to the view
 * holder and rows match by id.
 */
package app.menu

import com.obveren.content.model.Menu
import com.obveren.ui.main.tab.menu.MenuVH

/**
 * Constructor parameters are not stored here; subclasses supply the abstract properties.
 */
abstract class MenuItem(
    id: String,
    title: String,
    contentType: Int,
    url: String?,
    attributesClass: List<String>?,
    alias: String?,
    subMenus: List<Menu>?,
    isExpanded: Boolean
) : ListItem() {
    abstract val id: String
    abstract val title: String
    abstract val contentType: Int
    abstract val url: String?
    abstract val attributesClass: List<String>?
    abstract val subMenus: List<Menu>?
    abstract var isExpanded: Boolean

    override fun bind(viewHolder: MenuVH) {
        viewHolder.bind(this)
    }

    /**
     * Only the id counts, so rows with equal ids but different titles match.
     */
    override fun isSameItem(item: ListItem) =
        item is MenuItem && item.id == id
}
