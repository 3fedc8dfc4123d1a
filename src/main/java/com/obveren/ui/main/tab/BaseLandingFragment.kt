/*
 * An abstract base fragment for landing screens that turns LandingAdapter callbacks into popups,
 * navigation, playback and newsletter subscription. Story clicks are routed by StoryType to
 * abstract open methods that subclasses supply, while most other targets navigate directly through
 * NavController directions. Newsletter submissions go to SubscribeViewModel, whose results are
 * observed from onViewCreated. Each result is reduced to a message id and the newsletterSubscribed
 * state, then handed to showSubscribeMessage together with subscribeFlag. Popup placement depends
 * on the subclass's container, which decides whether an anchor counts as near the bottom.
 */
package com.obveren.ui.main.tab

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import app.dialogs.ParagraphPopUpDialog
import app.feed.LandingAdapter
import app.navigation.NavigationCallbacks
import app.popup.PopUpInfo
import app.res.AppDirections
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

/**
 * Subclasses must provide container and the abstract open methods, which the story, CTA and key
 * point handlers call.
 */
abstract class BaseLandingFragment<T : ViewBinding> : BaseTabFragment<T>(),
    LandingAdapter.ItemClickListener {

    /**
     * Created with viewModels, so it is scoped to this fragment instance rather than shared with
     * the activity.
     */
    private val subscribeViewModel by viewModels<SubscribeViewModel>()
    /**
     * Set only through updateSubscribeFlag and passed unchanged as the alreadySubscribed argument
     * of showSubscribeMessage.
     */
    private var subscribeFlag = false

    /**
     * Nothing in this class changes this value, so showBack reports false unless a subclass
     * overrides it.
     */
    private var allowsBackNavigation = false
    private val retainable = true
    override val showBack: Boolean
        get() = allowsBackNavigation
    override val showLogo: Boolean
        get() = retainable

    var landingPageId: String? = null

    /**
     * Only onSubscribeResult writes this, and it is true only after a success that is not the
     * already-subscribed response.
     */
    var newsletterSubscribed = false
        private set

    fun updateSubscribeFlag(enabled: Boolean) {
        subscribeFlag = enabled
    }

    /**
     * The bookmarked state comes from bookmarkViewModel, and the popup height serves as the
     * threshold when deciding whether the anchor is near the bottom.
     */
    open fun showStoryMenu(
        anchor: View,
        story: Story,
        isTopicSelector: Boolean,
    ) {
        // For example, a topic selector click on a story with a null uuid still shows the popup,
        // but without the bookmark option.
        val isBookmarkable = isTopicSelector && story.uuid != null
        contentAdapter.show(
            anchor,
            PopUpInfo(
                uuid = story.uuid,
                shareUrl = story.url,
                name = story.title,
                bookmarked = bookmarkViewModel.isBookmarked(story.uuid),
                showBookmark = isBookmarkable
            ),
            isAnchorNearBottom(anchor, contentAdapter.getPopupHeight())
        )
    }

    /**
     * Does nothing here, so a subclass must override it for subscribe results to appear on screen.
     */
    open fun showSubscribeMessage(
        position: Int,
        messageRes: Int,
        alreadySubscribed: Boolean,
        componentId: String?
    ) {
    }

    open fun showRelatedArticleMenu(
        anchor: View,
        relatedArticle: RelatedArticle,
        allowBookmark: Boolean,
    ) {
        // Here showBookmark is always false, so related articles never offer the bookmark option.
        contentAdapter.show(
            anchor,
            PopUpInfo(
                relatedArticle.id,
                relatedArticle.url,
                relatedArticle.title,
                bookmarkViewModel.isBookmarked(relatedArticle.id),
                false
            ),
            isAnchorNearBottom(anchor, contentAdapter.getPopupHeight())
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed, even
        // though the fragment itself may live on.
        subscribeViewModel.results.observe(
            viewLifecycleOwner,
            EventObserver { onSubscribeResult(it) })
    }

    /**
     * Four holds success, the server's response message, the adapter position of the newsletter
     * item and its component id, as SubscribeViewModel puts them.
     */
    private fun onSubscribeResult(result: Four<Boolean, String, Int, String?>) {
        val isSubscribed = result.first
        val componentId = result.fourth
        val responseMessage = result.second
        val message: Int
        val position = result.third

        // Three outcomes are possible: a success whose message equals the already-subscribed
        // string gives the duplicate message with the flag false; any other success gives the
        // success message with the flag true; a failure gives the error message with the flag
        // false.
        if (isSubscribed) {
            // The server reports an existing subscription through its response message
            if (responseMessage.isNotEmpty() && responseMessage == getString(StringIds.user_already_subscribed)) {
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
        showSubscribeMessage(position, message, subscribeFlag, componentId)
    }


    override fun onHolderAttached(holder: LandingVH, swipeOnly: Boolean) {

    }

    override fun onItemClick(anchor: View, item: Any, isTopicSelector: Boolean) {
        // The isTopicSelector value is forwarded as allowBookmark for related articles. Item types
        // other than the three checked here are ignored.
        if (item is Story) showStoryMenu(anchor, item, isTopicSelector)
        else if (item is RelatedArticle) showRelatedArticleMenu(anchor, item, isTopicSelector)
        else if (item is HeroRadioVH.RadioStationUrl) {
            // Radio station URLs get a share-only popup with no uuid, no name and no bookmark, and
            // the near-bottom flag is not passed.
            contentAdapter.show(
                anchor,
                PopUpInfo(null, item.url, null, false, false)
            )
        }

    }

    override fun onUrlClick(url: String?) {

    }

    override fun onCtaInfoClick(info: CtaInfo) {

    }

    override fun onAuthorClick(author: Author) {
        // Navigation happens only when the author has an articleNid, so a null value makes the
        // click do nothing.
        author.articleNid?.let {
            findNavController().navigate(AppDirections.articleDetails(it))
        }
    }

    override fun onVideoClick(video: Story.Video) {
    }

    override fun onEpisodeClick(episode: Season.EpisodeDetail) {

    }

    override fun onLoadMoreEpisodes(season: Season, nextLoad: Component) {
    }

    override fun onPositionClick(componentId: String, position: Int) {

    }

    override fun onNewsletterClick(newsletter: Newsletter) {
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

    override fun onKeyPointClick(story: Story) {
        // A story clicked directly opens with highlight true; through onStoryClick it opens
        // with false.
        openArticle(story.id, story.contentOrigin, story.contentOriginId, true, story)
    }

    override fun onToggleChanged(isSelected: Boolean) {
    }

    override fun onViewRadioSchedule(id: String) {
        // The station id is passed as the name parameter of onRadioStationSelected.
        onRadioStationSelected(id)
    }

    override fun onProgramPlaylistClick(anchor: View, component: ProgramPlaylistComponent) {

    }

    /**
     * Returns true when the anchor's top edge plus threshold reaches or passes the container's
     * measured height. For example, with top 1500, threshold 400 and height 1800, 1900 is at least
     * 1800, so it returns true.
     */
    fun isAnchorNearBottom(anchor: View, threshold: Int): Boolean {
        // Without a container the anchor is always treated as not near the bottom.
        val parent = container ?: return false
        val rect = Rect()
        anchor.getDrawingRect(rect)
        // Moves the anchor's local rect into container coordinates. Android throws
        // IllegalArgumentException if the anchor is not a descendant of the container.
        parent.offsetDescendantRectToMyCoords(anchor, rect)
        return rect.top + threshold >= parent.measuredHeight
    }

    override fun onTitleClick(html: String) {

        ParagraphPopUpDialog(requireContext()).showHtml(html)
    }

    override fun onLinkClick(url: String?, inBrowser: Boolean) {
        // In-browser links go to openWebView. Other links are wrapped as the data of an empty
        // Intent and handed to deep link handling, so a null url produces an Intent with null
        // data.
        if (inBrowser) {
            openWebView(url)
        } else {
            navigationViewModel.handleDeepLinkIntent(Intent().apply {
                data = url?.let { Uri.parse(it) }
            })
        }
    }

    override fun onDividerClick() {
        // A divider click stops media playback and does nothing else.
        mediaPlaybackViewModel.stopPlayback()
    }

    abstract fun openTopicLanding3(id: String, isVideoProgram: Boolean)

    fun openObviVo2() {
        findNavController().navigate(AppDirections.obviVo(Station.ALL))
    }

    fun openListenLanding2() {
        findNavController().navigate(AppDirections.listenLanding(null))
    }

    fun openPodcastListing() {
        findNavController().navigate(AppDirections.podCastListing())
    }

    fun openSectionLanding2(id: String) {
        // The SectionMenu is built from the id alone, with a fixed empty second argument.
        findNavController().navigate(
            AppDirections.sectionLanding(SectionMenu(id, ""))
        )
    }

    override fun onShareClick(id: String) {
        findNavController().navigate(
            AppDirections.soldaVia(id)
        )
    }

    fun openObviVoFromLanding() {
        findNavController().navigate(AppDirections.obviVo(Station.ALL))
    }

    fun openVodAllVideos() {
        findNavController().navigate(AppDirections.vodAllVideo())
    }

    fun openVodListing2() {
        findNavController().navigate(AppDirections.vodListing())
    }

    open fun onCtaClicked(cta: Cta) {
        // Each NavigationCallbacks method is mapped to one navigation action of this fragment, and
        // dispatchCta decides which of them the CTA triggers.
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
                // The id goes through openLandingPage, which can map it to a main page instead of
                // a section landing.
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
                    AppDirections.watchLanding(id)
                )
            }

            override fun openArticle(id: String) {
                // Forwards the id to openAuthorPage with a fixed host string.
                openAuthorPage(id, "portal.example")
            }

            // Empty, so a CTA dispatched to openVideo causes no navigation.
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
                // The five-argument call resolves to the fragment's abstract openArticle, because
                // this object's own openArticle takes a single parameter.
                openArticle(id, null, null, false, null)
            }

            override fun openSettings(id: String) {
                // The this@BaseLandingFragment qualifier is required, since an unqualified
                // openVideo(id) would call this override and recurse without end.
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
        // Launched in the view lifecycle scope because first() suspends until appInfoFlow emits,
        // and the work is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            val appInfo = appConfig.appInfoFlow.first()

            // Branches are checked in order and the first equal configured id wins. For example,
            // an id that matches none of the four falls through to openSectionLanding2.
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

    fun createLandingAdapter(): LandingAdapter {
        // The adapter receives this fragment as its ItemClickListener, so all of its clicks come
        // back to the handlers in this class.
        return LandingAdapter(this)
    }

    /**
     * The share URL is set before the component starts playing, so the player has both.
     */
    override fun onHeroRadioClick(componentId: String, shareUrl: String) {
        mediaPlaybackViewModel.shareUrl = shareUrl
        mediaPlaybackViewModel.setComponentIdAndPlay(componentId)
    }

    override fun onDismiss() {
        val outbrainId = OutbrainSdkHelper.getTrackingId()
        // The tracking id from OutbrainSdkHelper is passed to UiUtils.openUrl as the url to open.
        UiUtils.openUrl(requireContext(), outbrainId)
    }

    override fun onCtaClick(cta: Cta) {
        // Unlike onCtaClicked, this uses defaultCtaListener rather than the fragment-specific
        // callback mapping.
        dispatchCta(cta, defaultCtaListener)
    }

    override fun onRelatedArticleClick(article: RelatedArticle) {
        openRelatedArticle(article)
    }

    override fun onStoryPlay(story: Story) {
        // Opens the story's url in the app, the same as onExternalContentClick.
        openUrlInApp(story.url)
    }

    override fun onExternalContentClick(story: Story) {
        openUrlInApp(story.url)
    }

    override fun onStoryClick(story: Story) {
        // Each StoryType goes to its own opener, and an ARTICLE opens with highlight false. Types
        // not listed fall into the empty else branch and are ignored.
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
            // A null or empty landingPage falls back to the topic landing with isVideoProgram true.
            story.landingPage.isNullOrEmpty() -> {
                openTopicLanding3(story.id, true)
            }
            else -> {
                // A non-empty landingPage is handed to the subclass through
                // openLandingPageFromStory.
                openLandingPageFromStory(story)
            }
        }
    }

    /**
     * Read only by isAnchorNearBottom, so returning null makes every popup be placed as if its
     * anchor were not near the bottom.
     */
    abstract val container: ViewGroup?
}
