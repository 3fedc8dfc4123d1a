/*
 * Sends an analytics action for a finished login, naming it signup_success for new users and
 * login_success otherwise, with the identity provider as login source.
 */
package com.obveren.ui

import kotlinx.coroutines.CoroutineScope
import result.Outcome
import result.ResultSuccess

internal class LoginSuccessLambda(
    private val outcome: Outcome,
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The outcome must be a ResultSuccess or the cast throws; null mcNewUser counts as login.
        val loginSource = (outcome as ResultSuccess).data.identityProvider ?: ""
        activity.analyticsManager.trackAction(
            if (outcome.data.mcNewUser == true) "signup_success" else "login_success",
            mapOf("mcs.sdk4.loginsource" to loginSource)
        )
    }
}
