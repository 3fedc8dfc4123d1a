package adapters

import android.content.res.ColorStateList
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemLoadingBinding
import com.obveren.model.Status

/**
 * The row after a paged list (joined to it in a ConcatAdapter): a spinner while the next page
 * loads, no row otherwise.
 */
class LoadingStatusAdapter(private val progressColor: Int? = null) :
    RecyclerView.Adapter<LoadingStatusAdapter.LoadingVH>() {

    private var status: Status? = null

    fun setStatus(status: Status) {
        val wasShown = isShown()
        this.status = status
        when {
            wasShown && !isShown() -> notifyItemRemoved(0)
            !wasShown && isShown() -> notifyItemInserted(0)
        }
    }

    private fun isShown() = status == Status.LOADING

    override fun getItemCount(): Int = if (isShown()) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoadingVH {
        val root = ItemLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        val progressBar = ProgressBar(parent.context)
        progressColor?.let { progressBar.indeterminateTintList = ColorStateList.valueOf(it) }
        root.addView(
            progressBar,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )
        return LoadingVH(root)
    }

    override fun onBindViewHolder(holder: LoadingVH, position: Int) {}

    class LoadingVH(view: View) : RecyclerView.ViewHolder(view)
}
