/*
 * Concrete menu row that also carries the alias and reports the item_menu layout id as its view
 * type.
 */
package app.menu

import app.res.LayoutIds
import com.obveren.content.model.Menu

data class NormalMenuItem(
    override val id: String,
    override val title: String,
    override val contentType: Int,
    override val url: String?,
    override val attributesClass: List<String>?,
    val alias: String?,
    override val subMenus: List<Menu>?,
    override var isExpanded: Boolean,
) : MenuItem(id, title, contentType, url, attributesClass, alias, subMenus, isExpanded) {
    /**
     * The layout id doubles as the view type, so rows sharing this layout share one type.
     */
    private val layoutRes = LayoutIds.item_menu

    override fun getViewType(): Int = layoutRes
}
