/*
 * A base for detail screens that inflates one shared layout, lets each subclass supply an optional
 * tools binding and an optional toolbar binding, and wires their back, share, bookmark and
 * text-size controls. Video state from videoViewModel (position, playing flag, fullscreen, index,
 * call-to-action flag) is mirrored into public fields, and start and pause events decide whether
 * controls or the player are shown. Bookmark selection follows the shared bookmark id list,
 * matched against whichever content id was bound last. Back handling is registered on each resume
 * and disabled on pause. App-bar offset and navigation destination feed a 0 to 1 scroll fraction
 * to mainUiViewModel.
 */
package com.obveren.ui.main.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.obveren.settings.model.TextSize
import com.obveren.ui.BaseFragment
import com.obveren.ui.lifecycles.AppState
import com.obveren.ui.main.short_forms.viewmodel.ShortFormViewModel
import com.obveren.ui.main.tab.my_feed.MyFeedViewModel
import com.obveren.ui.main.video_details.VideoViewModel
import com.obveren.ui.main.video_details.ViewState
import com.obveren.util.reviewprompt.ReviewViewModel
import com.google.android.material.appbar.AppBarLayout
import app.ui.UiUtils
import app.ui.deviceRegion
import app.article.TextScalePopup
import kotlin.math.abs
import kotlinx.coroutines.launch
import app.res.LayoutIds
import app.res.ViewIds
import app.ui.binding.ArticleToolbarBinding
import app.ui.binding.ArticleToolsBinding

/**
 * Subclasses implement the player and control hooks and the two view factories; either factory may
 * return null, and every use of those bindings is null-safe, so a screen can have one toolbar,
 * both or neither.
 */
abstract class BaseDetailsFragment<T : ViewBinding> : BaseFragment<T>() {

    /**
     * Scoped to this fragment, while the three below are shared at activity level, so feed,
     * short-form and review state outlive a single detail screen.
     */
    val videoViewModel: VideoViewModel by viewModels()
    val myFeedViewModel: MyFeedViewModel by activityViewModels()
    val shortFormViewModel: ShortFormViewModel by activityViewModels()
    val reviewViewModel: ReviewViewModel by activityViewModels()
    /**
     * Overwritten by both bind*Share methods; the bookmark observer in onViewCreated reads it for
     * both toolbars.
     */
    private var currentContentId: String? = null
    var showPlatform: Boolean = false

    /**
     * Kept in step with videoViewModel.getCurrentTime(); a value above zero makes a
     * StartMainPlayer event call showPlayer.
     */
    var playerPosition: Long = 0L
    var isPlaying: Boolean = false
    /**
     * Copied from autoPlayEvents; this class only stores it.
     */
    var isCtaVisible: Boolean = false

    var isFullscreen: Boolean = false
    /**
     * Holds the latest videoViewModel.index value; this class only stores it for subclasses.
     */
    var scrollY: Int = 0

    private var articleToolsBinding: ArticleToolsBinding? = null
    private var articleToolbarBinding: ArticleToolbarBinding? = null
    private var appBar: AppBarLayout? = null
    private var destinationListener: NavController.OnDestinationChangedListener? = null
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null

    var isLiveMode: Boolean = false

    /**
     * Built on first use, and the factory calls requireContext, so both callers check
     * isViewAttached before touching it.
     */
    val textScalePopup: TextScalePopup by lazy { createTextSizePopup() }

    /**
     * Created disabled; onResume enables it only after adding it to the dispatcher, and onPause
     * disables it again.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            handleBackNavigation()
        }
    }

    private fun handleBackNavigation() {
        // Delegates the pop to navigateBack, then recovers if the back stack was emptied.
        navigateBack()
        // Re-enter the nav graph if popping left no current destination
        if (findNavController().currentDestination == null) {
            findNavController().navigate(findNavController().graph.id)
        }
    }

    private fun setupAppBarListener() {
        // Re-checked because this runs from a posted runnable, by which time the fragment or its
        // view may be gone.
        if (!isAdded || !isViewAttached() || appBar == null) return
        val offsetListener =
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val totalRange = appBarLayout.totalScrollRange
                // Converts the offset into a collapse fraction, for example range 300 and offset
                // -150 give 0.5, and offset -300 gives 1. A range of 0 yields 0 instead of
                // dividing by zero.
                mainUiViewModel.onScroll(if (totalRange == 0) 0f else abs(verticalOffset).toFloat() / totalRange)
            }
        offsetChangedListener = offsetListener
        appBar?.addOnOffsetChangedListener(offsetListener)

        val listener =
            object : NavController.OnDestinationChangedListener {
                override fun onDestinationChanged(
                    controller: NavController,
                    destination: NavDestination,
                    arguments: Bundle?,
                ) {
                    // Entering the short-form destination reports the bar as fully collapsed; any
                    // other destination resets it to 0.
                    if (destination.id == ViewIds.shortFormFragment) {
                        mainUiViewModel.onScroll(1f)
                    } else {
                        mainUiViewModel.onScroll(0f)
                    }
                }
            }
        // Kept in destinationListener so releaseViews can detach it from the navigation
        // controller.
        findNavController().addOnDestinationChangedListener(listener)
        destinationListener = listener
    }

    private fun saveMainPlayerInfo(
        currentTime: Long,
        isPlaying: Boolean,
    ) {
        // Runs in the view's scope, so the save is cancelled if the view is destroyed before it
        // starts.
        viewLifecycleOwner.lifecycleScope.launch {
            videoViewModel.setCurrentTime(currentTime)
            videoViewModel.setPlaying(isPlaying)
        }
    }

    abstract fun showPlayer()

    abstract fun releasePlayer()

    abstract fun showControls()

    /** Whether the primary and the secondary call-to-action start shown; each screen says its own. */
    open fun getInitialCtaVisibility(): Pair<Boolean, Boolean> = false to false

    abstract fun hideControls()

    fun bindPrimaryShare(
        contentId: String?,
        contentType: String?,
    ) {
        currentContentId = contentId
        bindBookmarkView(articleToolsBinding?.bookmarkButton, contentId, contentType)
    }

    fun bindSecondaryShare(
        contentId: String?,
        contentType: String?,
    ) {
        currentContentId = contentId
        bindBookmarkView(articleToolbarBinding?.ivBookmark, contentId, contentType)
    }

    fun bindPrimaryLink(link: String?) {
        // The button shows only for a non-empty link, and the click listener captures that link.
        articleToolsBinding?.shareButton?.let { shareButton ->
            if (!link.isNullOrEmpty()) {
                shareButton.visibility = View.VISIBLE
                shareButton.setOnClickListener {
                    val shareIntent = UiUtils.createShareIntent(requireContext(), link)
                    startActivity(shareIntent)
                }
            } else {
                shareButton.visibility = View.GONE
            }
        }
    }

    /**
     * Same rule as bindPrimaryLink, applied to the toolbar's share icon.
     */
    fun bindSecondaryLink(link: String?) {
        articleToolbarBinding?.ivShare?.let { shareButton ->
            if (!link.isNullOrEmpty()) {
                shareButton.visibility = View.VISIBLE
                shareButton.setOnClickListener {
                    val shareIntent = UiUtils.createShareIntent(requireContext(), link)
                    startActivity(shareIntent)
                }
            } else {
                shareButton.visibility = View.GONE
            }
        }
    }

    abstract fun createPrimaryViews(): ArticleToolsBinding?

    abstract fun createSecondaryViews(): ArticleToolbarBinding?

    override fun releaseViews() {
        // The listener is removed here because the navigation controller can outlive this view.
        destinationListener?.let {
            findNavController().removeOnDestinationChangedListener(it)
        }
        destinationListener = null
        articleToolsBinding = null
        articleToolbarBinding = null
        appBar = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(LayoutIds.fragment_article_details, container, false)

    /**
     * releasePlayer is also called from onDestroyView, so a subclass implementation may run twice
     * and must tolerate that.
     */
    override fun onDestroy() {
        releasePlayer()
        super.onDestroy()
    }

    override fun onDestroyView() {
        releasePlayer()
        super.onDestroyView()
    }

    /**
     * Stops the review timer, hides controls and disables back handling while the screen is not in
     * front.
     */
    override fun onPause() {
        reviewViewModel.stopDetailPageTimer()
        hideControls()
        super.onPause()
        onBackPressedCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        // The timer restarts on each resume until the review view model reports the threshold met.
        if (!reviewViewModel.isDetailThresholdMet()) {
            reviewViewModel.startDetailPageTimer()
        }
        showControls()
        // Removing first keeps repeated resumes from registering the callback twice; tying it to
        // viewLifecycleOwner drops it when the view is destroyed.
        onBackPressedCallback.remove()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        onBackPressedCallback.isEnabled = true
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Bindings must exist before the listeners below are attached, since each access is
        // null-safe and would silently skip.
        articleToolsBinding = createPrimaryViews()
        articleToolbarBinding = createSecondaryViews()
        appBar = view.findViewById(ViewIds.app_bar)

        // Click handlers and the app-bar listener are wired only when the device region is known.
        if (deviceRegion() != null) {
            // showPlatform must be set before onViewCreated; it swaps the back button for the fast
            // button, and both navigate back.
            if (showPlatform) {
                articleToolsBinding?.fastButton?.visibility = View.VISIBLE
                articleToolsBinding?.backButton?.visibility = View.GONE
            }
            articleToolsBinding?.backButton?.setOnClickListener { handleBackNavigation() }
            articleToolsBinding?.fastButton?.setOnClickListener { handleBackNavigation() }
            articleToolsBinding?.textResizeButton?.setOnClickListener { showTextSizePopup(it) }

            articleToolbarBinding?.ivBack?.setOnClickListener { handleBackNavigation() }
            articleToolbarBinding?.ivTextResize?.setOnClickListener { showTextSizePopup(it) }

            // Deferred to the view's message queue; setupAppBarListener checks attachment again
            // when the runnable runs.
            appBar?.post {
                setupAppBarListener()
            }
        }

        mainUiViewModel.mainAppState.observe(viewLifecycleOwner) { state ->
            if (state == AppState.RESUME) {
                appBar?.setExpanded(true)
            }
        }

        bookmarkViewModel.bookmarkIds.observe(viewLifecycleOwner) { bookmarkIds ->
            val isBookmarked = currentContentId in bookmarkIds

            articleToolsBinding?.bookmarkButton?.isSelected = isBookmarked
            articleToolbarBinding?.ivBookmark?.isSelected = isBookmarked
        }

        settingViewModel.textSizeLiveData.observe(viewLifecycleOwner) { size ->
            applyTextSize(size)
        }

        // observe registers synchronously, so this coroutine only wraps the registration of the
        // observers.
        viewLifecycleOwner.lifecycleScope.launch {
            videoViewModel.viewStateEvents.observe(viewLifecycleOwner) {
                // Events already handled yield null and are skipped.
                val viewState = it.contentIfNotHandled ?: return@observe
                when (viewState) {
                    is ViewState.StartMainPlayer -> {
                        // With position 0 and not playing, controls appear. With position 5000,
                        // the player is shown. With position 0 while playing, neither call is
                        // made.
                        if (playerPosition == 0L && !isPlaying) {
                            showControls()
                        }
                        if (playerPosition > 0L) {
                            showPlayer()
                        }
                    }
                    is ViewState.PauseMainPlayer -> {
                        hideControls()
                        // Writes time and playing flag back to videoViewModel, whose streams then
                        // update playerPosition and isPlaying through the observers below.
                        saveMainPlayerInfo(viewState.currentTime, viewState.isPlaying)
                    }
                }
            }

            videoViewModel.autoPlayEvents.observe(viewLifecycleOwner) { event ->
                isCtaVisible = event
            }

            videoViewModel.fullscreenState.observe(viewLifecycleOwner) {
                isFullscreen = it
            }

            videoViewModel.getCurrentTime().observe(viewLifecycleOwner) {
                playerPosition = it
            }

            videoViewModel.index.observe(viewLifecycleOwner) {
                scrollY = it
            }

            videoViewModel.getIsPlaying().observe(viewLifecycleOwner) {
                isPlaying = it
            }
        }
    }

    fun setSecondaryControlsEnabled(enabled: Boolean) {
        // Does nothing when the screen has no toolbar binding; disabled icons are dimmed to half
        // opacity.
        val binding = articleToolbarBinding ?: return
        binding.ivBookmark.isEnabled = enabled
        binding.ivBookmark.alpha = if (enabled) 1f else 0.5f
        binding.ivShare.isEnabled = enabled
        binding.ivShare.alpha = if (enabled) 1f else 0.5f
        binding.ivTextResize.isEnabled = enabled
        binding.ivTextResize.alpha = if (enabled) 1f else 0.5f
    }

    fun setPrimaryControlsEnabled(enabled: Boolean) {
        val binding = articleToolsBinding ?: return
        binding.bookmarkButton.isEnabled = enabled
        binding.bookmarkButton.alpha = if (enabled) 1f else 0.5f
        binding.shareButton.isEnabled = enabled
        binding.shareButton.alpha = if (enabled) 1f else 0.5f
        binding.textResizeButton.isEnabled = enabled
        binding.textResizeButton.alpha = if (enabled) 1f else 0.5f
    }

    private fun showTextSizePopup(anchorView: View) {
        // Guard needed because the lazy popup is created with requireContext.
        if (!isViewAttached()) return
        textScalePopup.showAsDropDown(anchorView)
    }

    private fun updateTextScale(textScale: TextSize) {
        // The new size comes back through textSizeLiveData to applyTextSize, keeping the popup
        // selection in sync with settings.
        settingViewModel.setTextSize(textScale)
    }

    private fun applyTextSize(size: TextSize) {
        if (!isViewAttached()) return
        // Can be the popup's first use, creating it from a settings emission rather than a click.
        textScalePopup.selectOption(size)
    }

    private fun createTextSizePopup(): TextScalePopup =
        TextScalePopup(requireContext()).apply {
            setOnScaleSelected { textScale -> updateTextScale(textScale) }
        }

    /**
     * Checks only that the fragment is attached, not that its view still exists.
     */
    fun isViewAttached(): Boolean = isAdded && !isDetached
}
