/*
 * Base holder that passes its item view's layout params to ItemLayoutUtils.applyLayoutParams when
 * constructed.
 */
package app.landing.holders

import android.view.View
import app.navigation.TextSizeViewHolder

abstract class BaseArticleViewHolder(
    view: View
) : TextSizeViewHolder(view) {
    init {
        ItemLayoutUtils.applyLayoutParams(itemView.layoutParams)
    }

}
