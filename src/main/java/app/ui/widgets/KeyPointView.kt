/*
 * Shows one key point as a time, a title and an optional "more" label, and rescales all three
 * texts together when a size is given.
 */
package app.ui.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.obveren.content.model.KeyPoint
import com.obveren.settings.model.TextSize
import app.ui.binding.KeyPointBinding
import app.ui.scaleTextSize

class KeyPointView(context: Context) : ConstraintLayout(context) {
    private val binding: KeyPointBinding = KeyPointBinding.inflate(LayoutInflater.from(context), this)

    /**
     * showMore defaults to false, so the label is GONE and takes no space unless it is asked for.
     */
    fun bind(event: KeyPoint, showMore : Boolean = false) {
        binding.tvTime.text = event.time
        binding.tvDescription.text = event.title
        binding.tvMore.visibility = if (showMore) View.VISIBLE else View.GONE
    }

   /**
    * A null size leaves the current text sizes unchanged.
    */
   fun setTextSize(size : TextSize?){
       size?.let {
           binding.tvTime.scaleTextSize(it)
           binding.tvMore.scaleTextSize(it)
           binding.tvDescription.scaleTextSize(it)
       }
   }
}
