package paging

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obveren.content.model.PagingInfo
import com.obveren.ui.custom_view.PagingView

/**
 * The page switcher under a paged listing: one row per PagingInfo submitted (the listings submit
 * one when there is more than one page), drawn by PagingView; a tapped page goes to onPageSelected.
 */
class PagingAdapter(private val onPageSelected: (Int) -> Unit) :
    ListAdapter<PagingInfo, PagingAdapter.PagingViewHolder>(DIFF) {

    class PagingViewHolder(val pagingView: PagingView) : RecyclerView.ViewHolder(pagingView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagingViewHolder {
        val pagingView = PagingView(parent.context)
        pagingView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        pagingView.setOnClickListener(object : PagingView.OnPageClickListener {
            override fun onPageClick(page: Int) = onPageSelected(page)
        })
        return PagingViewHolder(pagingView)
    }

    override fun onBindViewHolder(holder: PagingViewHolder, position: Int) {
        holder.pagingView.updatePaging(getItem(position))
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<PagingInfo>() {
            override fun areItemsTheSame(oldItem: PagingInfo, newItem: PagingInfo) = true
            override fun areContentsTheSame(oldItem: PagingInfo, newItem: PagingInfo) = oldItem == newItem
        }
    }
}
