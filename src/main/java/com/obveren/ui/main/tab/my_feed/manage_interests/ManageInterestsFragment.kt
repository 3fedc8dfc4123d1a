/*
 * Lets the user edit their feed interests by showing followed subscriptions and suggested topics
 * in two flexbox-laid-out lists filled from ManageInterestsViewModel. On view creation it wires
 * the refresh, cancel and save controls, observes three view-model streams and starts a fetch.
 * Saving sends the following adapter's list and the selected suggested topics back to the view
 * model. A successful save navigates back and notifies the activity-scoped MyFeedViewModel, while
 * each error offers a retry that repeats the failed action.
 */
package com.obveren.ui.main.tab.my_feed.manage_interests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ui.binding.FollowingSuggestionsBinding
import app.ui.binding.HeaderIconsBinding
import com.obveren.model.Resource
import app.user.model.Subscription
import com.obveren.content.model.Topic
import com.obveren.ui.main.tab.my_feed.MyFeedViewModel
import app.res.LayoutIds
import app.topicselection.TopicSelectionAdapter
import app.ui.createFlexboxLayoutManager

class ManageInterestsFragment : Hilt_ManageInterestsFragment<FollowingSuggestionsBinding>() {

    private val interestsViewModel by viewModels<ManageInterestsViewModel>()
    /**
     * Activity-scoped, so the feed screen in the same activity receives the change notification
     * sent after a save.
     */
    private val myFeedViewModel by activityViewModels<MyFeedViewModel>()

    private val followingAdapter = SubscriptionSelectionAdapter()
    private val suggestedAdapter = TopicSelectionAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.fragment_manage_interests, container, false)

    override fun createViewBinding(view: View) =
        FollowingSuggestionsBinding.bind(view)

    override fun createBinding() = viewBinding?.toolbar
    override fun createAlternateBinding(): HeaderIconsBinding? = null
    /**
     * Returns null while no view binding exists.
     */
    override fun getRecyclerViews() = viewBinding?.run {
        listOf(rvSuggested, rvFollowing)
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.trackPage("/profile/myfeed/manage-interests", "berita")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Two separate managers are needed because a RecyclerView layout manager can be attached
        // to only one RecyclerView at a time.
        val manageLayoutManager = createFlexboxLayoutManager(requireContext())
        val suggestedLayoutManager = createFlexboxLayoutManager(requireContext())

        viewBinding?.run {
            swipeRefreshLayout.setOnRefreshListener { onRefreshInterests() }
            btnCancel.setOnClickListener { onCancelClicked(it) }
            btnSave.setOnClickListener { onSaveClicked(it) }

            rvFollowing.layoutManager = manageLayoutManager
            rvFollowing.adapter = followingAdapter
            rvSuggested.layoutManager = suggestedLayoutManager
            rvSuggested.adapter = suggestedAdapter
        }

        // Observers are tied to viewLifecycleOwner, so they stop with the view and are not stacked
        // when the view is recreated.
        interestsViewModel.run {
            subscriptionInfo.observe(viewLifecycleOwner, ::handleInterestsState)
            trendingTopicsStatus.observe(viewLifecycleOwner, ::handleInterestsError)
            updateStatus.observe(viewLifecycleOwner, ::handleMyFeedState)
        }

        // The initial load uses the same path as pull-to-refresh.
        reloadInterests()
    }

    private fun onCancelClicked(view: View) {
        navigateBack()
    }

    private fun onSaveClicked(view: View) {
        saveInterests()
    }

    private fun onRefreshInterests() {
        reloadInterests()
    }

    private fun reloadInterests() {
        interestsViewModel.fetch()
    }

    /**
     * Reads both adapters at call time, so a retry after a failed save sends their current
     * contents rather than the original ones.
     */
    private fun saveInterests() {
        interestsViewModel.saveSubscriptions(
            followingAdapter.currentList,
            suggestedAdapter.getSelectedTopics()
        )
    }

    /**
     * The refresh spinner doubles as save progress, since it is set from the loading state of the
     * update.
     */
    private fun handleMyFeedState(resource: Resource<*>) {
        viewBinding?.swipeRefreshLayout?.isRefreshing = Resource.isLoading(resource)
        when {
            Resource.isSuccess(resource) -> {
                // Navigation happens before the feed view model is told that followed topics
                // changed.
                navigateBack()
                myFeedViewModel.onTopicFollowingChanged()
            }
            Resource.isError(resource) -> {
                showError(resource.error, true,
                    root = viewBinding?.swipeRefreshLayout
                ) { saveInterests() }
            }
        }
    }

    private fun handleInterestsState(resource: Resource<Pair<List<Subscription>, List<Topic>>>) {
        viewBinding?.apply {
            swipeRefreshLayout.isRefreshing = Resource.isLoading(resource)
        }

        // When the result is loading or succeeds with null data, the previous lists stay as they
        // are.
        if (Resource.isSuccess(resource)) {
            viewBinding?.llContent?.visibility = View.VISIBLE
            // Followed subscriptions first, suggested topics second
            resource.data?.let {
                val (subscriptions, topics) = it

                // Each section is hidden on its own. For example, with no subscriptions and three
                // topics, the following label and list are GONE while the suggestions still show.
                val isSubscriptionsEmpty = subscriptions.isEmpty()
                val isTopicsEmpty = topics.isEmpty()

                viewBinding?.apply {
                    tvFollowingLabel.visibility = if (isSubscriptionsEmpty) View.GONE else View.VISIBLE
                    rvFollowing.visibility = if (isSubscriptionsEmpty) View.GONE else View.VISIBLE
                    tvSuggestionLabel.visibility = if (isTopicsEmpty) View.GONE else View.VISIBLE
                    rvSuggested.visibility = if (isTopicsEmpty) View.GONE else View.VISIBLE
                }

                followingAdapter.submitSubscriptions(subscriptions)
                suggestedAdapter.updateTopics(topics)
            }
        } else if (Resource.isError(resource)) {
            showError(resource.error, true,
                root = viewBinding?.swipeRefreshLayout
            ) { reloadInterests() }
        }
    }

    /**
     * Only errors are handled here, because loading and success of this stream do not change the
     * view.
     */
    private fun handleInterestsError(resource: Resource<*>) {
        if (Resource.isError(resource)) {
            showError(resource.error, true,
                root = viewBinding?.swipeRefreshLayout
            ) { reloadInterests() }
        }
    }
}
