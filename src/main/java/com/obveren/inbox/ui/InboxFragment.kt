/*
 * Shows the inbox list and handles editing it, deleting items from it, opening their links and the
 * notification-permission prompts. InboxViewModel supplies the items, the text size, the edit
 * mode, the deep-link events and the loading status through LiveData. The fragment renders these
 * and sends user actions back through the view model. Deletion goes through a confirmation dialog
 * that comes from either a row swipe or the edit-mode selection. Opening an item turns its link
 * into a navigation and then removes both the item and its system notification. The fields
 * editing, listEmpty, webViewOpened and notificationsEnabled carry UI state between callbacks and
 * into page tracking.
 */
package com.obveren.inbox.ui

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.inbox.model.Inbox
import app.navigation.DeepLinkInfo
import app.res.AppDirections
import app.res.ColorResources
import app.res.DrawableRes
import app.res.LayoutIds
import app.res.StringIds
import app.ui.areNotificationsEnabled2 as areNotificationsEnabled
import app.ui.binding.InboxBinding
import app.ui.createAppSettingsIntent
import app.ui.createTwoButtonDialog as createTwoButtonDialogWithDefaults
import app.ui.getColorCompat
import app.ui.isTablet
import app.ui.isTiramisuOrLater
import app.ui.setViewEnabled
import app.ui.styleDialogButtons as styleDialogButtonsWithDefaults
import app.ui.visible
import com.obveren.content.model.SectionMenu
import com.obveren.inbox.models.analytics.InboxDeleteType
import com.obveren.model.AppInfo
import com.obveren.model.EventObserver
import com.obveren.model.Status
import com.obveren.settings.model.TextSize
import com.obveren.ui.DeepLinkType
import com.obveren.ui.main.Page
import com.obveren.ui.main.short_forms.ShortFormIntent
import com.obveren.ui.main.short_forms.viewmodel.ShortFormViewModel
import com.obveren.ui.main.tab.menu.listen.listing.program.Station
import com.obveren.ui.main.tab.watch.WatchNavigationDirections
import com.obveren.util.createDivider
import dagger.hilt.android.AndroidEntryPoint
import com.obveren.inbox.models.analytics.InboxDeleteEvent
import com.obveren.inbox.models.analytics.InboxNotificationEvent
import inbox.InboxAdapter
import inbox.NavDirectionsKt
import inbox.InboxItem
import inbox.InboxSnackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class InboxFragment : Hilt_InboxFragment<InboxBinding>() {
    private val inboxViewModel: InboxViewModel by viewModels()
    private val shortFormViewModel: ShortFormViewModel by activityViewModels()
    /**
     * Loaded in onViewCreated and used as the icon of the swipe delete button.
     */
    private var deleteIcon: Drawable? = null
    /**
     * Kept so that onConfigurationChanged can dismiss an open delete confirmation.
     */
    private var confirmDialog: AlertDialog? = null
    private lateinit var inboxAdapter: InboxAdapter
    private var swipeHelper: SwipeHelper? = null
    /**
     * Mirrors the view model's edit mode as last applied to the UI; onItemClicked and updateList
     * read it.
     */
    private var editing = false
    /**
     * Set by updateList and read by updateNotificationWarning to choose between the banner above
     * the list and the button inside the empty view.
     */
    private var listEmpty = false
    /**
     * Set when a web view is opened, so that the next trackPage call is not skipped.
     */
    private var webViewOpened = false
    private var notificationsEnabled = false
    /**
     * Background scope for analytics calls. SupervisorJob keeps one failed launch from cancelling
     * the others, and onDestroy cancels the scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    override fun getRecyclerViews(): List<View>? = listOf()
    private lateinit var itemDecorator: RecyclerView.ItemDecoration

    override fun createViewBinding(view: View) = InboxBinding.bind(view)

    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands the deep-link host string to the view model before any view exists.
        inboxViewModel.setPendingLink(getString(StringIds.deep_link_host))
        setPageUuidKey("Berita_inboxtab_uuid")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutIds.fragment_inbox, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        deleteIcon = ContextCompat.getDrawable(requireContext(), DrawableRes.ic_delete)

        // Both launchers are registered again on each new view and unregistered in onDestroyView.
        requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onPermissionResult(isGranted)
        }

        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onSettingsResult() }

        val binding = viewBinding ?: return
        setUpUI()

        // lifecycleScope dispatches on Main.immediate, so on the main thread this block runs
        // immediately. setUpUI has already assigned inboxAdapter at this point, and the observers
        // depend on it.
        viewLifecycleOwner.lifecycleScope.launch {
            inboxViewModel.inboxLiveData.observe(viewLifecycleOwner) {
                // The value is destructured into the item list and the text size; the current
                // editing flag is passed along so that new rows match edit mode.
                val (list, textSize) = it
                updateList(list, textSize, editing)
            }

            inboxViewModel.editModeLiveData.observe(viewLifecycleOwner) {
                onEditModeChanged(it)
            }

            // Each event carries the tapped Inbox, its DeepLinkInfo and the AppInfo. Navigation
            // happens only when the DeepLinkInfo is present.
            inboxViewModel.eventsLiveData.distinctUntilChanged().observe(viewLifecycleOwner, EventObserver { pair ->
                pair.second?.let {
                    handleDeepLink(it, pair.third)
                    // After VIEW_DELAY (1000 ms) the opened item is removed from the inbox and its
                    // system notification is cancelled.
                    lifecycleScope.launch {
                        pair.first?.let { inbox ->
                            delay(VIEW_DELAY)
                            dismissNotification(inbox.id)
                        }
                    }
                }
            })

            // The progress bar is shown only while the status is LOADING.
            inboxViewModel.statusLiveData.distinctUntilChanged().observe(viewLifecycleOwner, EventObserver { status ->
                binding.progressView.progressBar.isVisible = status == Status.LOADING
            })
        }

        // Lets a repeated tap on the inbox page scroll the list back to the top.
        mainUiViewModel.selectedPageLiveData.observe(viewLifecycleOwner) {
            onScrollToTopRequested(it)
        }
    }

    private fun onEditModeChanged(isEditMode: Boolean) {
        val binding = viewBinding ?: return
        // This runs before editing is reassigned below, so the comparison is against the previous
        // mode. The adapter is switched only on a real change and only when there are rows to
        // switch.
        if ((isEditMode != editing && inboxAdapter.currentList.isNotEmpty())) {
            inboxAdapter.setEditMode(isEditMode)
        }

        if (isEditMode) {
            binding.toolbar.tvEdit.text = getString(StringIds.cancel)
            binding.toolbar.tvSelectAll.visibility = View.VISIBLE
            binding.cardEditAction.visibility = View.VISIBLE
            editing = true
            updateDeleteButton()
        } else {
            // Leaving edit mode drops every check mark, so a later edit session starts with
            // nothing selected.
            inboxAdapter.clearSelection()
            binding.toolbar.tvEdit.text = getString(StringIds.edit)
            binding.toolbar.tvSelectAll.visibility = View.INVISIBLE
            binding.cardEditAction.visibility = View.GONE
            editing = false
        }
        updateDeleteButton()
        // Swiping is off while editing, so that a swipe delete and a multi-select delete cannot
        // overlap.
        swipeHelper?.swipeEnabled = !isEditMode
    }

    private fun onScrollToTopRequested(position: Int?) {
        // Acts only on a user's own selection of the inbox page. The flag is cleared afterwards,
        // so each selection scrolls once.
        if (position == Page.INBOX.ordinal && mainUiViewModel.isUserPageSelection) {
            viewBinding?.rvInbox?.smoothScrollToPosition(0)
            mainUiViewModel.isUserPageSelection = false
        }
    }

    /**
     * Fires for each push-setting value while system notifications are allowed. It updates the
     * warning and forwards the same value to the push setting.
     */
    private fun onNotificationStatusChanged(isEnabled: Boolean) {
        updateNotificationWarning(isEnabled)
        settingViewModel.setUAirshipPushEnabled(isEnabled)
    }

    /**
     * Runs on return from the app settings screen and re-reads the real system state, because the
     * user may or may not have changed it there.
     */
    private fun onSettingsResult() {
        val enabled = requireContext().areNotificationsEnabled()
        settingViewModel.setNotificationEnabled(enabled)
        updateNotificationWarning(enabled)
        if (enabled) {
            // Makes the next trackPage call report the enabled path even if the push setting is
            // still false.
            notificationsEnabled = true
            showMessage(StringIds.notification_enabled)
            trackNotificationAction("enable-notifications_success-berita")
        }
    }

    /**
     * A denial changes nothing. A grant stores the setting, confirms it to the user and tracks it.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            notificationsEnabled = isGranted
            settingViewModel.setNotificationEnabled(isGranted)
            showMessage(StringIds.notification_enabled)
            trackNotificationAction("enable-notifications_success-berita")
        }
    }

    private fun setUpUI() {
        // Listeners, the adapter, the divider and the swipe helper are set up here. The
        // notification status check runs outside the block.
        viewLifecycleOwner.lifecycleScope.launch {
            val binding = viewBinding ?: return@launch
            binding.toolbar.tvEdit.setOnClickListener {
                // The edit label toggles edit mode on and off; the text is switched between edit
                // and cancel in onEditModeChanged.
                refreshInbox()
            }

            binding.toolbar.tvEdit.text = getString(StringIds.edit)

            inboxAdapter = InboxAdapter {
                onItemClicked(it)
            }

            binding.toolbar.tvSelectAll.setOnClickListener {
                // If every row is checked, a tap clears them all; otherwise it checks them all.
                val newCheckedState = !inboxAdapter.isAllSelected()
                inboxAdapter.setAllChecked(newCheckedState)
                updateDeleteButton()
            }

            binding.includeEditAction.btnDelete.setOnClickListener {
                val selectedList = inboxAdapter.currentList.filter { it.checked }
                // With nothing checked the tap does nothing; updateDeleteButton also keeps the
                // button disabled in that case.
                if (selectedList.isEmpty()) return@setOnClickListener

                val ids = selectedList.map { it.inbox.id }
                showDeleteConfirmation(ids)
            }

            binding.rvInbox.layoutManager = LinearLayoutManager(requireContext())

            // The divider is kept in a field so that updateEmptyState can remove it and add it
            // back.
            itemDecorator = binding.rvInbox.createDivider(DrawableRes.dotted_divider, 1)
            binding.rvInbox.addItemDecoration(itemDecorator)
            binding.rvInbox.adapter = inboxAdapter
            binding.rvInbox.setHasFixedSize(true)

            binding.includeEmpty.settingsButton.setOnClickListener { onEnableNotificationsClick() }
            binding.includeSettingLayout.tvSettings.setOnClickListener { onEnableNotificationsClick() }

            setUpSwipeHelper()
        }

        observeNotificationStatus()
    }

    /**
     * In edit mode a tap only toggles selection, so just the delete button text is refreshed.
     * Otherwise the item's link is opened.
     */
    private fun onItemClicked(item: Inbox) {
        if (!editing) {
            handleNotification(item)
        } else {
            updateDeleteButton()
        }
    }

    private fun setUpSwipeHelper() {
        val binding = viewBinding ?: return
        swipeHelper = object : SwipeHelper(
            requireContext(),
            binding.rvInbox
        ) {
            override fun fillButtons(viewHolder: RecyclerView.ViewHolder, buffer: MutableList<SwipeHelper.SwipeButton>) {
                // Adds a single red delete button with white text to each swiped row.
                buffer?.add(SwipeHelper.SwipeButton(
                    deleteIcon,
                    requireContext().getColorCompat(ColorResources.red),
                    getString(StringIds.inbox_delete),
                    requireContext().getColorCompat(ColorResources.white),
                    object : SwipeHelper.ButtonClickListener {
                        override fun onClick(pos: Int) {
                            // The position is checked against the current list size before the
                            // list is indexed, since the list may have changed since the swipe.
                            if (pos < inboxAdapter.currentList.size) {
                                val inbox = inboxAdapter.currentList[pos].inbox.id
                                val ids = listOf(inbox)
                                // The swipe position is passed on, so that either dialog answer
                                // can redraw that row.
                                showDeleteConfirmation(ids, true, pos)
                            }
                        }
                    }
                ))
            }
        }
    }

    private fun observeNotificationStatus() {
        // The push setting is observed only while the system allows notifications. Otherwise the
        // disabled-notification warning is shown directly.
        if (requireContext().areNotificationsEnabled()) {
            settingViewModel.pushEnabledLiveData.observe(viewLifecycleOwner) { isEnabled ->
                onNotificationStatusChanged(isEnabled)
            }
        } else {
            updateNotificationWarning(false)
        }
    }

    private fun refreshInbox() {
        inboxViewModel.toggleEditMode()
    }

    private fun trackPage() {
        // A return to the inbox after its own page track is skipped, unless a web view was opened
        // in the meantime.
        if (analyticsManager.previousPath == "/inbox-screen" && !webViewOpened) {
            return
        }
        scope.launch {
            analyticsManager.trackPage(
                if (!isNotificationAllowed() && !notificationsEnabled) {
                    "/inbox-screen/disabled-notification"
                } else "/inbox-screen",
                "berita",
                super.getContentCategory(),
                inboxAdapter.currentList.size
            )
            // Reset after the track, so only the first page track after enabling reports the
            // enabled path.
            notificationsEnabled = false
        }
        // Reset at once, not inside the launch, so the next resume is skipped again unless another
        // web view opens.
        webViewOpened = false
    }

    private fun trackDeleteAction(count: Int, deleteType: InboxDeleteType) {
        scope.launch {
            // Sends the delete type, its trackName and the number of deleted items.
            analyticsManager.trackInboxEvent(
                InboxDeleteEvent(
                    deleteType,
                    deleteType.trackName,
                    count.toLong()
                )
            )
        }
    }

    private fun trackNotificationAction(screenName: String) {
        scope.launch {
            // Sends the action name along with the current number of inbox rows.
            analyticsManager.trackInboxEvent(
                InboxNotificationEvent(
                    screenName,
                    inboxAdapter.currentList.size.toLong()
                )
            )
        }
    }

    private fun updateEmptyState(showEmpty: Boolean) {
        val binding = viewBinding ?: return
        if (showEmpty) {
            // The divider is taken off while the empty view shows.
            binding.rvInbox.removeItemDecoration(itemDecorator)
        } else {
            // The divider is added back only when the list leaves the empty state, so repeated
            // non-empty updates do not stack copies of it.
            if (binding.includeEmpty.root.isVisible) {
                binding.rvInbox.addItemDecoration(itemDecorator)
            }
        }
        binding.includeEmpty.root.isVisible = showEmpty
        binding.includeHeader.root.isVisible = !showEmpty
        binding.toolbar.tvEdit.isVisible = !showEmpty
    }

    private fun updateDeleteButton() {
        viewBinding?.includeEditAction?.let { includeToolbar ->
            val selectedItems = inboxAdapter.currentList.filterIsInstance<InboxItem>().filter { it.checked }
            // Compares checked rows with all rows. For example, 5 of 5 checked gives deselect_all
            // and delete_all, while 3 of 5 gives select_all and delete_count with 3.
            val selectAllText = if (selectedItems.count() == inboxAdapter.currentList.count()) {
                getString(StringIds.deselect_all)
            } else getString(StringIds.select_all)

            if (selectedItems.isNotEmpty()) {
                if (selectedItems.count() == inboxAdapter.currentList.count()) {
                    includeToolbar.btnDelete.text = getString(StringIds.delete_all)
                } else {
                    includeToolbar.btnDelete.text = getString(StringIds.delete_count, selectedItems.count())
                }
            } else {
                // With no rows checked the button keeps its plain label and is disabled below.
                includeToolbar.btnDelete.text = getString(StringIds.inbox_delete)
            }
            viewBinding?.toolbar?.tvSelectAll?.text = selectAllText
            includeToolbar.btnDelete.setViewEnabled(selectedItems.isNotEmpty())
        }
        observeNotificationStatus()
    }

    private fun updateList(inboxItems: List<Inbox>, textSize: TextSize, isEditing: Boolean) {
        // listEmpty is set before observeNotificationStatus runs, because the warning it may show
        // reads that flag.
        updateEmptyState(inboxItems.isEmpty())
        listEmpty = inboxItems.isEmpty()
        observeNotificationStatus()
        // The adapter is resubmitted and scrolled to the top when the items or the text size
        // change.
        if (inboxItems != inboxAdapter.currentList.map { it.inbox } || textSize != inboxAdapter.textSize) {
            inboxAdapter.textSize = textSize
            // Each Inbox is wrapped in an InboxItem that carries the text size and the current
            // edit mode.
            inboxAdapter.submitList(inboxItems.map { InboxItem(it, textSize, isEditing) })
            viewBinding?.rvInbox?.smoothScrollToPosition(0)
        }
    }

    /**
     * When notifications are off, a non-empty list gets the settings banner and an empty list gets
     * the settings button in the empty view. The empty-view texts also switch between the disabled
     * message and the no-data message.
     */
    private fun updateNotificationWarning(isEnabled: Boolean) {
        val binding = viewBinding ?: return
        if (!isEnabled) {
            binding.includeSettingLayout.root.visible(!listEmpty)
            binding.includeEmpty.settingsButton.visible(listEmpty)
            binding.includeEmpty.noDataTitle.text = getString(StringIds.notification_disabled_title)
            binding.includeEmpty.noDataMessage.text = getString(StringIds.notification_disabled_message)
        } else {
            binding.includeSettingLayout.root.visible(false)
            binding.includeEmpty.settingsButton.visible(false)
            binding.includeEmpty.noDataTitle.text = getString(StringIds.inbox_no_data_title)
            binding.includeEmpty.noDataMessage.text = getString(StringIds.inbox_no_data_body)
        }
    }

    /**
     * Both the system setting and the stored push value must be on; a null push value counts as
     * not allowed.
     */
    private fun isNotificationAllowed() =
        requireContext().areNotificationsEnabled() && (settingViewModel.pushEnabledLiveData.value == true)

    private fun showDeleteConfirmation(ids: List<Int>, fromSwipe: Boolean = false, position: Int = 0) {
        // Example with 5 rows. Checking all 5 gives DELETE_ALL, checking 3 gives MULTIPLE, and a
        // swipe or a single checked row gives SINGLE. A swipe on the only row is also SINGLE,
        // because swipes never reach DELETE_ALL.
        val (message, type) = when {
            ids.size == inboxAdapter.currentList.size && !fromSwipe -> getString(StringIds.inbox_all_delete_confirm_message) to InboxDeleteType.DELETE_ALL
            ids.size > 1 && ids.size != inboxAdapter.currentList.size -> getString(StringIds.inbox_select_delete_confirm_message) to InboxDeleteType.MULTIPLE
            else -> getString(StringIds.inbox_swipe_delete_confirm_message) to InboxDeleteType.SINGLE
        }

        // The dialog title is empty. Yes deletes the ids and No only restores a swiped row.
        confirmDialog = createTwoButtonDialogWithDefaults(
            "",
            message,
            getString(StringIds.inbox_yes),
            getString(StringIds.inbox_no),
            { onDeleteConfirmed(ids.size, type, fromSwipe, position, ids) },
            { onDeleteCancelled(fromSwipe, position) }
        )
        confirmDialog?.let { dialog ->
            dialog.show()
            styleDialogButtonsWithDefaults(dialog)
        }
    }

    private fun onDeleteConfirmed(count: Int, deleteType: InboxDeleteType, fromSwipe: Boolean, position: Int, ids: List<Int>) {
        trackDeleteAction(count, deleteType)
        // A swiped row is redrawn so that its open delete button closes. A selection delete also
        // leaves edit mode through the toggle.
        if (fromSwipe) {
            inboxAdapter.notifyItemChanged(position)
        } else {
            refreshInbox()
        }
        deleteItems(ids)
        showMessage(StringIds.notifications_deleted)
    }

    private fun onDeleteCancelled(fromSwipe: Boolean, position: Int) {
        // Cancelling a swipe redraws the row back to its closed state; cancelling a selection
        // delete keeps edit mode and the checks.
        if (fromSwipe) inboxAdapter.notifyItemChanged(position)
    }

    private fun deleteItems(ids: List<Int>) {
        // Ids are converted to strings for the view model's delete call.
        inboxViewModel.deleteByIds(ids.map { it.toString() })
    }

    private fun showMessage(message: Int) {
        viewBinding?.let { InboxSnackbar(it.rvInbox).show(false, message) }
        // Each message also rechecks the notification status, so the warning reflects any change
        // that led to the message.
        observeNotificationStatus()
    }

    override fun onResume() {
        super.onResume()
        trackPage()
        observeNotificationStatus()
    }

    private fun navigateTo(directions: NavDirections) = findNavController().navigate(directions)

    private fun handleDeepLink(deepLinkInfo: DeepLinkInfo, appInfo: AppInfo?) {
        val type = deepLinkInfo.deepLinkType
        val id = deepLinkInfo.id
        // Marks the navigation as coming from the inbox. The unknown-link branch clears the mark
        // again before it opens a web view.
        inboxViewModel.setFromInbox(true)
        when (type) {
            // For each typed link, a missing id leads to the not-found page instead of the details
            // page.
            DeepLinkType.ARTICLE -> navigateTo(if (id == null) NavDirectionsKt.toPageNotFound() else NavDirectionsKt.toArticleDetails(id))
            DeepLinkType.AUDIO -> navigateTo(if (id == null) NavDirectionsKt.toPageNotFound() else NavDirectionsKt.toAudioDetails(id))
            DeepLinkType.VIDEO -> navigateTo(if (id == null) NavDirectionsKt.toPageNotFound() else NavDirectionsKt.toVideoDetails(id))
            DeepLinkType.OMNYSTUDIO_PROGRAMS -> navigateTo(if (id == null) NavDirectionsKt.toPageNotFound() else NavDirectionsKt.toProgramDetails(id))
            DeepLinkType.AUTHOR -> {
                if (id == null) {
                    findNavController().navigate(NavDirectionsKt.toPageNotFound())
                    return
                } else findNavController().navigate(NavDirectionsKt.toSoldaVia(id))
            }
            DeepLinkType.LANDING_PAGE -> {
                if (id == null) {
                    navigateTo(NavDirectionsKt.toPageNotFound())
                    return
                } else {
                    // The id is matched against the landing ids of AppInfo in order, and the first
                    // match wins. If appInfo is null, every comparison is against null, so a
                    // non-null id falls through to the section landing.
                    when (id) {
                        appInfo?.discoverLandingId -> navigateTo(NavDirectionsKt.toDiscoverLanding(id))
                        appInfo?.watchLandingId -> navigateTo(NavDirectionsKt.toWatchLanding(id))
                        appInfo?.listenLandingId -> navigateTo(NavDirectionsKt.toListenLanding(id))
                        appInfo?.warna942LandingId -> {
                            navigateTo(NavDirectionsKt.toRadioSchedule("warna942"))
                        }
                        appInfo?.ria897LandingId -> navigateTo(NavDirectionsKt.toRadioSchedule("ria897"))
                        else -> navigateTo(
                            NavDirectionsKt.toSectionLanding(
                                SectionMenu(id, "", false)
                            ).apply { setDeepLinkSection(true) }
                        )
                    }
                }
            }
            DeepLinkType.WATCH_PROGRAM -> {
                if (id == null) {
                    navigateTo(NavDirectionsKt.toPageNotFound())
                    return
                } else navigateTo(AppDirections.watchProgramLanding(id))
            }
            DeepLinkType.TOPIC -> {
                if (id == null) {
                    navigateTo(NavDirectionsKt.toPageNotFound())
                    return
                } else navigateTo(NavDirectionsKt.toTopicLanding(id, false, false).apply { setDeepLinkTopic(true) })
            }
            DeepLinkType.ALL_VOD -> navigateTo(AppDirections.vodListing())
            DeepLinkType.ALL_VIDEO -> navigateTo(AppDirections.vodAllVideo())
            DeepLinkType.ALL_PODCAST -> navigateTo(NavDirectionsKt.toPodcastListing())
            DeepLinkType.ALL_PODCAST_PROGRAM, DeepLinkType.ALL_RADIO_PROGRAM ->
                navigateTo(NavDirectionsKt.toObviVo(Station.ALL))
            DeepLinkType.UNKNOWN -> {
                val baseUrl = requireContext().getString(StringIds.base_url)
                val siteUrl = baseUrl + "/"
                // A link equal to the base URL, with or without a trailing slash, switches to the
                // home page instead of opening a web view.
                if (deepLinkInfo.originalUrl?.contentEquals(siteUrl) == true
                    || deepLinkInfo.originalUrl?.contentEquals(baseUrl) == true) {
                    mainUiViewModel.navigate(Page.HOME)
                } else {
                    inboxViewModel.clearFromInbox()
                    openInAppWebView2(deepLinkInfo.originalUrl?.let { if (it.contains('?')) it + getInidQuery().replaceFirst('?', '&') else it + getInidQuery() })
                }
            }
            DeepLinkType.SHORTS -> {
                if (id == null) {
                    navigateTo(NavDirectionsKt.toPageNotFound())
                    return
                } else navigateTo(NavDirectionsKt.toShortForm()
                    .setShortFormIntent(ShortFormIntent(null, id))
                    .setShownWelcome(shortFormViewModel.canLoadMore()))
            }
        }
    }

    /**
     * Only URLs starting with "http" (this includes "https") are processed. Others, and null or
     * empty URLs, remove the item and show an invalid-URL message.
     */
    private fun handleNotification(it: Inbox) = if (it.url.isNullOrEmpty()
        || it.url?.startsWith("http") != true
    ) {
        dismissNotification(it.id)
        showMessage(StringIds.invalid_message_url)
    } else {
        inboxViewModel.processDeeplink(it)
    }

    private fun openInAppWebView2(url: String?) {
        // A null or blank URL is ignored, and webViewOpened then stays false.
        if (url.isNullOrBlank()) return
        webViewOpened = true
        val direction = NavDirectionsKt.toInAppWebView(url)
        findNavController().navigate(direction)
    }

    /** Resets the swipe state and leaves edit mode if it is active. */
    fun resetSwipeState() {
        // Clears the helper's queued swipes before edit mode is left.
        swipeHelper?.notifyAndClearQueue()
        if (editing) {
            inboxViewModel.toggleEditMode()
        }
    }

    /**
     * Removes the item both from the system notification tray and from the inbox.
     */
    private fun dismissNotification(id: Int) {
        cancelNotification(id)
        inboxViewModel.deleteByIds(listOf(id.toString()))
    }

    private fun cancelNotification(id: Int) {
        // The inbox item id is used directly as the system notification id.
        val notificationManager = requireContext()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        notificationManager.cancel(id)
    }

    private fun requestNotificationPermission() {
        when {
            // Before Tiramisu, and whenever a rationale should be shown, the app settings
            // screen opens. The runtime permission dialog is requested only otherwise.
            !isTiramisuOrLater() -> {
                launchNotificationSettings()
            }

            shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {
                launchNotificationSettings()
            }

            else -> {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    private fun launchNotificationSettings() {
        // Result handling happens in onSettingsResult.
        resultLauncher.launch(requireContext().createAppSettingsIntent())
    }

    /**
     * Used when the system already allows notifications, so only the app's own setting needs
     * switching on.
     */
    private fun enableNotifications() {
        settingViewModel.setNotificationEnabled(true)
        showMessage(StringIds.notification_enabled)
        trackNotificationAction("enable-notifications_success-berita")
    }

    private fun onEnableNotificationsClick() {
        // The click is tracked before it is known whether enabling will succeed.
        trackNotificationAction("enable-notifications_click-berita")
        when {
            requireContext().areNotificationsEnabled() -> enableNotifications()
            else -> requestNotificationPermission()
        }
    }

    private fun getInidQuery() = "?inid=Inbox_Berita"

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only on tablets, any open swipe state and the confirmation dialog are dropped when the
        // configuration changes.
        if (requireContext().isTablet()) {
            swipeHelper?.notifyAndClearQueue()
            confirmDialog?.dismiss()
        }
    }

    override fun onDestroy() {
        // Stops pending analytics launches once the fragment itself is destroyed, not just its
        // view.
        scope.cancel()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the registration in onViewCreated, so that the next view registers fresh
        // launchers.
        resultLauncher.unregister()
        requestPermissionLauncher.unregister()
    }

    companion object {
        /**
         * Milliseconds to wait after navigating before the opened item is dismissed.
         */
        private const val VIEW_DELAY: Long = 1000
    }
}
