package com.obveren.ui.main.settings.mereward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.res.StringIds
import app.reward.MeReward
import app.ui.binding.MeRewardsBinding
import com.obveren.account.network.response.UserReward
import com.obveren.analytics.Tracker
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import list.ItemAdapter as MeRewardsAdapter

@AndroidEntryPoint
class MeRewardsFragment: Hilt_MeRewardsFragment<MeRewardsBinding>() {

    override fun getRecyclerViews(): List<View>? {
        // Returns null once the view binding is gone, so callers must handle having no list to
        // work with.
        return viewBinding?.let { listOf(it.rewards) }
    }

    /**
     * Scoped to the activity, so the last reward data outlives this fragment's view and is
     * delivered again to a new observer.
     */
    private val viewModel : MeRewardViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            LayoutIds.fragment_me_rewards, container, false
        )
    }

    override fun createViewBinding(view: View): MeRewardsBinding {
        return MeRewardsBinding.bind(view)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and is cancelled if the view is destroyed within the one-second
        // delay.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(1000)
            viewModel.fetchMeReward()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Fetch once the fragment has reached the resumed state
            withResumed {
                viewModel.fetchMeReward()
            }
        }
        val adapter = MeRewardsAdapter(requireContext())

        analyticsManager.trackPage("/me-reward", "berita")

        viewBinding?.apply {
            // Shows the spinner until the first emission, including a null one, clears it.
            refreshLayout.isRefreshing = true
            toolbar.title.text = getString(StringIds.me_rewards)
            toolbar.backButton.setOnClickListener {
                findNavController().popBackStack()
            }
            refreshLayout.setOnRefreshListener {
                viewModel.fetchMeReward()
            }
            rewards.layoutManager = LinearLayoutManager(requireContext())
            rewards.adapter = adapter
        }
        mediaStateViewModel.observeMediaState()
        viewModel.meRewardData.observe(viewLifecycleOwner) { meReward ->
            viewBinding?.refreshLayout?.isRefreshing = false
            // A null result or null userReward keeps the list already shown.
            if (meReward != null) {
                meReward.userReward?.let {
                    val rewards = buildRewardItems(it)
                    adapter.setItems(rewards)
                }
            }
        }
    }

    private fun buildRewardItems(reward: UserReward): List<MeReward> {

        // Rows stay in fixed order: cash back, coupons, surveys.
        val items = listOf(
            MeReward(
                getString(
                    StringIds.me_rewards_cash_back,
                    reward.cashbackEarned
                ),
                reward.androidProfileCashback
            ),
            MeReward(
                getString(
                    StringIds.me_rewards_coupons,
                    reward.couponCount
                ),
                reward.androidCoupons
            ),
            MeReward(
                getString(
                    StringIds.me_rewards_surveys,
                    reward.surveyCount
                ),
                reward.androidSurvey
            )
        )
        return items
    }
}

// name_header's views under the names this screen reads them by.
private val app.ui.binding.NameHeaderBinding.title get() = nameText
private val app.ui.binding.NameHeaderBinding.backButton get() = backIcon
