/*
 * Keeps the signed-in user's Auth0 credentials and turns them into a Profile for the rest of the
 * app, while passing sign-in, sign-up and password calls straight through to the SSO manager.
 * Browser login, token exchange and token refresh all hand the new credentials to
 * CredentialsRepository.save, whose callbacks set the in-memory credentials field and publish the
 * outcome on authState. getProfile and the token getters decode that field on every call, so they
 * reflect whatever the last save or load stored. Unless a refresh is forced, lastRefreshTime
 * limits network renewals to one per minute, and a 403 from the refresh endpoint falls back to a
 * browser logout and a fresh login.
 */
package com.obveren.account.repository

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import app.ui.AppUtils
import app.ui.reportMessage
import com.auth0.android.Auth0Exception
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.jwt.JWT
import com.auth0.android.provider.CustomTabsOptions
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import com.obveren.content.model.Profile
import com.obveren.content.model.SSOResult
import com.obveren.content.model.SSOUser
import com.obveren.model.Status
import com.valnedor.mobilesso.MCMobileSSOUserGender
import com.valnedor.mobilesso.SSOSocialMediaProvider
import com.valnedor.mobilesso.SsoManager
import credentials.CredentialsRepository
import com.auth0.android.callback.Callback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import result.Outcome
import result.ResultEmpty
import result.ResultLoading
import result.ResultSuccess
import timber.log.Timber
import java.util.Date

/**
 * Holds two kinds of session state: the SSO manager's events, relayed on events, and Auth0
 * credentials, reflected in authState and status.
 */
class AuthenticationRepository(
    val mcMobileSSO: SsoManager,
    private val auth0: com.auth0.android.Auth0,
    private val authenticationApiClient: com.auth0.android.authentication.AuthenticationAPIClient,
    private val credentialManager: CredentialsRepository
) {

    /**
     * In-memory copy of the last credentials that were saved or loaded; null means signed out, and
     * every Profile getter reads through it.
     */
    private var credentials: Credentials? = null

    /**
     * Epoch millis of the last network refresh; 0 makes isRefreshDue true at once, so the next
     * refreshAccessToken call goes to the network.
     */
    private var lastRefreshTime: Long = 0L

    /**
     * Adapts a plain lambda to the Auth0 callback so the caller is notified once the browser
     * logout ends, whatever the outcome.
     */
    class CompletionCallback(private val callback: () -> Unit) : Callback<Void?, AuthenticationException> {
        override fun onSuccess(result: Void?) {
            callback()
        }

        override fun onFailure(error: AuthenticationException) {
            // The error is dropped here; failure and success look the same to the lambda.
            callback()
        }
    }

    /**
     * Starts as ResultLoading and stays so until credentialManager.load, started in init, reports
     * either stored credentials or none.
     */
    private val authState: MutableStateFlow<Outcome> = MutableStateFlow(ResultLoading)
    val authStateFlow: StateFlow<Outcome> = authState.asStateFlow()

    private val eventBus: MutableSharedFlow<SSOResult> = MutableSharedFlow(replay = 1)

    /**
     * The SSO library's status updates (sign-in, sign-up, forgot password ...), the last one
     * replayed to a new collector.
     */
    val events: SharedFlow<SSOResult> = eventBus

    /**
     * Tracks only the token-exchange flow: migrateUser sets LOADING, and a forced refresh or an
     * error path moves it to SUCCESS or ERROR.
     */
    private val status: MutableStateFlow<Status> = MutableStateFlow(Status.LOADING)
    val statusFlow: StateFlow<Status> = status.asStateFlow()

    /**
     * offline_access is the OpenID Connect scope that makes the server issue a refresh token,
     * which refreshAccessToken depends on.
     */
    private val scope: String = "openid profile email offline_access"

    init {
        observeCredentials()
        // tryEmit does not suspend, so it can be called from inside the SSO library's listener; a
        // null message becomes an empty string.
        mcMobileSSO.addListener { status, message -> eventBus.tryEmit(SSOResult(status, message = message ?: "")) }
    }

    fun loginWithPassword(userName: String, password: String) =
        mcMobileSSO.signIn(userName, password)

    fun showLogin(fragment: Fragment) = mcMobileSSO.signInWithFacebookFragment(fragment)

    fun showRegistration(fragment: Fragment) = mcMobileSSO.signInWithGoogleFragment(fragment)

    fun showPasswordReset(fragment: Fragment) = mcMobileSSO.signInWithAppleFragment(fragment)

    fun signOut() = mcMobileSSO.signOut()

    fun signUp(ssoUser: SSOUser) = mcMobileSSO.signUp(
        ssoUser.firstName,
        ssoUser.lastName,
        ssoUser.email,
        ssoUser.password,
        ssoUser.gender,
        ssoUser.dob,
        false,
        ssoUser.optIn
    )

    fun signUp(
        firstName: String,
        lastName: String,
        username: String,
        password: String,
        gender: MCMobileSSOUserGender,
        birth: Date,
        isEmailConfirmed: Boolean,
        optIn: String
    ) = mcMobileSSO.signUp(
        firstName,
        lastName,
        username,
        password,
        gender,
        birth,
        isEmailConfirmed,
        optIn
    )

    fun signInWithProvider(activity: Activity, ssoSocialMediaProvider: SSOSocialMediaProvider) =
        mcMobileSSO.signInWithProvider(
            activity,
            ssoSocialMediaProvider
        )

    fun linkSocialAccount(socialToken: String?) = mcMobileSSO.linkSocialAccount(socialToken)

    fun forgotPassword(email: String, returnUrl: String) {
        mcMobileSSO.forgotPassword(
            email,
            returnUrl
        )
    }

    fun checkUserExists(email: String) = mcMobileSSO.checkUserExists(
        email
    )

    //region Authentication
    suspend fun webAuthLoginAsync(context: Context, referrerSource: String?, pageUrl: String): Boolean {
        val options = CustomTabsOptions.newBuilder()
            .showTitle(true)
            .build()

        // Deletes every run of characters outside letters, digits, underscore and - . * ~ @ +
        // space / :, so "news!page" becomes "newspage"; a null source stays null.
        val source = referrerSource?.replace("[^-\\w.*~@+ /:]{1,255}".toRegex(), "")

        kotlin.runCatching {
            // Referrer parameters are only sent when a page URL is given
            val builder = if (pageUrl.isEmpty()) {
                WebAuthProvider.login(auth0)
                    .withScheme("beritaandroid")
                    .withAudience("https://auth.example/api")
                    .withCustomTabsOptions(options)
                    .withScope(scope)
            } else {
                WebAuthProvider.login(auth0)
                    .withScheme("beritaandroid")
                    .withAudience("https://auth.example/api")
                    .withParameters(mapOf("ext-an-referrer-source" to source))
                    .withParameters(mapOf("ext-an-referrer-pageurl" to pageUrl))
                    .withCustomTabsOptions(options)
                    .withScope(scope)
            }
            // await suspends until the browser flow returns credentials or throws; the save
            // callbacks then set or clear the field that the final return reads.
            builder.await(context).apply {
                credentialManager.save(
                    this,
                    {
                        authState.value = ResultSuccess(toProfile(this))
                        credentials = this
                    },
                    {
                        credentials = null
                        authState.value = ResultEmpty
                        Timber.tag("AuthenticationRepo")
                            .i("Authentication saved failed ${it.message}")
                    }
                )
            }
        }.onFailure {
            when (it) {
                is AuthenticationException -> {
                    Timber.tag("AuthenticationRepo")
                        .i(if (it.isCanceled) "Browser was closed code: ${it.statusCode}, desc: ${it.getDescription()}" else it.getDescription())

                    // A cancelled or failed login also wipes stored credentials, leaving the user
                    // fully signed out.
                    credentialManager.clear()
                    credentials = null
                    authState.value = ResultEmpty
                    lastRefreshTime = 0L
                }
                else -> throw it
            }
        }

        // The result is whether credentials are set when the method finishes, not only whether the
        // browser step succeeded.
        return credentials != null
    }

    fun migrateUser(email: String, token: String) {
        status.value = Status.LOADING
        // Resource-owner login against the "token-exchange" realm, with the token passed as the
        // password; validateClaims makes the library check the ID token's claims.
        authenticationApiClient
            .login(
                email,
                token,
                "token-exchange"
            ).validateClaims()
            .addParameter("scope", scope)
            .addParameter("audience", "https://auth.example/api")
            .start(object : Callback<Credentials, AuthenticationException> {
                override fun onSuccess(result: Credentials) {
                    credentialManager.save(
                        result,
                        {
                            credentials = result
                            authState.value = ResultSuccess(toProfile(result))

                            // A forced refresh runs right after saving so that status becomes
                            // SUCCESS only once a renewal through the refresh token has also
                            // worked.
                            CoroutineScope(Dispatchers.IO).launch {
                                refreshAccessToken(forcedRefresh = true)
                            }
                        },
                        { ex ->
                            reportMessage(ex.message)
                            authState.value = ResultEmpty
                            status.value = Status.ERROR
                        }
                    )

                }

                override fun onFailure(error: AuthenticationException) {
                    //Send error back to update UI
                    authState.value = ResultEmpty
                    status.value = Status.ERROR
                }

            })

    }

    suspend fun refreshSession(context: Context) = refreshAccessToken(context)

    /**
     * Returns quietly when there is no profile, so callers can use it on every resume without
     * checking the sign-in state.
     */
    suspend fun refreshIfSignedIn(context: Context?) {
        if (getProfile()?.accessToken == null) return
        if (getProfile()?.refreshToken == null) return
        refreshAccessToken(context)
    }

    suspend fun refreshAccessToken(context: Context? = null, forcedRefresh: Boolean = false): Boolean {
        var isSuccessful = false
        // Without stored credentials there is nothing to renew, so false is returned before any
        // network call.
        val refreshToken = getProfile()?.refreshToken ?: return false
        // A fresh client is built from auth0 for each refresh rather than reusing
        // authenticationApiClient.
        val refreshTokenClient = com.auth0.android.authentication.AuthenticationAPIClient(auth0)

        //Check for refresh time
        if (!forcedRefresh && !isRefreshDue()){
            // Within a minute of the last refresh the current token counts as valid: refreshed at
            // 10:00:00, a call at 10:00:30 returns true with no request.
            return true
        }

        try{
            val result = refreshTokenClient
                .renewAuth(refreshToken)
                .addParameter("scope", scope)
                .addParameter("audience", "https://auth.example/api")
                .await()

            credentialManager.save(
                result,
                {
                    credentials = result
                    if (forcedRefresh) status.value = Status.SUCCESS
                    isSuccessful = true
                },
                {
                    credentials = null
                    authState.value = ResultEmpty
                    if (forcedRefresh) status.value = Status.ERROR
                    isSuccessful = false
                }
            )

            // Set after save is called, whatever its outcome, so the next minute is throttled
            // either way.
            lastRefreshTime = System.currentTimeMillis()

        }catch (auth0Exception: Auth0Exception){
            when(auth0Exception){
                is AuthenticationException -> {
                    // A rejected refresh token: sign out and sign in again through the browser
                    if (auth0Exception.statusCode == 403){
                        // Recovery needs a Context for the browser, so when none is given the 403
                        // just leaves isSuccessful false.
                        context?.let {
                            lastRefreshTime = 0L
                            // Runs on Main because the browser logout and login are started there;
                            // join makes this method wait until the login result is known.
                            CoroutineScope(Dispatchers.Main).launch {
                                logoutWithCallback(context = it) {}
                                isSuccessful = webAuthLoginAsync(it, null, "")
                            }.join()
                        }

                    } else {
                        isSuccessful = false
                    }
                }
                else -> isSuccessful = false
            }
        }

        return isSuccessful
    }

    /**
     * On success or on an AuthenticationException the in-memory, stored and published credentials
     * are all cleared; any other error is rethrown.
     */
    suspend fun webLogoutAsync(context: Context) {
        kotlin.runCatching {
            WebAuthProvider.logout(auth0)
                .withScheme("beritaandroid")
                .await(context)
        }.onSuccess {
            authState.value = ResultEmpty
            credentialManager.clear()
            credentials = null
            lastRefreshTime = 0L
        }.onFailure {
            when (it) {
                is AuthenticationException -> {
                    Timber.tag("AuthenticationRepo").i(if (it.isCanceled) "Browser was closed" else it.getDescription())

                    authState.value = ResultEmpty
                    credentialManager.clear()
                    credentials = null
                }
                else -> throw it
            }
        }
    }

    /**
     * Starts the browser logout without suspending; errors thrown while starting are logged if
     * they are AuthenticationException, otherwise rethrown.
     */
    private fun logoutWithCallback(context: Context, callback: () -> Unit) {
        kotlin.runCatching {
            WebAuthProvider.logout(auth0)
                .withScheme("beritaandroid")
                .start(context, CompletionCallback(callback))
        }.onFailure {
            when (it) {
                is AuthenticationException -> {
                    Timber.tag("AuthenticationRepo").i(if (it.isCanceled) "Browser was closed" + " with ${it.statusCode}" else it.getDescription())
                }
                else -> throw it
            }
        }
    }



    //endregion

    private fun observeCredentials() {
        // Restores a saved session at construction time, so authState moves from ResultLoading to
        // ResultSuccess or ResultEmpty.
        credentialManager.load(
            { result ->
                credentials = result
                authState.value = ResultSuccess(toProfile(result))
            },
            { error ->
                AppUtils.logMessage("Authentication", error.message ?: "No authentication")
                authState.value = ResultEmpty
            }
        )
    }

    fun fetchUserProfile() {
        // Republishes the current profile, which is useful after a refresh that updated
        // credentials without touching authState; with no credentials nothing changes.
        getProfile()?.let { authState.value = ResultSuccess(it) }
    }

    /**
     * Gives "Bearer <access token>" when signed in, otherwise the literal "invalid token", so
     * callers always get a non-null header value.
     */
    fun getAuthorizationHeader(): String {
        return getProfile()?.accessToken?.let {
            "Bearer $it"
        } ?: "invalid token"
    }

    fun getAuthToken(): String = getProfile()?.accessToken ?: ""

    fun getProfileId(): String {
        return getProfile()?.id ?: ""
    }

    fun getProfile(): Profile? {
        return credentials?.let {
            toProfile(it)
        }
    }

    /**
     * Builds the profile from the ID token's claims; the JWT constructor throws if idToken cannot
     * be decoded, and absent string claims mostly become empty strings.
     */
    private fun toProfile(credentials: Credentials): Profile {
        val token = credentials.idToken
        val jwt = JWT(token)

        // name joins first and last name with a space even if one is absent, so a first name "Ana"
        // with no last name gives "Ana ".
        return Profile(
            isLoggedIn = true,
            id = jwt.getClaim("external_id").asString() ?: "",
            avatar = jwt.getClaim("picture").asString() ?: "",
            email = jwt.getClaim("email").asString() ?: "",
            name = (jwt.getClaim("first_name").asString() ?: "") + " " + (jwt.getClaim("last_name").asString() ?: ""),
            firstName = jwt.getClaim("first_name").asString() ?: "",
            lastName = jwt.getClaim("last_name").asString() ?: "",
            givenName = jwt.getClaim("given_name").asString(),
            familyName = jwt.getClaim("family_name").asString(),
            accessToken = credentials.accessToken,
            refreshToken = credentials.refreshToken ?: "",
            idToken = token,
            mcNewUser = jwt.getClaim("mc_new_user").asBoolean(),
            identityProvider = jwt.getClaim("identity_provider").asString(),
            auth0Id = jwt.getClaim("sub").asString()
        )
    }

    /**
     * Lets callers make the next refreshAccessToken call go to the network instead of being
     * throttled.
     */
    fun resetLastRefreshTime() {
        lastRefreshTime = 0L
    }

    fun isRefreshDue(): Boolean {
        val timeElapsed = System.currentTimeMillis() - lastRefreshTime
        // Strictly more than 60,000 ms must have passed, so exactly one minute after the last
        // refresh is still not due.
        return timeElapsed > 60_000
    }
}
