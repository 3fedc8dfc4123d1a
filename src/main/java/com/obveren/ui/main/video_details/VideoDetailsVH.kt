/*
 * Defines the common base for the holders of the video-details list: a callback interface, a table
 * of holder factories keyed by layout resource id, and one bind overload per content type. A
 * caller looks up a factory in CREATORS by layout id, passes it the parent and a listener, and
 * then calls the bind overload that fits the item's type. Every overload except
 * bind(VideoDetailsItem) is an empty open hook, so a holder acts only on the item types it
 * overrides.
 */
package com.obveren.ui.main.video_details

import android.view.View
import android.view.ViewGroup
import app.content.AboutItem
import app.content.EpisodeItem
import app.content.FeaturedItem
import app.content.TitleItem
import app.content.WatchNumberedCarouselItem
import app.content.VideoDetailsItem
import app.content.VideoDetailsLabel as VideoDetailsLabelItem
import app.content.VideoDetailsPlayerItem
import app.content.VideoDetailsPrimaryTopStories as VideoDetailsPrimaryTopStoriesItem
import app.content.VideoDetailItem
import app.content.EpisodeTitleItem
import app.content.StoryItem
import app.content.CarouselItem
import app.content.EpisodeSeasonMoreButtonItem
import app.content.FeaturedStory as FeaturedStoryItem
import app.content.VideoDetailsCarouselListingItem
import app.content.VideoDetailsDescriptionItem
import app.navigation.TextSizeViewHolder
import app.res.ViewIds
import com.obveren.analytics.AnalyticsManager
import com.obveren.content.model.Advertisement

abstract class VideoDetailsVH(view: View) : TextSizeViewHolder(view) {

    /**
     * Seven of these callbacks have no body and must be implemented; the rest default to doing
     * nothing.
     */
    interface OnVideoDetailClick {
        fun onFullscreenChanged(isFullscreen: Boolean) {}

        fun onBackClick() {}

        fun onShareClick(item: Any) {}

        fun onPlayPauseChanged(isPlaying: Boolean) {}

        fun onExpandChanged(isExpanded: Boolean)

        /**
         * This overload, with a view and playing state, has a default body, while the data-only
         * overload below must be implemented.
         */
        fun onItemClick(view: View, item: Any, isPlaying: Boolean) {}

        fun onItemClick(data: Any)

        fun onMediaClick(view: View, data: Any, isVideo: Boolean)

        fun onVisibilityChanged(isVisible: Boolean)

        fun onShowChanged(show: Boolean)

        fun onActionClick()

        fun onAutoPlayChanged(autoPlay: Boolean)

        fun onVideoEnded(isAutoPlay: Boolean) {}
    }

    /**
     * With mapOf, a later pair with the same key replaces an earlier one, so two holders sharing a
     * layout id leave only the last factory in the map. Looking up an id that is not listed
     * returns null, and the caller has to handle that. The keys come from layoutId, layoutRes or
     * getLayoutRes(), depending on the holder.
     */
    companion object {
        /**
                 VideoDetails related ViewHolder
                 */
        val CREATORS: Map<Int, (ViewGroup, OnVideoDetailClick) -> VideoDetailsVH> = mapOf(
            TitleViewHolder.layoutId to TitleViewHolder.Companion::create,
            PlayerViewHolder.layoutId to PlayerViewHolder.Companion::create,
            DescriptionViewHolder.layoutId to DescriptionViewHolder.Companion::create,
            TitleVH.getLayoutRes() to TitleVH.Companion::create,
            AboutVH.getLayoutRes() to AboutVH.Companion::create,
            LabelViewHolder.layoutId to LabelViewHolder.Companion::create,
            TopStoryViewHolder.layoutId to TopStoryViewHolder.Companion::create,

            CiaWidgetsViewHolder.layoutId to CiaWidgetsViewHolder.Companion::create,
            NumberedCarouselsViewHolder.layoutId to NumberedCarouselsViewHolder.Companion::create,
            WatchProgramPlaylistViewHolder.layoutId to WatchProgramPlaylistViewHolder.Companion::create,
            WatchProgramPlaylistMoreViewHolder.layoutId to WatchProgramPlaylistMoreViewHolder.Companion::create,

            AdsViewHolder.layoutId to AdsViewHolder.Companion::create,
            FeatureStoryViewHolder.layoutId to FeatureStoryViewHolder.Companion::create,
            StoryViewHolder.layoutId to StoryViewHolder.Companion::create,
            ThumbnailStoryViewHolder.layoutId to ThumbnailStoryViewHolder.Companion::create,
            NumberedCarouselViewHolder.layoutRes to NumberedCarouselViewHolder.Companion::create,
            MoreViewHolder.layoutRes to MoreViewHolder.Companion::create,
            EmbedVH.getLayoutRes() to EmbedVH.Companion::create,
            VideoCarouselVH.getLayoutRes() to VideoCarouselVH.Companion::create,
            EpisodePlayerViewHolder.layoutRes to EpisodePlayerViewHolder.Companion::create,

            )
    }

    /**
     * Overloads are chosen from the argument's static type when the call is compiled, so a holder
     * that does not override the matching one silently ignores the item.
     */
    open fun bind(item: TitleItem) {}
    /**
     * This overload is not open, so every holder gets the same styling. The divider is looked up
     * as nullable, which lets layouts without one skip it. For example, isFullWidth() true gives
     * VISIBLE, and false gives GONE, which also frees its space.
     */
    fun bind(item: VideoDetailsItem) {

        itemView.setBackgroundResource(item.getBackgroundColor())

        itemView.findViewById<View?>(ViewIds.divider)?.visibility =
            if (item.isFullWidth()) View.VISIBLE else View.GONE
    }


    open fun bind(item: VideoDetailsPlayerItem, analyticsManager: AnalyticsManager) {}
    open fun bind(item: VideoDetailsLabelItem) {}
    open fun bind(item: VideoDetailsPrimaryTopStoriesItem) {}
    open fun bind(item: VideoDetailsDescriptionItem) {}
    open fun bind(item: WatchNumberedCarouselItem) {}

    open fun bind(item: EpisodeTitleItem) {}
    /**
     * Unlike the other overloads, an ad is bound from its raw parts: the label text, whether to
     * show it, and the two divider flags.
     */
    open fun bind(ad: Advertisement, label: String, labelDisplay: Boolean, showTopDivider: Boolean, showBottomDivider: Boolean){}

    open fun bind(item: FeaturedItem) {}

    open fun bind(item: VideoDetailsCarouselListingItem) {}
    open fun bind(item: FeaturedStoryItem) {}
    open fun bind(item: CarouselItem) {}
    open fun bind(item: VideoDetailItem) {}
    open fun bind(item: StoryItem) {}
    open fun bind(item: EpisodeSeasonMoreButtonItem) {}

    open fun bind(item: EpisodeItem) {}
    open fun bind(item: AboutItem) {}

    // Player holders override these; the adapter and fragment call them on every holder.
    open fun releaseVideo() {}
    open fun stopVideo() {}
    /**
     * The default ignores both the position and the playing flag, so any holder can be sent these
     * updates without first checking its type.
     */
    open fun onPositionChanged(position: Long, isPlaying: Boolean) {}
    open fun onPause() {}
    open fun onResume() {}

}
