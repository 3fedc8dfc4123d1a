/*
 * Provides the shared base for landing-page row view holders and the table that builds them. The
 * companion's CREATORS map pairs each layout id or view type with the factory for its holder, so a
 * caller can look up and build the right holder from a view type alone. Each concrete holder then
 * overrides only the bind overloads for the item types it shows; the rest do nothing. Rows style
 * themselves through applyItemStyle and applyLabelStyle. Holders that play video or ads store the
 * player and ads manager in two nullable fields, which audioFocusListener reads when it is called,
 * so those fields can be set at any time before focus is lost.
 */
package com.obveren.ui.main.tab

import android.media.AudioManager
import android.view.View
import com.obveren.content.model.Newsletter
import com.obveren.content.model.ParagraphContentComponent
import com.obveren.ui.main.tab.watch.LiveStreamItemVH
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.google.ads.interactivemedia.v3.api.AdsManager

import app.navigation.TextSizeViewHolder
import app.res.ViewIds
import app.ui.UiUtils

import app.landing.item.AdItem
import app.landing.item.BriefItem
import app.landing.item.DirectionCarouselCiaWidgetItem
import app.landing.item.DirectionCarouselItem
import app.landing.item.DirectionCarouselItemWithFeaturedStory
import app.landing.item.DiscoverLabel
import app.landing.item.DiscoverNumberedCarouselItem
import app.landing.item.DoubleFeaturedStory as DoubleFeaturedStoryItem
import app.landing.item.EditorsPickItem
import app.landing.item.Embed as EmbedItem
import app.landing.item.ExternalContentItem
import app.landing.item.FeatureListingCiaWidgetItem
import app.landing.item.FeaturedStoryItem
import app.landing.item.FeaturedStoryListen
import app.landing.item.Header as HeaderItem
import app.landing.item.HeaderSection as HeaderSectionItem
import app.landing.item.HeroBannerGEItem
import app.landing.item.HeroRadioItem
import app.landing.item.HeroRadioScheduleItem
import app.landing.item.HeroVideoDescriptionItem
import app.landing.item.HeroVideoPlayerItem
import app.landing.item.HomeFeaturedStory as HomeFeaturedStoryItem
import app.landing.item.HomeLabel as HomeLabelItem
import app.landing.item.InteractiveItem
import app.landing.item.JournalistCarousel as JournalistCarouselItem
import app.landing.item.JournalistNonCarousel as JournalistNonCarouselItem
import app.landing.item.LandingItem
import app.landing.item.LandingOutBrainItem
import app.landing.item.LatestNewsFeaturedStory
import app.landing.item.ListenCarouselListingItem
import app.landing.item.ListenContentListing2Column as ListenContentListing2ColumnItem
import app.landing.item.ListenDirectionCarouselItem
import app.landing.item.ListenFeaturedStory as ListenFeaturedStoryItem
import app.landing.item.ListenNumberedCarouselListingItem
import app.landing.item.ListenPopularPodcastsCarouselItem
import app.landing.item.ListenTaxonomyCarousel as ListenTaxonomyCarouselItem
import app.landing.item.ListenTaxonomyFeaturedStory as ListenTaxonomyFeaturedStoryItem
import app.landing.item.ListingFourStoriesFourPics as ListingFourStoriesFourPicsItem
import app.landing.item.LiveStreamBannerItem
import app.landing.item.LiveStreamItem
import app.landing.item.MoreButtonItem
import app.landing.item.NormalStoryItem
import app.landing.item.NumberedCarouselItem
import app.landing.item.ParagraphContentItem
import app.landing.item.PodcastEpisodeItem
import app.landing.item.PodcastEpisodeListingHeaderItem
import app.landing.item.PodcastLoadMoreEpisodeButtonItem
import app.landing.item.PrimaryFeaturedStory
import app.landing.item.PrimaryFeaturedStorySection
import app.landing.item.PrimaryFeaturedStorySectionThumbnails
import app.landing.item.ProgramLandingAboutItem
import app.landing.item.ProgramLandingTitleItem
import app.landing.item.ProgramLandingVideoItem
import app.landing.item.RecommendForYouSpotlightItem
import app.landing.item.RecommendationBigPictureFullWidth
import app.landing.item.RecommendationCarouselList as RecommendationCarouselItem
import app.landing.item.RecommendationGridListWithBigImageItem
import app.landing.item.RecommendationGridListWithBigImageLoadMoreItem
import app.landing.item.RelatedArticleCarousel
import app.landing.item.LandingScheduleFirstItem as ScheduleFirstItem
import app.landing.item.LandingScheduleSecondItem as ScheduleSecondItem
import app.landing.item.SecondaryDirectionCarouselItem
import app.landing.item.SecondaryListenDirectionCarouselItem
import app.landing.item.SecondaryNormalStory as SecondaryNormalStoryItem
import app.landing.item.SpaceItem
import app.landing.item.SpotlightItem
import app.landing.item.SubscriptionItem
import app.landing.item.TaxonomyItem
import app.landing.item.ThumbnailStory
import app.landing.item.TitleItem
import app.landing.item.WatchFeatureThumbnailStory as WatchFeatureThumbnailStoryItem
import app.landing.item.WatchNumberedCarouselItem
import app.landing.item.WatchPrimaryFeaturedStory as WatchPrimaryFeaturedStoryItem
import app.landing.item.WatchProgramPlaylistItem
import app.landing.item.WatchProgramPlaylistMoreButtonItem
import app.landing.item.WatchRelatedArticleListItem
import app.landing.item.WatchSecondaryFeaturedStoryItem
import app.landing.item.WatchThumbnailStory as WatchThumbnailStoryItem

import app.landing.holders.FeaturedTopStoryHolder
import app.landing.holders.ProgramCarouselHolder
import app.landing.holders.ProgramPlaylistMoreViewHolder as WatchProgramPlaylistMoreButtonVH
import app.landing.holders.PlaylistHolder as WatchProgramPlaylistVH
import app.landing.holders.RelatedArticleHolder
import app.landing.holders.FeaturedVideoVH
import app.landing.holders.NumberedCarouselVH
import app.landing.holders.ThumbnailStoryVH
import app.landing.holders.TitleViewHolder
import app.landing.holders.BriefViewHolder
import app.landing.holders.ScheduleViewHolder
import app.landing.holders.CarouselViewHolder
import app.landing.holders.ListingCarouselViewHolder
import app.landing.holders.WatchCarouselViewHolder
import app.landing.holders.ArticleViewHolder
import app.landing.holders.ThumbnailStoryHolder
import app.landing.holders.FeaturedDirectionStoryHolder
import app.landing.holders.FeaturedStoryHolder
import app.landing.holders.AboutShowHolder
import app.landing.holders.ProgramTitleHolder
import app.landing.holders.WatchDirectionCarouselVH
import app.landing.holders.VideoDetailsVH2
import app.landing.holders.HeroVideoDescVH
import app.landing.holders.DirectionCarouselVH
import app.landing.holders.StoryVH
import app.landing.holders.FirstScheduleProgramHolder
import app.landing.holders.CarouselStoryHolder
import app.landing.holders.VideoPlayerHolder
import app.landing.holders.FeaturedTopArticleHolder

/**
 * Abstract base that every landing row holder extends; it adds item binding, row styling and
 * audio-focus pausing on top of TextSizeViewHolder. A subclass needs no abstract members, since
 * every bind overload has an empty default body.
 */
abstract class LandingVH(view: View) : TextSizeViewHolder(view) {
    /**
     * Holds state shared by all holders: the focus-loss helper and the factory table keyed by view
     * type, so neither needs a holder instance to exist.
     */
    companion object {
        /**
         * Stops playback for one holder when the system takes audio focus away. It is private and
         * only audioFocusListener calls it, passing the holder it belongs to.
         */
        private fun pauseOnFocusLoss(vh: LandingVH, focusChange: Int) {
            // There is no else branch, so AUDIOFOCUS_GAIN and any other code fall through with no
            // effect. Nothing in this class resumes playback when focus comes back.
            when (focusChange) {
                // All three kinds of loss lead to a full pause. This includes the transient loss
                // that would allow ducking, so the volume is never just lowered here.
                AudioManager.AUDIOFOCUS_LOSS,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    // Uses a safe call, so holders that never set a video player skip this step
                    // without error.
                    vh.videoView?.pause()
                    // The ads manager is checked and paused on its own, so an ad that is playing
                    // stops along with the content. Either field can be null while the other is
                    // set.
                    vh.adsManager?.pause()
                }
            }
        }

        // Maps each view type to the factory that creates its view holder.
        val CREATORS = mapOf(
            JournalListingViewHolder.getLayoutId() to JournalListingViewHolder.Companion::create,
            LandingHeaderViewHolder.getLayoutId() to LandingHeaderViewHolder.Companion::create,
            LabelViewHolder.getViewType() to LabelViewHolder.Factory::create,
            StoryViewHolder.getLayoutId() to StoryViewHolder.Companion::create,
            ThumbnailStoryViewHolder.layoutRes to ThumbnailStoryViewHolder.Companion::create,
            FeaturedStoryViewHolder2.getViewType() to FeaturedStoryViewHolder2.Factory::create,
            FeaturedStoryViewHolder.layoutRes to FeaturedStoryViewHolder.Companion::create,
            DoubleFeaturedStoryVH.getLayoutRes() to DoubleFeaturedStoryVH.Companion::create,
            PrimaryStoryViewHolder.getLayoutId() to PrimaryStoryViewHolder.Companion::create,
            FeaturedStoryVH2.FACTORY.getLayoutId() to FeaturedStoryVH2.FACTORY::create,
            ThumbnailSectionViewHolder.getViewType() to ThumbnailSectionViewHolder.Factory::create,
            PrimaryThumbnailStoryViewHolder.getLayoutId() to PrimaryThumbnailStoryViewHolder.Companion::create,
            StorySecondaryVH.getLayoutRes() to StorySecondaryVH.Companion::create,
            MoreButtonViewHolder.layoutRes to MoreButtonViewHolder.Companion::create,
            RelatedArticleListVH.layoutRes to RelatedArticleListVH.RelatedArticleListVHFactory::create,
            FeaturedLatestNewsViewHolder.layoutId to FeaturedLatestNewsViewHolder.Creator::create,
            LatestNewsViewHolder.getLayoutId() to LatestNewsViewHolder.Companion::create,
            InteractiveVH.FACTORY.getLayoutId() to InteractiveVH.FACTORY::create,
            SpotlightVH.layoutId to SpotlightVH.Companion::create,
            EditorPickCarouselVH.layoutId to EditorPickCarouselVH.Companion::create,
            LabelVH.layoutRes to LabelVH.LabelVHFactory::create,
            TaxonomyViewHolder.layoutRes to TaxonomyViewHolder.Companion::create,
            ExternalContentViewHolder.layoutRes to ExternalContentViewHolder.ExternalContentFactory::create,
            DiscoverNumberedCarouselVH.getLayoutRes() to DiscoverNumberedCarouselVH.Companion::create,
            TitleViewHolder.layoutId to TitleViewHolder.Companion::create,
            BriefViewHolder.layoutId to BriefViewHolder.Companion::create,
            StoryVH.layoutId to StoryVH.Factory::create,
            HeroVideoDescVH.getLayoutId() to HeroVideoDescVH.Companion::create,
            RelatedArticleHolder.getViewType() to RelatedArticleHolder.Factory::create,
            WatchCarouselViewHolder.layoutId to WatchCarouselViewHolder.Companion::create,
            ProgramCarouselHolder.getLayoutId() to ProgramCarouselHolder.Factory::create,
            NumberedCarouselVH.layoutId to NumberedCarouselVH.Companion::create,
            CarouselStoryHolder.layoutId to CarouselStoryHolder.Factory::create,
            WatchDirectionCarouselVH.getLayoutId() to WatchDirectionCarouselVH.Companion::create,
            VideoPlayerHolder.getViewType() to VideoPlayerHolder.Factory::create,
            FeaturedTopStoryHolder.getLayoutId() to FeaturedTopStoryHolder.Factory::create,
            FeaturedStoryHolder.getLayoutId() to FeaturedStoryHolder.Factory::create,
            SpotlightViewHolder.layoutId to SpotlightViewHolder.Creator::create,
            ScheduleViewHolder.layoutId to ScheduleViewHolder.Companion::create,
            HeroRadioVH.getLayoutId() to HeroRadioVH.Factory::create,
            ListenHeroRadioUpcomingViewHolder.getLayoutId() to ListenHeroRadioUpcomingViewHolder.Companion::create,
            CarouselViewHolder.layoutId to CarouselViewHolder.Companion::create,
            FeaturedStoryVH.layoutRes to FeaturedStoryVH.FeaturedStoryVHFactory::create,
            RecommendBigPictureViewHolder.layoutId to RecommendBigPictureViewHolder.Creator::create,
            ListenContentViewHolder.getLayoutId() to ListenContentViewHolder.Companion::create,
            RecommendLoadMoreBigPictureViewHolder.layoutId to RecommendLoadMoreBigPictureViewHolder.Creator::create,
            RecommendationCarouselViewHolder.getLayoutId() to RecommendationCarouselViewHolder.Companion::create,
            RelatedArticleGridVH.layoutRes to RelatedArticleGridVH.RelatedArticleGridVHFactory::create,
            FeaturedTopArticleHolder.layoutId to FeaturedTopArticleHolder.Factory::create,
            ListenCarouselViewHolder.getLayoutId() to ListenCarouselViewHolder.Companion::create,
            PodcastEpisodeListVH.getLayoutId() to PodcastEpisodeListVH.Companion::create,
            NumberedCarouselViewHolder.getLayoutId() to NumberedCarouselViewHolder.Companion::create,
            RecommendationGridViewHolder.getLayoutId() to RecommendationGridViewHolder.Companion::create,
            ListenTaxonomyFeaturedStoryVH.layoutId to ListenTaxonomyFeaturedStoryVH.Companion::create,
            ListenTaxonomyCarouselVH.layoutId to ListenTaxonomyCarouselVH.Companion::create,
            RecommendationGridLoadMoreViewHolder.getLayoutId() to RecommendationGridLoadMoreViewHolder.Companion::create,
            LeaderAdViewHolder.getLayoutId() to LeaderAdViewHolder.Companion::create,
            WatchProgramPlaylistVH.getViewType() to WatchProgramPlaylistVH.Factory::create,
            WatchProgramPlaylistMoreButtonVH.LAYOUT_ID to WatchProgramPlaylistMoreButtonVH.Companion::create,
            FirstScheduleProgramHolder.layoutId to FirstScheduleProgramHolder.Factory::create,
            ArticleViewHolder.layoutId to ArticleViewHolder.Companion::create,
            ProgramTitleHolder.getViewType() to ProgramTitleHolder.Factory::create,
            VideoDetailsVH2.getLayoutId() to VideoDetailsVH2.Companion::create,
            AboutShowHolder.getViewType() to AboutShowHolder.Factory::create,
            RelatedArticleViewHolder.layoutRes to RelatedArticleViewHolder.RelatedArticleFactory::create,
            DiscoverBigPictureViewHolder.getLayoutId() to DiscoverBigPictureViewHolder.Companion::create,
            LoadMoreEpisodeVH.getLayoutId() to LoadMoreEpisodeVH.Factory::create,
            PodcastEpisodeHeaderVH.getLayoutId() to PodcastEpisodeHeaderVH.Companion::create,
            JournalistCarouselVH.viewType to JournalistCarouselVH.Companion::createViewHolder,
            NewsletterSubscriptionViewHolder.layoutRes to NewsletterSubscriptionViewHolder.NewsletterSubscriptionFactory::create,
            HeaderSectionViewHolder.getLayoutId() to HeaderSectionViewHolder.Companion::create,
            LoadingViewHolder.layoutRes to LoadingViewHolder.LoadingFactory::create,
            BrainListViewHolder.layoutId to BrainListViewHolder.Creator::create,
            SpaceViewHolder.layoutId to SpaceViewHolder.Creator::create,
            FeaturedVideoVH.layoutId to FeaturedVideoVH.Companion::create,
            StoryCarouselViewHolder.layoutRes to StoryCarouselViewHolder.Companion::create,
            app.landing.holders.StoryCarouselViewHolder.LAYOUT_ID to app.landing.holders.StoryCarouselViewHolder.Companion::create,
            FeaturedDirectionStoryHolder.getLayoutId() to FeaturedDirectionStoryHolder.Factory::create,
            ThumbnailStoryVH.layoutId to ThumbnailStoryVH.Companion::create,
            ThumbnailStoryHolder.getLayoutId() to ThumbnailStoryHolder.Factory::create,
            DirectionCarouselVH.layoutId to DirectionCarouselVH.Companion::create,
            EmbedVH.layoutId to EmbedVH.Companion::create,
            FourStoryGridViewHolder.layoutRes to FourStoryGridViewHolder.FourStoryGridFactory::create,
            ListenDirectionCarouselVH.getLayoutRes() to ListenDirectionCarouselVH.Companion::create,
            ListenPopularPodcastsCarouselVH.getLayoutRes() to ListenPopularPodcastsCarouselVH.Companion::create,
            ListingCarouselViewHolder.layoutId to ListingCarouselViewHolder.Companion::create,
            RadioScheduleVH.getLayoutId() to RadioScheduleVH.Companion::create,
            VideoDetailsVH2.getLayoutId() to VideoDetailsVH2.Companion::create,
            LiveStreamItemVH.layoutId to LiveStreamItemVH.Companion::create,
            LiveStreamBannerVH.layoutId to LiveStreamBannerVH.Companion::create,
            HeroBannerVH.getLayoutId() to HeroBannerVH.Companion::create,
            ParagraphContentViewHolder.getLayoutId() to ParagraphContentViewHolder.Companion::create
        )
    }

    /**
     * Each overload's empty default means that binding an item the subclass does not override does
     * nothing and raises no error. Kotlin picks the overload from the argument's static type when
     * compiling. No overload takes LandingItem itself, so a caller must cast or smart-cast an item
     * to its concrete type before calling bind.
     */
    open fun bind(item: HeaderItem) {}
    open fun bind(item: SpotlightItem) {}
    open fun bind(item: HeaderSectionItem) {}
    open fun bind(item: SubscriptionItem) {}
    open fun bind(item: HeroBannerGEItem) {}
    open fun bind(item: TaxonomyItem) {}
    open fun bind(item: HeroVideoDescriptionItem) {}
    open fun bind(item: ThumbnailStory) {}
    open fun bind(item: HeroRadioItem) {}
    open fun bind(item: TitleItem) {}
    open fun bind(item: HeroRadioScheduleItem) {}
    open fun bind(item: WatchFeatureThumbnailStoryItem) {}
    open fun bind(item: HeroVideoPlayerItem) {}
    open fun bind(item: WatchNumberedCarouselItem) {}
    open fun bind(item: HomeFeaturedStoryItem) {}
    open fun bind(item: WatchPrimaryFeaturedStoryItem) {}
    open fun bind(item: InteractiveItem) {}
    open fun bind(item: WatchRelatedArticleListItem) {}
    open fun bind(item: JournalistNonCarouselItem) {}
    open fun bind(item: WatchSecondaryFeaturedStoryItem) {}
    open fun bind(item: WatchThumbnailStoryItem) {}
    open fun bind(item: DiscoverLabel) {}
    open fun bind(item: HomeLabelItem) {}
    open fun bind(item: ListenCarouselListingItem) {}
    open fun bind(item: ListenContentListing2ColumnItem) {}
    open fun bind(item: ListenDirectionCarouselItem) {}
    open fun bind(item: ListenFeaturedStoryItem) {}
    open fun bind(item: ListenNumberedCarouselListingItem) {}
    open fun bind(item: ListenPopularPodcastsCarouselItem) {}
    open fun bind(item: ListenTaxonomyCarouselItem) {}
    open fun bind(item: ListenTaxonomyFeaturedStoryItem) {}
    open fun bind(item: LiveStreamBannerItem) {}
    open fun bind(item: LiveStreamItem) {}
    open fun bind(item: MoreButtonItem) {}
    open fun bind(item: NormalStoryItem) {}
    open fun bind(item: NumberedCarouselItem) {}
    open fun bind(item: LandingOutBrainItem) {}
    open fun bind(item: ParagraphContentItem) {}
    open fun bind(item: PodcastEpisodeItem) {}
    open fun bind(item: PodcastLoadMoreEpisodeButtonItem) {}
    open fun bind(item: PodcastEpisodeListingHeaderItem) {}
    open fun bind(item: PrimaryFeaturedStory) {}
    open fun bind(item: PrimaryFeaturedStorySection) {}
    open fun bind(item: PrimaryFeaturedStorySectionThumbnails) {}
    open fun bind(item: ProgramLandingAboutItem) {}
    /**
     * A subclass overrides just the overloads for the item types its layout displays. A missed
     * override shows up as an empty row, not as a crash.
     */
    open fun bind(item: ProgramLandingTitleItem) {}
    /**
     * Unlike the other overloads, ads also receive the row's label, whether the label is shown,
     * and the top and bottom divider flags. A subclass overriding this must keep the full
     * parameter list to be called.
     */
    open fun bind(item: AdItem, label: String, labelDisplay: Boolean, showTopDivider: Boolean, showBottomDivider: Boolean) {}
    /**
     * Like the overloads above it, this does nothing unless a subclass overrides it for the
     * program-landing video item.
     */
    open fun bind(item: ProgramLandingVideoItem) {}
    open fun bind(item: BriefItem) {}
    open fun bind(item: WatchProgramPlaylistItem) {}
    open fun bind(item: DirectionCarouselItem) {}
    open fun bind(item: WatchProgramPlaylistMoreButtonItem) {}
    open fun bind(item: DirectionCarouselCiaWidgetItem) {}
    open fun bind(item: RecommendForYouSpotlightItem) {}
    open fun bind(item: DirectionCarouselItemWithFeaturedStory) {}
    open fun bind(item: RecommendationBigPictureFullWidth) {}
    open fun bind(item: DiscoverNumberedCarouselItem) {}
    open fun bind(item: RecommendationCarouselItem) {}
    open fun bind(item: DoubleFeaturedStoryItem) {}
    open fun bind(item: RecommendationGridListWithBigImageItem) {}
    open fun bind(item: EditorsPickItem) {}
    open fun bind(item: RecommendationGridListWithBigImageLoadMoreItem) {}
    open fun bind(item: EmbedItem) {}
    open fun bind(item: RelatedArticleCarousel) {}
    open fun bind(item: ExternalContentItem) {}
    /**
     * The parameter here is named itemLanding, not item. A call that uses a named argument must
     * use that name for this overload and the ScheduleSecondItem one.
     */
    open fun bind(itemLanding: ScheduleFirstItem) {}
    open fun bind(item: FeatureListingCiaWidgetItem) {}
    open fun bind(itemLanding: ScheduleSecondItem) {}
    open fun bind(item: LatestNewsFeaturedStory) {}
    open fun bind(item: SecondaryDirectionCarouselItem) {}
    open fun bind(item: FeaturedStoryItem) {}
    open fun bind(item: SecondaryListenDirectionCarouselItem) {}
    open fun bind(item: FeaturedStoryListen) {}
    open fun bind(item: SecondaryNormalStoryItem) {}
    open fun bind(item: ListingFourStoriesFourPicsItem) {}
    open fun bind(item: SpaceItem) {}
    /**
     * The parameter is named journalistCarousel, which is the name a named-argument call must use.
     * The JournalistNonCarouselItem overload keeps the usual name item.
     */
    open fun bind(journalistCarousel: JournalistCarouselItem) {}

    /**
     * Applies the row-level look that an item carries, meaning its background colour and its
     * full-width divider. It is meant to run during binding, so a reused view is restyled for each
     * new item.
     */
    fun applyItemStyle(item: LandingItem) {
        // Gets the context once from the row's root view, only to check the current light or dark
        // mode.
        val context = itemView.context
        // In dark mode the background is left as it was, so item.backgroundColor takes effect in
        // light mode only.
        if (UiUtils.isLightMode(context)) {
            // backgroundColor goes to setBackgroundResource, so it must be a colour or drawable
            // resource id, not a packed ARGB value. A raw colour such as 0xFFFFFFFF would be
            // looked up as a resource id and fail.
            itemView.setBackgroundResource(item.backgroundColor)
        }
        // The safe call lets layouts without a divider view skip this step. Both branches set the
        // visibility, so a recycled row is reset each time it is bound. For example, a full-width
        // item gets VISIBLE, and any other item gets GONE, which also takes back the divider's
        // space.
        itemView.findViewById<View>(ViewIds.divider)?.visibility =
            if (item.isFullWidth) View.VISIBLE else View.GONE
    }

    /**
     * A row's label takes the row's background, in light mode only, as applyItemStyle gives it to
     * the row.
     */
    fun applyLabelStyle(backgroundColor: Int, label: View) {
        // Checks the mode through the label's own context rather than itemView's. Passing the
        // item's backgroundColor makes the label match the row that applyItemStyle coloured.
        if (UiUtils.isLightMode(label.context)) {
            // Like the row background, this takes a resource id, and in dark mode it leaves the
            // label's existing background unchanged.
            label.setBackgroundResource(backgroundColor)
        }
    }

    /**
     * A subclass that hosts a video player assigns it here. audioFocusListener reads the field
     * only when focus changes, so assigning it after construction still works, and null means
     * there is no video to pause.
     */
    var videoView: BrightcoveExoPlayerVideoView? = null
    /**
     * The IMA ads manager for this row, if it has one. A subclass sets it once ads are loaded, and
     * the focus listener pauses it together with the video.
     */
    var adsManager: AdsManager? = null
    /**
     * One listener is created per holder when the holder is built, and it captures that holder. It
     * acts only after it is passed to an AudioManager focus request, and this class makes no such
     * request itself.
     */
    val audioFocusListener = AudioManager.OnAudioFocusChangeListener { v ->
        pauseOnFocusLoss(this, v)
    }

    /**
     * Callback contract that rows use to report user actions and state changes back to their host.
     * None of its 17 methods has a default body, so an implementer must override every one, even
     * if most are left empty.
     */
    interface OnLandingItemClickListener {
        /**
         * Passes the title as an HTML string, so the handler receives markup rather than plain
         * text.
         */
        fun onTitleClick(html: String)
        /**
         * Reports the new expanded state, not a toggle request, so the handler can store the value
         * as it arrives.
         */
        fun onExpandChanged(isExpanded: Boolean)
        /**
         * Gives the handler the whole paragraph component that was tapped, not just its text or
         * id.
         */
        fun onParagraphClick(paragraphContentComponent: ParagraphContentComponent)
        /**
         * urlLink can be null, so handlers must accept null. The useBrowserFor flag is passed
         * through unchanged with the link.
         */
        fun onLinkClick(urlLink: String?, useBrowserFor: Boolean)
        /**
         * The url is nullable here as well, so a handler has to deal with a missing address.
         */
        fun onUrlClick(url: String?)
        /**
         * Identifies what to share only by its String id, and the handler resolves the rest.
         */
        fun onShareClick(id: String)
        /**
         * The loaded data arrives typed as Any, so a handler must check its runtime type before
         * using it.
         */
        fun onDataLoaded(data: Any)
        /**
         * Carries no arguments, so a handler must already know which row or dialog is being
         * dismissed.
         */
        fun onDismiss()
        /**
         * Reports the new index as an Int and passes along no bounds, so a handler that indexes a
         * list should check the range itself.
         */
        fun onIndexChanged(index: Int)
        /**
         * Reports both the component id and the position clicked, so one handler can serve all the
         * rows of a component.
         */
        fun onPositionClick(componentId: String, position: Int)
        /**
         * Passes the new on or off state directly rather than asking the handler to flip its own
         * copy.
         */
        fun onToggleChanged(isOn: Boolean)
        /**
         * Reports whether playback is now running, so a handler can update its controls to match
         * the player.
         */
        fun onPlaybackChanged(isPlaying: Boolean)
        /**
         * Reports the row's new visibility state as a Boolean and nothing more.
         */
        fun onVisibilityChanged(isVisible: Boolean)
        /**
         * Has no arguments, so the handler decides what to reload.
         */
        fun onRetry()
        /**
         * Gives the new selection state, following the same pattern as onToggleChanged.
         */
        fun onSelectionChanged(isSelected: Boolean)
        /**
         * Passes the clicked view, the item typed as Any, and an initEntry flag. A handler must
         * cast the item to the type it expects.
         */
        fun onItemClick(view: View, item: Any, initEntry: Boolean)
        /**
         * Passes the Newsletter model the user chose to subscribe to.
         */
        fun onNewsletterClick(subscribeItem: Newsletter)
    }
}
