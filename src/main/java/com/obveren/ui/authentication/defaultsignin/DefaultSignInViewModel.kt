/*
 * Drives the social sign-in screen. It exposes the repository's auth state as LiveData and sends
 * status changes for the UI through eventSource, each wrapped in an Event. signIn first checks
 * that the provider is enabled in the SDK config, then checks the network. If both pass, it raises
 * isSigningIn, shows loading and starts the provider flow. validationEvents forwards repository
 * events only while that flag is raised and lowers it on the first one, so events arriving when no
 * signIn is pending are dropped.
 */
package com.obveren.ui.authentication.defaultsignin

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.res.StringIds
import app.ui.buildAnalyticsTags
import app.ui.NetworkMonitor2
import com.obveren.account.repository.AuthenticationRepository
import com.obveren.content.network.response.SDKConfigType
import com.obveren.content.repository.SDKConfigRepository
import com.obveren.model.Event
import com.obveren.model.Validation
import com.obveren.model.ValidationStatus
import com.valnedor.mobilesso.MCMobileSSOAuthStatus
import com.valnedor.mobilesso.SSOSocialMediaProvider
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class DefaultSignInViewModel(
    private val authRepository: AuthenticationRepository,
    private val sdkConfigRepository: SDKConfigRepository
) : ViewModel() {

    /**
     * Raised only by signIn once both checks pass, and lowered by the first repository event that
     * passes validationEvents.
     */
    private var isSigningIn: Boolean = false

    val authStatus = authRepository.authStateFlow.asLiveData()

    val validationEvents = authRepository.events
        .filter { isSigningIn }
        .map {
            // Lowering the flag here means one signIn call forwards at most one event. Later
            // events are filtered out until signIn runs again.
            isSigningIn = false
            Event(it)
        }
        .asLiveData()

    private val _eventSource = MutableLiveData<Event<Validation>>()
    val eventSource: LiveData<Event<Validation>>
        get() = _eventSource

    /**
     * Only FACEBOOK, GOOGLE and APPLE consult the SDK config. Any other provider counts as
     * enabled.
     */
    fun isProviderEnabled(provider: SSOSocialMediaProvider) =
        when (provider) {
            SSOSocialMediaProvider.FACEBOOK -> sdkConfigRepository.isSDKConfigEnabled(SDKConfigType.FACEBOOK)
            SSOSocialMediaProvider.GOOGLE -> sdkConfigRepository.isSDKConfigEnabled(SDKConfigType.GOOGLE)
            SSOSocialMediaProvider.APPLE -> sdkConfigRepository.isSDKConfigEnabled(SDKConfigType.APPLE)
            else -> true
        }

    fun signIn(
        activity: Activity,
        ssoSocialMediaProvider: SSOSocialMediaProvider,
    ) {
        // Checked before the network, so a disabled provider reports service unavailable even when
        // offline. For example, if GOOGLE is disabled, the UI gets OTHER with service_unavailable
        // and please_try_again_later, and nothing is sent to the repository.
        if (!isProviderEnabled(ssoSocialMediaProvider)) {
            _eventSource.value =
                Event(
                    Validation.common(
                        ValidationStatus.OTHER,
                        Pair(StringIds.service_unavailable, StringIds.please_try_again_later)
                    ),
                )
            return
        }
        if (NetworkMonitor2.instance.isConnected()) {
            // Raised before the repository call so the events it triggers get through the
            // validationEvents filter.
            isSigningIn = true
            _eventSource.value =
                Event(
                    Validation.common(ValidationStatus.LOADING_SHOW),
                )
            authRepository.signInWithProvider(activity, ssoSocialMediaProvider)
        } else _eventSource.value = Event(Validation.common(ValidationStatus.NETWORK_ERROR))
    }

    fun clearAuthState() {
        // Only signs out through the repository. isSigningIn is left unchanged.
        authRepository.signOut()
    }

    /**
     * Without accepted terms, linkSocialAccount is never called. This path does not set isSigningIn.
     */
    fun submitSignIn(email: Boolean, optIn: Boolean, termConditionAccepted: Boolean) {
        if (termConditionAccepted) {
            _eventSource.value = Event(Validation.common(ValidationStatus.LOADING_SHOW))
            // The analytics tags come from the email and optIn choices. The result comes back
            // through the repository's events flow.
            authRepository.linkSocialAccount(
                buildAnalyticsTags(email, optIn)
            )
        } else {
            _eventSource.value = Event(Validation.common(ValidationStatus.NOT_AGREE_TERM_CONDITION))
        }
    }

    companion object {
        /**
         * Auth statuses that count as failures. Besides the provider-specific errors, it includes
         * cancellation and ConnectUserNotExists.
         */
        val errorStatuses = listOf(
            MCMobileSSOAuthStatus.ErrorFacebook,
            MCMobileSSOAuthStatus.FaceBookLoginCancelled,
            MCMobileSSOAuthStatus.ErrorFacebookNoEmailPermissions,
            MCMobileSSOAuthStatus.ErrorFacebookTokenExpired,
            MCMobileSSOAuthStatus.ErrorGoogle,
            MCMobileSSOAuthStatus.ErrorApple,
            MCMobileSSOAuthStatus.ErrorSignin,
            MCMobileSSOAuthStatus.ErrorWebView,
            MCMobileSSOAuthStatus.Error,
            MCMobileSSOAuthStatus.ConnectUserNotExists
        )
    }
}
