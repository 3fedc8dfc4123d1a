package app.landing.item

import android.view.View
import androidx.recyclerview.widget.DiffUtil

/**
 * Subclasses report one view type and bind untyped items to a view.
 */
abstract class BaseItemAdapter(
    diffCallback: DiffUtil.ItemCallback<LandingItem>,
) : CarouselAdapter(diffCallback) {
    abstract fun getViewType(): Int
    abstract fun bindViews(view: View, items: List<Any>)
}
