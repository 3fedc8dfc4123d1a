/*
 * Lists a Season's podcast episodes, each row with a title, a description and time info using the
 * listen icon. The adapter inflates a PodcastEpisodeBinding per holder and passes its textSize
 * into every bind. Click listeners are set again on each bind and capture that item, so a recycled
 * row reports the episode it now shows. A tap on the options icon goes to onPlayClick with the
 * tapped view, and a tap on the row goes to onItemClick, both on the OnEpisodeClickListener given
 * to the adapter.
 */
package app.nav.listenlanding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.navigation.TextSizeListAdapter
import app.navigation.TextSizeViewHolder
import app.res.DrawableRes
import app.res.LayoutIds
import app.ui.binding.PodcastEpisodeBinding
import app.ui.setHtmlTextOrHide
import app.ui.setHtmlTextWithSymbols
import com.obveren.content.model.Season
import com.obveren.content.model.Season.EpisodeDetail
import com.obveren.settings.model.TextSize

class PodcastEpisodeAdapter(
    private val listener: OnEpisodeClickListener
) : TextSizeListAdapter<Season.EpisodeDetail, RecyclerView.ViewHolder>(itemDiffUtil = EpisodeDetail.DIFF_UTIL) {


    class PodcastEpisodeViewHolder(
        private val binding: PodcastEpisodeBinding,
        private val listener: OnEpisodeClickListener
    ) : TextSizeViewHolder(binding.root) {

        companion object {
            val layoutResId = LayoutIds.item_podcast_episode

            private fun onPlayClick(
                holder: PodcastEpisodeViewHolder, episodeDetail: EpisodeDetail,
                view: View
            ) {
                holder.listener.onPlayClick(view, episodeDetail)
            }

            private fun onItemClick(
                holder: PodcastEpisodeViewHolder, episodeDetail: EpisodeDetail,
                view: View
            ) {
                holder.listener.onItemClick(episodeDetail)
            }
        }


        fun bind(item: EpisodeDetail, textSize : TextSize?) {
            // Text size is applied to the title, description and time views first, on every bind.
            super.bindTextSize(textSize ,binding.tvTitle,binding.tvDescription , binding.timeInfoView)
            // Each bind replaces the previous listener, so the lambda always holds the current
            // item.
            binding.ivOptions.setOnClickListener {
                onPlayClick(
                    this,
                    item,
                    it
                )
            }
            binding.root.setOnClickListener { onItemClick(this, item, it) }
            binding.tvTitle.setHtmlTextWithSymbols(item.title)
            binding.tvDescription.setHtmlTextOrHide(item.description)
            // The icon is always the listen drawable, whatever the episode.
            binding.timeInfoView.bindTimeInfo(item.timeDistance, item.duration, DrawableRes.ic_listen)
        }
    }

    /**
     * This is supplied by the caller; only onPlayClick also gets the view that was tapped.
     */
    interface OnEpisodeClickListener {
        fun onItemClick(episodeDetail: EpisodeDetail)
        fun onPlayClick(clickedView: View, episodeDetail: EpisodeDetail)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodcastEpisodeViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; attaching
        // it here would make that add fail.
        val binding = PodcastEpisodeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PodcastEpisodeViewHolder(binding, listener)
    }

    fun bindItem(holder: PodcastEpisodeViewHolder, position: Int) {
        holder.bind(getItem(position), textSize)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other class throws ClassCastException here.
        bindItem(holder as PodcastEpisodeViewHolder, position)
    }

}
