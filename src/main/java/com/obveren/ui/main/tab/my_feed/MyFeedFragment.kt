/*
 * Shows a two-page feed, one page of followed items and one of bookmarks, in a pager the user
 * cannot swipe, and sends navigation out of it. Tapping a tab only reports the choice to the
 * shared view model; its isShowingFollowingLiveData then styles the tabs and moves the pager
 * through updateTabs. Sign-in runs as a round trip: a navigate event posts a pending action with
 * request code 7, and the answer comes back through the pending-action observer. That answer
 * either returns to a main page or calls checkAuthenticationResult. Refresh events rerun the same
 * entry check that onViewCreated starts.
 */
package com.obveren.ui.main.tab.my_feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.obveren.content.model.StoryType
import com.obveren.model.Event
import com.obveren.model.EventObserver
import com.obveren.model.Resource
import com.obveren.ui.PendingAction
import com.obveren.ui.main.Page
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.HeaderIconsBinding
import app.ui.binding.MyFeedBinding
import app.ui.binding.ToolbarBinding
import app.res.AppDirections
import app.res.ViewIds
import androidx.core.os.bundleOf
import nav.NavAction
import app.feed.pager.MyFeedPagerAdapter
import app.res.FontRes
import app.res.LayoutIds
import app.search.SearchResult

@AndroidEntryPoint
class MyFeedFragment : Hilt_MyFeedFragment<MyFeedBinding>() {
    /**
     * Scoped to the activity, so every fragment asking the same activity shares one instance, and
     * its state outlives this fragment's view.
     */
    private val viewModel: MyFeedViewModel by activityViewModels()

    override fun createViewBinding(view: View): MyFeedBinding = MyFeedBinding.bind(view)

    override fun createBinding(): ToolbarBinding? =
        viewBinding?.toolbar

    override fun createAlternateBinding(): HeaderIconsBinding? = null

    override fun getRecyclerViews(): List<View>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutIds.fragment_my_feed, container, false)

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from a detail screen logs the page view again.
        analyticsManager.trackPage("/profile/myfeed", "berita")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.let { binding ->
            binding.btnManageInterests.setOnClickListener(::onFeedClick)

            // Starts on the Following tab and page before any live data arrives; the
            // isShowingFollowingLiveData observer then sets the real choice.
            updateTabs(binding, true)
            binding.tvFollowing.setOnClickListener { onFollowingClick(binding, it) }
            binding.tvBookmarked.setOnClickListener { onBookmarkedClick(binding, it) }
            val adapter = MyFeedPagerAdapter(this)
            binding.vpMyFeed.adapter = adapter
            // With swiping off, the page changes only through updateTabs, so the pager and the tab
            // styling stay in step.
            binding.vpMyFeed.isUserInputEnabled = false
            // Keeps every page of the adapter alive, so switching tabs does not rebuild a page.
            binding.vpMyFeed.offscreenPageLimit = adapter.itemCount
        }

        viewModel.apply {
            navigate.observe(viewLifecycleOwner, EventObserver(::requestMyFeedAction))
            authenticationResultLiveData.observe(
                viewLifecycleOwner,
                EventObserver(::returnHomeIfNotFollowing)
            )
            myFeedInfoLiveData.observe(
                viewLifecycleOwner, EventObserver(::handleInterestsResource)
            )
            showMyFeedManageInterestsButton.observe(
                viewLifecycleOwner
            ) { shouldShow ->
                viewBinding?.btnManageInterests?.visibility =
                    if (shouldShow) View.VISIBLE else View.GONE
            }
            isShowingFollowingLiveData.observe(viewLifecycleOwner) { following ->
                viewBinding?.let { updateTabs(it, following) }
            }
            topicSelectedEvent.observe(viewLifecycleOwner, EventObserver(::openTopic))
            hitEvent.observe(viewLifecycleOwner, EventObserver(::openHit))
            manageInterestsEvent.observe(viewLifecycleOwner, EventObserver(::openManageInterests2))
        }
        navigationViewModel.apply {
            getPendingActions().observe(viewLifecycleOwner, ::handlePendingAction)
            getRefreshEvents().observe(viewLifecycleOwner, EventObserver(::reloadFeed))
        }
        // Entering the feed checks the sign-in, then loads the followed topics (observed from here on);
        // a log-in it opens answers through the pending actions.
        viewModel.checkAuthenticationWhenEnter()
    }


    /**
     * Only a false result leaves this screen, by switching the main page to HOME; true leaves
     * everything as it is.
     */
    private fun returnHomeIfNotFollowing(following: Boolean) {
        if (!following) {
            mainUiViewModel.navigate(Page.HOME)
        }
    }

    private fun handleInterestsResource(
        resource: Resource<Pair<Boolean?, Boolean>>
    ) {
        // Missing data counts as "show" and "not subscribed". A successful resource with data
        // (null, false) opens personalization; (false, false) and (true, true) do not. A resource
        // that is not a success never opens it.
        val shouldShow = resource.data?.first ?: true
        val isSubscribed = resource.data?.second ?: false
        val isSuccessful = Resource.isSuccess(resource)
        if (isSuccessful && shouldShow && !isSubscribed) {
            openPersonalizeInterests2()
        }
    }

    private fun openTopic(topicId: String) {
        val direction =
            AppDirections.topicLanding(topicId, false, false)
        // The topic landing screen is told not to fetch trending content.
        direction.setNeedToFetchTrending(false)
        findNavController().navigate(direction)
    }

    private fun openHit(hit: SearchResult.Hit) {
        val id = hit.id
        // The second topicLanding flag is set only for a watch program with no landing page, and
        // the third only for CATEGORY. MINUTE and ARTICLE both open article details.
        val direction: NavDirections = when (hit.type) {
            StoryType.VIDEO -> AppDirections.videoDetails(id)
            StoryType.MINUTE -> AppDirections.articleDetails(id)
            StoryType.TOPIC_LANDING -> AppDirections.topicLanding(id, false, false)
            // A null or empty landing page falls back to topic landing by id; otherwise the
            // landing page value itself is passed.
            StoryType.WATCH_PROGRAM -> if (hit.landingPage.isNullOrEmpty()) AppDirections.topicLanding(
                id,
                true,
                false
            ) else AppDirections.watchProgramLanding(
                hit.landingPage
            )
            StoryType.PROGRAM -> AppDirections.programDetails(id)
            StoryType.CATEGORY -> AppDirections.topicLanding(id, false, true)
            StoryType.AUDIO -> AppDirections.audioDetails(id)
            StoryType.ARTICLE -> AppDirections.articleDetails(id)
        }
        findNavController().navigate(direction)
    }

    private fun openManageInterests2(unit: Unit) {
        val direction = NavAction(ViewIds.openManageInterests)
        findNavController().navigate(direction)
    }

    fun openPersonalizeInterests2() {
        val direction = NavAction(ViewIds.openPersonalizeInterests)
        findNavController().navigate(direction)
    }

    private fun handlePendingAction(action: Event<PendingAction>) {
        // 7 is the request code posted by requestMyFeedAction
        when (action.peekContent().requestCode) {
            7 -> {
                action.getContentIfNotHandled()?.let {
                    // result code 2 goes back to the currently selected page
                    if (it.resultCode == 2) {
                        // tabScrollIndex is matched against Page ordinals. Any index outside these
                        // four pages falls back to HOME.
                        when (mainUiViewModel.tabScrollIndex) {
                            Page.HOME.ordinal -> mainUiViewModel.navigate(Page.HOME)
                            Page.DISCOVER.ordinal -> mainUiViewModel.navigate(Page.DISCOVER)
                            Page.MENU.ordinal -> mainUiViewModel.navigate(Page.MENU)
                            Page.WATCH.ordinal -> mainUiViewModel.navigate(Page.WATCH)
                            else -> mainUiViewModel.navigate(Page.HOME)
                        }
                    } else {
                        // Any other result code has the view model check the authentication result
                        // again.
                        viewModel.checkAuthenticationResult()
                    }
                }
            }
        }
    }

    private fun requestMyFeedAction(unit: Unit) {
        // The bundle records that the request came from the route "MY_FEED".
        navigationViewModel.postSecondaryAction(
            PendingAction(7, data = bundleOf("fromRoute" to "MY_FEED"))
        )
    }

    private fun onFeedClick(view: View) {
        viewModel.onManageInterestsClicked()
    }

    /**
     * The selected state and the font change together: semi-bold when selected, light otherwise.
     */
    fun styleTab(view: TextView, selected: Boolean) {
        view.isSelected = selected
        val font = if (selected) FontRes.nunito_sans_semi_bold else FontRes.nunito_sans_light
        view.typeface = ResourcesCompat.getFont(requireContext(), font)
    }

    fun updateTabs(
        viewBinding: MyFeedBinding,
        isShowingFollowing: Boolean
    ) {

        styleTab(viewBinding.tvFollowing, isShowingFollowing)
        styleTab(viewBinding.tvBookmarked, !isShowingFollowing)
        // true maps to the FOLLOWING ordinal and false to BOOKMARKED; passing false to
        // setCurrentItem jumps to the page without animation.
        val myFeedPage = if (isShowingFollowing) {
            MyFeedPage.FOLLOWING.ordinal
        } else {
            MyFeedPage.BOOKMARKED.ordinal
        }
        viewBinding.vpMyFeed.setCurrentItem(
            myFeedPage, false
        )
    }

    private fun reloadFeed(unit: Unit) {
        // A refresh reruns the full entry check rather than only reloading the list.
        viewModel.checkAuthenticationWhenEnter()
    }

    private fun onFollowingClick(viewBinding: MyFeedBinding, view: View) {
        // Tapping the tab that is already selected does nothing, so the view model is only told
        // about real changes.
        if (!viewBinding.tvFollowing.isSelected) {
            viewModel.setIsShowingFollowing(true)
        }
    }

    private fun onBookmarkedClick(viewBinding: MyFeedBinding, view: View) {
        if (!viewBinding.tvBookmarked.isSelected) {
            viewModel.setIsShowingFollowing(false)
        }
    }
}
