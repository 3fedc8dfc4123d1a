package com.obveren.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.children
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.dialogs.RefreshDialog
import app.landing.item.ArticleOptionsPopup
import app.navigation.NavigationCallbacks
import app.res.AppDirections
import app.res.ColorResources
import app.res.LayoutIds
import app.res.StringIds
import app.ui.binding.BackToTopBinding
import app.ui.binding.SnackBarMessageBinding
import app.ui.openUrl
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.google.android.material.snackbar.Snackbar
import com.obveren.analytics.AnalyticsManager
import com.obveren.analytics.Tracker
import com.obveren.app_config.AppConfig
import com.obveren.content.model.Cta
import com.obveren.content.model.RelatedArticle
import com.obveren.model.EventObserver
import com.obveren.settings.model.VideoAutoPlay
import com.obveren.ui.lifecycles.AppState
import com.obveren.ui.main.BookmarkInfo
import com.obveren.ui.main.ComponentMapperViewModel
import com.obveren.ui.main.MainUiViewModel
import com.obveren.ui.main.tab.home.HomeFragment
import javax.inject.Inject
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.launch

/**
 * Base of the app's screens. The view binding is created from the fragment's view in
 * onViewCreated and dropped in onDestroyView; the shared view models are scoped to the activity.
 * analyticsManager and appConfig are set by the screen's injector (FragmentInjectors).
 */
abstract class BaseFragment<T : ViewBinding> : Fragment() {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var appConfig: AppConfig

    val tracker: Tracker
        get() = analyticsManager

    open val navigationViewModel: NavigationViewModel by activityViewModels()

    val mainUiViewModel: MainUiViewModel by activityViewModels()

    val mediaPlaybackViewModel: MediaPlaybackViewModel by activityViewModels()

    val settingViewModel: SettingViewModel by activityViewModels()

    val bookmarkViewModel: BookmarkViewModel by activityViewModels()

    /** The story lists the article swipe screen pages through, kept per landing. */
    val componentMapperViewModel: ComponentMapperViewModel by activityViewModels()

    /** The options popup (bookmark, share) that list items open from their menu button. */
    val contentAdapter: ArticleOptionsPopup by lazy {
        ArticleOptionsPopup(requireContext()) { _, info -> bookmarkViewModel.toggleBookmark(info) }
    }

    /** Where a call to action goes when the screen does not route it itself. */
    val defaultCtaListener: NavigationCallbacks by lazy { DefaultCtaListener(this) }

    var viewBinding: T? = null

    /** The page's own path or id that its page views are tracked under. */
    var contentTitle: String? = null

    private var loadingSkeleton: SkeletonScreen? = null

    /**
     * The app's state as this screen last saw it: the PAUSE and STOP that AppConfig saves are taken
     * over while the view lives (OnAppStateChanged's rule); the screen sets it back as it carries on.
     */
    var appState: AppState = AppState.CREATED

    /** Whether the screen has shown its loaded content; screens set it once their list or page is in. */
    val isContentLoaded: Boolean get() = contentLoaded

    private var contentLoaded = false

    fun setContentLoaded(loaded: Boolean) {
        contentLoaded = loaded
    }

    abstract fun createViewBinding(view: View): T

    /** Lists whose adapters are let go with the view, so they do not keep the old views. */
    open fun getRecyclerViews(): List<View>? = null

    /** The view that scrolls this screen's content, if any. */
    open fun getScrollContainer(): ViewGroup? = null

    /** Whether the screen wants the app's footer below its content (the sign-in forms do). */
    open fun shouldShowFooter(): Boolean = false

    /** Called when the screen's page becomes the visible one (tab or pager change). */
    open fun onBecomeVisible() {}

    /** Called before the view binding is dropped, for the screen to release what holds views. */
    open fun releaseViews() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = createViewBinding(view)
        viewLifecycleOwner.lifecycleScope.launch {
            appConfig.appStateFlow.collect { if (it == AppState.PAUSE || it == AppState.STOP) appState = it }
        }
        // The app's messages (a bookmark's result ...) show once, over the screen that takes them first.
        mainUiViewModel.message.observe(viewLifecycleOwner, EventObserver(::showSnackbar))
    }

    override fun onDestroyView() {
        releaseViews()
        getRecyclerViews()?.forEach { (it as? RecyclerView)?.adapter = null }
        viewBinding = null
        super.onDestroyView()
    }

    /**
     * Tells the main screen that this screen shows something over it (a full-screen player, an
     * expanded panel); the main screen's persistent bar is hidden meanwhile.
     */
    fun setOverlayShowing(showing: Boolean) = mainUiViewModel.setInboxVisible(!showing)

    /** The home screen's back-to-top bar when this screen is a page of the home pager, else null. */
    fun mitaVikBinding(): BackToTopBinding? = (parentFragment as? HomeFragment)?.viewBinding?.mitaVik

    /**
     * A screen setting up its list starts at the top, where the font resizer bar is hidden (it
     * shows again once the list reaches its end, as the watch list's scroll listener does).
     */
    fun applyMitaVikStyle() {
        mitaVikBinding()?.root?.visibility = View.GONE
    }

    /** The web views (embedded videos) in the list's shown rows, paused and resumed with the screen. */
    fun collectVisibleViewHolders(recyclerView: RecyclerView?): List<WebView> {
        val webViews = mutableListOf<WebView>()
        fun collect(view: View) {
            if (view is WebView) webViews.add(view) else (view as? ViewGroup)?.children?.forEach { collect(it) }
        }
        recyclerView?.children?.forEach { collect(it) }
        return webViews
    }

    /** Whether the user is signed in, as the screen last learned it from its view model. */
    var isSignedIn: Boolean = false
        private set

    fun setLoggedIn(loggedIn: Boolean) {
        isSignedIn = loggedIn
    }

    /**
     * Whether the host activity cannot take a navigation now (it is finishing, or its state is
     * saved); screens then skip moving to the not-found page.
     */
    fun isMainActivityBusy(): Boolean = activity?.isFinishing != false || isStateSaved

    /** Whether videos start by themselves under the user's setting: always, never or on Wi-Fi only. */
    fun shouldAutoPlay(autoPlay: VideoAutoPlay): Boolean = when (autoPlay) {
        VideoAutoPlay.ALWAYS -> true
        VideoAutoPlay.NEVER -> false
        VideoAutoPlay.WIFI_ONLY -> {
            val connectivity = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivity.getNetworkCapabilities(connectivity.activeNetwork)
                ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        }
    }

    /** Hands a call to action to the listener's callback for its kind of destination. */
    fun dispatchCta(cta: Cta, listener: NavigationCallbacks) {
        when (cta) {
            Cta.AllVod -> listener.goBack()
            Cta.AllPodcastPrograms -> listener.onRetry()
            Cta.AllRadioPrograms -> listener.onCancel()
            Cta.AllPodcasts -> listener.onLogout()
            Cta.AllVideos -> listener.onClose()
            Cta.MyFeed -> listener.onRefresh()
            is Cta.WatchLanding -> listener.selectTab(cta.watchLandingId)
            is Cta.LandingPage -> listener.openUrl(cta.landingId)
            is Cta.Topic -> listener.openProfile(cta.topicId)
            is Cta.Author -> listener.openArticle(cta.authorId)
            is Cta.Video -> listener.openSettings(cta.videoId)
            is Cta.Audio -> listener.openSection(cta.audioId)
            is Cta.AudioProgram -> listener.openScreen(cta.audioProgramId)
            is Cta.RadioScheduleDetail -> listener.openVideo(cta.id)
            is Cta.Article -> listener.openSearch(cta.articleId)
            is Cta.Url -> listener.showMessage(cta.url)
        }
    }

    /** Opens the author's landing page; the brand names the site the author writes for. */
    open fun openAuthorPage(authorId: String, brand: String) {
        findNavController().navigate(AppDirections.soldaVia(authorId))
    }

    /** Takes the main screen back to its start, clearing what was opened over it. */
    fun resetMainNavigation() {
        findNavController().navigate(AppDirections.mainClearBackStack())
    }

    /**
     * Binds a bookmark button to the content with this uuid: it shows whether the content is
     * bookmarked, and a tap adds or removes the bookmark under the given title. Signed out, the tap
     * is queued as pending action 1, saved after the sign-in.
     */
    open fun bindBookmarkView(v: View?, uuid: String?, title: String?) {
        v ?: return
        v.isSelected = bookmarkViewModel.isBookmarked(uuid)
        v.setOnClickListener {
            if (uuid == null) return@setOnClickListener
            if (bookmarkViewModel.isLoggedIn()) bookmarkViewModel.toggleBookmark(BookmarkInfo(uuid, title))
            else enqueuePendingAction(PendingAction(1, data = bundleOf("BOOKMARK_INFO" to BookmarkInfo(uuid, title))))
        }
    }

    fun openRelatedArticle(article: RelatedArticle) {
        findNavController().navigate(AppDirections.articleDetails(article.id))
    }

    /**
     * Covers the view (the screen's own view when none is given) with the shimmering loading
     * skeleton of the given layout until hideLoadingState.
     */
    fun showSkeletonLoading(view: View? = null, layoutRes: Int = LayoutIds.loading_skeleton_default_view) {
        val target = view ?: this.view ?: return
        loadingSkeleton = Skeleton.bind(target)
            .load(layoutRes)
            .shimmer(true)
            .color(ColorResources.colorSkeletonShimmer)
            .duration(900)
            .show()
    }

    /** Takes the loading skeleton away again. */
    fun hideLoadingState() {
        loadingSkeleton?.hide()
        loadingSkeleton = null
    }

    /** Pops this screen; false when there was nothing to go back to. */
    fun navigateBack(): Boolean = findNavController().popBackStack()

    /** Hands a link to the app's deep-link handling, as if it had come in from outside. */
    fun openDeepLink(url: String?) {
        if (url.isNullOrBlank()) return
        navigationViewModel.handleDeepLinkIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Opens the page in the app's own web view screen. */
    fun openUrlInApp(url: String?) {
        if (url.isNullOrBlank()) return
        findNavController().navigate(AppDirections.inAppWebView(url))
    }

    /** Opens the page outside the app (browser, or a custom tab when no browser takes it). */
    fun openWebView(url: String?) {
        if (url.isNullOrBlank()) return
        requireContext().openUrl(url)
    }

    fun showSnackbar(message: String) = showSnackBar(message)

    /**
     * Shows the app's message bar over this screen. Unless it is persistent it closes itself after
     * a three second countdown; the close button dismisses it at once.
     */
    open fun showSnackBar(
        message: String,
        iconResId: Int? = null,
        textColorResId: Int? = null,
        backgroundColorResId: Int? = null,
        isPersistent: Boolean = false,
    ) {
        val anchor = view ?: return
        val snackbar = Snackbar.make(anchor, "", Snackbar.LENGTH_INDEFINITE)
        val binding = SnackBarMessageBinding.inflate(LayoutInflater.from(anchor.context))
        val context = anchor.context
        binding.tvMessage.text = message
        iconResId?.let { binding.ivIcon.setImageResource(it) }
        binding.ivIcon.visibility = if (iconResId == null) View.GONE else View.VISIBLE
        textColorResId?.let { binding.tvMessage.setTextColor(ContextCompat.getColor(context, it)) }
        backgroundColorResId?.let { binding.root.setBackgroundColor(ContextCompat.getColor(context, it)) }
        binding.ivClose.setOnClickListener { snackbar.dismiss() }
        (snackbar.view as ViewGroup).apply {
            setBackgroundColor(android.graphics.Color.TRANSPARENT)
            setPadding(0, 0, 0, 0)
            removeAllViews()
            addView(binding.root)
        }
        val countdownVisibility = if (isPersistent) View.GONE else View.VISIBLE
        binding.pbCountDown.visibility = countdownVisibility
        binding.tvCountDown.visibility = countdownVisibility
        snackbar.show()
        if (!isPersistent) {
            val secondsLeft = IntRef().apply { element = 3 }
            binding.pbCountDown.max = secondsLeft.element
            SnackbarCountdownTimer(binding, secondsLeft, snackbar).start()
        }
    }

    /**
     * Reports a failed load. With a retry the network error dialog offers a refresh; a full-screen
     * error leaves through onBack when the dialog is closed, any other shows the connection error
     * bar. Without a retry only the bar is shown.
     */
    fun showError(
        throwable: Throwable?,
        fullScreen: Boolean,
        root: View? = null,
        onBack: (() -> Unit)? = null,
        onRetry: (() -> Unit)? = null,
    ) {
        if (!isAdded) return
        if (onRetry == null) {
            ShowErrorSnackbarAction(this).invoke()
            return
        }
        val onDismiss: () -> Unit = if (fullScreen) onBack ?: {} else ShowErrorSnackbarAction(this)
        RefreshDialog(requireContext(), onRetry, onDismiss).show()
    }

    fun showError(throwable: Throwable?, retry: () -> Unit) = showError(throwable, false, null, null, retry)

    /**
     * The page's analytics uuid, sent with its page views (the uuid argument of trackPage). Screens
     * set it from their loaded data or, like the inbox, from a fixed key.
     */
    @get:JvmName("contentCategoryOrNull")
    var contentCategory: String? = null

    fun getContentCategory(): String? = contentCategory

    fun setPageUuidKey(key: String) {
        contentCategory = key
    }

    /**
     * Queues an action to resume after sign-in (bookmark, follow); MainActivity observes the
     * pending actions. Screens that route it elsewhere override this.
     */
    open fun enqueuePendingAction(pendingAction: PendingAction) {
        navigationViewModel.postPendingAction(pendingAction)
    }
}
