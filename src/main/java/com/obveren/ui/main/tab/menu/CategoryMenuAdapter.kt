/*
 * Shows each CategoryMenuItem as a row that holds its own grid of menu entries. onCreateViewHolder
 * builds a CategoryMenuVH through its factory, and onBindViewHolder passes the row's item to bind,
 * which hands the menu list to a nested MenuAdapter. The click listener goes from this adapter
 * into every row's nested adapter, so taps on nested entries all reach one listener. ListAdapter
 * works out row changes using the diffCallback in the companion.
 */
package com.obveren.ui.main.tab.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obveren.content.model.Menu
import app.ui.binding.TrendingTopicsBinding4
import app.menu.MenuItem
import app.res.LayoutIds
import app.ui.UiUtils

class CategoryMenuAdapter(private val itemClickListener: CategoryItemClickListener) :
    ListAdapter<CategoryMenuAdapter.CategoryMenuItem, CategoryMenuAdapter.CategoryMenuVH>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryMenuVH {
        // viewType is ignored, so every row uses the one category layout.
        return CategoryMenuVH.create(parent, itemClickListener)
    }

    override fun onBindViewHolder(holder: CategoryMenuVH, position: Int) {
        holder.bind(getItem(position))
    }

    class CategoryMenuVH(
        itemView: View,
        itemClickListener: CategoryItemClickListener
    ) : RecyclerView.ViewHolder(itemView) {
        companion object {
            @LayoutRes
            val layoutId: Int = LayoutIds.item_category_menu

            fun create(
                parent: ViewGroup,
                itemClickListener: CategoryItemClickListener
            ): CategoryMenuVH = CategoryMenuVH(
                LayoutInflater.from(parent.context).inflate(layoutId, parent, false),
                itemClickListener
            )
        }

        private val binding = TrendingTopicsBinding4.bind(itemView)
        /**
         * Each holder creates one nested adapter and reuses it across rebinds while the row is
         * recycled.
         */
        private val submenuAdapter = MenuAdapter(itemClickListener)

        init {
            with(binding.trendingTopics) {
                // The span count is 1 or 2, as picked from the context by UiUtils.selectForTablet.
                // It is set once in init and is not recomputed on rebind.
                layoutManager = GridLayoutManager(itemView.context, UiUtils.selectForTablet(itemView.context, singleItem = 1, multipleItems = 2))
                adapter = submenuAdapter
            }
        }

        fun bind(item: CategoryMenuItem) {
            binding.apply {
                // The label is hidden on every bind, so a recycled row never shows it.
                labelLayout.isVisible = false
                // subList over the whole range passes every entry, e.g. 5 items gives indices 0 to
                // 4. An empty menuList gives an empty list.
                submenuAdapter.submitList(item.menuList.subList(0, item.menuList.size))
            }
        }
    }

    interface CategoryItemClickListener {
        fun onItemClick(item: MenuItem)
    }

    data class CategoryMenuItem(
        val menuList: List<MenuItem>
    )

    companion object {
        private val diffCallback: DiffUtil.ItemCallback<CategoryMenuItem> = object : DiffUtil.ItemCallback<CategoryMenuItem>() {
            override fun areItemsTheSame(
                oldItem: CategoryMenuItem,
                newItem: CategoryMenuItem
            ): Boolean {
                // Two rows count as the same item only when their menu lists are equal element by
                // element, by List equals.
                return oldItem.menuList == newItem.menuList
            }

            override fun areContentsTheSame(
                oldItem: CategoryMenuItem,
                newItem: CategoryMenuItem
            ): Boolean {
                // DiffUtil calls this only after areItemsTheSame returned true, and contents are
                // then compared by list size alone, e.g. 3 and 3 entries count as unchanged.
                return oldItem.menuList.size == newItem.menuList.size
            }
        }
    }
}
