/*
 * Shows recommendation rows in a RecyclerView and reports each click as a converted url plus a
 * paid flag. Items arrive through the TextSizeListAdapter base using diffCallback.
 * onBindViewHolder passes each item and the adapter's textSize to the holder. The holder's
 * bindData renders the recommendation, applies the text size and loads the image.
 */
package app.article

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.obveren.content.model.OutBrain
import com.obveren.content.model.toGetOutBrainUrl
import com.obveren.settings.model.TextSize
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.outbrain.OBSDK.FetchRecommendations.OBRecommendationImpl
import app.navigation.TextSizeListAdapter
import app.navigation.TextSizeViewHolder
import com.obveren.util.loadUrlImage
import app.ui.binding.ItemDetailsOutBrainBinding
import outbrain.OutbrainSdkHelper

class OutBrainAdapter2(
    private val onItemClick: (url: String, isPaid: Boolean) -> Unit
) : TextSizeListAdapter<OutBrain, OutBrainAdapter2.OutBrainViewHolder>(diffCallback) {

    companion object {
        val diffCallback =  object : DiffUtil.ItemCallback<OutBrain>() {
            override fun areItemsTheSame(oldItem: OutBrain, newItem: OutBrain): Boolean {
                // Items match only when they are fully equal, so any change is treated as a
                // removal plus an insertion rather than an update.
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: OutBrain, newItem: OutBrain): Boolean {
                // This also compares textSize, so the pair must agree on it as well as being
                // equal.
                return oldItem == newItem && oldItem.textSize == newItem.textSize
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OutBrainViewHolder {
        return OutBrainViewHolder.create(parent,onItemClick)
    }

    override fun onBindViewHolder(holder: OutBrainViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindData(item, textSize)
    }

    class OutBrainViewHolder(
        private val binding: ItemDetailsOutBrainBinding,
        onItemClick: (url: String, isPaid: Boolean) -> Unit
    ) : TextSizeViewHolder(binding.root) {

        companion object Factory {
            fun create(parent: ViewGroup, onItemClick: (url: String, isPaid: Boolean) -> Unit): OutBrainViewHolder {
                val binding = ItemDetailsOutBrainBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )

                return OutBrainViewHolder(binding, onItemClick)
            }
        }

        private var item: OutBrain? = null

        init {
             // The listener is registered once per holder and reads item at click time, so it
             // follows the latest bind. Clicks made before any bind are ignored.
             itemView.setOnClickListener {
                 item.let { item ->
                     if (item != null) {
                         onItemClick(item.url.toGetOutBrainUrl(), item.isPaid)
                     }
                 }


             }
        }

        fun bindData(data: OutBrain, textSize: TextSize?) {
            item = data

            // data.url is parsed as JSON into OBRecommendationImpl. Gson throws if the url is not
            // valid JSON, which stops this bind before the text and image are set.
            OutbrainSdkHelper.renderRecommendation(binding.d, GsonInstrumentation.fromJson(
                    Gson(),data.url, OBRecommendationImpl::class.java))
            bindTextSize(textSize, binding.f, binding.e)
            binding.c.loadUrlImage(data.imageUrl)

            binding.f.text = data.title
            binding.e.text = data.sourceName
        }
    }
}
