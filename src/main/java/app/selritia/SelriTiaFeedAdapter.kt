/*
 * Shows a list of live events, each with a time, a title, HTML content rendered in a WebView, and
 * a share action. ListAdapter diffs submitted lists with DIFF_CALLBACK. onCreateViewHolder
 * inflates a row and sets up its WebView once. onBindViewHolder hands the item to bind, which
 * defers filling the views to the row's message queue.
 */
package app.selritia

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obveren.ui.main.details.article.CustomWebChromeClient as FullscreenWebChromeClient
import app.res.LayoutIds
import app.res.StringIds
import app.ui.applyDarkMode
import app.ui.applyUserAgent
import app.ui.createShareIntent
import app.ui.loadHtmlContent as loadContent
import app.ui.binding.ArticleContentBinding
import com.obveren.content.model.LiveEvent

class SelriTiaFeedAdapter : ListAdapter<LiveEvent, SelriTiaFeedAdapter.LiveEventViewHolder>(DIFF_CALLBACK) {

    class LiveEventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ArticleContentBinding.bind(itemView)
        init {
            // The row's context must be an Activity, or this cast throws when the holder is
            // created.
            binding.wvContent.webChromeClient = FullscreenWebChromeClient(itemView.context, itemView.context as Activity)
            binding.wvContent.applyUserAgent()
            // These settings are applied once per holder and then reused for every event bound to
            // it as rows are recycled.
            binding.wvContent.settings.apply {
                javaScriptEnabled = true
                loadWithOverviewMode = true
                domStorageEnabled = true
                databaseEnabled = true
                useWideViewPort = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            }
        }

        fun bind(liveEvent: LiveEvent) {
            // Filling the views is posted to the row view, so it runs on a later main-thread pass
            // rather than inside onBindViewHolder.
            itemView.post { bindEvent(this, liveEvent) }
        }

        companion object {
            fun bindEvent(holder: LiveEventViewHolder, event: LiveEvent) {
                val binding = holder.binding
                binding.tvTime.text = event.time
                binding.tvTitle.text = event.title

                // An event without content leaves the WebView as it is, and dark mode is applied
                // only after new content is loaded.
                event.content?.let { content ->
                    binding.wvContent.loadContent(
                        holder.itemView.context.getString(StringIds.base_url),
                        content
                    )
                    binding.wvContent.applyDarkMode()
                }

                binding.tvShare.setOnClickListener { view -> openEventUrl(event, holder, view) }
            }

            private fun openEventUrl(event: LiveEvent, holder: LiveEventViewHolder, view: View) {
                // When the url is null, tapping share does nothing.
                event.url?.let {
                    holder.itemView.context.startActivity(holder.itemView.context.createShareIntent(it))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveEventViewHolder =
        LiveEventViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(LayoutIds.item_details_live_blog_feed, parent, false)
        )

    override fun onBindViewHolder(holder: LiveEventViewHolder, position: Int) = holder.bind(getItem(position))

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<LiveEvent> = object : DiffUtil.ItemCallback<LiveEvent>() {
            // A matching id marks the same event, so the row is kept; areContentsTheSame then uses
            // LiveEvent's equals to decide whether to rebind it.
            override fun areItemsTheSame(oldItem: LiveEvent, newItem: LiveEvent) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: LiveEvent, newItem: LiveEvent) = oldItem == newItem
        }
    }
}
