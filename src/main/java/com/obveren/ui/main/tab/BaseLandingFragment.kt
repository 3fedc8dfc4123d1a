package com.obveren.ui.main.tab

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import app.dialogs.ParagraphPopUpDialog
import app.feed.LandingAdapter
import app.navigation.NavigationCallbacks
import app.popup.PopUpInfo
import app.res.NavDirections
import app.res.StringIds
import app.ui.UiUtils
import com.obveren.content.model.Author
import com.obveren.content.model.Component
import com.obveren.content.model.Cta
import com.obveren.content.model.CtaInfo
import com.obveren.content.model.Newsletter
import com.obveren.content.model.ProgramPlaylistComponent
import com.obveren.content.model.RelatedArticle
import com.obveren.content.model.Season
import com.obveren.content.model.SectionMenu
import com.obveren.content.model.Story
import com.obveren.content.model.StoryType
import com.obveren.core.Four
import com.obveren.model.EventObserver
import com.obveren.ui.main.Page
import com.obveren.ui.main.subscribe.SubscribeViewModel
import com.obveren.ui.main.tab.menu.listen.listing.program.Station
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import outbrain.OutbrainSdkHelper

abstract class BaseLandingFragment<T : ViewBinding> : BaseTabFragment<T>(),
    LandingAdapter.ItemClickListener {

    private val subscribeViewModel by viewModels<SubscribeViewModel>()
    private var subscribeFlag = false

    private var allowsBackNavigation = false
    /**
     * showLogo is always true; showBack stays false because allowsBackNavigation is private and
     * never assigned in this class.
     */
    private val retainable = true
    override val showBack: Boolean
        get() = allowsBackNavigation
    override val showLogo: Boolean
        get() = retainable

    var landingPageId: String? = null

    /**
     * Written only by onSubscribeResult; true only after a new subscription succeeds.
     */
    var newsletterSubscribed = false
        private set

    fun updateSubscribeFlag(enabled: Boolean) {
        subscribeFlag = enabled
    }

    open fun showStoryMenu(
        anchor: View,
        story: Story,
        isTopicSelector: Boolean,
    ) {
        // Bookmarking is offered only from a topic selector and only when the story has a uuid.
        val isBookmarkable = isTopicSelector && story.uuid != null
        contentAdapter.show(
            anchor,
            PopUpInfo(
                id = story.uuid,
                url = story.url,
                title = story.title,
                isBookmarked = bookmarkViewModel.isBookmarked(story.uuid),
                isBookmarkable = isBookmarkable
            ),
            isAnchorNearBottom(anchor, contentAdapter.popupHeight)
        )
    }

    open fun showSubscribeMessage(
        position: Int,
        messageRes: Int,
        alreadySubscribed: Boolean,
        userEmail: String?
    ) {
    }

    open fun showRelatedArticleMenu(
        anchor: View,
        relatedArticle: RelatedArticle,
        allowBookmark: Boolean,
    ) {
        contentAdapter.show(
            anchor,
            PopUpInfo(
                relatedArticle.id,
                relatedArticle.url,
                relatedArticle.title,
                bookmarkViewModel.isBookmarked(relatedArticle.id),
                false
            ),
            isAnchorNearBottom(anchor, contentAdapter.popupHeight)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
        // added again on the next onViewCreated.
        subscribeViewModel.results.observe(
            viewLifecycleOwner,
            EventObserver { onSubscribeResult(it) })
    }

    /**
     * Four holds success, the user's email, the server's response message, and the adapter
     * position of the newsletter item.
     */
    private fun onSubscribeResult(result: Four<Boolean, String?, String, Int>) {
        val isSubscribed = result.firstValue
        val email = result.secondValue
        val responseMessage = result.thirdValue
        val message: Int
        val position = result.fourthValue

        if (isSubscribed) {
            // The server reports an existing subscription through its response message
            if (responseMessage.isNotEmpty() && responseMessage == getString(StringIds.user_already_subscribed)) {
                // An existing subscription is not counted as newly subscribed, though the request
                // itself succeeded.
                newsletterSubscribed = false
                message = StringIds.subscribe_newsletter_duplicate
            } else {
                newsletterSubscribed = true
                message = StringIds.subscribe_newsletter_success
            }
        } else {
            newsletterSubscribed = false
            message = StringIds.subscribe_newsletter_error
        }
        // The alreadySubscribed argument is subscribeFlag, not the server result.
        showSubscribeMessage(position, message, subscribeFlag, email)
    }


    override fun onHolderChanged(holder: LandingVH, hasVideo: Boolean) {

    }

    override fun onStoryMenuRequested(anchor: View, item: Any, isTopicSelector: Boolean) {
        if (item is Story) showStoryMenu(anchor, item, isTopicSelector)
        else if (item is RelatedArticle) showRelatedArticleMenu(anchor, item, isTopicSelector)
        else if (item is HeroRadioVH.RadioStationUrl) {
            contentAdapter.show(
                anchor,
                PopUpInfo(null, item.url, null, false, false)
            )
        }

    }

    override fun onStringEvent(text: String?) {

    }

    override fun onCtaInfoClicked(info: CtaInfo) {

    }

    override fun onAuthorClicked(author: Author) {
        // Authors without an articleNid are ignored.
        author.articleNid?.let {
            findNavController().navigate(NavDirections.openArticleDetails(it))
        }
    }

    override fun onHeroVideoClicked(heroMedia: Story.Video) {
    }

    override fun onEpisodeClicked(episode: Season.EpisodeDetail) {

    }

    override fun onSeasonComponentClicked(season: Season, it: Component) {
    }

    override fun onComponentChanged(componentId: String, index: Int) {

    }

    override fun onNewsletterSubmit(newsletter: Newsletter) {
        subscribeViewModel.submitNewsletter(newsletter)
    }

    abstract fun openVideo(id: String)
    abstract fun openAudio(id: String)
    abstract fun openProgram(id: String)

    abstract fun openArticle(
        id: String,
        contentOrigin: String?,
        contentOriginId: String?,
        highlight: Boolean,
        story: Story?
    )

    abstract fun openLandingPageFromStory(story: Story)

    open fun onRadioStationSelected(name: String) {

    }

    override fun onStoryClicked(story: Story) {
        // A story clicked directly opens with highlight true; through onStoryTypeClicked it opens
        // with false.
        openArticle(story.id, story.contentOrigin, story.contentOriginId, true, story)
    }

    override fun onRadioStationClicked(id: String) {
        onRadioStationSelected(id)
    }

    override fun onPlaylistClicked(anchor: View, component: ProgramPlaylistComponent) {

    }

    /**
     * Maps the anchor into container coordinates and reports whether a popup of threshold height
     * starting at the anchor's top would reach the container's bottom. Example: container height
     * 1000, anchor top 800, threshold 250 gives 1050 >= 1000, so true. Returns false when there is
     * no container.
     */
    fun isAnchorNearBottom(anchor: View, threshold: Int): Boolean {
        val parent = container ?: return false
        val rect = Rect()
        anchor.getDrawingRect(rect)
        parent.offsetDescendantRectToMyCoords(anchor, rect)
        return rect.top + threshold >= parent.measuredHeight
    }

    override fun showHtml(html: String) {

        ParagraphPopUpDialog(requireContext()).showHtml(html)
    }

    override fun openLink(url: String?, inBrowser: Boolean) {
        if (inBrowser) {
            UiUtils.openUrl(requireContext(), url)
        } else {
            // In-app links go through deep link handling; a null url yields an Intent with no
            // data.
            handleDeepLink(Intent().apply {
                data = url?.let { Uri.parse(it) }
            })
        }
    }

    override fun onRetry() {
        mediaPlaybackViewModel.retry()
    }

    abstract fun openTopicLanding3(id: String, fromStory: Boolean)

    fun openObviVo2() {
        findNavController().navigate(NavDirections.openObviVo(Station.ALL))
    }

    fun openListenLanding2() {
        findNavController().navigate(NavDirections.openListenLanding(null))
    }

    fun openPodcastListing() {
        findNavController().navigate(NavDirections.openPodCastListing())
    }

    fun openSectionLanding2(id: String) {
        // The section menu is built with an empty title.
        findNavController().navigate(
            NavDirections.openSectionLanding(SectionMenu(id, ""))
        )
    }

    override fun openSoldaVia2(id: String) {
        findNavController().navigate(
            NavDirections.openSoldaVia(id)
        )
    }

    fun openObviVoFromLanding() {
        findNavController().navigate(NavDirections.openObviVo(Station.ALL))
    }

    fun openVodAllVideos() {
        findNavController().navigate(NavDirections.openVodAllVideo())
    }

    fun openVodListing2() {
        findNavController().navigate(NavDirections.openVodListing())
    }

    open fun onCtaClicked(cta: Cta) {
        dispatchCta(cta, object : NavigationCallbacks {
            override fun openScreen(id: String) {
                openProgram(id)
            }

            override fun goBack() {
                openVodListing2()
            }

            override fun onCancel() {
                openObviVoFromLanding()
            }

            override fun openUrl(id: String) {
                openLandingPage(id)
            }

            override fun onRefresh() {
                resetMainNavigation()
            }

            override fun showMessage(message: String?) {
                openDeepLink(message)
            }

            override fun selectTab(id: String) {
                findNavController().navigate(
                    NavDirections.openWatchLanding(id)
                )
            }

            override fun openArticle(id: String) {
                openAuthorPage(id, "portal.example")
            }

            override fun openVideo(id: String) {
            }

            override fun openSection(id: String) {
                openAudio(id)
            }

            override fun onClose() {
                openVodAllVideos()
            }

            override fun openProfile(id: String) {
                openTopicLanding3(id, false)
            }

            override fun openSearch(id: String) {
                openArticle(id, null, null, false, null)
            }

            override fun openSettings(id: String) {
                this@BaseLandingFragment.openVideo(id)
            }

            override fun onLogout() {
                openPodcastListing()
            }

            override fun onRetry() {
                openObviVo2()
            }

        })
    }

    private fun openLandingPage(id: String) {
        // Runs in the view's lifecycle scope, so it is cancelled if the view is destroyed before
        // the config emits; first() waits for one value.
        viewLifecycleOwner.lifecycleScope.launch {
            val appInfo = appConfig.appInfoFlow.first()

            // Branches are checked in order, so if two config ids were equal the earlier page
            // wins; an id matching none opens a section landing.
            when (id) {
                appInfo.discoverLandingId -> {
                    mainUiViewModel.navigate(Page.DISCOVER)

                }
                appInfo.watchLandingId -> {
                    mainUiViewModel.navigate(Page.WATCH)
                }
                appInfo.homeLandingId -> {
                    mainUiViewModel.navigate(Page.HOME)
                }
                appInfo.listenLandingId -> {
                    openListenLanding2()
                }
                else -> openSectionLanding2(id)
            }
        }
    }

    fun createNavigator(): LandingAdapter {
        return LandingAdapter(this)
    }

    /**
     * The URL and component id are set before share() so that share() has both.
     */
    override fun onShare(componentId: String, shareUrl: String) {
        mediaPlaybackViewModel.setShareUrl(shareUrl)
        mediaPlaybackViewModel.setComponentId(componentId)
        mediaPlaybackViewModel.share()
    }

    override fun shareApp() {
        // The Outbrain tracking id is passed straight to openUrl as the URL to open.
        val outbrainId = OutbrainSdkHelper.getTrackingId()
        UiUtils.openUrl(requireContext(), outbrainId)
    }

    override fun handleCta(cta: Cta) {
        dispatchCta(cta, defaultCtaListener)
    }

    override fun onRelatedArticleClicked(article: RelatedArticle) {
        openRelatedArticle(article)
    }

    override fun onStoryLinkClicked(story: Story) {
        openUrlInApp(story.url)
    }

    override fun onStoryUrlClicked(story: Story) {
        openUrlInApp(story.url)
    }

    override fun onStoryTypeClicked(story: Story) {
        // Story types not listed here do nothing.
        when (story.type) {
            StoryType.TOPIC_LANDING -> openTopicLanding3(story.id, false)
            StoryType.VIDEO -> openVideo(story.id)
            StoryType.AUDIO -> openAudio(story.id)
            StoryType.PROGRAM -> openProgram(story.id)
            StoryType.ARTICLE -> openArticle(
                story.id,
                story.contentOrigin,
                story.contentOriginId,
                false,
                story
            )
            StoryType.WATCH_PROGRAM -> openWatchProgram(story)
            StoryType.MINUTE -> openUrlInApp(story.url)
            else -> {
            }
        }
    }

    fun openWatchProgram(story: Story) {
        when {
            // A null or empty landingPage falls back to the topic landing with fromStory true.
            story.landingPage.isNullOrEmpty() -> {
                openTopicLanding3(story.id, true)
            }
            else -> {
                openLandingPageFromStory(story)
            }
        }
    }

    /**
     * A null container makes isAnchorNearBottom return false.
     */
    abstract val container: ViewGroup?
}
