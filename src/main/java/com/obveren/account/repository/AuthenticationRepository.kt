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
import state.ResultEmpty
import state.ResultLoading
import state.ResultState
import state.ResultSuccess
import java.util.Date

class AuthenticationRepository(
    val mcMobileSSO: SsoManager,
    private val auth0: com.auth0.android.Auth0,
    private val authenticationApiClient: com.auth0.android.authentication.AuthenticationAPIClient,
    private val credentialManager: CredentialsRepository
) {

    private var credentials: Credentials? = null

    private var lastRefreshTime: Long = 0L

    /**
     * Runs the callback on both success and failure, so the caller continues whether or not the
     * browser logout worked.
     */
    class CompletionCallback(private val callback: () -> Unit) : Callback<Void?, AuthenticationException> {
        override fun onSuccess(result: Void?) {
            callback()
        }

        override fun a(error: AuthenticationException) {
            callback()
        }
    }

    private val authState: MutableStateFlow<ResultState> = MutableStateFlow(ResultLoading)
    val authStateFlow: StateFlow<ResultState> = authState.asStateFlow()

    private val eventBus: MutableSharedFlow<Unit> = MutableSharedFlow(replay = 1)
    val events: SharedFlow<Unit> = eventBus

    private val status: MutableStateFlow<Status> = MutableStateFlow(Status.LOADING)
    val statusFlow: StateFlow<Status> = status.asStateFlow()

    /**
     * offline_access asks for a refresh token; the same scope is sent on login, token exchange and
     * refresh.
     */
    private val scope: String = "openid profile email offline_access"

    /**
     * authState stays ResultLoading until the stored credentials load or fail.
     */
    init {
        observeCredentials()
    }

    fun loginWithPassword(userName: String, password: String) =
        mcMobileSSO.signIn(userName, password)

    fun login(fragment: Fragment) = mcMobileSSO.signInWithAppleFragment(fragment)

    fun showRegistration(fragment: Fragment) = mcMobileSSO.signInWithFacebookFragment(fragment)

    fun showPasswordReset(fragment: Fragment) = mcMobileSSO.signInWithGoogleFragment(fragment)

    fun signOut() = mcMobileSSO.signOut()

    fun signUp(ssoUser: SSOUser) = mcMobileSSO.signUp(
        firstName = ssoUser.firstName,
        lastName = ssoUser.lastName,
        email = ssoUser.email,
        password = ssoUser.password,
        gender = ssoUser.gender,
        birth = ssoUser.dob,
        isEmailConfirmed= false,
        optIn = ssoUser.optIn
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
        firstName = firstName,
        lastName = lastName,
        email = username,
        password = password,
        gender = gender,
        birth = birth,
        isEmailConfirmed = isEmailConfirmed,
        optIn = optIn
    )

    fun signInWithProvider(activity: Activity, ssoSocialMediaProvider: SSOSocialMediaProvider) =
        mcMobileSSO.signInWithProvider(
            activity = activity,
            provider = ssoSocialMediaProvider
        )

    fun linkSocialAccount(socialToken: String?) = mcMobileSSO.linkSocialAccount(socialToken = socialToken)

    fun forgotPassword(email: String, returnUrl: String) {
        mcMobileSSO.forgotPassword(
            emailAddress = email,
            contentUrlTemplate = returnUrl
        )
    }

    fun checkUserExists(email: String) = mcMobileSSO.checkUserExists(
        emailAddress = email
    )

    //region Authentication
    suspend fun webAuthLoginAsync(context: Context, referrerSource: String?, pageUrl: String): Boolean {
        val options = CustomTabsOptions.f()
            .b(true)
            .a()

        // Removes every run of characters outside letters, digits, underscore, space and
        // "-.*~@+/:". For example "news?x=1" becomes "newsx1". A null source stays null.
        val source = referrerSource?.replace("[^-\\w.*~@+ /:]{1,255}".toRegex(), "")

        kotlin.runCatching {
            // Referrer parameters are only sent when a page URL is given
            val builder = if (pageUrl.isEmpty()) {
                WebAuthProvider.e(auth0)
                    .g("beritaandroid")
                    .d("https://auth.example/api")
                    .e(options)
                    .h(scope)
            } else {
                WebAuthProvider.e(auth0)
                    .g("beritaandroid")
                    .d("https://auth.example/api")
                    .f(mapOf("ext-an-referrer-source" to source))
                    .f(mapOf("ext-an-referrer-pageurl" to pageUrl))
                    .e(options)
                    .h(scope)
            }
            // Stored credentials and the field change only inside the save callbacks. The return
            // value below reads the field, so it reflects the save only if those callbacks have
            // already run.
            builder.a(context).apply {
                credentialManager.save(
                    credentials = this,
                    callback = {
                        authState.value = ResultSuccess(toProfile(this))
                        credentials = this
                    },
                    errorCallback = {
                        credentials = null
                        authState.value = ResultEmpty
                        np.a_2.a.k("AuthenticationRepo")
                            .c("Authentication saved failed ${it.message}")
                    }
                )
            }
        }.onFailure {
            // Only AuthenticationException is handled here; every other failure is rethrown to the
            // caller.
            when (it) {
                is AuthenticationException -> {
                    np.a_2.a.k("AuthenticationRepo")
                        .c(if (it.d()) "Browser was closed code: ${it.c()}, desc: ${it.b()}" else it.b())

                    credentialManager.clear()
                    credentials = null
                    authState.value = ResultEmpty
                    // A zero timestamp makes the next isRefreshDue() return true.
                    lastRefreshTime = 0L
                }
                else -> throw it
            }
        }

        return credentials != null
    }

    fun migrateUser(email: String, token: String) {
        status.value = Status.LOADING
        authenticationApiClient
            .d(
                email,
                token,
                "token-exchange"
            ).a()
            .addParameter("scope", scope)
            .addParameter("audience", "https://auth.example/api")
            .d(object : Callback<Credentials, AuthenticationException> {
                override fun onSuccess(result: Credentials) {
                    credentialManager.save(
                        credentials = result,
                        callback = {
                            credentials = result
                            authState.value = ResultSuccess(toProfile(result))

                            CoroutineScope(Dispatchers.IO).launch {
                                // A forced refresh is the only path that sets status to SUCCESS
                                // for a migration.
                                refreshAccessToken(forcedRefresh = true)
                            }
                        },
                        errorCallback = { ex ->
                            reportMessage(ex.message)
                            authState.value = ResultEmpty
                            status.value = Status.ERROR
                        }
                    )

                }

                // A failed exchange leaves existing credentials untouched; only the published
                // state changes.
                override fun a(error: AuthenticationException) {
                    //Send error back to update UI
                    authState.value = ResultEmpty
                    status.value = Status.ERROR
                }

            })

    }

    suspend fun refreshSession(context: Context) = refreshAccessToken(context)

    suspend fun refreshIfSignedIn(context: Context) {
        if (getProfile()?.accessToken == null) return
        // toProfile turns a missing refresh token into "", so this only returns when there is no
        // profile at all.
        if (getProfile()?.refreshToken == null) return
        refreshAccessToken(context)
    }

    suspend fun refreshAccessToken(context: Context? = null, forcedRefresh: Boolean = false): Boolean {
        var isSuccessful = false
        val refreshToken = getProfile()?.refreshToken ?: return false
        val refreshTokenClient = com.auth0.android.authentication.AuthenticationAPIClient(auth0)

        //Check for refresh time
        if (!isRefreshDue()){
            return true
        }

        try{
            val result = refreshTokenClient
                .f(refreshToken)
                .addParameter("scope", scope)
                .addParameter("audience", "https://auth.example/api")
                .b()

            credentialManager.save(
                credentials = result,
                callback = {
                    credentials = result
                    if (forcedRefresh) status.value = Status.SUCCESS
                    isSuccessful = true
                },
                errorCallback = {
                    credentials = null
                    authState.value = ResultEmpty
                    if (forcedRefresh) status.value = Status.ERROR
                    isSuccessful = false
                }
            )

            // The stamp is set once the server call returns, even when saving then failed. Either
            // way the next attempt waits a minute.
            lastRefreshTime = System.currentTimeMillis()

        }catch (auth0Exception: Auth0Exception){
            when(auth0Exception){
                is AuthenticationException -> {
                    // A rejected refresh token: sign out and sign in again through the browser
                    if (auth0Exception.c() == 403){
                        context?.let {
                            lastRefreshTime = 0L
                            // join() suspends until both logout and web login finish, so
                            // isSuccessful holds the login result.
                            CoroutineScope(Dispatchers.Main).launch {
                                // This logout leaves stored credentials in place; the web login
                                // after it overwrites them, or clears them if it fails.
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

    suspend fun webLogoutAsync(context: Context) {
        kotlin.runCatching {
            WebAuthProvider.f(auth0)
                .d("beritaandroid")
                .a(context)
        }.onSuccess {
            // Resetting lastRefreshTime makes the first refresh after the next sign-in go to the
            // server.
            authState.value = ResultEmpty
            credentialManager.clear()
            credentials = null
            lastRefreshTime = 0L
        }.onFailure {
            when (it) {
                is AuthenticationException -> {
                    np.a_2.a.k("AuthenticationRepo").c(if (it.d()) "Browser was closed" else it.b())

                    // Local sign-out still happens when the browser logout fails, but
                    // lastRefreshTime keeps its value.
                    authState.value = ResultEmpty
                    credentialManager.clear()
                    credentials = null
                }
                else -> throw it
            }
        }
    }

    private fun logoutWithCallback(context: Context, callback: () -> Unit) {
        kotlin.runCatching {
            WebAuthProvider.f(auth0)
                .d("beritaandroid")
                .c(context, CompletionCallback(callback))
        }.onFailure {
            when (it) {
                is AuthenticationException -> {
                    np.a_2.a.k("AuthenticationRepo").c(if (it.d()) "Browser was closed" + " with ${it.c()}" else it.b())
                }
                else -> throw it
            }
        }
    }



    //endregion

    private fun observeCredentials() {
        credentialManager.load(
            callback = { result ->
                credentials = result
                authState.value = ResultSuccess(toProfile(result))
            },
            errorCallback = { error ->
                AppUtils.logMessage("Authentication", error.message ?: "No authentication")
                authState.value = ResultEmpty
            }
        )
    }

    /**
     * Without a profile or access token this returns the literal "invalid token", never an empty
     * string.
     */
    fun getAuthorizationHeader(): String {
        return getProfile()?.accessToken?.let {
            "Bearer $it"
        } ?: "invalid token"
    }

    /**
     * Empty when signed out or when the token has no external_id claim.
     */
    fun getProfileId(): String {
        return getProfile()?.id ?: ""
    }

    /**
     * The JWT is decoded again on every call; nothing is cached.
     */
    fun getProfile(): Profile? {
        return credentials?.let {
            toProfile(it)
        }
    }

    private fun toProfile(credentials: Credentials): Profile {
        // This token is parsed for claims and also stored as idToken. Missing string claims become
        // "".
        val token = credentials.c()
        val jwt = JWT(token)

        return Profile(
            isVerified = true,
            id = jwt.e("external_id").a() ?: "",
            profilePhotoUrl = jwt.e("picture").a() ?: "",
            username = jwt.e("email").a() ?: "",
            fullName = (jwt.e("first_name").a() ?: "") + " " + (jwt.e("last_name").a() ?: ""),
            firstName = jwt.e("first_name").a() ?: "",
            lastName = jwt.e("last_name").a() ?: "",
            gender = jwt.e("given_name").a(),
            dob = jwt.e("family_name").a(),
            accessToken = credentials.a(),
            refreshToken = credentials.d() ?: "",
            idToken = token,
            isNewAuth0User = jwt.e("mc_new_user").b(),
            socialConnectionStrategy = jwt.e("identity_provider").a(),
            mcMobileToken = jwt.e("sub").a()
        )
    }

    /**
     * A refresh is due once more than 60,000 ms have passed since the last one. With
     * lastRefreshTime at 0, the elapsed time is the whole epoch time, so it is always due.
     */
    fun isRefreshDue(): Boolean {
        val timeElapsed = System.currentTimeMillis() - lastRefreshTime
        return timeElapsed > 60_000
    }
}
