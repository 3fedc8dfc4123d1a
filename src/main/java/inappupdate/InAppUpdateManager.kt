/*
 * Runs a flexible Play in-app update. checkForUpdate fetches update info and starts the update
 * flow through the caller's launcher when a flexible update is available and the saved shown time
 * is at least three days old. The host passes the flow's result to onActivityResult, where a
 * cancel saves the time and bumps a per-version count in SharedPreferences. The registered
 * install-state listener logs progress, shows toasts on failure or cancel, and on download shows
 * an indefinite snackbar whose action calls completeUpdate. The snackbar needs a view from
 * checkForUpdate or setBaseView, which is held weakly.
 */
package inappupdate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import app.res.ColorResources
import app.res.StringIds
import app.ui.getColorCompat
import app.ui.isPlayServicesAvailable
import app.ui.reportExceptionWithMessage
import app.ui.showToast
import com.obveren.content.network.response.SDKConfigType
import com.obveren.util.isSdkEnabled
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import java.lang.ref.WeakReference
import timber.log.Timber
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit

class InAppUpdateManager(private val context: Context,
                         private val preferences: SharedPreferences) {

    /**
     * Built on first use; checkForUpdate and the listener methods return before reaching it when
     * Play services are unavailable.
     */
    private val appUpdateManager: AppUpdateManager by lazy { createAppUpdateManager() }
    /**
     * Held weakly so the manager does not keep the view, and the activity behind it, alive;
     * getBaseView throws once the view has been collected.
     */
    private var baseView: WeakReference<View>? = null

    /**
     * One listener instance is kept so that unregisterListener receives the same object that
     * registerListener was given.
     */
    private val installStateListener = InstallStateUpdatedListener { installState ->  onInstallStateUpdate(installState) }

    private fun createAppUpdateManager(): AppUpdateManager {
        return AppUpdateManagerFactory.create(context)
    }

    /**
     * Only DOWNLOADED changes state, through the snackbar and the clearing of the saved version
     * prefs; progress and other statuses are only logged.
     */
    private fun onInstallStateUpdate(installState: InstallState) {
        when (installState.installStatus()) {
            InstallStatus.DOWNLOADING -> {
                val bytesDownloaded = installState.bytesDownloaded()
                val totalBytesToDownload = installState.totalBytesToDownload()
                Timber.d("InstallStateUpdatedListener : Downloaded bytes = $bytesDownloaded , Total bytes = $totalBytesToDownload")
            }
            InstallStatus.DOWNLOADED -> {
                showUpdateDownloadedSnackbar()
            }
            InstallStatus.FAILED -> {
                context.showToast("Update failed with error code => ${installState.installErrorCode()}")
            }
            InstallStatus.CANCELED -> {
                context.showToast("Update is cancelled.")
            }
            else -> {
                Timber.i("Unhandled install status => ${installState.installStatus()}")
            }
        }
    }

    /**
     * Any failure here, including the exception getBaseView throws when no view is available, is
     * caught and reported instead of propagating into the install listener.
     */
    private fun showUpdateDownloadedSnackbar() {
        runCatching {
            val snackbarMessage = getBaseView().resources.getString(StringIds.update_download_success_message)
            val actionMessage = getBaseView().resources.getString(StringIds.update_download_success_button)
            Snackbar
                .make(getBaseView(), snackbarMessage, Snackbar.LENGTH_INDEFINITE)
                .apply {
                    // The action ignores the clicked view and asks Play to install the downloaded
                    // update.
                    setAction(actionMessage) { onCompleteUpdateClicked(it) }
                    // context here is the snackbar's own context
                    setActionTextColor(context.getColorCompat(ColorResources.blue))
                    show()
                }
                .setGestureInsetBottomIgnored(false)
        }.onFailure {
            reportExceptionWithMessage("popupSnackBarForCompleteUpdate", Exception(it))
        }
        // Runs after runCatching, so the saved version code and count are cleared whether or not
        // the snackbar could be shown.
        clearUpdatePrefs()
    }

    /**
     * Throws IllegalArgumentException in both cases: when no view was ever set and when the weak
     * reference has been cleared.
     */
    private fun getBaseView(): View {
        val baseView = baseView
        if (baseView != null) {
            val view = baseView.get()
            if (view != null) {
                return view
            }
            else {
                throw IllegalArgumentException("BaseView must be set properly in InAppUpdateManager!")
            }
        } else {
            throw IllegalArgumentException("BaseView must be set properly in InAppUpdateManager!")
        }
    }

    /**
     * Calls completeUpdate with no Play services check; it is meant to be reached from the
     * snackbar action after a download.
     */
    fun onCompleteUpdateClicked(view: View) {
        appUpdateManager.completeUpdate()
    }

    fun checkForUpdate(view: View, activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>) {
        if (!context.isPlayServicesAvailable())
            return

        // The view is stored before the asynchronous request, so it is already in place when the
        // info arrives or the install listener later shows the snackbar.
        baseView = WeakReference(view)
        val taskForAppUpdateInfo = appUpdateManager.getAppUpdateInfo()
        taskForAppUpdateInfo.addOnSuccessListener {
            onAppUpdateInfo(activityResultLauncher, it)
        }
    }

    private fun onAppUpdateInfo(activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>, appUpdateInfo: AppUpdateInfo) {
        startUpdateIfAvailable(appUpdateInfo, activityResultLauncher)
    }

    private fun startUpdateIfAvailable(appUpdateInfo: AppUpdateInfo,
                                       activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>) {
        val isUpdateAvailable = appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
        val isFlexibleUpdateAllowed = appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)

        // The three-day gate applies only when a flexible update is available; a gated or absent
        // update falls through to the else branch.
        if (isUpdateAvailable && isFlexibleUpdateAllowed && shouldShowUpdatePrompt()) {
            //save in SharedPreferences
            val availableVersionInfo = getAvailableVersionInfo()
            val savedVersionCode = availableVersionInfo.first
            val savedVersionCount = availableVersionInfo.second
            val currentVersionCode = appUpdateInfo.availableVersionCode()
            // Stored code 0 (nothing saved) and available code 42 differ, so the prefs are cleared
            // and 42 is saved, which restarts the count at 0 for the new version.
            if (savedVersionCode != currentVersionCode) {
                //new version code update available
                clearUpdatePrefs()
                saveAvailableVersion(currentVersionCode)
            }

            //start the update
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                activityResultLauncher,
                AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
            )

        } else {
            // An update downloaded earlier still gets its install snackbar on a later check, even
            // while the prompt is gated.
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                showUpdateDownloadedSnackbar()
            }
            else {
                clearUpdatePrefs()
            }
        }
    }

    /**
     * The result comes from the flow started in startUpdateIfAvailable and is handed back here by
     * the host.
     */
    fun onActivityResult(resultCode: Int, intent: Intent?) {
        if (!context.isPlayServicesAvailable())
            return

        when (resultCode) {
            Activity.RESULT_OK -> {
                Timber.d("InAppUpdateManager : onActivityResult => RESULT_OK $intent")
            }
            Activity.RESULT_CANCELED -> {
                val currentTimeInSecs = Instant.now()
                // Saving the time gates the prompt: declining at time T skips the checks at T plus
                // two days, and the prompt returns from T plus three days.
                saveShownTime(currentTimeInSecs)
                incrementAvailableVersionCount()
            }
            ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                context.showToast("App update failed!")
            }
            else -> {
                Timber.d("InAppUpdateManager : onActivityResult => Unknown result => $resultCode : $intent")
            }
        }
    }

    fun setBaseView(view: View) {
        baseView = WeakReference(view)
    }

    /**
     * Register and unregister use the same Play services and SDK-config guard, so a pair of calls
     * stays matched while those conditions hold.
     */
    fun registerInstallListener() {
        if (!context.isPlayServicesAvailable() || !isSdkEnabled(
                context,
                SDKConfigType.IN_APP_UPDATE
            )
        )
            return

        appUpdateManager.registerListener(installStateListener)
    }

    fun unregisterInstallListener() {
        if (!context.isPlayServicesAvailable() || !isSdkEnabled(
                context,
                SDKConfigType.IN_APP_UPDATE
            )
        )
            return

        appUpdateManager.unregisterListener(installStateListener)
    }

    /**
     * First is the saved available version code and second is its count; each is 0 when absent.
     */
    private fun getAvailableVersionInfo(): Pair<Int, Int> {
        return Pair(
            preferences.getInt("app_update_available_version_code", 0),
            preferences.getInt("app_update_available_version_code_count", 0)
        )
    }

    /**
     * Shown two days ago gives false, because two days is less than three; exactly three days or
     * more gives true.
     */
    private fun shouldShowUpdatePrompt(): Boolean {
        val shownTime = getShownTime() ?: return true
        val currentTime = Instant.now()
        val diffTime = Duration.between(shownTime, currentTime)
        val threeDays = Duration.of(3, ChronoUnit.DAYS)

        return diffTime >= threeDays
    }

    private fun getShownTime(): Instant? {
        return try {
            // With no stored time, the 0L default becomes the epoch, which is always older than
            // three days, so the prompt is allowed.
            Instant.ofEpochMilli(preferences.getLong("app_update_shown_time", 0L))
        } catch (ex: Exception) {
            // A value stored under that key with another type makes getLong throw; the null
            // returned here also lets shouldShowUpdatePrompt allow the prompt.
            null
        }
    }

    /**
     * The shown time is left in place, so clearing the version data does not reset the three-day
     * gate.
     */
    private fun clearUpdatePrefs() {
        val editor = preferences.edit()
        editor.remove("app_update_available_version_code")
        editor.remove("app_update_available_version_code_count")
        editor.apply()
    }

    private fun saveShownTime(currentTime: Instant) {
        val editor = preferences.edit()
        editor.putLong("app_update_shown_time", currentTime.toEpochMilli())
        editor.apply()
    }

    private fun saveAvailableVersion(availableVersionCode: Int) {
        // apply updates the in-memory values at once, so this read sees any clear done just before
        // it.
        val availableVersionInfo = getAvailableVersionInfo()
        val savedVersionCode = availableVersionInfo.first
        // A different code resets the count before the new code is stored.
        if (savedVersionCode != availableVersionCode) {
            clearUpdatePrefs()
        }
        val editor = preferences.edit()
        editor.putInt("app_update_available_version_code", availableVersionCode)
        editor.apply()
    }

    private fun incrementAvailableVersionCount() {
        val currentCount = getAvailableVersionInfo().second
        val editor = preferences.edit()
        // Count 1 becomes 2; from a cleared state, 0 becomes 1.
        editor.putInt("app_update_available_version_code_count", currentCount+1)
        editor.apply()
    }

}
