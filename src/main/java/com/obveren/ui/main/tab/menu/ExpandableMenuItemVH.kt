/*
 * Binds a menu row that can expand to show its submenus and reports taps through an
 * OnMenuItemClickListener. bind looks up its views on each call, colors them from the item's
 * isExpanded flag and rebuilds the submenu rows from scratch. Tapping the arrow flips isExpanded
 * on the MenuItem itself and tells the listener, but bind does not run again here, so the row's
 * look changes only when it is bound again. Subclasses supply only the layout.
 */
package com.obveren.ui.main.tab.menu

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.obveren.content.model.Menu
import app.menu.MenuItem
import app.res.AttrIds
import app.res.DrawableRes
import app.res.ViewIds
import app.ui.resolveThemeAttribute

abstract class ExpandableMenuItemVH(
    view: View,
    private val itemClickListener: MenuVH.OnMenuItemClickListener
) : MenuVH(view) {
    override fun bind(item: MenuItem) {
        // Views are looked up on every bind, not cached, so each subclass layout must contain all
        // four ids.
        val arrowView = itemView.findViewById<AppCompatImageView>(ViewIds.iv_arrow_right)
        val subMenuContainer = itemView.findViewById<LinearLayoutCompat>(ViewIds.submenu_view)
        val titleView = itemView.findViewById<TextView>(ViewIds.tv_menu_title)
        // trim removes leading and trailing whitespace, e.g. "  News " shows as "News".
        titleView.text = item.title.trim()
        // Listeners are set again on each bind so that, after recycling, they capture the current
        // item.
        titleView.setOnClickListener { clicked -> onTitleClick(item, clicked) }
        titleView.setTextColor(
            itemView.context.resolveThemeAttribute(
                if (item.isExpanded) AttrIds.colorMenuTitleExpend
                else AttrIds.colorMenuTitleCollapse
            )
        )
        val itemContainer = itemView.findViewById<ConstraintLayout>(ViewIds.item_menu)

        if (item.isExpanded) {
            itemContainer.background =
                ContextCompat.getDrawable(itemView.context, DrawableRes.bg_menu_item_expend)
            arrowView.setColorFilter(
                itemView.context.resolveThemeAttribute(AttrIds.colorMenuIconExpend),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            // Clearing the background matters on a recycled view that last showed an expanded
            // item.
            itemContainer.background = null
            arrowView.setColorFilter(
                itemView.context.resolveThemeAttribute(AttrIds.colorMenuIconCollapse),
                PorterDuff.Mode.SRC_IN
            )
        }
        arrowView.setOnClickListener { clicked -> onArrowClick(item, clicked) }

        // True only for a non-null list with at least one entry. Null and empty both take the else
        // branch, which hides the arrow and the container.
        if (!item.subMenus.isNullOrEmpty()) {
            arrowView.visibility = View.VISIBLE
            arrowView.setImageResource(
                if (item.isExpanded) DrawableRes.ic_arrow_up
                else DrawableRes.ic_arrow_down
            )
            // Old submenu rows are removed first, or each rebind would append another copy of the
            // list.
            subMenuContainer.removeAllViews()
            subMenuContainer.visibility = if (item.isExpanded) View.VISIBLE else View.GONE

            // Each submenu row is inflated from the SmallMenuItemVH layout with no parent, then
            // added to the container in list order.
            item.subMenus?.forEach { menu ->
                val view = LayoutInflater.from(itemView.context).inflate(
                    SmallMenuItemVH.layoutId,
                    null
                )
                view.findViewById<TextView>(ViewIds.tv_submenu_title).text = menu.title
                subMenuContainer.addView(view)
                view.setOnClickListener { clicked -> onSubMenuClick(menu, clicked) }
            }
        } else {
            arrowView.visibility = View.GONE
            subMenuContainer.visibility = View.GONE
        }
    }

    private fun onArrowClick(item: MenuItem, view: View) {
        // The flag lives on the MenuItem object, so the next bind of this item reads the toggled
        // state.
        item.isExpanded = !item.isExpanded
        itemClickListener.onMenuItemExpandToggled(item)
    }

    private fun onTitleClick(item: MenuItem, view: View) {
        itemClickListener.onMenuItemClick(item)
    }

    private fun onSubMenuClick(menu: Menu, view: View) {
        // Submenu taps reach the same onMenuItemClick as title taps, but with the Menu object
        // instead of a MenuItem, so the listener takes Any.
        itemClickListener.onMenuItemClick(menu)
    }
}
