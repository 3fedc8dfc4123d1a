/*
 * Starts a web login for a pending action: it picks a user action from the request code, builds a
 * login-source string and page URL with fallbacks, marks login as initiated, launches the login,
 * then stores the pending action.
 */
package com.obveren.ui

import com.obveren.analytics.UserAction
import kotlinx.coroutines.CoroutineScope
import com.obveren.R
import app.ui.UiUtils

internal class PendingActionTracker(
    private val pendingAction: PendingAction,
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Request code 1 maps to BOOKMARK, 3 to FOLLOW, and any other code, 2 included, to LOGIN.
        val action = when (pendingAction.requestCode) {
            1 -> UserAction.BOOKMARK
            3 -> UserAction.FOLLOW
            else -> UserAction.LOGIN
        }
        var previousPageName = activity.analyticsManager.previousPageName
        if (previousPageName.isBlank()) {
            previousPageName = if (UiUtils.isTablet(activity)) {
                "sg:berita:mobileandroidtablet"
            } else {
                "sg:berita:mobileandroidphone"
            }
        }
        var currentPageUrl = activity.analyticsManager.currentPageUrl
        if (currentPageUrl.length == 0) {
            currentPageUrl = activity.getString(R.string.base_url)
        }
        // For a blank page name on a phone and LOGIN, this gives the phone label, then "--berita
        // 2.3.9--", then LOGIN's value.
        val loginSource = previousPageName + "--berita " + "2.3.9".replace("-debug", "") + "--" + action.value
        activity.authViewModel.preferences.edit().putBoolean("is_login_initiated", true).apply()
        activity.authViewModel.webAuthLogin(activity, loginSource, currentPageUrl)
        activity.storePendingAction(pendingAction)
    }
}
