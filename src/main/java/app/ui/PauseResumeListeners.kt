package app.ui

import androidx.recyclerview.widget.RecyclerView

/**
 * The holders laid out in [recyclerView] that follow the screen's pause and resume; none for a
 * missing list.
 */
fun getPauseResumeListeners(recyclerView: RecyclerView?): List<PauseResumeListener> {
    val list = recyclerView ?: return emptyList()
    return (0 until list.childCount).mapNotNull { index ->
        list.getChildViewHolder(list.getChildAt(index)) as? PauseResumeListener
    }
}
