/*
 * Runs the onboarding screen. Pages come from OnBoardingViewModel into a ViewPager2, and a
 * horizontal RecyclerView of indicator dots is rebuilt each time a page is selected. The selected
 * page is kept in currentPage so it can be put back after pause and resume. Some buttons finish
 * onboarding directly: they store a flag, watch the push setting and open the main screen. Sign-up
 * and login instead post PendingAction(2), which this fragment picks up and handles once by
 * navigating.
 */
package com.obveren.ui.onboarding

import app.ui.onboarding.OnboardingAdapter
import app.ui.onboarding.OnboardingIndicatorAdapter
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.obveren.model.Event
import com.obveren.model.EventObserver
import com.obveren.ui.PendingAction
import com.obveren.ui.SettingViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.OnboardingBinding
import directions.OnBoardingFragmentDirections
import app.model.IndicatorItem
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.res.LayoutIds

@AndroidEntryPoint
class OnBoardingFragment : Hilt_OnBoardingFragment() {
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    private val onBoardingViewModel by viewModels<OnBoardingViewModel>()
    private lateinit var adapter: OnboardingAdapter
    private lateinit var indicatorAdapter: OnboardingIndicatorAdapter
    /**
     * Set in onPause and cleared by the next page selection or by the posted restore in onResume.
     * While it is set, the selection the pager reports does not overwrite currentPage.
     */
    private var paused = false
    /**
     * -1 means no page has been selected yet. The indicator then marks no dot, and onResume
     * restores nothing.
     */
    private var currentPage = -1

    override fun createViewBinding(view: View): OnboardingBinding {
        return OnboardingBinding.bind(view)
    }

    /**
     * Builds one item per page with only currentPos selected. For example, currentPos 1 and
     * itemCount 3 give unselected, selected, unselected. A null, -1 or out-of-range position
     * selects no dot.
     */
    private fun createIndicatorItems(currentPos: Int?, itemCount: Int): List<IndicatorItem> {
        val list = mutableListOf<IndicatorItem>()
        val pos = currentPos
        for (i in 0 until itemCount) {
            val selected = pos != null && i == pos
            list.add(IndicatorItem(selected))
        }
        return list
    }

    override fun getRecyclerViews(): List<RecyclerView>? = null

    private fun onPageChanged(position: Int) {
    }

    private fun observeViewModels() {
        onBoardingViewModel.pages.observe(viewLifecycleOwner) { welcomes ->
            adapter.submitList(welcomes)
        }

        // EventObserver passes each last-page event's boolean to the button-state handler once.
        onBoardingViewModel.lastPageEvent.observe(
            viewLifecycleOwner,
            EventObserver { boolean ->
                onAllowedChanged(boolean)
            }
        )
    }

    private fun onAllowedChanged(allowed: Boolean) {
        onButtonStateChanged(allowed)
    }

    private fun onButtonStateChanged(enabled: Boolean) {
    }

    private fun onPreferenceChanged(enabled: Boolean) {
        settingViewModel.initNotification(enabled)
    }

    private fun navigateToMain() {
        onBoardingViewModel.completeOnboarding()
        findNavController().navigate(OnBoardingFragmentDirections.openMain())
    }

    private fun onPendingActionEvent(event: Event<PendingAction>) {
        val pendingAction = event.peekContent()

        // Only request code 2 is handled here. Other actions are peeked at but not consumed.
        if (pendingAction.requestCode != 2) return

        // getContentIfNotHandled makes sure navigation runs once, even if LiveData delivers the
        // same event again.
        event.getContentIfNotHandled()?.let {
            viewLifecycleOwner.lifecycleScope.launch {
                navigateToMain()
            }
        }
    }

    private fun completeOnboarding() {
        val editor = sharedPreferences.edit()
        editor.putBoolean("onboardcomplete", true)
        // apply writes the flag in the background, so navigation does not wait for the disk write.
        editor.apply()

        // The observer is bound to the view lifecycle, and navigation follows right away.
        settingViewModel.pushEnabledLiveData.observe(viewLifecycleOwner, { isEnabled ->
            onPreferenceChanged(isEnabled)
        })

        navigateToMain()
    }

    /**
     * This does not navigate itself. The posted action comes back through onPendingActionEvent,
     * which calls navigateToMain, so the view model's completeOnboarding runs a second time there.
     */
    private fun showNextPage() {
        onBoardingViewModel.completeOnboarding()
        navigationViewModel.postPendingAction(PendingAction(2))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.fragment_on_boarding, container, false)
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        // Without a binding there is no pager to restore.
        val binding = viewBinding as OnboardingBinding? ?: return
        if (currentPage != -1) {
            // Posting waits until the pager has been laid out, so the unanimated jump lands on the
            // saved page.
            binding.viewPagerOnBoard.post {
                binding.viewPagerOnBoard.setCurrentItem(currentPage, false)
                paused = false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analyticsManager.trackPage("/onboarding", "berita")
        observeViewModels()
        val binding = viewBinding as OnboardingBinding?

        if (binding != null) {
            adapter =
                OnboardingAdapter(object : OnboardingAdapter.OnboardingListener {})

            indicatorAdapter = OnboardingIndicatorAdapter()

            binding.viewPagerOnBoard.setUserInputEnabled(true)
            binding.viewPagerOnBoard.setAdapter(adapter)

            binding.viewPagerOnBoard.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(currentPage)
                    // A page change right after resuming keeps the restored page
                    if (paused) {
                        paused = false
                    } else {
                        currentPage = position
                    }
                    // The dots follow currentPage, not position, so a selection suppressed after
                    // resume still shows the restored page.
                    indicatorAdapter.submitList(
                        createIndicatorItems(
                            currentPage,
                            adapter.itemCount
                        )
                    )
                    // The view model gets the kept page, which can differ from the reported
                    // position right after resuming.
                    onBoardingViewModel.emitPosition(currentPage)
                    this@OnBoardingFragment.onPageChanged(position)
                }
            })

            // These three controls finish onboarding at once, while sign-up and login below go
            // through the pending-action path.
            binding.bottomTxtBar.setOnClickListener { completeOnboarding() }
            binding.btExplore.setOnClickListener { completeOnboarding() }
            binding.tvSkip.setOnClickListener { completeOnboarding() }
            binding.btSignup.setOnClickListener { showNextPage() }
            binding.btLogin.setOnClickListener { showNextPage() }

            // The dots reflect the adapter's item count at this moment. They can stay empty until
            // the first page selection rebuilds them.
            indicatorAdapter.submitList(createIndicatorItems(currentPage, adapter.itemCount))
            binding.rvIndicator.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
            binding.rvIndicator.setAdapter(indicatorAdapter)
        }

        navigationViewModel
            .getPendingActions()
            .observe(viewLifecycleOwner, ::onPendingActionEvent)

        // Pages are requested only after the adapter, callbacks and observers are in place.
        onBoardingViewModel.loadPages()
    }
}
