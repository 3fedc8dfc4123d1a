/*
 * Turns a list of menu entries into menu rows, one collapsed NormalMenuItem per entry, and works
 * out a divider flag for each entry.
 */
package app.menu

import com.obveren.content.model.Menu

fun Menu.toMenuItemList(hasDivider: Boolean, depth: Int, isPinned: Boolean): List<MenuItem> =
    mutableListOf(
        NormalMenuItem(
            id = id,
            title = title,
            contentType = contentType,
            url = url,
            attributesClass = attributesClass,
            alias = alias,
            subMenus = subMenus,
            isExpanded = false
        )
    )


fun List<Menu>.toMenuItems(depth: Int, isPinned: Boolean): List<MenuItem> {
    val items = mutableListOf<MenuItem>()

    // An empty input yields an empty list.
    if (isNotEmpty()) {
        // An entry gets the divider flag when it is not last and it or the next entry has
        // sub-menus; with three entries where only the second has sub-menus, the first two get
        // true and the last false.
        items += flatMapIndexed { index, menu ->
            menu.toMenuItemList(
                index < lastIndex && (menu.subMenus.isNotEmpty() || get(index + 1).subMenus.isNotEmpty()),
                depth,
                isPinned
            )
        }
    }

    return items
}
