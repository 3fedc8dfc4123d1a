/*
 * Drives the Play Core flexible in-app update flow and limits how often it is offered.
 * SharedPreferences hold the last time the user declined, the offered version code and a decline
 * count. startSoftUpdate fetches AppUpdateInfo and passes it to handleUpdateInfo. That method
 * either launches the update flow, shows the install-ready snackbar or clears the saved version
 * data. The update screen's result returns through onActivityResult, where a cancel stamps the
 * time and raises the count. Download progress arrives through the install-state listener, which
 * the caller must register and later unregister. The snackbar needs an anchor view set beforehand,
 * and that view is held only weakly.
 */
package com.obveren.playstore

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.obveren.content.network.response.SDKConfigType
import com.obveren.util.isEnabled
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
import ec.ActivityUtil
import ec.DeviceUtil
import ec.ErrorLogger
import app.res.ColorResources
import app.res.StringIds
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit
import java.lang.ref.WeakReference

/**
 *  Manages App update API.
 *
 *  Step 1: Create instance and set the base view. Note: Must be non-nullable.
 *      appUpdateManager : InAppUpdateManager = InAppUpdateManager(context, sharedPreferences)
 *      appUpdateManager.setAnchorView(mParentView)
 *      appUpdateManager.registerInstallListener()
 *
 *  Step 2: Check for update.
 *      appUpdateManager.startSoftUpdate(view, appUpdateResultLauncher)
 *
 *  Step 3: Get result from update screen.
 *      appUpdateResultLauncher = registerForActivityResult(
 *          ActivityResultContracts.StartIntentSenderForResult()
 *      ) { result: ActivityResult -> appUpdateManager.onActivityResult(result.resultCode, result.data) }
 *
 *  Step 4: Make sure to unregister the listener
 *      appUpdateManager.unregisterInstallListener()
 **/

class InAppUpdateManager(private val context: Context, private val sharedPreferences: SharedPreferences) {

    // Variables
    private var anchorView: WeakReference<View>? = null
    /**
     * Created on first use, so constructing this class does not touch Play Core.
     */
    private val appUpdateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(context) }
    /**
     * Held in a field so the same instance reaches both registerListener and unregisterListener; a
     * fresh lambda would not match.
     */
    private val installStateListener = InstallStateUpdatedListener { state -> handleInstallState(state) }

    // Functions
    /**
     * Checks for update from the Play Store
     */
    fun startSoftUpdate(view: View, activityResult: ActivityResultLauncher<IntentSenderRequest>) {
        if (!ActivityUtil.isAlive(context)) return
        // The anchor is stored before the asynchronous query, so a DOWNLOADED result already has a
        // view for the snackbar. Only a success listener is attached, so a failed query does
        // nothing.
        setAnchorView(view)
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { info -> handleUpdateInfo(info, activityResult) }
    }

    fun setAnchorView(view: View) {
        this.anchorView = WeakReference(view)
    }

    /**
     * Throws when no view was set or the weakly held view has been collected;
     * showInstallCompleteSnackbar catches this.
     */
    fun getAnchorView() = anchorView?.get() ?: throw IllegalArgumentException("BaseView must be set properly in InAppUpdateManager!")

    fun registerInstallListener() {
        // Skipped when the context is gone or the feature is off; unregisterInstallListener skips
        // only when the feature is off, so a teardown still removes the listener.
        if (!ActivityUtil.isAlive(context) || !isEnabled(context, SDKConfigType.IN_APP_UPDATE)) return
        appUpdateManager.registerListener(installStateListener)
    }

    fun unregisterInstallListener() {
        if (!isEnabled(context, SDKConfigType.IN_APP_UPDATE)) return
        appUpdateManager.unregisterListener(installStateListener)
    }

    fun onActivityResult(resultCode: Int, intent: Intent?) {
        if (!ActivityUtil.isAlive(context)) return
        when (resultCode) {
            Activity.RESULT_OK -> rp.a_2.a.a("InAppUpdateManager : onActivityResult => RESULT_OK $intent")
            // A cancel starts the three-day wait checked by shouldShowUpdate and counts one more
            // decline.
            Activity.RESULT_CANCELED -> {
                saveShownTime(Instant.now())
                incrementVersionCount()
            }
            ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                ActivityUtil.showToast(context, "App update failed!")
            }
            else -> {
                rp.a_2.a.a("InAppUpdateManager : onActivityResult => Unknown result => $resultCode : $intent")
            }
        }
    }

      /**
       * Chooses one of three paths: offer a flexible update, prompt to install an already
       * downloaded one, or drop stale version data.
       */
      fun handleUpdateInfo(info: AppUpdateInfo, activityResult: ActivityResultLauncher<IntentSenderRequest>) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) &&
            shouldShowUpdate()
        ) {
            // Clear saved versions code etc incase these are older
            val (savedVersionCode, savedVersionCodeCount)  = getSavedVersionInfo()
            // For example, a stored code of 40 with an available code of 41 clears the count and
            // stores 41 before the flow opens; the same code keeps its count.
            val availableVersionCode = info.availableVersionCode()
            if (savedVersionCode != availableVersionCode) {
                clearSavedVersion()
                saveAvailableVersion(availableVersionCode)
            }

            appUpdateManager.startUpdateFlowForResult(
                info,
                activityResult,
                AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
            )

        } else if (info.installStatus() == InstallStatus.DOWNLOADED) {
            // Reached when an update is already downloaded but no flow is offered, for example
            // during the three-day wait, so the user can still install it.
            showInstallCompleteSnackbar()
        } else {
            // With no update on offer, the stored code and count are removed, but the shown time
            // stays.
            clearSavedVersion()
        }
    }

    private fun onSnackbarActionClicked(){
        // Installs the downloaded update, which restarts the app.
        appUpdateManager.completeUpdate()
    }

    private fun handleInstallState(state: InstallState) {
        when (state.installStatus()) {
            InstallStatus.DOWNLOADING -> {
                val bytesDownloaded = state.bytesDownloaded()
                val totalBytesToDownload = state.totalBytesToDownload()
                // Progress is only logged; no progress is shown to the user.
                rp.a_2.a.a("InstallStateUpdatedListener : Downloaded bytes = $bytesDownloaded , Total bytes = $totalBytesToDownload")
            }

            InstallStatus.DOWNLOADED -> {
                // Same prompt as the DOWNLOADED branch of handleUpdateInfo.
                showInstallCompleteSnackbar()
            }

            InstallStatus.FAILED -> {
                ActivityUtil.showToast(context, "Update failed with error code => ${state.installErrorCode()}")
            }

            InstallStatus.CANCELED -> {
                ActivityUtil.showToast(context, "Update is cancelled.")
            }

            else -> {
                rp.a_2.a.c("Unhandled install status => ${state.installStatus()}")
            }
        }
    }

     fun showInstallCompleteSnackbar() {
        // Any failure, including a missing anchor view, is caught and logged, and
        // clearSavedVersion still runs afterwards.
        val exception = runCatching {
            val snackbar = Snackbar.make(
                getAnchorView(),
                getAnchorView().resources.getString(StringIds.update_download_success_message),
                Snackbar.LENGTH_INDEFINITE
            )
            snackbar.setAction(getAnchorView().resources.getString(StringIds.update_download_success_button)) { onSnackbarActionClicked() }
            snackbar.setActionTextColor(DeviceUtil.getColor(snackbar.context, ColorResources.blue))
            snackbar.show()
            snackbar.isGestureInsetBottomIgnored = false
        }.exceptionOrNull()
        if (exception != null) ErrorLogger.logException("popupSnackBarForCompleteUpdate", Exception(exception))

        clearSavedVersion()
    }

    fun getSavedVersionInfo(): Pair<Int, Int> {
        // Missing keys read as 0, so a fresh install yields the pair (0, 0).
        val savedVersionCode = sharedPreferences.getInt("app_update_available_version_code", 0)
        val savedVersionCodeCount = sharedPreferences.getInt("app_update_available_version_code_count", 0)
        return Pair(savedVersionCode,savedVersionCodeCount)
    }

    fun saveAvailableVersion(versionCode: Int) {
        val (savedVersionCode) = getSavedVersionInfo()
        // A new code clears the old count. For example, saved code 40 with count 2, then saving
        // 41, leaves code 41 and no count (read back as 0).
        if (savedVersionCode != versionCode) {
            clearSavedVersion()
        }
        sharedPreferences.edit().putInt("app_update_available_version_code", versionCode).apply()
    }

    fun incrementVersionCount() {
        val (_, savedVersionCodeCount) = getSavedVersionInfo()
        // Read-modify-write on the count: 1 becomes 2. apply() updates the in-memory value at
        // once, so an immediate re-read sees the new count.
        sharedPreferences.edit().putInt("app_update_available_version_code_count", savedVersionCodeCount + 1).apply()
    }

    fun clearSavedVersion() {
        // The shown time is left in place, so the three-day wait survives a change of offered
        // version.
        sharedPreferences.edit()
            .remove("app_update_available_version_code")
            .remove("app_update_available_version_code_count")
            .apply()
    }

    fun shouldShowUpdate(): Boolean {
        // With no saved time the update is offered at once. Otherwise a decline 71 hours ago gives
        // false and one 72 hours ago gives true.
        val lastAppShownEndTime = getShownTime() ?: return true
        val endTime = Instant.now()
        val duration = Duration.between(lastAppShownEndTime, endTime)
        return duration >= Duration.of(3L, ChronoUnit.DAYS)
    }

    fun saveShownTime(dateTime: Instant) {
        // Written only from onActivityResult when the user cancels the update screen.
        sharedPreferences.edit().putLong("app_update_shown_time", dateTime.F()).apply()
    }

    fun getShownTime(): Instant? {
        // Any exception while reading or converting the stored value gives null, which
        // shouldShowUpdate treats as never shown.
        return try {
            Instant.t(sharedPreferences.getLong("app_update_shown_time", 0L))
        } catch (e: Exception) {
            null
        }
    }

}
