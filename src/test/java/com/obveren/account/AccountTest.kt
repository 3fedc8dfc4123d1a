/*
 * Tests the signed-in session against a StubServer that each test starts from stubs/server-data,
 * with ApiHosts pointed at that server through a system property. Each AuthenticationRepository is
 * built over the same Auth0 client and the same SharedPreferences credentials storage. signIn
 * saves credentials whose ID token carries the reader's claims. Tests that need a signed-in reader
 * call it first, then wait until the repository's auth state leaves ResultLoading before using it.
 * Each test checks the results the repository, view models or UserInfoRepository return, and some
 * also check the requests the stub server recorded.
 */
package com.obveren.account

import android.app.Application
import android.content.Context
import android.os.Looper
import android.util.Base64
import androidx.lifecycle.LiveData
import app.config.ApiHosts
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.authentication.storage.SecureCredentialsManager
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.auth0.android.result.Credentials
import app.di2.NetworkModule
import app.user.action.FollowItem
import com.obveren.account.repository.AuthenticationRepository
import com.obveren.account.repository.UserInfoRepository
import com.obveren.content.network.RecommendationService
import kotlinx.coroutines.flow.last
import com.obveren.content.model.Newsletter
import com.obveren.content.network.SubscribeService
import com.obveren.content.repository.SubscribeRepository
import com.obveren.ui.main.subscribe.SubscribeViewModel
import com.obveren.ui.authentication.registration.CredentialsViewModel
import com.valnedor.mobilesso.MCMobileSSOAuthStatus
import com.valnedor.mobilesso.SsoManager
import credentials.CredentialsRepository
import java.nio.file.Paths
import java.time.Duration
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import result.ResultEmpty
import result.ResultLoading
import result.ResultSuccess
import stubserver.StubServer

/**
 * The session: stored Auth0 credentials restore the signed-in profile, a newsletter subscription
 * carries that reader's name, and the registration's first step asks the SSO service (the stand-in
 * server) whether the email has an account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountTest {

    private lateinit var server: StubServer
    private val context: Context = RuntimeEnvironment.getApplication()
    private val auth0 = Auth0("client-id", "auth.example")
    private val apiClient = AuthenticationAPIClient(auth0)
    /**
     * One storage serves every repository and signIn, so credentials saved once are read by each
     * repository built afterwards.
     */
    private val storage = SharedPreferencesStorage(context)

    @Before
    fun start() {
        // A fresh server per test, so server.records() holds only this test's requests.
        server = StubServer.start(Paths.get("stubs/server-data"), 0)
        System.setProperty(ApiHosts.PROPERTY, server.baseUrl())
    }

    @After
    fun stop() {
        // The property is cleared before the server stops, so later tests do not inherit this
        // test's address.
        System.clearProperty(ApiHosts.PROPERTY)
        server.stop()
    }

    /**
     * Each call builds a new repository. The first test builds one before signIn and one after,
     * and only the second returns the profile.
     */
    private fun repository() = AuthenticationRepository(
        SsoManager.getInstance(), auth0, apiClient,
        CredentialsRepository(
            SecureCredentialsManager(context, apiClient, storage), CredentialsManager(apiClient, storage),
            context.getSharedPreferences("settings-pref", Context.MODE_PRIVATE)
        )
    )

    private fun idToken(claims: String): String {
        // Encodes in URL-safe Base64 with no padding and no line breaks, as each segment of a JWT
        // is encoded.
        fun part(s: String) = Base64.encodeToString(s.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        // Joins header, claims and a literal signature segment with dots, giving the three-part
        // shape of a JWT.
        return part("""{"alg":"none"}""") + "." + part(claims) + ".sig"
    }

    /**
     * The expiry is 3,600,000 ms, one hour after now.
     */
    private fun signIn() = CredentialsManager(apiClient, storage).saveCredentials(
        Credentials(
            idToken("""{"email":"demo@news.example","first_name":"Siti","last_name":"Aminah","external_id":"u-7","mc_new_user":true}"""),
            "access-1", "Bearer", "refresh-1", Date(System.currentTimeMillis() + 3_600_000), "openid"
        )
    )

    @Test
    fun storedCredentialsRestoreTheSignedInProfile() = runBlocking {
        // With nothing stored, the state settles to ResultEmpty. withTimeout caps the wait at 5
        // seconds.
        assertEquals(ResultEmpty, withTimeout(5_000) { repository().authStateFlow.first { it != ResultLoading } })

        signIn()
        val repository = repository()
        // If the state is anything other than ResultSuccess, the cast throws and the test fails.
        val profile = (withTimeout(5_000) { repository.authStateFlow.first { it != ResultLoading } } as ResultSuccess).data
        assertEquals("demo@news.example", profile.email)
        // The full name comes from the first_name and last_name claims, joined by a space.
        assertEquals("Siti Aminah", profile.getFullName())
        assertEquals("u-7", repository.getProfileId())
        assertEquals(true, profile.mcNewUser)
        // The header is the token type, a space, then the access token.
        assertEquals("Bearer access-1", repository.getAuthorizationHeader())
    }

    /**
     * Waits for the first non-null value of the LiveData. It idles the main looper in 50 ms steps,
     * up to 200 times, and sleeps 25 ms between steps. With no value by then, it throws
     * AssertionError.
     */
    private fun <T> LiveData<T>.await(): T {
        var value: T? = null
        // The observer has no owner and is never removed, so it stays attached for the rest of the
        // test.
        observeForever { value = it }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            value?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no value")
    }

    @Test
    fun newsletterSubscriptionCarriesTheSignedInReadersName() {
        signIn()
        val repository = repository()
        // The sign-in must have settled before the subscription, because the sent request is
        // expected to carry the reader's name.
        runBlocking { withTimeout(5_000) { repository.authStateFlow.first { it != ResultLoading } } }
        val service = Retrofit.Builder().baseUrl(ApiHosts.url("https://login.example/"))
            .addConverterFactory(GsonConverterFactory.create()).build().create(SubscribeService::class.java)
        val viewModel = SubscribeViewModel(repository, SubscribeRepository(service))

        viewModel.submitNewsletter(Newsletter("daily", "demo@news.example", 3))
        val result = viewModel.results.await().peekContent()
        assertEquals(listOf(true, "subscribed", 3), listOf(result.first, result.second, result.third))
        // Takes the newest subscribe record and checks that it contains both name claims.
        val sent = server.records().last { it.get("kind").asString == "subscribe" }.toString()
        assertTrue(sent, sent.contains("Siti") && sent.contains("Aminah"))
    }

    @Test
    fun registrationAsksWhetherTheEmailHasAnAccount() {
        // Set on the shared SsoManager before the view model's check runs.
        SsoManager.getInstance().clientId = "client-id"
        val viewModel = CredentialsViewModel(repository())

        viewModel.submit("demo@news.example", "Rahsia#123", "Rahsia#123")
        assertEquals(MCMobileSSOAuthStatus.UserExists, viewModel.authStatus.await().peekContent().mcMobileSSOAuthStatus)

        // A second view model starts with an empty authStatus, so await cannot return the first
        // email's answer.
        val other = CredentialsViewModel(repository())
        other.submit("baru@news.example", "Rahsia#123", "Rahsia#123")
        assertEquals(MCMobileSSOAuthStatus.UserDoesNotExists, other.authStatus.await().peekContent().mcMobileSSOAuthStatus)
    }

    @Test
    fun followedTopicsAndFeedbackGoToTheSignedInReadersAccount() = runBlocking {
        signIn()
        val auth = repository()
        withTimeout(5_000) { auth.authStateFlow.first { it != ResultLoading } }
        // the account host's Retrofit as the app's component builds it: the session's header and token renewal
        val retrofit = NetworkModule.provideRetrofit(NetworkModule.provideGson(), NetworkModule.provideOkHttpClient(
            setOf(NetworkModule.provideAuthInterceptor(auth)), NetworkModule.provideAuthenticator(SsoManager.getInstance())
        ))
        val recommendation = Retrofit.Builder().baseUrl(ApiHosts.url("https://recommend.example/"))
            .addConverterFactory(GsonConverterFactory.create()).build().create(RecommendationService::class.java)
        // The feedback record below is expected to contain the string this lambda returns.
        val userInfo = UserInfoRepository(NetworkModule.provideUserInfoService(retrofit), recommendation, auth, { "me-7" }, context)
        val sport = FollowItem("t-sport", "22", "Sukan")

        // The result's data is true on success. A null data makes !! throw and fail the test.
        assertTrue(userInfo.addFollowedTopic(sport).data!!)
        // last() collects the flow to completion and keeps its final emission.
        assertEquals(listOf("t-sport"), userInfo.fetchFollowedTopics().last().data!!.map { it.uuid })
        assertTrue(userInfo.removeFollowedTopic(sport).data!!)
        assertEquals(emptyList<Any>(), userInfo.fetchFollowedTopics().last().data)

        assertTrue(userInfo.sendFeedback("article", "1001", "like"))
        // Takes the newest feedback record, which must hold both the lambda's id and the item id
        // sent.
        val sent = server.records().last { it.get("kind").asString == "feedback" }.toString()
        assertTrue(sent, sent.contains("me-7") && sent.contains("1001"))
    }
}
