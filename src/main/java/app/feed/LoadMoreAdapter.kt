/*
 * Supplies a single footer row that is visible only while the given status is LOADING and hidden
 * otherwise. The optional label and text colour are applied once, when the row's view is inflated.
 * setStatus stores the new status and refreshes the row so that onBindViewHolder applies the
 * visibility again.
 */
package app.feed

import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.ui.binding.LoadingBinding
import app.ui.inflateView
import com.obveren.model.Status

class LoadMoreAdapter(
    private val label: String? = null,
    @ColorInt private val textColor: Int? = null
) : RecyclerView.Adapter<LoadMoreAdapter.LoadMoreViewHolder>() {

    private var status: Status? = null

    class LoadMoreViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        fun updateVisibility(status: Status?) {
            itemView.visibility =
                if (status == Status.LOADING)
                    View.VISIBLE
                else
                    View.GONE
        }
    }

    fun setStatus(status: Status?) {
        this.status = status
        // Position 0 is the only position because getItemCount is always 1; a null status hides
        // the row like any status other than LOADING.
        notifyItemChanged(0)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LoadMoreViewHolder {
        val view = parent.inflateView(LayoutIds.item_loadmore_footer)
        val binding = LoadingBinding.bind(view)

        label?.let {
            binding.loadingText.text = it
        }

        textColor?.let {
            binding.loadingText.setTextColor(it)
        }
        return LoadMoreViewHolder(view)

    }

    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(
        holder: LoadMoreViewHolder,
        position: Int
    ) {
        holder.updateVisibility(status)

    }
}
