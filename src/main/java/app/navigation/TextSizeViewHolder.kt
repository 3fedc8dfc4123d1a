/*
 * This is a ViewHolder base whose text-size binding forwards views to app.settings.applyTextSize
 * only when a TextSize is given. Its image list and recycle hook default to nothing, so subclasses
 * opt in.
 */
package app.navigation

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.obveren.settings.model.TextSize

abstract class TextSizeViewHolder(view: View): RecyclerView.ViewHolder(view) {
    open var textSize: TextSize? = null

    fun bindTextSize(textSize: TextSize?, vararg views: Any?) {
        Companion.applyTextSize(textSize, *views)
    }

    open fun onRecycled() {
        // no-op, override in derivatives
    }

    /**
     * TextSizeListAdapter.onViewRecycled cancels image loads on these views, and null means there
     * are none.
     */
    open fun getImageViews(): List<ImageView>? {
        return null
    }

    companion object {
        fun applyTextSize(textSize: TextSize?, vararg views: Any?) {
            // A null textSize leaves every passed view unchanged.
            if (textSize != null) {
                app.settings.applyTextSize(textSize, *views)
            }
        }
    }
}
