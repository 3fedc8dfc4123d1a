/*
 * Shows a horizontal list that snaps items to the center, plus one extra item view, inflated from
 * the adapter's view type, inside flMaxHeightItem. setAdapter must run first, because it fills
 * that container and attaches the adapter; bindData does nothing while the container is empty.
 */
package app.ui.widgets

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import app.landing.item.BaseItemAdapter
import app.ui.CenterSnapHelper
import app.ui.binding.InfiniteCarouselBinding
import com.obveren.util.addSwipeInterceptor

class ContentCarouselView(context: Context) : ConstraintLayout(context) {
    private val binding: InfiniteCarouselBinding = InfiniteCarouselBinding.inflate(LayoutInflater.from(context), this)
    private var adapter: BaseItemAdapter<*, *>? = null

    init {
        binding.rvContent.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val snapHelper = CenterSnapHelper()
        snapHelper.attachToRecyclerView(binding.rvContent)

        binding.rvContent.addSwipeInterceptor()
    }

    fun setAdapter(adapter: BaseItemAdapter<*, *>) {
        this.adapter = adapter
        val headerView = LayoutInflater.from(context).inflate(adapter.getViewType(), null, false)
        binding.flMaxHeightItem.removeAllViews()
        binding.flMaxHeightItem.addView(headerView)
        binding.rvContent.adapter = adapter
    }

    /**
     * Binds the same list into the extra item view and into the adapter. The unchecked cast lets
     * the untyped list reach bindViews.
     */
    fun bindData(data: List<*>) {
        if (binding.flMaxHeightItem.childCount != 0) {
            adapter?.let {
                @Suppress("UNCHECKED_CAST")
                (it as BaseItemAdapter<Any?, *>).bindViews(binding.flMaxHeightItem[0], data)
                it.updateItems(data) { updateAndScroll(it, this) }
            }
        }
    }

    companion object {
        /**
         * Refreshes every row, then jumps to the adapter's middle position rather than to the
         * start.
         */
        private fun updateAndScroll(adapter: BaseItemAdapter<*, *>, view: ContentCarouselView) {
            adapter.notifyDataSetChanged()
            view.binding.rvContent.scrollToPosition(adapter.getMiddlePosition())
        }
    }
}
