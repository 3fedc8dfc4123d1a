package app.landing.holders

import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Layout params the landing holders give their rows when they are built.
 */
object ItemLayoutUtils {
    /**
     * A row fills the list's width.
     */
    fun applyLayoutParams(params: ViewGroup.LayoutParams?) {
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * A full-width row fills the list's width and, in a staggered grid, spans every column.
     */
    fun applyFullWidth(params: ViewGroup.LayoutParams?) {
        applyLayoutParams(params)
        (params as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
    }
}
