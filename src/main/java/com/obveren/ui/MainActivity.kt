/*
 * Hosts the app's navigation container and connects it to a media playback service, several
 * activity-scoped view models and platform services such as in-app review, in-app update and
 * notification permission. onCreate inflates the binding, builds a MediaBrowserCompat for
 * MediaPlaybackService, registers result launchers and the first observers, then after a 300 ms
 * delay runs postStartupInit for the remaining observers and mini-player listeners. Playback
 * requests travel from MediaPlaybackViewModel actions into MediaControllerCompat transport
 * controls, and the controller callback feeds metadata and state back into that view model, whose
 * LiveData drives the radio and podcast mini-players. Each playback state change also feeds media
 * analytics through a shared Mutex and the flags awaitingPlaybackStart, radioPlaybackPending and
 * playbackOffset. Actions that need a sign-in are kept in pendingAction until the auth state
 * reports success.
 */
package com.obveren.ui

import android.content.ComponentCallbacks2
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.Observer
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.window.layout.WindowInfoTracker
import app.res.AppDirections
import com.obveren.R
import result.ResultSuccess as AuthSuccess
import com.obveren.analytics.AnalyticsManager
import com.obveren.content.model.analytics.toMediaCompleteEvent
import com.obveren.content.model.toAudioMedia
import com.obveren.content.network.response.SDKConfigType
import com.obveren.inbox.models.analytics.InboxDeleteType
import com.obveren.model.Event
import com.obveren.model.EventObserver
import com.obveren.model.MediaPlaybackInfo
import com.obveren.model.Status
import com.obveren.settings.model.Theme
import com.obveren.ui.main.BookmarkInfo
import com.obveren.ui.main.MainUiViewModel
import com.obveren.ui.main.auth.AuthViewModel
import com.obveren.ui.playback_service.MediaPlaybackService
import com.obveren.util.NetworkMonitor
import com.obveren.util.RadioAnalyticsTicker
import com.obveren.util.formatClock as formatDuration
import com.obveren.util.isSdkEnabled
import com.obveren.util.reviewprompt.ReviewViewModel
import com.bumptech.glide.Glide
import com.google.android.gms.ads.MobileAds
import com.google.android.play.core.review.ReviewManagerFactory
import com.valnedor.mobilesso.SsoManager as MobileSso
import com.valnedor.reusablecodes.agesignal.model.AgeSignalVerification
import com.valnedor.reusablecodes.agesignal.repository.AgeConfigRepository
import com.newrelic.agent.android.NewRelic
import core.BaseActivity
import app.navigation.DeepLinkInfo as DeepLink
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.MainActivityBinding
import app.dialogs.RefreshDialog as RetryDialog
import app.ui.areNotificationsEnabled2 as areNotificationsEnabled
import app.ui.getDimensionPixelSize2 as dimenPx
import app.ui.doOnBottomInset
import app.ui.isAgeSignalSupported
import app.ui.isAndroid14OrAbove
import app.ui.isOreoOrLater as isAndroidOOrAbove
import app.ui.isBelowTiramisu as isBelowAndroid13
import app.ui.isBuffering
import app.ui.isConnecting
import app.ui.isPlaying
import app.ui.isTablet
import app.ui.reportException as logException
import app.ui.openExternalLink
import app.ui.setHtmlText
import home.MainFragmentDirections
import com.obveren.inbox.models.analytics.InboxDeleteEvent
import com.obveren.inbox.models.analytics.InboxNotificationEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.playback.NowPlayingState as AppSettings
import timber.log.Timber
import inappupdate.InAppUpdateManager
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), ComponentCallbacks2 {

    companion object

    /**
     * Each view model is created lazily by viewModels() and scoped to this activity, so it
     * survives configuration changes.
     */
    private val homeDataViewModel: HomeDataViewModel by viewModels()
    private val settingViewModel: SettingViewModel by viewModels()
    private val navigationViewModel: NavigationViewModel by viewModels()
    private val mediaPlaybackViewModel: MediaPlaybackViewModel by viewModels()
    private val bookmarkViewModel: BookmarkViewModel by viewModels()
    private val mainUiViewModel: MainUiViewModel by viewModels()
    private val reviewViewModel: ReviewViewModel by viewModels()
    /**
     * Not private, unlike the other view models, so it can be reached through the activity
     * instance.
     */
    val authViewModel: AuthViewModel by viewModels()

    /**
     * The item passed to the last playMedia call. Its type decides how analytics measure progress:
     * a MediaPlaybackInfo uses the ticker-driven playbackOffset, and anything else uses the
     * controller position. It is not cleared by closePlayer.
     */
    private var currentMedia: Any? = null
    /**
     * Set by playMedia and cleared by closePlayer. playMedia compares it with the next requested
     * ID to decide whether the previous playback must be stopped first.
     */
    private var currentPlaybackId: String? = null
    private var currentRadioStation: String? = null
    /**
     * Becomes true on the first STATE_PLAYING report. While it is true, a STOPPED report or
     * closePlayer sends exactly one media-complete event and clears it. It is read and written
     * only under analyticsMutex, except for the read in playMedia.
     */
    private var awaitingPlaybackStart = false
    /**
     * Accumulated RadioAnalyticsTicker ticks for MediaPlaybackInfo media. It is reset to 0 on
     * STOPPED and whenever non-radio media reports a state.
     */
    private var playbackOffset: Int = 0
    /**
     * Bottom system inset in pixels, reported by doOnBottomInset. It is added under the
     * mini-player in both position calculations.
     */
    private var bottomOffset: Int = 0
    /**
     * Set when STATE_PLAYING arrives again while awaitingPlaybackStart is already true. It is
     * cleared by PAUSED, by STOPPED and by closePlayer.
     */
    private var radioPlaybackPending: Boolean = false
    /**
     * Read from resources on first use, which happens only after the binding exists, and then
     * cached.
     */
    val bottomBarSize: Int by lazy {
        dimenPx(R.dimen.bottom_bar_size)
    }
    /**
     * Runs the analytics and pendingAction jobs off the main thread and separately from
     * lifecycleScope. SupervisorJob keeps one failed child from cancelling the others.
     */
    private val activityScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Serialises the analytics jobs from triggerAnalytics and closePlayer on IO threads. Without
     * it, two jobs could both see awaitingPlaybackStart as true and send the complete event twice.
     */
    private val analyticsMutex = Mutex()

    /**
     * Read by handleBackNavigation and clearPendingDeepLink, and cleared by resetDeeplinkData.
     */
    private var pendingDeepLink: DeepLink? = null
    /**
     * Holds a sign-in-gated request until authState reports success, after which the request is
     * replayed and the field is cleared.
     */
    private var pendingAction: PendingAction? = null

    fun storePendingAction(action: PendingAction) {
        pendingAction = action
    }

    /**
     * Set to true just before the notification permission is requested. While it is true,
     * observeNotificationDisabled is never started from observedBookmarkUpdate.
     */
    private var notificationPermissionDenied: Boolean = false

    private val mainFragmentId = R.id.mainFragment

    /**
     * Created enabled. onResume removes and re-adds it every time, and onDestroy disables it.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPressed()
        }
    }

    /**
     * Both launchers must be registered before the activity reaches STARTED, which is why
     * registerLaunchers is called from onCreate.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    /**
     * Despite the name, this sets or clears FLAG_SECURE on the window. That flag keeps the
     * window's content out of screenshots and off non-secure displays. It is driven by the
     * onSessionStart event.
     */
    fun setKeepScreenOn(keep: Boolean) {
        if (keep) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
            return
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    private lateinit var appUpdateResultLauncher: ActivityResultLauncher<IntentSenderRequest>


    @Inject
    lateinit var mobileSsoClient: MobileSso

    @Inject
    lateinit var appSettings: AppSettings

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var inAppUpdateManager: InAppUpdateManager

    @Inject
    lateinit var networkMonitor: NetworkMonitor


    /**
     * Assigned in onCreate before any other method reads a view.
     */
    private lateinit var binding: MainActivityBinding
    /**
     * Both are created in setupMediaBrowser during onCreate. onStart, onStop and onDestroy rely on
     * them already being initialised.
     */
    private lateinit var mediaBrowserCompat: MediaBrowserCompat
    private lateinit var controllerCallback: MediaControllerCompat.Callback

    /**
     * Does nothing until the browser has connected and onConnected has set the activity's media
     * controller. The position is in milliseconds and is passed on without clamping.
     */
    private fun seekTo(position: Long) {
        MediaControllerCompat.getMediaController(this)?.apply {
            transportControls?.seekTo(position)
        }
    }

    /**
     * Checks in order: the full player closes itself, a screen showing the persistent app bar ends
     * the activity, and anything else pops one entry. If there is no current destination, nothing
     * happens.
     */
    fun handleBackPressed() {
        val currentDestinationId = getCurrentDestinationId() ?: return
        when {
            currentDestinationId == R.id.meListenPlayerFragment -> mainUiViewModel.closeFullPlayer()
            mainUiViewModel.isPersistentAppBarVisible -> finish()
            else -> {
                findNavController().popBackStack()
            }
        }
    }

    /**
     * Returns true when a pending deep link was published instead of normal back handling. The
     * link is then cleared 1.5 s later by resetDeeplinkData.
     */
    fun handleBackNavigation(): Boolean {
        pendingDeepLink?.let {
            navigationViewModel.publishDeeplink(it)
            resetDeeplinkData()
            return true
        }
        return false
    }

    fun registerLaunchers() {

        // Only the result code reaches the update manager; the result Intent is dropped.
        appUpdateResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                inAppUpdateManager.onActivityResult(result.resultCode, null)
            }

        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                settingViewModel.onNotificationPermissionResult()
                if (isGranted) {
                    settingViewModel.setNotificationEnabled(true)
                }
            }
    }


    /**
     * A URL containing the app's deep-link host string goes to navigation. Any other URL,
     * including a null data string, is handed to openExternalLink.
     */
    fun handleDeepLink(intent: Intent) {
        val dataString = intent.dataString
        if (dataString != null && dataString.contains(getString(R.string.deep_link_host))) {
            navigationViewModel.handleDeepLinkIntent(intent)
            return
        }
        openExternalLink(dataString)
    }


    /**
     * A non-null savedInstanceState means the activity is being recreated, so the launch URL has
     * already been handled. withResumed delays the navigation until the activity is RESUMED.
     */
    fun handleIntent(savedInstanceState: Bundle?) {
        val isFirstLaunch = savedInstanceState == null
        // only handle the intent when it is not a config change and is the first launch
        if (intent?.data != null && isFirstLaunch) {
            lifecycleScope.launch {
                lifecycle.withResumed {
                    handleDeepLink(intent)
                }
            }
        }
    }

    fun initViewModels() {
        reviewViewModel.showReview.observe(this) {
            // Prompts when the user has never reviewed, or when a repeat prompt is due.
            if (!reviewViewModel.hasReviewed() || reviewViewModel.isPromptDue()) {
                requestReview()
            }
        }
        // Matches a bookmark request (code 1) that has come back with result 1. Peeking first
        // leaves the event in place for screens that also read this stream.
        navigationViewModel.getPendingActions().observe(this) { event ->
            val action = event.peekContent()
            if (action != null && action.requestCode == 1 && action.resultCode == 1) {
                bookmarkViewModel.setPendingBookmark(true)
                val info = action.data?.get("BOOKMARK_INFO") as? BookmarkInfo
                // getContentIfNotHandled consumes the event, so a redelivery, for example after
                // re-observing, cannot add the bookmark twice.
                if (event.getContentIfNotHandled() != null && info != null) {
                    // Waits for a bookmark list before deciding whether this is a
                    // duplicate. The pending flag and removeObservers ensure the decision is taken
                    // only once. A null list keeps the observer waiting.
                    bookmarkViewModel.bookmarkIds.observe(this) { ids ->
                        if (ids != null && bookmarkViewModel.isPendingBookmark()) {
                            bookmarkViewModel.setPendingBookmark(false)
                            if (!ids.contains(info.uuid)) {
                                bookmarkViewModel.addBookmark(info)
                            } else {
                                mainUiViewModel.showMessage(getString(R.string.bookmark_already_message))
                            }
                            // removeObservers(this) drops every observer this activity has
                            // registered on bookmarkIds, not only this one.
                            bookmarkViewModel.bookmarkIds.removeObservers(this)
                        }
                    }
                }
            }
        }
        // A request that waits on a sign-in (bookmark 1, follow 3, My feed 7, not yet answered)
        // opens the log-in and is stored; the screens read the other actions (sort/filter results,
        // search) from the same stream.
        val signInRequests = Observer<Event<PendingAction>> { event ->
            val action = event.peekContent()
            // One observer serves both streams, so a matching request from either stream opens the
            // sign-in. Consuming the event keeps a redelivered one from starting a second tracker.
            if (action.requestCode in listOf(1, 3, 7) && action.resultCode == 2 && event.getContentIfNotHandled() != null) {
                // The job gets a fresh IO scope that is not tied to this activity's lifecycle.
                CoroutineScope(Dispatchers.IO).launch(block = PendingActionTracker(action, this))
            }
        }
        navigationViewModel.getPendingActions().observe(this, signInRequests)
        navigationViewModel.getSecondaryActions().observe(this, signInRequests)

        // On success a stored bookmark request is completed here directly. Any other stored
        // request is reposted with result 1, so its screen can treat it as signed in.
        authViewModel.authState.observe(this) { result ->
            if (result is AuthSuccess) {
                pendingAction?.let { action ->
                    if (action.requestCode == 1) {
                        mainUiViewModel.setLoginPromptVisible(false)
                        if (pendingAction != null) {
                            val info = action.data?.get("BOOKMARK_INFO") as? BookmarkInfo
                            if (info != null) {
                                bookmarkViewModel.addBookmark(info)
                                mainUiViewModel.setBookmarkSaved(true)
                            }
                        }
                    } else {
                        // A follow or My feed goes back to its screen as signed in, as the sign-in
                        // screens hand it back.
                        action.resultCode = 1
                        navigationViewModel.postPendingAction(action)
                    }
                    // The field is cleared on an IO coroutine, so it becomes null shortly after
                    // this callback rather than within it.
                    activityScope.launch {
                        pendingAction = null
                    }
                }
            }
            // Runs on every auth state update, not only on success.
            settingViewModel.report360MeId()
        }
        // On a successful user state, the profile and the bookmark list are refreshed together.
        authViewModel.userState.observe(this) { status ->
            if (status == Status.SUCCESS) {
                authViewModel.fetchUserProfile()
                bookmarkViewModel.loadBookmarks()
            }
        }

    }

    /**
     * This only builds the callbacks and the browser. The connection itself is made in onStart and
     * dropped in onStop.
     */
    fun setupMediaBrowser() {

        controllerCallback = object : MediaControllerCompat.Callback() {
            override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
                metadata?.let {
                    // Metadata that fromMetadata cannot turn into a MediaPlaybackInfo is ignored.
                    MediaPlaybackInfo.fromMetadata(it)?.let { media ->
                        mediaPlaybackViewModel.postMediaInfo(media)
                    }
                }
            }

            override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
                state?.let {
                    mediaPlaybackViewModel.onPlaybackStateChanged(it)

                }
            }
        }
        val mediaBrowserCallback = object : MediaBrowserCompat.ConnectionCallback() {
            override fun onConnected() {
                super.onConnected()
                val token = mediaBrowserCompat.sessionToken
                val mediaController = MediaControllerCompat(this@MainActivity, token)
                // Attaching the controller to the activity is what lets every
                // getMediaController(this) call in this class reach the session.
                MediaControllerCompat.setMediaController(this@MainActivity, mediaController)
                mediaController.registerCallback(controllerCallback)
                val playbackState = mediaController.playbackState

                val metadata = mediaController.metadata

                val media = metadata?.let { data ->
                    MediaPlaybackInfo.fromMetadata(data)
                }
                // If the service is already playing when the connection is made, the state and
                // media are parked in the view model rather than posted as live updates.
                if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                    mediaPlaybackViewModel.setPendingState(playbackState, media)
                }

            }
        }
        // The browser binds to MediaPlaybackService with no root hints.
        mediaBrowserCompat = MediaBrowserCompat(
            this,
            ComponentName(this, MediaPlaybackService::class.java),
            mediaBrowserCallback,
            null
        )
    }

    fun setupMiniPlayerControls() {
        val miniPlayer = binding.podcastMiniPlayer
        // Selecting the title lets a marquee-ellipsized TextView scroll.
        miniPlayer.tvPodcastTitle.isSelected = true
        miniPlayer.ivPodcastClose.setOnClickListener {
            mediaPlaybackViewModel.stopPlayback()
        }

        miniPlayer.ivBackward.setOnClickListener {
            if (mediaPlaybackViewModel.playbackStateLiveData.value != null) {
                // Steps 10 s back from the seek bar position in milliseconds. For example, 25,000
                // becomes 15,000; at 5,000 the value -5,000 is passed on unchanged.
                seekTo(binding.podcastMiniPlayer.seekBar.progress - 10000L)
            }
        }

        miniPlayer.ivForward.setOnClickListener {
            if (mediaPlaybackViewModel.playbackStateLiveData.value != null) {
                seekTo(binding.podcastMiniPlayer.seekBar.progress + 10000L)
            }
        }
        miniPlayer.seekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Progress is in milliseconds, so 65,000 shows as 65 seconds.
                binding.podcastMiniPlayer.tvElapsedTime.text = formatDuration(progress / 1000)
                // Also fires for programmatic progress changes, because fromUser is not checked.
                // Reaching max signals completion. Any other positive value refreshes analytics,
                // which only acts while the controller state is PLAYING.
                if (progress > 0) {
                    if (seekBar != null && progress == seekBar.max) {
                        mediaPlaybackViewModel.onComplete()
                        return
                    }
                    refreshPlaybackAnalytics()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Stops the view model's progress updates so they do not move the thumb while it
                // is being dragged.
                mediaPlaybackViewModel.stopSeekBarUpdate()

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekTo(binding.podcastMiniPlayer.seekBar.progress.toLong())
                // Passes the last known state back to the view model after the seek.
                mediaPlaybackViewModel.handlePlaybackState(mediaPlaybackViewModel.playbackStateLiveData.value)
            }
        })
        // An empty click listener makes the mini-player consume taps so they do not reach the
        // views behind it.
        miniPlayer.root.setOnClickListener { }
    }

    fun setupMiniPlayerListeners() {
        val miniPlayer = binding.radioMiniPlayer
        miniPlayer.tvPlayerTitle.isSelected = true
        miniPlayer.ivClosePlayer.setOnClickListener {
            mediaPlaybackViewModel.stopPlayback()

        }
        miniPlayer.tvPlayerTitle.setOnClickListener {
            val navController = findNavController()
            // From the main screen's graph the action comes from MainFragmentDirections; elsewhere
            // the global app action is used.
            val directions: NavDirections = if (mainUiViewModel.isPersistentAppBarVisible) {
                MainFragmentDirections.openListenPlayer(
                    mediaPlaybackViewModel.radioComponentId,
                    mediaPlaybackViewModel.shareUrl
                )
            } else {
                AppDirections.listenPlayer(
                    mediaPlaybackViewModel.radioComponentId,
                    mediaPlaybackViewModel.shareUrl
                )
            }
            // NavController.navigate throws when the current destination has no such action, so
            // the click is ignored in that case.
            if (navController.currentDestination?.getAction(directions.actionId) != null) {
                navController.navigate(directions)
            }
        }
        miniPlayer.root.setOnClickListener { }
    }


    /**
     * repeatOnLifecycle collects only while the activity is STARTED and restarts collection on
     * each start.
     */
    fun initiateNetworkStatus() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                networkMonitor.isConnected.collect { isConnected ->
                    mainUiViewModel.setNetworkConnected(isConnected)
                }
            }
        }
    }

    fun isMainFragmentVisible(): Boolean = getCurrentDestinationId() == R.id.mainFragment

    /**
     * Each change to the topics list toggles the SDK channel of every topic to match its selected
     * flag.
     */
    fun observeSettings() {
        settingViewModel.pushEnabledLiveData.observe(this) {
            settingViewModel.setUAirshipPushEnabled(it)
        }

        settingViewModel.topics.observe(this) { topics ->
            for (topic in topics) {
                settingViewModel.toggleNotificationChannelSDK(topic, topic.selected)
            }
        }
    }



    /**
     * Window layout changes, such as folding, are collected only while the activity is STARTED.
     */
    fun observeFoldState() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                WindowInfoTracker.getOrCreate(this@MainActivity)
                    .windowLayoutInfo(this@MainActivity)
                    .collect { layoutInfo ->
                        mainUiViewModel.setWindowLayoutInfo(layoutInfo)
                    }

            }
        }
    }

    fun observeMainUi() {
        val model = mainUiViewModel

        // scrollY is a fraction from 0 to 1 and moves the mini-player only on the main screen
        // while it is visible.
        model.scrollY.observe(this) { offset ->
            if (isMainFragmentVisible() && binding.miniPlayerContainer.visibility == View.VISIBLE) {
                updateMiniPlayerPosition(offset)
            }
        }

        // A hidden app bar uses 1.0, the same position as a fully scrolled-away bar. If the
        // mini-player is not visible, the view model's playing state is cleared instead.
        model.appBarVisible.observe(this) { isVisible ->
            if (binding.miniPlayerContainer.visibility == View.VISIBLE) {
                val offset = if (isVisible) {
                    mainUiViewModel.scrollY.value ?: 0.0f
                } else {
                    1.0f
                }
                updateMiniPlayerPosition(offset)
            } else {
                mediaPlaybackViewModel.clearPlaying()
            }
        }

        // Only positive counts are reported, and trackAutoDeletion resets the count afterwards.
        model.isInboxAutoDeleteLive.observe(this, EventObserver { count ->
            if (count != null && count > 0L) {
                trackAutoDeletion(count)
            }
        })

        model.onSessionStart.observe(this, EventObserver {
            setKeepScreenOn(it)
        })

        // After the update check is started, the view model is told that the prompt happened.
        model.appUpdateAvailable.observe(this,
            EventObserver { isAvailable ->
                if (isAvailable) {
                    inAppUpdateManager.checkForUpdate(binding.root, appUpdateResultLauncher)
                    model.onAppUpdatePrompted()
                }
            })
        model.openAiChatScreenEvent.observe(this) {
            checkAgeVerification()
        }
    }

    /**
     * The bookmarkUpdates flow is collected in lifecycleScope without repeatOnLifecycle, so it
     * runs until the activity is destroyed.
     */
    fun observedBookmarkUpdate() {
        bookmarkViewModel.bookmarkEvent.observe(this, EventObserver {
            handleBookmarkMessage(it)

        })

        lifecycleScope.launch {
            navigationViewModel.bookmarkUpdates.collect {
                bookmarkViewModel.loadBookmarks()
            }

        }

        settingViewModel.notificationPromptShown.observe(this) { isShown ->
            if (!isShown) {
                notificationPermissionDenied = true
                requestNotificationPermission()
            } else if (areNotificationsEnabled()) {
                if (!settingViewModel.isDisabledNotificationTracked() && !notificationPermissionDenied) {
                    observeNotificationDisabled()
                }
            } else if (!notificationPermissionDenied) {
                observeNotificationDisabled()
            }
        }
    }

    /**
     * Sends one analytics event the first time push is seen disabled, carrying the current inbox
     * message count (0 when the inbox is empty). The stored tracked flag stops it from repeating.
     */
    private fun observeNotificationDisabled() {
        settingViewModel.pushEnabledLiveData.observe(this) { isEnabled ->
            val isTracked = settingViewModel.isDisabledNotificationTracked()
            if (!isEnabled && !isTracked) {
                val messageCount = (mainUiViewModel.isInboxLiveData.value?.size ?: 0).toLong()
                analyticsManager.trackInboxEvent(
                    InboxNotificationEvent("notifications_disabled-berita", messageCount)
                )
                settingViewModel.setDisabledNotificationTracked(true)
            }
        }
    }

    /**
     * A failed operation shows the general error message whatever the event was. The when
     * expression covers both bookmark events.
     */
    private fun handleBookmarkMessage(
        pair: Pair<BookmarkViewModel.BookmarkEvent, Boolean>
    ) {
        val event = pair.first
        val isCompleted = pair.second
        val message =
            if (isCompleted) {
                when (event) {
                    BookmarkViewModel.BookmarkEvent.ADD_BOOKMARK ->
                        R.string.bookmark_added_message

                    BookmarkViewModel.BookmarkEvent.REMOVE_BOOKMARK ->
                        R.string.bookmark_removed_message

                }
            } else R.string.general_error_message
        mainUiViewModel.showMessage(getString(message))
    }

    fun observePlayback() {
        val model = mediaPlaybackViewModel
        // PauseAction goes to playCurrent, which pauses only while playing. CompleteAction ends
        // the analytics session through closePlayer.
        model.actions.observe(this, EventObserver { action ->
            when (action) {
                is MediaPlaybackViewModel.PlaybackAction.PlayAction -> playMedia(action.playbackId, action.audioArg)
                is MediaPlaybackViewModel.PlaybackAction.PauseAction -> playCurrent()
                is MediaPlaybackViewModel.PlaybackAction.StopAction -> stopPlayback()
                is MediaPlaybackViewModel.PlaybackAction.ProgressAction -> refreshPlaybackAnalytics()
                MediaPlaybackViewModel.PlaybackAction.CompleteAction -> closePlayer()
            }
        })
        // The position is set in doOnPreDraw because the container's height is known only after
        // layout. With bottomBarSize 150, fraction 0.4 and bottomOffset 40, the offset is 150 ×
        // 0.6 + 40 = 130, so the container sits 130 px above the root bottom.
        model.playing.observe(this) { isVisible ->
            binding.miniPlayerContainer.isVisible = isVisible
            if (isVisible) {
                val fraction = mainUiViewModel.scrollY.value ?: 0.0f
                val offset = if (mainUiViewModel.isPersistentAppBarVisible) {
                    bottomBarSize * (1 - fraction) + bottomOffset
                } else {
                    bottomOffset.toFloat()
                }
                val container = binding.miniPlayerContainer
                container.doOnPreDraw {
                    it.y = binding.root.bottom - (it.height + offset)
                }
            }
        }
        model.playbackStateLiveData.observe(this) { state ->
            val playbackState = state ?: return@observe
            val isLoading = playbackState.isBuffering() || playbackState.isConnecting()
            // STOPPED is skipped here; stopPlayback reports it itself.
            if (playbackState.state != PlaybackStateCompat.STATE_STOPPED) {
                trackPlaybackState(playbackState.state)
            }
            binding.radioMiniPlayer.pbPlayerLoading.isVisible = isLoading
            binding.podcastMiniPlayer.pbPlayerLoading.isVisible = isLoading
            binding.radioMiniPlayer.ivPlayPausePlayer.isVisible = !isLoading
            binding.podcastMiniPlayer.ivPlayPause.isVisible = !isLoading
            val isPlaying = playbackState.isPlaying()
            // The listeners are replaced on every state update so that each one captures the
            // current isPlaying. A tap while playing pauses, and any other tap resumes.
            listOf(
                binding.radioMiniPlayer.ivPlayPausePlayer,
                binding.podcastMiniPlayer.ivPlayPause
            ).forEach { button ->
                button.isSelected = isPlaying
                button.setOnClickListener {
                    if (isPlaying) {
                        playCurrent()
                    } else {
                        resumePlayback()
                    }
                }
            }
            // Brings back a hidden mini-player when audio is playing or loading. Nothing happens
            // on the full player screen, the settings screens get the pending state applied, and
            // any other screen marks playback as playing.
            if (isPlaying || isLoading) {
                if (binding.miniPlayerContainer.visibility == View.GONE) {
                    getCurrentDestinationId()?.let { destinationId ->
                        if (destinationId != R.id.meListenPlayerFragment) {
                            if (destinationId != R.id.settingsDisplayFragment &&
                                destinationId != R.id.settingsFragment
                            ) {
                                mediaPlaybackViewModel.markPlaying()
                            } else {
                                mediaPlaybackViewModel.applyPendingState()
                            }
                        }
                    }
                }
            }
        }

        model.mediaInfo.observe(this) { media ->
            val isRadio = media.isRadio()
            binding.radioMiniPlayer.root.isVisible = isRadio
            binding.podcastMiniPlayer.root.isVisible = !isRadio
            if (isRadio) {
                binding.radioMiniPlayer.tvPlayerTitle.setHtmlText(media.title)
                binding.radioMiniPlayer.tvPlayerTime.text = media.subtitle
            } else {
                val podcastPlayer = binding.podcastMiniPlayer
                podcastPlayer.tvPodcastTitle.setHtmlText(media.title)
                podcastPlayer.tvDuration.text = formatDuration(media.durationInSeconds?.toInt())
                // The seek bar works in milliseconds: 1,800 s gives a max of 1,800,000, and a
                // missing duration gives 0.
                podcastPlayer.seekBar.max =
                    TimeUnit.SECONDS.toMillis(media.durationInSeconds ?: 0L).toInt()
            }


        }
        model.progress.observe(this) { positionInfo ->
            val seekBar = binding.podcastMiniPlayer.seekBar
            // Setting progress fires onProgressChanged. A position of 1,805,000 against a max of
            // 1,800,000 is clamped to 1,800,000, which equals max and triggers onComplete.
            seekBar.progress = minOf(positionInfo, seekBar.max)
        }
    }

    /**
     * The NavController is looked up immediately, but navigation waits until the activity is
     * RESUMED.
     */
    fun showAgeSignalDialog(title: String?, description: String?) {
        val navController = findNavController()
        val directions = AppDirections.ageSignalPopUp(title, description)
        lifecycleScope.launch {
            lifecycle.withResumed {
                navController.navigate(directions)
            }
        }
    }

    fun checkAgeVerification() {
        // Runs only when the SDK config enables age verification and the device supports age
        // signals.
        if (isSdkEnabled(SDKConfigType.AGE_VERIFY_FEATURE) && isAgeSignalSupported()) {
            ageVerifyFeature()
        }

    }

    fun ageVerifyFeature() {
        val repository = AgeConfigRepository(false)

        lifecycleScope.launch {
            // The repository call runs on IO. Only a Blocked result shows a dialog; Allowed and
            // Error do nothing.
            val verification = withContext(Dispatchers.IO) {
                repository.getAgeConfigAndVerification(this@MainActivity, "berita")
            }
            when (verification) {
                is AgeSignalVerification.Allowed -> {
                }

                is AgeSignalVerification.Blocked -> {
                    showAgeSignalDialog(
                        verification.popupMessage.title,
                        verification.popupMessage.description
                    )
                }

                is AgeSignalVerification.Error -> {
                }
            }
        }
    }

    /**
     * A failed review request is silently dropped. The Play in-app review flow completes without
     * saying whether a review was left, so the review state is updated whenever the launch
     * finishes.
     */
    fun requestReview() {
        val manager = ReviewManagerFactory.create(this)

        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                val reviewInfo = request.result
                try {
                    manager.launchReviewFlow(this, reviewInfo).addOnCompleteListener {
                        reviewViewModel.markReviewHandled()
                        reviewViewModel.clearReviewSession()
                        reviewViewModel.markReviewRequested()
                    }
                } catch (e: Exception) {
                    Timber.tag("Review").e(e)
                }
            }
        }
    }

    /**
     * Stores the current system notification state in settings and returns it.
     */
    fun checkNotificationPermission(): Boolean {
        val isEnabled = areNotificationsEnabled()
        settingViewModel.setNotificationEnabled(isEnabled)

        return isEnabled
    }

    /**
     * Below Android 13 nothing beyond the first check happens, because POST_NOTIFICATIONS is a
     * runtime permission only from Android 13. When a rationale should be shown, no request is
     * made either.
     */
    private fun requestNotificationPermission() {
        if (checkNotificationPermission()) {
            settingViewModel.onNotificationPermissionResult()
            return
        }
        if (!isBelowAndroid13()) {
            if (ContextCompat.checkSelfPermission(
                    applicationContext,
                    "android.permission.POST_NOTIFICATIONS"
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                settingViewModel.onNotificationPermissionResult()
                settingViewModel.setNotificationEnabled(true)
                return
            }
            if (!shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                requestPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
            }
        }
    }


    /**
     * On Android O and above the start is wrapped because startForegroundService can throw
     * IllegalStateException; the error is reported rather than crashing. Older versions use a
     * plain startService.
     */
    fun startPlaybackService() {
        val intent = Intent(this, MediaPlaybackService::class.java)
        when {
            isAndroid14OrAbove() -> {
                lifecycleScope.launch {
                    try {
                        ContextCompat.startForegroundService(
                            this@MainActivity,
                            intent
                        )
                    } catch (e: IllegalStateException) {
                        logException(e)
                    }
                }
            }

            isAndroidOOrAbove() -> {
                lifecycleScope.launch {
                    try {
                        ContextCompat.startForegroundService(
                            this@MainActivity,
                            intent
                        )
                    } catch (e: IllegalStateException) {
                        logException(e)
                    }
                }
            }

            else -> startService(intent)
        }
    }

    /**
     * STOPPED is recorded for analytics even when no controller is attached.
     */
    fun stopPlayback() {
        MediaControllerCompat.getMediaController(this)?.transportControls?.stop()
        trackPlaybackState(PlaybackStateCompat.STATE_STOPPED)
    }


    /**
     * enableEdgeToEdge and the orientation request come before super.onCreate. setupMediaBrowser
     * must run before onStart connects, and registerLaunchers before STARTED.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        if (isTablet(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        }
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The New Relic agent starts only when enabled in the SDK config.
        if (isSdkEnabled(SDKConfigType.NEWRELIC)) {

            NewRelic.withApplicationToken(
                "YOUR_NEW_RELIC_APP_TOKEN"
            ).start(application)
        }

        setupMediaBrowser()
        initViewModels()
        registerLaunchers()
        handleIntent(savedInstanceState)
        observeTheme()

        // The remaining observers and listeners are registered 300 ms after creation, on the main
        // thread.
        lifecycleScope.launch {
            delay(300)
            postStartupInit()
        }

        binding.root.doOnBottomInset {
            bottomOffset = it
        }

        observeFoldState()
    }

    /**
     * AppCompatDelegate.setDefaultNightMode recreates started activities when the effective mode
     * changes.
     */
    fun observeTheme() {
        settingViewModel.themeLiveData.observe(this) { theme ->
            when (theme) {
                Theme.DARK -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                Theme.LIGHT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                Theme.SYSTEM_DEFAULT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
        }
    }

    /**
     * Releases the controller callback, browser, launchers and ticker before super.onDestroy. The
     * back callback is disabled afterwards.
     */
    override fun onDestroy() {
        MediaControllerCompat.getMediaController(this)?.apply {
            unregisterCallback(controllerCallback)
        }
        mediaBrowserCompat.disconnect()
        appUpdateResultLauncher.unregister()
        requestPermissionLauncher.unregister()
        RadioAnalyticsTicker.stop()
        super.onDestroy()
        backPressedCallback.isEnabled = false
    }

    /**
     * Unlike the launch intent, a new intent's link is handled without waiting for RESUMED.
     * onNewIntent does not replace the activity's intent property.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.data != null) {
            lifecycleScope.launch {
                handleDeepLink(intent)
            }
        }
    }

    /**
     * Saves elapsed app time here; onResume starts the timer again.
     */
    override fun onPause() {
        reviewViewModel.saveAppStartElapsed()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        reviewViewModel.startAppStartTimer()
        // sync the stored setting when notifications are disabled at the OS level
        lifecycleScope.launch {
            if (!areNotificationsEnabled()) {
                settingViewModel.setNotificationEnabled(false)
            }
        }

        // Removing before re-adding keeps a single registration. The most recently added callback
        // gets first turn in the dispatcher.
        backPressedCallback.remove()
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        backPressedCallback.isEnabled = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The launch intent's data string is saved under "intent_data".
        outState.putString("intent_data", intent.dataString)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // The install listener is paired with the unregister call in onStop.
        inAppUpdateManager.registerInstallListener()
        if (!mediaBrowserCompat.isConnected) {
            // MediaBrowserCompat.connect throws when the browser is not disconnected, so failures
            // are reported rather than crashing.
            try {
                mediaBrowserCompat.connect()
            } catch (e: Exception) {
                logException(e)
            }
        }
    }

    override fun onStop() {
        inAppUpdateManager.unregisterInstallListener()
        MediaControllerCompat.getMediaController(this)?.unregisterCallback(controllerCallback)
        mediaBrowserCompat.disconnect()
        super.onStop()
    }

    /**
     * Despite the name, this only pauses, and only when the state is PLAYING. Any other state is
     * left alone.
     */
    fun playCurrent() {
        MediaControllerCompat.getMediaController(this)?.apply {
            if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                transportControls.pause()
            }
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        when (level) {
            // Glide's memory cache is cleared at these trim levels; other levels keep it.
            TRIM_MEMORY_RUNNING_CRITICAL,
            TRIM_MEMORY_UI_HIDDEN,
            TRIM_MEMORY_BACKGROUND,
            TRIM_MEMORY_COMPLETE -> {
                Glide.get(this).clearMemory()
            }
        }
    }

    /**
     * Sends the complete event at most once, using the controller position in seconds, and only if
     * playback was awaiting completion. Clearing the IDs means the next playMedia stops nothing.
     * Media that toAudioMedia cannot convert is skipped entirely.
     */
    fun closePlayer() {
        if (currentMedia != null) {
            val progressSeconds = getBottomBarSizeValue()
            currentMedia?.let { current ->
                current.toAudioMedia(progressSeconds)?.let { media ->
                    activityScope.launch {
                        analyticsMutex.withLock {
                            if (awaitingPlaybackStart) {
                                awaitingPlaybackStart = false
                                radioPlaybackPending = false
                                analyticsManager.trackMediaEvent(
                                    media.toMediaCompleteEvent()
                                )
                            }
                        }
                    }
                    currentPlaybackId = null
                    currentRadioStation = null
                }
            }
        }
    }


    /**
     * Plays from any non-PLAYING state and restarts the service so playback can continue in the
     * foreground.
     */
    fun resumePlayback() {
        MediaControllerCompat.getMediaController(this)?.apply {
            if (playbackState.state != PlaybackStateCompat.STATE_PLAYING) {
                transportControls.play()
                startPlaybackService()
            }
        }
    }

    /**
     * The previous item is stopped only while awaitingPlaybackStart is true. A different ID always
     * stops it. The shared radio schedule ID stops it only when the station differs.
     */
    fun playMedia(playbackId: String, media: Any?) {

        // Only stop previous playback if it was actively playing
        if (awaitingPlaybackStart) {
            when {
                currentPlaybackId != playbackId -> {
                    // Different item entirely → stop previous
                    stopPlayback()
                }

                currentPlaybackId == MediaPlaybackInfo.RADIO_SCHEDULE_PLAYBACK_ID &&
                    media is MediaPlaybackInfo -> {
                    // Same radio or schedule ID, but different station → stop previous
                    val isDifferentStation =
                        media.radioStation != currentRadioStation
                    if (isDifferentStation) stopPlayback()
                }

            }
        }
        currentMedia = media
        currentPlaybackId = playbackId

        if (media is MediaPlaybackInfo) {
            currentRadioStation = media.radioStation
        }

        // Without a connected controller the request is dropped, though the current fields have
        // already been updated.
        MediaControllerCompat.getMediaController(this)?.apply {
            transportControls.playFromMediaId(playbackId, null)
            startPlaybackService()
        }
    }

    /**
     * With root bottom 2000, height 200, bottomOffset 40 and bottomBarSize 150: progress 0 gives y
     * = 2000 − (200 + 190) = 1610, and progress 1 gives 2000 − 240 = 1760.
     */
    fun updateMiniPlayerPosition(progress: Float) {

        val miniPlayer = binding.miniPlayerContainer
        val viewHeight =
            miniPlayer.height
        val yPosition = if (!mainUiViewModel.isPersistentAppBarVisible) {
            bottomOffset.toFloat()
        } else {
            bottomOffset + (1 - progress) * bottomBarSize
        }

        miniPlayer.y = binding.root.bottom - (viewHeight + yPosition)

    }

    /**
     * Called only from triggerAnalytics while analyticsMutex is held. For example, PLAYING sets
     * awaitingPlaybackStart, a second PLAYING sets radioPlaybackPending, PAUSED clears the latter
     * and STOPPED clears both.
     */
    fun updatePlaybackFlags(state: Int) {
        when (state) {
            PlaybackStateCompat.STATE_STOPPED -> {
                if (awaitingPlaybackStart) {
                    awaitingPlaybackStart = false
                    radioPlaybackPending = false
                }
                playbackOffset = 0
                if (currentMedia is MediaPlaybackInfo) {
                    RadioAnalyticsTicker.stop()
                }
            }

            PlaybackStateCompat.STATE_PAUSED -> {
                if (radioPlaybackPending) {
                    radioPlaybackPending = false
                }
            }

            PlaybackStateCompat.STATE_PLAYING -> {
                if (awaitingPlaybackStart) {
                    radioPlaybackPending = true
                } else if (!radioPlaybackPending) {
                    awaitingPlaybackStart = true
                }
            }
        }
    }

    /**
     * The conversion happens on the calling thread, then the complete check and the flag update
     * run together under the mutex. Nothing happens when there is no current media.
     */
    fun triggerAnalytics(
        positionOffset: Int,
        playbackState: Int,
    ) {
        currentMedia?.let { current ->
            val audioMedia = current.toAudioMedia(positionOffset)
            activityScope.launch {
                analyticsMutex.withLock {
                    if (playbackState == PlaybackStateCompat.STATE_STOPPED &&
                        awaitingPlaybackStart && audioMedia != null
                    ) {
                        analyticsManager.trackMediaEvent(audioMedia.toMediaCompleteEvent())
                    }
                    updatePlaybackFlags(playbackState)
                }
            }
        }
    }

    /**
     * Despite the name, this returns the controller's playback position in whole seconds: 95,400
     * ms gives 95, and a missing controller or state gives 0.
     */
    private fun getBottomBarSizeValue(): Int {
        val playbackStateCompat: PlaybackStateCompat? =
            MediaControllerCompat.getMediaController(this)?.playbackState

        val secs = playbackStateCompat?.let { playbackState ->
            playbackState.position.toInt() / 1000
        } ?: 0
        return secs
    }

    /**
     * The count is reset after reporting so the same deletions are not reported again.
     */
    fun trackAutoDeletion(totalMessagesDeleted: Long) {
        val deleteType = InboxDeleteType.AUTOMATIC
        analyticsManager.trackInboxEvent(
            InboxDeleteEvent(deleteType, deleteType.trackName, totalMessagesDeleted)
        )
        mainUiViewModel.resetInboxAutoDeleteMessageCount()
    }

    fun trackPlaybackState(state: Int) {

        // For a non-PLAYING state, triggerAnalytics runs both before and after the ticker stops.
        // With STOPPED, whichever job takes the mutex first sends the complete event and clears
        // the flag, so the other sends nothing.
        if (currentMedia is MediaPlaybackInfo) {
            triggerAnalytics(playbackOffset, state)
            if (state == PlaybackStateCompat.STATE_PLAYING) {
                // Each tick adds to playbackOffset and reports PLAYING again with the new total.
                RadioAnalyticsTicker.start { tick ->
                    playbackOffset += tick
                    triggerAnalytics(playbackOffset, state)
                }
            } else {
                RadioAnalyticsTicker.stop()
                triggerAnalytics(playbackOffset, state)
            }

        } else {
            // Non-radio media reports the controller position in seconds instead of the ticker
            // offset.
            playbackOffset = 0
            triggerAnalytics(getBottomBarSizeValue(), state)
        }
    }

    /**
     * Called on every positive seek bar change and on each ProgressAction; it acts only while
     * PLAYING.
     */
    fun refreshPlaybackAnalytics() {
        MediaControllerCompat.getMediaController(this)?.let { controller ->
            val state = controller.playbackState.state
            if (state == PlaybackStateCompat.STATE_PLAYING) {
                trackPlaybackState(state)
            }
        }
    }

    fun popToMainFragment() {
        // Pops back to the main fragment and keeps it on the stack.
        findNavController().popBackStack(mainFragmentId, false)
    }

    fun getCurrentDestinationId(): Int? {
        return findNavController().currentDestination?.id
    }

    /**
     * Navigation.findNavController throws IllegalStateException if fm_container has no
     * NavController, and every caller here depends on it.
     */
    fun findNavController(): NavController =
        Navigation.findNavController(this, R.id.fm_container)

    /**
     * MobileAds initialises on a separate IO scope. Each homeDataViewModel error shows a retry
     * dialog that either requests the edition again or finishes the activity.
     */
    fun postStartupInit() {
        CoroutineScope(Dispatchers.IO).launch {
            MobileAds.initialize(this@MainActivity) { }
        }

        homeDataViewModel.errors.observe(this) {
            RetryDialog(
                this,
                { homeDataViewModel.requestEdition() },
                { finish() }
            ).show()
        }
        homeDataViewModel.requestEdition()
        bookmarkViewModel.loadBookmarks()
        setupMiniPlayerListeners()
        setupMiniPlayerControls()
        observePlayback()
        observeMainUi()
        observedBookmarkUpdate()
        observeSettings()
        lifecycleScope.launch {
            // The age check and network monitoring start only once the activity is RESUMED.
            lifecycle.withResumed {
                checkAgeVerification()
                initiateNetworkStatus()
            }
        }
    }

    /**
     * After 1.5 s the stored link is dropped and null is published so observers clear their copy.
     */
    fun resetDeeplinkData() {
        lifecycleScope.launch {
            delay(1500)
            pendingDeepLink = null
            navigationViewModel.publishDeeplink(null)
        }
    }

    /**
     * Clears only when the type matches, and, when an id is given, only when it also matches the
     * stored one.
     */
    fun clearPendingDeepLink(deepLinkType: DeepLinkType, id: String? = null) {
        if (pendingDeepLink?.deepLinkType == deepLinkType) {
            if (id != null && id != pendingDeepLink?.id) {
                return
            }
            resetDeeplinkData()
        }
    }

}
