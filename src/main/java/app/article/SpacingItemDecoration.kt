package app.article

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the items of a grid with spanCount columns: sizes.spaceBetweenContent between two
 * columns, sizes.contentEndSpacing at the outer edges (none when includeEdge is false) and
 * sizes.infoDropHeight below every item. Each column gives up the same width.
 */
class SpacingItemDecoration(
    private val spanCount: Int,
    private val sizes: SpacingSizes,
    private val includeEdge: Boolean = true,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        val edge = if (includeEdge) sizes.contentEndSpacing else 0
        val perItem = (2 * edge + (spanCount - 1) * sizes.spaceBetweenContent) / spanCount
        outRect.left = edge + column * (sizes.spaceBetweenContent - perItem)
        outRect.right = perItem - outRect.left
        outRect.bottom = sizes.infoDropHeight
    }
}
