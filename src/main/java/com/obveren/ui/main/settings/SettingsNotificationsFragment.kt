package com.obveren.ui.main.settings

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.res.LayoutIds
import app.res.StringIds
import app.res.ViewIds
import app.settings.NotificationChannel as NotificationChannelItem
import app.ui.AppUtils
import app.ui.UiUtils
import app.ui.binding.CategoriesBinding
import com.obveren.model.Status
import com.google.android.material.switchmaterial.SwitchMaterial
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingsNotificationsFragment :
    Hilt_SettingsNotificationsFragment<CategoriesBinding>() {

    lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflater.inflate(LayoutIds.fragment_settings_notifications, container, false)

    override fun createViewBinding(view: View) = CategoriesBinding.bind(view)

    override fun getRecyclerViews(): List<View>? = null

    override fun onDestroyView() {
        // Launchers are registered in onViewCreated, so each view instance releases its own pair
        // here.
        requestPermissionLauncher.unregister()
        resultLauncher.unregister()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Catches notifications disabled in system settings while the screen was away. This only
        // ever turns the switch off.
        resetSwitchIfDisabled()
    }

    private fun resetSwitchIfDisabled() {
        val enabled = UiUtils.areNotificationsEnabled(requireContext())
        if (!enabled) {
            viewBinding?.cbNotification?.isChecked = false
            settingViewModel.setNotificationEnabled(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analyticsManager.trackPage("/settings/notification", "berita")

        requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            onPermissionResult(it)
        }

        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onSettingsResult(it)
        }

        viewBinding?.apply {
            toolbar.apply {
                title.text = getString(StringIds.notifications)
                backButton.setOnClickListener { onBackClicked(it) }
            }

            swipeRefreshLayout.setOnRefreshListener { onRefresh() }

            cbNotification.setOnCheckedChangeListener { v, isChecked ->
                onMasterToggled(v, isChecked)
            }

            settingViewModel.fetchNotificationChannelsStatus.observe(viewLifecycleOwner) { status ->
                applyLoadingStatus(status)
            }

            settingViewModel.pushEnabledLiveData.observe(viewLifecycleOwner) { enabled ->
                applyEnabledState(enabled)
            }

            settingViewModel.topics.observe(viewLifecycleOwner) { channels ->
                renderNotificationItems(channels)
            }
        }

        mediaPlaybackViewModel.load()
    }

    private fun CategoriesBinding.applyLoadingStatus(status: Status) {
        swipeRefreshLayout.isRefreshing = status == Status.LOADING
    }

    private fun CategoriesBinding.applyEnabledState(enabled: Boolean) {
        cbNotification.isChecked = enabled
        settingViewModel.setNotificationEnabled(enabled)
    }

    private fun CategoriesBinding.onRefresh() {
        settingViewModel.fetchNotificationChannels()
    }

    private fun CategoriesBinding.onBackClicked(it: View) {
        findNavController().popBackStack()
    }

    private fun CategoriesBinding.onMasterToggled(v: CompoundButton, newValue: Boolean) {
        // Skips updates that only echo the view model's state. Without this, setting isChecked
        // from the pushEnabledLiveData observer would re-enter this handler.
        if (newValue == settingViewModel.pushEnabledLiveData.value) {
            // No change
            return
        }

        when {
            // Only a user touch starts the permission flow. A programmatic check, such as from the
            // masterEnabled observer, falls through without any prompt.
            newValue && v.isPressed -> {
                requestNotificationPermission()
            }

            !newValue -> {
                settingViewModel.setNotificationEnabled(false)
                settingViewModel.setPendingChange(false)
            }
        }

        // Categories are hidden on every real toggle change. They reappear only when
        // renderNotificationItems receives a non-empty list.
        viewBinding?.groupCategories?.isVisible = false
    }

    private fun CategoriesBinding.renderNotificationItems(channels: List<NotificationChannelItem>) {
        // Clears the previous rows so a new channel list does not duplicate them.
        llCategories.removeAllViews()

        // If no categories, hide the group
        viewBinding?.groupCategories?.isVisible = channels.isNotEmpty()

        channels.forEach { item ->
            // Inflate the item layout
            val itemView =
                layoutInflater.inflate(LayoutIds.item_notification, null) as LinearLayout

            // Set up the switch
            val switchCompat = itemView.findViewById<SwitchMaterial>(ViewIds.switchCompat)
            switchCompat.text = item.name
            switchCompat.isChecked = item.selected

            // Add to container
            llCategories.addView(itemView)

            // Set listener
            switchCompat.setOnCheckedChangeListener { buttonView, isChecked ->
                onItemToggled(item, buttonView, isChecked)
            }
        }
    }

    private fun onItemToggled(
        item: NotificationChannelItem,
        v: CompoundButton,
        isChecked: Boolean,
    ) {
        settingViewModel.toggleNotificationChannel(item, isChecked)
    }

    private fun requestNotificationPermission() {
        // The switch stays off until the system confirms. It is turned on again only by a granted
        // result or by the settings-screen sync.
        viewBinding?.cbNotification?.isChecked = false

        // Below Android 13 there is no runtime permission to request. App settings open only if
        // notifications are currently disabled.
        if (AppUtils.isBeforeTiramisu()) {
            if (!UiUtils.areNotificationsEnabled(requireContext())) {
                openNotificationSettings()
            } else {
                settingViewModel.setNotificationEnabled(true)
            }
            return
        }

        // When a rationale is due, the user is sent to app settings instead of the permission
        // dialog.
        if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            this.openNotificationSettings()
            return
        }

        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            viewBinding?.cbNotification?.isChecked = isGranted
            settingViewModel.setNotificationEnabled(isGranted)

        } else {
            viewBinding?.cbNotification?.isChecked = false
        }
    }

    private fun onSettingsResult(it: ActivityResult) {
        // The result code is ignored. The real state is read back from the system.
        this.syncWithSystemPermission()
    }

    /**
     * Updates the toggle UI and VM based on the current system permission.
     */
    private fun syncWithSystemPermission() {
        val enabled = UiUtils.areNotificationsEnabled(requireContext())
        viewBinding?.cbNotification?.isChecked = enabled
        settingViewModel.setNotificationEnabled(enabled)
    }

    private fun openNotificationSettings() {
        val intent = UiUtils.createAppSettingsIntent(requireContext())
        resultLauncher.launch(intent)
    }

}
