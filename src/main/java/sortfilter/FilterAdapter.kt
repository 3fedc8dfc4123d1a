package sortfilter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.sortfilter.FilterItem
import com.obveren.ui.main.sort_filter.FilterVH

/**
 * The search filter sheet's rows (AlgoliaSortFilterFragment): header, one sub-header per facet
 * group and its checkboxes, built by FilterVH.CREATORS by layout id. Every row reports to the
 * sheet's listener; the sheet rebuilds the rows with setItems.
 */
class FilterAdapter(
    private val listener: FilterVH.OnFilterItemClickListener,
) : RecyclerView.Adapter<FilterVH>() {

    private var items: List<FilterItem> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<Any>) {
        this.items = items.filterIsInstance<FilterItem>()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterVH =
        FilterVH.CREATORS[viewType]?.invoke(parent, listener)
            ?: throw IllegalArgumentException("Invalid view type: $viewType")

    // Groups show expanded or collapsed by their own sub-header item, so every row binds expanded.
    override fun onBindViewHolder(holder: FilterVH, position: Int) {
        items[position].bind(holder, true)
    }
}
