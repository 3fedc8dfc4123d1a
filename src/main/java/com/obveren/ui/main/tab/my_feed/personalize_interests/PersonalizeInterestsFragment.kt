/*
 * Lets the user pick trending topics, laid out with a flexbox manager, and save them as followed
 * topics. onViewCreated marks the feed as shown, wires up the adapter and buttons, observes three
 * LiveData streams and then starts the first load. Save and retry both send the adapter's current
 * selection to saveFollowingTopics. The result arrives on followingTopicsLiveData: on success the
 * activity-scoped MyFeedViewModel is told and the screen pops, and on error a retry is offered.
 */
package com.obveren.ui.main.tab.my_feed.personalize_interests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.obveren.model.Resource
import com.obveren.ui.BaseFragment
import com.obveren.ui.main.tab.my_feed.MyFeedViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.HeaderIconsBinding
import app.ui.binding.PersonalizeInterestsBinding
import com.obveren.content.model.Topic
import app.ui.binding.ToolbarBinding
import app.ui.createFlexboxLayoutManager
import app.res.LayoutIds
import app.topicselection.TopicSelectionAdapter

@AndroidEntryPoint
class PersonalizeInterestsFragment :
    Hilt_PersonalizeInterestsFragment<PersonalizeInterestsBinding>() {

    val viewModel: PersonalizeInterestsViewModel by viewModels()
    /**
     * Scoped to the activity, so the change notice reaches the shared feed model, which outlives
     * this fragment after the pop.
     */
    private val myFeedViewModel: MyFeedViewModel by activityViewModels()

    override fun createAlternateBinding(): HeaderIconsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.fragment_personalize_interests, container, false)
    }

    override fun createViewBinding(view: View): PersonalizeInterestsBinding {
        return PersonalizeInterestsBinding.bind(view)
    }

    override fun getRecyclerViews(): List<View>? {
        // Returns null until the view binding exists.
        return viewBinding?.let { listOf(it.rvTrendingTopics) }
    }

    override fun createBinding(): ToolbarBinding? {
        return viewBinding?.toolbar
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.markMyFeedShown()
        // The adapter is local, and the listeners and observers capture it, so a recreated view
        // gets a new adapter with no carried-over selection.
        val adapter = TopicSelectionAdapter()
        val layoutManager = createFlexboxLayoutManager(requireContext())
        viewBinding?.let { binding ->
            binding.rvTrendingTopics.layoutManager = layoutManager
            binding.rvTrendingTopics.adapter = adapter

            // The selection is read when the tap happens, not when the view is set up.
            binding.btnSave.setOnClickListener { updateSelection(adapter.getSelectedTopics()) }
            binding.tvSkip.setOnClickListener { navigateBack() }
            // Pull-to-refresh fetches trending topics again, and the loading LiveData turns the
            // spinner off.
            binding.swipeRefreshLayout.setOnRefreshListener { loadSubscriptions() }
        }

        with(viewModel) {
            trendingTopicsLiveData.observe(
                viewLifecycleOwner
            ) { submitSelection(adapter, it) }
            followingTopicsLiveData.observe(viewLifecycleOwner) {
                // Here this is the view model, passed in by with.
                handleSubmitResult(this, adapter, it)
            }
            loadingStateLiveData.observe(viewLifecycleOwner) { setRefreshing(it) }
            // The load starts after the observers are attached, so its first results reach them.
            loadSubscriptions()
        }
    }

    private fun submitSelection(adapter: TopicSelectionAdapter, topics: List<Topic>) {
        adapter.updateTopics(topics)
    }

    private fun handleSubmitResult(
        viewModel: PersonalizeInterestsViewModel,
        adapter: TopicSelectionAdapter,
        result: Resource<*>
    ) {
        // A result that is neither success nor error does nothing here.
        when {
            Resource.isSuccess(result) -> {
                myFeedViewModel.onTopicFollowingChanged()
                // The feed model is notified before the pop, so the feed learns of the change.
                findNavController().popBackStack()
            }
            Resource.isError(result) -> {
                val error = result.error
                showError(error, false, viewBinding?.swipeRefreshLayout) {
                    // The retry sends the adapter's selection as it stands then, not the list that
                    // failed.
                    retrySubmit(viewModel, adapter)
                }
            }
        }
    }

    private fun retrySubmit(
        viewModel: PersonalizeInterestsViewModel,
        adapter: TopicSelectionAdapter
    ) {
        viewModel.saveFollowingTopics(adapter.getSelectedTopics())
    }

    private fun setRefreshing(refreshing: Boolean) {
        // The safe call skips the update when the view binding is gone.
        viewBinding?.swipeRefreshLayout?.isRefreshing = refreshing
    }

    /**
     * Used by both the first load and pull-to-refresh.
     */
    private fun loadSubscriptions() {
        viewModel.fetchTrendingTopics()
    }

    /**
     * This is the same save path the Save button uses.
     */
    fun updateSelection(selectedTopics: List<Topic>) {
        viewModel.saveFollowingTopics(selectedTopics)
    }
}
