/*
 * Shows a feed of short-form story cards in a ViewPager2 and reacts to the user moving through it.
 * onCreate submits the navigation intent to the activity-scoped view model, and onViewCreated
 * attaches the pager and observers; each components event is turned by buildItems into welcome,
 * card, ad and error items for the adapter. buildItems also fills position maps that menu jumps
 * and the full-story navigation read later. The page-change callback styles the system bars, shows
 * tooltips and the swipe-up hint, removes the welcome page and tracks page views with a
 * direction-based source. Lifecycle callbacks pause, resume and destroy the native ad views,
 * toggle the back-press callback and register a local broadcast receiver that tracks shares.
 */
package com.obveren.ui.main.short_forms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.app.SharedElementCallback
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionInflater
import androidx.viewpager2.widget.ViewPager2
import app.story.mapping.toSwipeStory
import app.res.AnimationIds
import app.res.AppDirections
import app.res.ColorResources
import app.res.IntegerRes
import app.res.LayoutIds
import app.res.StringIds
import app.res.TransitionIds
import app.shortform.ShortFormFragmentArgs
import app.shortform.adapter.ShortFormAdapter
import shortform.items.ShortFormAdItem
import shortform.items.ShortFormErrorItem
import shortform.items.ShortFormItem
import shortform.items.ShortFormLiveEventCardItem
import shortform.items.ShortFormLoadingItem
import shortform.items.ShortFormNewsCardItem
import shortform.items.ShortFormWelcomeItem
import app.ui.AdUtils
import app.ui.AppUtils
import app.ui.NetworkMonitor2
import app.ui.UiUtils
import app.ui.applyMargins
import app.ui.buildNativeAd
import app.ui.binding.ShortFormsBinding
import app.ui.widgets.DepthPageTransformer
import com.obveren.content.model.getFullScreenMedia
import com.obveren.model.EventObserver
import com.obveren.model.Status
import com.obveren.short_forms.models.ShortForm
import com.obveren.short_forms.models.ShortFormCardType
import com.obveren.short_forms.models.ShortFormMenuComponent
import com.obveren.ui.FullscreenVideoActivity
import com.obveren.ui.YouTubeFullscreenVideoActivity
import com.obveren.ui.custom_view.ToolTipType
import com.obveren.ui.main.details.model.SwipeArticleStory
import com.obveren.ui.main.details.model.SwipeStory
import com.obveren.ui.main.short_forms.models.ShortFormError
import com.obveren.ui.main.short_forms.viewholders.ShortFormLiveEventViewHolder
import com.obveren.ui.main.short_forms.viewholders.ShortFormNewsCardViewHolder
import com.obveren.ui.main.short_forms.viewholders.ShortFormWelcomeViewHolder
import com.obveren.ui.main.short_forms.viewmodel.ShortFormViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements the adapter's action listener, so taps on card buttons land in the override methods
 * below; createViewBinding builds the binding from the inflated view.
 */
class ShortFormFragment : Hilt_ShortFormFragment<ShortFormsBinding>(), ShortFormAdapter.ShortFormActionListener {

    override fun createViewBinding(view: View): ShortFormsBinding = ShortFormsBinding.bind(view)

    private val argsLazy: ShortFormFragmentArgs by navArgs()
    private val adapter = ShortFormAdapter(this)
    private val viewModelLazy: ShortFormViewModel by activityViewModels()
    /**
     * Not tied to any lifecycle owner, so coroutines launched here are not cancelled with the
     * view; SupervisorJob stops one failed launch from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Last settled page index; onPageSelected compares each new position with it to decide the
     * swipe direction for tracking.
     */
    private var currentPosition = 0
    private var currentForm: ShortForm? = null
    /**
     * Set to true only after trackShortFormScreen returns; a direction change and onPause clear
     * it, so onResume can track the current form again.
     */
    private var pageTracked = false
    private var trackingSource = ""
    /**
     * Raised after the welcome page is removed; the next onPageSelected clears it, resets position
     * and source, and returns before any tracking.
     */
    private var pendingReset = false
    /**
     * Guards against registering shareReceiver twice and against unregistering it when it was
     * never registered.
     */
    private var receiverRegistered = false
    /**
     * True while the swipe-up hint is visible; any scroll state change or page selection hides it.
     */
    private var swipeHintShowing = false

    /**
     * One instance per fragment; onResume re-adds it with the view lifecycle owner, and onPause
     * and navigateGoBack disable it.
     */
    private val backPressLazy: BackPressCallback by lazy { BackPressCallback(this) }

    /**
     * Starts disabled; while enabled it handles back presses by calling navigateGoBack instead of
     * the default behaviour.
     */
    internal class BackPressCallback(private val fragment: ShortFormFragment) :
        OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            fragment.navigateGoBack()
        }
    }

    /**
     * Registered in setupPager; it drives system bar styling, tooltips, welcome-page removal and
     * page tracking as pages change.
     */
    private val pageChangedCallback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            if (swipeHintShowing) {
                viewBinding?.shortArticleToastLayout?.visibility = View.GONE
                swipeHintShowing = false
            }
            // Every scroll state change, including the start of a drag, dismisses the tooltips of
            // the card at the pager's current item; nothing happens if that holder is not bound.
            val currentItem = viewBinding?.vpShortForms?.currentItem
            val currentViewHolder = findCurrentViewHolder(currentItem)
            if (currentViewHolder is ShortFormNewsCardViewHolder) {
                currentViewHolder.dismissBalloons()
            }
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (swipeHintShowing) {
                viewBinding?.shortArticleToastLayout?.visibility = View.GONE
                swipeHintShowing = false
            }
            // When the welcome page is selected, inset padding is applied and the two-flag form of
            // applyFragmentSystemBars is used, the same form the welcome holder branch below uses.
            if (position == 0 && adapter.currentList.isNotEmpty() && adapter.currentList[0] is ShortFormWelcomeItem) {
                applySystemBarsVisibility(true)
                UiUtils.applyFragmentSystemBars(this@ShortFormFragment, true, true)
                UiUtils.setLightStatusBar(this@ShortFormFragment, isWideLayout)
            }

            // Swiping from the welcome page to the first card: after 500 ms item 0 is removed, so
            // the card that was at 1 moves to 0, and the stored position is reset to match.
            if (adapter.currentList.isNotEmpty() && position == 1 && adapter.currentList[0] is ShortFormWelcomeItem) {
                // Leaving the welcome page: drop it once the swipe has settled
                if (adapter.currentList[0] is ShortFormWelcomeItem) {
                    // Runs on the view lifecycle scope, so the delayed removal is dropped if the
                    // view is destroyed during the wait.
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(500)
                        removeItemAt(0)
                        viewModelLazy.loadPreviousShortForms()
                        currentPosition = 0
                        pendingReset = true
                    }
                }
            } else {
                // The holder can be null when the page is not laid out yet; then none of the typed
                // branches match and the default styling in the last branch runs.
                val currentViewHolder = findCurrentViewHolder(position)
                if (currentViewHolder is ShortFormNewsCardViewHolder) {
                    val toolTipType = viewModelLazy.toolTipType
                    currentViewHolder.showTooltip(toolTipType, viewLifecycleOwner)
                    // The hint is requested only while no cached content is reported, and
                    // showSwipeUpPopUp checks that again after its delay; unlike the live event
                    // branch, retryShortForms is called here in every case.
                    if (!viewModelLazy.hasCachedContent()) {
                        showSwipeUpPopUp()
                    }
                    viewModelLazy.retryShortForms()
                    UiUtils.applyFragmentSystemBars(this@ShortFormFragment)
                    UiUtils.setLightStatusBar(this@ShortFormFragment, isWideLayout)
                } else if (currentViewHolder is ShortFormLiveEventViewHolder) {
                    if (!viewModelLazy.hasCachedContent()) {
                        showSwipeUpPopUp()
                        viewModelLazy.retryShortForms()
                    }
                    UiUtils.applyFragmentSystemBars(this@ShortFormFragment)
                    UiUtils.setLightStatusBar(this@ShortFormFragment, isWideLayout)
                } else if (currentViewHolder is ShortFormWelcomeViewHolder) {
                    UiUtils.applyFragmentSystemBars(this@ShortFormFragment, true, true)
                    UiUtils.setLightStatusBar(this@ShortFormFragment, isWideLayout)
                } else {
                    UiUtils.applyFragmentSystemBars(this@ShortFormFragment)
                    val isDarkMode = UiUtils.isDarkMode(requireContext())
                    UiUtils.setLightStatusBar(this@ShortFormFragment, isDarkMode)
                }
            }

            // Only news and live event cards carry a form to track; welcome, loading, error and ad
            // items leave this null.
            var newsForm: ShortForm? = null
            if (position >= 0 && adapter.currentList.isNotEmpty()) {
                val item = adapter.currentList[position]
                newsForm = when (item) {
                    is ShortFormNewsCardItem -> item.shortForm
                    is ShortFormLiveEventCardItem -> item.shortForm
                    else -> null
                }
                // Direction is judged against the last position: going from 3 to 4 counts as a
                // swipe up and from 4 to 3 as a swipe down; both clear pageTracked so the new page
                // gets tracked.
                val isScrollingUp = position > currentPosition
                val isScrollingDown = position < currentPosition
                when {
                    isScrollingUp -> {
                        trackingSource = "fast article_swipe up- berita"
                        currentPosition = position
                        pageTracked = false
                    }

                    isScrollingDown -> {
                        trackingSource = "fast article_swipe down- berita"
                        currentPosition = position
                        pageTracked = false
                    }

                    // The same position re-selected past the first page only keeps the stored
                    // position, and the previous source and tracked flag are left as they are.
                    position > 0 -> {
                        currentPosition = position
                    }

                    else -> {
                        trackingSource = ""
                    }
                }
                // Consumes the flag set after the welcome page was removed, so the shift of every
                // item down by one is not tracked as a swipe.
                if (pendingReset) {
                    pendingReset = false
                    currentPosition = 0
                    trackingSource = ""
                    return
                }
                val targetForm = newsForm
                if (targetForm != null) {
                    currentForm = targetForm
                    // trackPage sets pageTracked only after the view model call returns, so within
                    // one selection the form is tracked once.
                    if (!pageTracked) {
                        trackPage(targetForm, trackingSource)
                    }
                }
            }
        }
    }

    /**
     * Opens the card's video full screen. A form without video does nothing. Otherwise
     * FullscreenVideoActivity is used unless embededVideoStatus is true, in which case the YouTube
     * activity receives the video id, a fresh ad correlator and the form's url, with missing
     * values passed as empty strings.
     */
    override fun onLikeClick(form: ShortForm?) {
        viewBinding?.shortArticleToastLayout?.setToastVisible(false)
        form?.video?.let { video ->
            if (video.embededVideoStatus != true) {
                val mediaObj = form.getFullScreenMedia(video)
                val intent = FullscreenVideoActivity.createIntent(requireContext(), mediaObj)
                triggerAction("fast article_play video button_click_brightcove- berita")
                requireContext().startActivity(intent)
            } else {
                val intent = YouTubeFullscreenVideoActivity.createIntent(
                    requireContext(), video.embededVideoId ?: "",
                    AdUtils.generateCorrelator(),
                    form.url ?: ""
                )
                triggerAction("fast article_play video button_click_youtube- berita")
                requireContext().startActivity(intent)
            }
        }
    }

    /**
     * Hides the toast and opens the full article swipe for the tapped form; a null form does
     * nothing beyond hiding the toast.
     */
    override fun onCommentClick(form: ShortForm?) {
        viewBinding?.shortArticleToastLayout?.setToastVisible(false)
        form?.let { openFullStory(it) }
    }

    /**
     * Re-enables the inbox, then navigates with the clear-back-stack main direction.
     */
    override fun onShareClick() {
        mainUiViewModel.setInboxEnabled(true)
        val direction = AppDirections.mainClearBackStack()
        findNavController().navigate(direction)
    }

    override fun getRecyclerViews(): List<View>? = null

    /**
     * Reads the last components event with peekContent, leaves out components whose type is 66 and
     * opens the menu dialog; choosing an entry calls the private onMenuClick overload. Nothing
     * opens before the first components event.
     */
    override fun onMenuClick() {
        viewBinding?.shortArticleToastLayout?.setToastVisible(false)
        triggerAction("fast article_categories button_click- berita")
        val componentsEvent = viewModelLazy.components.value
        if (componentsEvent != null) {
            val triple = componentsEvent.peekContent()
            val components = triple.first.filter { it.type != 66 }
            val dialog = ShortFormMenuFragment(components, ::onMenuClick)
            dialog.show(childFragmentManager, "ShortFormMenuFragment")
        }
    }

    /**
     * Submits the navigation intent again, the same way onCreate does.
     */
    override fun onFullscreenClick() {
        loadShortForms()
    }

    /**
     * A null url is passed as an empty string, and the title and bitmap go through as they are.
     */
    override fun onThumbnailClick(bitmap: Bitmap?, url: String?, title: String?) {
        viewBinding?.shortArticleToastLayout?.setToastVisible(false)
        val imageIntent =
            UiUtils.createShareImageIntent(requireContext(), url ?: "", title, bitmap)
        requireContext().startActivity(imageIntent)
    }

    override fun onCloseClick() {
        navigateGoBack()
    }

    /**
     * Returns early when canLoadMore is true or the fragment or its view is not active; otherwise
     * it shows the expand tooltip on the tapped card and requests the next page.
     */
    override fun onSectionClick(shortFormNewsCardVH: ShortFormNewsCardViewHolder) {
        if (viewModelLazy.canLoadMore()) return
        if (!AppUtils.isFragmentActive(this)) return
        if (view == null) return
        val toolTipType = ToolTipType.SHORT_EXPAND
        shortFormNewsCardVH.showTooltip(toolTipType, viewLifecycleOwner)
        viewModelLazy.loadNextShortForms()
    }

    override fun onLinkClick(link: String?) {
        viewBinding?.shortArticleToastLayout?.setToastVisible(false)
    }

    override fun onRetry() {
        viewBinding?.shortArticleToastLayout?.setToastVisible(false)
        triggerAction("fast article_expand button_click- berita")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.fragment_short_form, container, false)
    }

    /**
     * Loading starts before the view exists, so the view model can already be fetching when
     * observeViewModel attaches in onViewCreated; the transition inflated here is the one the
     * enter shared element callback in setupPager reacts to.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = TransitionInflater.from(requireContext())
            .inflateTransition(TransitionIds.welcome_transition)
        loadShortForms()
    }

    /**
     * Every observer uses viewLifecycleOwner, so each view recreation attaches a fresh set and
     * none of them outlives the binding.
     */
    private fun observeViewModel() {
        viewModelLazy.status.observe(viewLifecycleOwner) { status ->
            if (status == Status.LOADING) {
                showLoadingSkeleton()
            }
        }

        // A connection error becomes a no-network error only when the monitor reports no
        // connection; every other error is shown unchanged.
        viewModelLazy.errors.observe(viewLifecycleOwner, EventObserver { error ->
            val networkError = if (error == ShortFormError.CONNECTION_ERROR) {
                if (!NetworkMonitor2.instance.isConnected()) {
                    ShortFormError.NO_NETWORK_ERROR
                } else error
            } else error
            showErrorState(networkError)
        })

        // Items are rebuilt only if status is already SUCCESS when the event arrives; an event
        // that arrives while LOADING instead jumps the pager to page 0 without animation.
        viewModelLazy.components.observe(viewLifecycleOwner, EventObserver { triple ->
            val components = triple.first
            val textSize = triple.second
            val adFrequency = triple.third
            if (viewModelLazy.status.value == Status.SUCCESS) {
                // A missing or non-numeric frequency falls back to 3, so "abc" gives 3, while "0"
                // gives 0, which turns ads off in buildItems.
                val frequency = adFrequency?.toIntOrNull() ?: 3
                val items = buildItems(components, textSize, frequency)
                adapter.submitList(items)
            }
            if (viewModelLazy.status.value == Status.LOADING) {
                viewBinding?.vpShortForms?.setCurrentItem(0, false)
            }
        })

        viewModelLazy.pageIndex.observe(viewLifecycleOwner) { index ->
            if (index != null && index > -1) {
                adapter.itemCount
            }
        }
        // On a theme change every page is rebound, and then onConfigurationChanged is called with
        // null.
        mainUiViewModel.themeLive.observe(viewLifecycleOwner){
            if (it != null){
                adapter.notifyDataSetChanged()
                mainUiViewModel.onConfigurationChanged(null)
            }
        }
    }

    /**
     * The welcome page comes before the skeleton only when hasNextPage is false, the same rule
     * buildItems and showErrorState use, so the welcome page is always at index 0 when present.
     */
    private fun showLoadingSkeleton() {
        val items =
            if (!viewModelLazy.hasNextPage()) {
                listOf<ShortFormItem>(
                    ShortFormWelcomeItem(message = StringIds.you_are_welcomed),
                    ShortFormLoadingItem(LayoutIds.short_form_skeleton_loading)
                )
            } else {
                listOf<ShortFormItem>(
                    ShortFormLoadingItem(LayoutIds.short_form_skeleton_loading)
                )
            }
        adapter.submitList(items)
    }

    /**
     * Waits 700 ms, then checks again that the fragment is active and still has no cached content
     * before showing the hint and refreshing; swipeHintShowing is set last so the next scroll or
     * selection hides the hint.
     */
    private fun showSwipeUpPopUp() {
        viewLifecycleOwner.lifecycleScope.launch {
            delay(700)
            if (!AppUtils.isFragmentActive(this@ShortFormFragment)) return@launch
            if (viewModelLazy.hasCachedContent()) return@launch
            viewBinding?.shortArticleToastLayout?.visibility = View.VISIBLE
            viewBinding?.shortArticleToastLayout?.setCloseListener {
                viewBinding?.shortArticleToastLayout?.visibility = View.GONE
            }
            viewModelLazy.refreshShortForms()
            swipeHintShowing = true
        }
    }

    /**
     * Called from onCreate and onFullscreenClick; each call submits a new intent to the
     * activity-scoped view model.
     */
    private fun loadShortForms() {
        // Opened without an intent (the Home fast button): the edition's cards, no article first.
        viewModelLazy.submitIntent(argsLazy.shortFormIntent ?: ShortFormIntent(null, null))
    }

    /**
     * isWideLayout is set after the pager and observers are attached, and it is true when either
     * the light-mode check or the dark-mode check passes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPager()
        observeViewModel()
        isWideLayout = UiUtils.isLightMode(requireContext()) || UiUtils.isDarkMode(
            requireContext()
        )
    }

    private var isWideLayout = false
    /**
     * Without an intent the root gets a 70 dp bottom margin. The callback is unregistered before
     * it is registered, so the same object is never attached to the pager twice.
     */
    private fun setupPager() {
        if (argsLazy.shortFormIntent == null) {
            viewBinding?.root?.applyMargins(0, 0, 0, AppUtils.dipToPixels(requireContext(), 70))
        }
        viewBinding?.vpShortForms?.let { vpShortForms ->
            vpShortForms.adapter = adapter
            vpShortForms.unregisterOnPageChangeCallback(pageChangedCallback)
            vpShortForms.registerOnPageChangeCallback(pageChangedCallback)
            vpShortForms.setPageTransformer(DepthPageTransformer())
        }
        // The welcome overlay runs only on phones, when there is no next page and the intent has
        // neither a form nor an article id; a null intent also qualifies.
        if (!viewModelLazy.hasNextPage() && argsLazy.shortFormIntent?.let { it.shortForm ?: it.articleId } == null) {
            val deviceType = UiUtils.isTablet(requireContext())
            if (!deviceType) {
                viewBinding?.ivWelcomeTransition?.visibility = View.VISIBLE
                // The overlay turns the primary colour 200 ms before the configured transition
                // duration runs out.
                val fadeDuration =
                    requireContext().resources.getInteger(IntegerRes.sf_welcome_transition).toLong() - 200
                viewBinding?.ivWelcomeTransition?.postDelayed({
                    viewBinding?.ivWelcomeTransition?.let { ivWelcomeTransition ->
                        val primaryColor =
                            AppUtils.getColorCompat(requireContext(), ColorResources.colorPrimary)
                        ivWelcomeTransition.setImageDrawable(ColorDrawable(primaryColor))
                    }
                }, fadeDuration)
                // Once the shared elements finish entering, the overlay is hidden 800 ms later,
                // and a skeleton is shown then only if no list has been submitted yet.
                setEnterSharedElementCallback(object : SharedElementCallback() {
                    override fun onSharedElementEnd(
                        sharedElementNames: MutableList<String>?,
                        sharedElements: MutableList<View>?,
                        sharedElementSnapshots: MutableList<View>?
                    ) {
                        super.onSharedElementEnd(
                            sharedElementNames,
                            sharedElements,
                            sharedElementSnapshots
                        )
                        viewBinding?.ivWelcomeTransition?.postDelayed({
                            viewBinding?.ivWelcomeTransition?.visibility = View.GONE
                            if (adapter.currentList.isEmpty()) {
                                showLoadingSkeleton()
                            }
                        }, 800)
                    }
                })
            }
        }
    }

    /**
     * The key must be built exactly as in buildItems, uuid and viewMode joined by an underscore.
     * Unknown keys and positions at or beyond the item count are ignored, and the jump has no
     * animation.
     */
    private fun onMenuClick(component: ShortFormMenuComponent) {
        val key = "${component.uuid}_${component.viewMode}"
        val targetPosition = componentPositions[key] ?: return
        if (targetPosition < adapter.itemCount) {
            viewBinding?.vpShortForms?.setCurrentItem(targetPosition, false)
        }
    }

    /**
     * First position of each component, keyed as uuid_viewMode; cleared and refilled on each
     * buildItems call.
     */
    private val componentPositions = HashMap<String, Int>()
    /**
     * Form of each card keyed by its counted position; openFullStory turns these entries into the
     * article swipe list.
     */
    private val formsByPosition = HashMap<Int, ShortForm>()
    /**
     * Holds the ad items of the current list; their ad views are paused, resumed and destroyed
     * through this map.
     */
    private val adPositions = HashMap<ShortFormAdItem, Int>()

    /**
     * Clears both maps and destroys the previous list's ad views before building, so each call
     * releases every ad from the last list.
     */
    fun buildItems(
        components: List<ShortFormMenuComponent>,
        textSize: ShortFormTextSize,
        adFrequency: Int
    ): List<ShortFormItem> {

        componentPositions.clear()
        formsByPosition.clear()
        adPositions.forEach { (adItem, _) ->
            adItem.ads.adView?.destroy()
            adItem.ads.adView = null
        }
        adPositions.clear()
        val items = mutableListOf<ShortFormItem>()
        // position counts cards and ads, index counts cards only and drives the ad frequency, and
        // adCount selects the ad unit.
        var position = 0
        var index = 0
        var adCount = 0

        if (!viewModelLazy.hasNextPage()) {
            items.add(ShortFormWelcomeItem(StringIds.you_are_welcomed))
        }
        components.forEach { component ->
            val key = "${component.uuid}_${component.viewMode}"
            componentPositions[key] = position
            component.shortForms?.forEachIndexed { _, form ->
                formsByPosition[position] = form
                position++
                index++
                if (form.type == ShortFormCardType.SELRITIA.value) {
                    items.add(ShortFormLiveEventCardItem(form, textSize))
                }else{
                    items.add(ShortFormNewsCardItem(form, textSize = textSize))
                }
                // With a frequency of 3, an ad follows cards 3, 6, 9 and so on, counted across all
                // components, and position moves past the ad.
                if (viewModelLazy.isAdsEnabled() && adFrequency > 0 && index % adFrequency == 0) {
                    adCount++
                    // Ad units rotate through native1..native5
                    val idx = (adCount % 5).let { if (it == 0) 5 else it }
                    val adUnitId = "native$idx"
                    val advertisement = buildNativeAd("berita_android", adUnitId, "fast", "landingpage",
                        requiresRefresh = false, isVideo = false)
                        .apply { isTablet = UiUtils.isTablet(requireContext()) }
                    val item = ShortFormAdItem(advertisement, getString(StringIds.msg_advertisement), false)
                    adPositions[item] = position
                    items.add(item)
                    position++
                    adCount = idx
                }
            }
        }
        // The welcome item is the only item, meaning there are no cards, so an empty-error page is
        // added after it.
        if (!viewModelLazy.hasNextPage() && items.size == 1) {
            items.add(ShortFormErrorItem(ShortFormError.EMPTY_ERROR))
        }

        // With a next page and no cards the list is empty, and the return inside ifEmpty returns a
        // single empty-error item from buildItems.
        return items.ifEmpty {
            return listOf(ShortFormErrorItem(ShortFormError.EMPTY_ERROR))
        }
    }

    /**
     * Uses the same welcome-page rule as the skeleton, so the error page follows the welcome page
     * only when hasNextPage is false.
     */
    fun showErrorState(error: ShortFormError) {
        val items =
            if (!viewModelLazy.hasNextPage()) {
                listOf<ShortFormItem>(
                    ShortFormWelcomeItem(message = StringIds.you_are_welcomed),
                    ShortFormErrorItem(error),
                )
            } else {
                listOf<ShortFormItem>(ShortFormErrorItem(error))
            }
        adapter.submitList(items)
    }

    /**
     * Used by both article navigations, so going forward slides in from the right and going back
     * slides in from the left.
     */
    private fun createNavOptions(): NavOptions =
        NavOptions.Builder()
            .setEnterAnim(AnimationIds.slide_in_right)
            .setExitAnim(AnimationIds.slide_out_left)
            .setPopEnterAnim(AnimationIds.slide_in_left)
            .setPopExitAnim(AnimationIds.slide_out_right)
            .build()


    /**
     * pageTracked becomes true only after trackShortFormScreen returns inside the launched
     * coroutine.
     */
    private fun trackPage(form: ShortForm, source: String) {
        scope.launch {
            viewModelLazy.trackShortFormScreen(form, source)
            pageTracked = true
        }
    }

    /**
     * Every click and share tracking call goes through here. The enabled check runs inside the
     * coroutine, and the action is sent with an empty attribute map.
     */
    private fun triggerAction(id: String) {
        scope.launch {
            if (viewModelLazy.isCustomAnalyticsEnabled()) {
                analyticsManager.trackAction(id, LinkedHashMap())
            }
        }
    }

    /**
     * Applies inset padding to the first child of the activity's content view; if that view has no
     * children, nothing happens.
     */
    private fun applySystemBarsVisibility(isVisible: Boolean) {
        val contentView = requireActivity().findViewById<View>(android.R.id.content)
        val rootView = (contentView as ViewGroup).children.firstOrNull()

        if (rootView != null) {
            UiUtils.applyWindowInsetsPadding(rootView, isVisible) { }
        }
    }

    /**
     * The back callback is disabled before the fragment pauses, pageTracked is cleared so onResume
     * tracks again, and the inset padding is removed for other screens.
     */
    override fun onPause() {
        viewModelLazy.loadPreviousShortForms()
        adPositions.forEach { (adItem, _) ->
            adItem.ads.adView?.pause()
        }
        backPressLazy.isEnabled = false
        super.onPause()
        pageTracked = false
        applySystemBarsVisibility(false)
    }

    /**
     * Ad views are destroyed and the receiver unregistered before the view goes away, and the
     * pager's adapter is detached before the binding is cleared.
     */
    override fun onDestroyView() {
        adPositions.forEach { (adItem, _) ->
            adItem.ads.adView?.destroy()
            adItem.ads.adView = null
        }
        unregisterShareReceiver()
        viewBinding?.vpShortForms?.adapter = null
        viewBinding = null
        super.onDestroyView()
    }

    /**
     * For origin "all" the details screen gets contentOriginId, or section when that is null; any
     * other origin uses section.
     */
    private fun navigateToSection(section: String, contentOrigin: String?, contentOriginId: String?) {
        if (contentOrigin == "all") {
            findNavController().navigate(AppDirections.articleDetails(contentOriginId ?: section).setIsFromShortForms(true)
                , createNavOptions())
        } else {
            findNavController().navigate(AppDirections.articleDetails(section).setIsFromShortForms(true)
                , createNavOptions())
        }

    }

    private fun navigateToSwipeArticle(story: SwipeArticleStory) {
        findNavController().navigate(
            AppDirections.articleSwipe(story)
            , createNavOptions()
        )
    }

    /**
     * Builds the swipe list from every mapped card and stores the focused card's index in that
     * list as articleSwipePagePosition; when no cards are mapped it falls back to a single details
     * screen for the form's nid.
     */
    private fun openFullStory(form: ShortForm) {
        // When the binding is gone this is -1, which matches no key, so articleSwipePagePosition
        // is not assigned in the loop.
        val position = viewBinding?.vpShortForms?.currentItem ?: -1
        val focusedStory = form.toSwipeStory(position)
        val feedStories = mutableListOf<SwipeStory>()
        triggerAction("fast article_full story button_click- berita")
        formsByPosition.entries.forEachIndexed { index, entry ->
            val pos = entry.key
            val swipeStory = entry.value.toSwipeStory(pos)
            feedStories.add(swipeStory)
            if (pos == focusedStory.shortPagePosition) {
                focusedStory.articleSwipePagePosition = index
            }
        }
        if (feedStories.isEmpty()) {
            navigateToSection(form.nid ?: "", form.contentOrigin, form.contentOriginId)
            return
        }
        val articleSwipeStory = SwipeArticleStory(
            story = focusedStory,
            landingId = "",
            listOfStoryId = feedStories,
            isFromShortForms = true)
        navigateToSwipeArticle(articleSwipeStory)
    }

    /**
     * Navigates back at once and disables the back callback; the inbox is re-enabled 300 ms later
     * on the fragment-wide scope, which outlives the view.
     */
    internal fun navigateGoBack() {
        scope.launch {
            delay(300)
            mainUiViewModel.setInboxEnabled(true)
        }
        navigateBack()
        backPressLazy.isEnabled = false
    }

    /**
     * The inbox stays disabled while the feed is visible. The current form is tracked again with
     * an empty source if onPause cleared pageTracked. The back callback is removed and re-added
     * with viewLifecycleOwner, so it is registered once and dropped with the view.
     */
    override fun onResume() {
        super.onResume()
        applySystemBarsVisibility(true)
        adPositions.forEach { (adItem, _) ->
            adItem.ads.adView?.resume()
        }
        mainUiViewModel.setInboxEnabled(false)
        registerShareReceiver()
        currentForm?.let { if (!pageTracked) trackPage(it, "") }
        backPressLazy.remove()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressLazy)
        backPressLazy.isEnabled = true
    }

    /**
     * The flag makes repeated onResume calls register only once; unregistering happens only in
     * onDestroyView, so the receiver stays registered while the fragment is paused.
     */
    private fun registerShareReceiver() {
        if (!receiverRegistered) {
            val localBroadcastManager = LocalBroadcastManager.getInstance(requireContext())
            localBroadcastManager.registerReceiver(
                shareReceiver,
                IntentFilter("com.obveren.short_forms.SharedReceiver.action_platform")
            )
            receiverRegistered = true
        }
    }

    /**
     * Intents without extras are ignored, and a missing platform key is tracked as an empty
     * platform.
     */
    private val shareReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val extras = intent.extras
            if (extras != null) {
                val platformKey = extras.getString("target_platform_key")
                trackShare(platformKey ?: "")
            }
        }
    }

    private fun trackShare(platform: String) {
        // A platform value p yields the action id "fast_article_share|p_click - berita".
        val id = "fast_article_share|${platform}_click - berita"
        triggerAction(id)
    }

    private fun unregisterShareReceiver() {
        if (receiverRegistered) {
            val localBroadcastManager = LocalBroadcastManager.getInstance(requireContext())
            localBroadcastManager.unregisterReceiver(shareReceiver)
            receiverRegistered = false
        }
    }

    /**
     * Removes the item at [index] from the currently displayed list.
     */
    private fun removeItemAt(index: Int) {
        // currentList is read-only, so a copy is edited and resubmitted, and the adapter diffs it
        // against the old list.
        val updated = adapter.currentList.toMutableList()
        updated.removeAt(index)
        adapter.submitList(updated)
    }

    /**
     * Returns the view holder bound at [position] in the pager, if any.
     */
    private fun findCurrentViewHolder(position: Int?): RecyclerView.ViewHolder? {
        // ViewPager2 holds its pages in an internal RecyclerView as its first child; if that child
        // is not a RecyclerView or the binding is gone, the result is null.
        val recyclerView =
            viewBinding?.vpShortForms?.getChildAt(0) as? RecyclerView ?: return null
        // A null position, or a position whose holder is not currently bound, gives null.
        return position?.let { recyclerView.findViewHolderForAdapterPosition(it) }
    }
}
