package com.obveren.account.repository

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import app.res.AppDirections
import com.obveren.R
import nav.NavAction
import androidx.lifecycle.ViewModelProvider
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.auth0.android.result.Credentials
import com.obveren.account.network.response.UserMeRewards
import com.obveren.content.model.Newsletter
import com.obveren.start.AppSession
import com.obveren.ui.BookmarkViewModel
import com.obveren.ui.main.BookmarkInfo
import com.obveren.ui.main.DeepLinkTest
import com.obveren.ui.main.tab.home.HomeTabTest.current
import com.obveren.ui.main.settings.mereward.MeRewardViewModel
import com.obveren.ui.main.subscribe.SubscribeViewModel
import java.io.File
import java.util.Base64
import java.util.Date
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A signed-in reader's account calls as MainActivity's screens make them: each first renews the
 * session at Auth0 (the stand-in server's TLS side, which knows the reader's refresh token), then
 * goes to the account API with the renewed token.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class UserInfoRepositoryTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppSession.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            AppSession.stopServer()
        }
    }

    /** Credentials where the app's sign-in keeps them on a device without the key store, then the launcher start. */
    private fun signedInMainActivity(): ComponentActivity = signedInSession().activity() as ComponentActivity

    private fun signedInSession(): AppSession {
        val app = RuntimeEnvironment.getApplication()
        val b64 = Base64.getUrlEncoder().withoutPadding()
        val idToken = b64.encodeToString("""{"alg":"none"}""".toByteArray()) + "." +
            b64.encodeToString("""{"email":"demo@news.example","external_id":"u-7"}""".toByteArray()) + "."
        CredentialsManager(AuthenticationAPIClient(Auth0("YOUR_AUTH0_CLIENT_ID", "auth.example")), SharedPreferencesStorage(app))
            .saveCredentials(Credentials(idToken, "token-demo", "Bearer", "refresh-demo",
                Date(System.currentTimeMillis() + 3_600_000), "openid profile email offline_access"))
        return AppSession.start(null, File("target/screenshots"))
    }

    /** The titles in the list with this id (the screen's, not a hidden one's). */
    private fun titlesIn(session: AppSession, listId: Int): List<String> {
        val list = session.activity().findViewById<ViewGroup>(listId)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_title)?.text?.toString() }
    }

    /** The topic names in the list with this id. */
    private fun topicsIn(session: AppSession, listId: Int): List<String> {
        val list = session.activity().findViewById<ViewGroup>(listId)
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    private fun navigate(session: AppSession, directions: NavDirections) {
        (session.activity() as FragmentActivity).findNavController(R.id.fm_container).navigate(directions)
        session.settle()
    }

    @Test
    fun aSignedInReaderBookmarksAnArticleAndRemovesItOnTheAccountServer() {
        val bookmarks = ViewModelProvider(signedInMainActivity())[BookmarkViewModel::class.java]
        var ids: List<String>? = null
        val events = mutableListOf<Pair<BookmarkViewModel.BookmarkEvent, Boolean>>()
        bookmarks.bookmarkIds.observeForever { ids = it }
        bookmarks.bookmarkEvent.observeForever { events.add(it.peekContent()) }
        bookmarks.loadBookmarks()
        AppSession.awaitUntil { ids == listOf("a-1001") }

        val article = BookmarkInfo("a-1003", "Bank pusat kekalkan kadar faedah")
        bookmarks.toggleBookmark(article)
        AppSession.awaitUntil { ids == listOf("a-1001", "a-1003") }
        assertTrue(bookmarks.isBookmarked("a-1003"))

        bookmarks.toggleBookmark(article)
        AppSession.awaitUntil { ids == listOf("a-1001") }
        assertEquals(listOf(BookmarkViewModel.BookmarkEvent.ADD_BOOKMARK to true,
            BookmarkViewModel.BookmarkEvent.REMOVE_BOOKMARK to true), events)
    }

    /**
     * Settings' Bookmark entry, signed out, opens the log-in and after it My feed: Following lists the items of the
     * reader's followed topic (Ekonomi), Bookmarks the reader's bookmark; Manage interests shows the followed topic
     * and suggests the other trending one.
     */
    @Test
    fun myFeedOpensAfterTheLogInAndListsTheFollowedTopicsItemsAndTheBookmarks() {
        val session = AppSession.start(null, File("target/screenshots"))
        session.tap("#iv_setting")
        session.tap("Bookmark")
        session.logIn("demo@news.example", "rahsia123")
        AppSession.awaitUntil { titlesIn(session, R.id.rv_bookmarked) == listOf("Harga minyak naik lagi") }
        // The newest item of Ekonomi first (the rows laid out on screen), none of Sukan's.
        assertEquals("Harga minyak naik lagi", titlesIn(session, R.id.rv_following).firstOrNull())
        assertFalse(titlesIn(session, R.id.rv_following).contains("Pasukan negara menang perlawanan akhir"))

        session.tap("#btn_manage_interests")
        assertEquals(listOf("Ekonomi"), topicsIn(session, R.id.rv_following))
        assertEquals(listOf("Sukan"), topicsIn(session, R.id.rv_suggested))
    }

    /** Signed in before the start, Settings' Bookmark entry opens My feed on the followed topic's items and the bookmarks. */
    @Test
    fun aSignedInReaderOpensMyFeedOnTheFollowedTopicsItemsAndTheBookmarks() {
        val session = signedInSession()
        session.tap("#iv_setting")
        session.tap("Bookmark")
        AppSession.awaitUntil { titlesIn(session, R.id.rv_following).firstOrNull() == "Harga minyak naik lagi" }
        assertEquals(listOf("Harga minyak naik lagi"), titlesIn(session, R.id.rv_bookmarked))
    }

    /** Manage interests' Save after unselecting the followed topic and selecting the suggested one changes the follows. */
    @Test
    fun manageInterestsSavesTheChangedFollows() {
        val session = signedInSession()
        session.tap("#iv_setting")
        session.tap("Bookmark")
        session.tap("#btn_manage_interests")
        session.tap("Ekonomi")
        session.tap("Sukan")
        session.tap("Save")
        AppSession.awaitUntil { DeepLinkTest.userInfo("token-demo").let { "t-sport" in it && "t-econ" !in it } }
        AppSession.awaitUntil { titlesIn(session, R.id.rv_following).firstOrNull() == "Pasukan negara menang perlawanan akhir" }

        // the reader's follows as the other tests find them
        session.tap("#btn_manage_interests")
        assertEquals(listOf("Sukan"), topicsIn(session, R.id.rv_following))
        session.tap("Sukan")
        session.tap("Ekonomi")
        session.tap("Save")
        AppSession.awaitUntil { DeepLinkTest.userInfo("token-demo").let { "t-econ" in it && "t-sport" !in it } }
    }

    /** Opened first thing, Manage interests fetches the trending topics it suggests (the screen asks before it observes). */
    @Test
    fun manageInterestsFetchesTheTopicsItSuggests() {
        val session = signedInSession()
        navigate(session, NavAction(R.id.openManageInterests))
        assertEquals(listOf("Sukan"), topicsIn(session, R.id.rv_suggested))
    }

    /** Opened first thing, Personalise interests fetches the trending topics it offers. */
    @Test
    fun personalizeInterestsFetchesTheTopicsItOffers() {
        val session = signedInSession()
        navigate(session, NavAction(R.id.openPersonalizeInterests))
        assertEquals(listOf("Ekonomi", "Sukan"), topicsIn(session, R.id.rv_trending_topics))
    }

    /** A topic the reader follows shows as followed once its landing has loaded the topic's details. */
    @Test
    fun aFollowedTopicShowsAsFollowed() {
        val session = signedInSession()
        navigate(session, AppDirections.topicLanding("21", false, false))
        assertTrue(session.activity().findViewById<View>(R.id.btn_follow).isSelected)
    }

    @Test
    fun aBookmarkTapIsSavedAfterTheLogInWhenSignedOutAndAtOnceWhenSignedIn() {
        val signedOut = AppSession.start("https://obveren/dunia/bank-pusat-kekalkan-kadar-faedah", File("target/screenshots"))
        assertFalse("a-1003" in DeepLinkTest.userInfo("token-demo"))
        current(signedOut, 0).requireView().requireViewById<View>(R.id.iv_bookmark).performClick()
        signedOut.logIn("demo@news.example", "rahsia123")
        AppSession.awaitUntil { "a-1003" in DeepLinkTest.userInfo("token-demo") }

        val signedIn = AppSession.start("https://obveren/singapura/sukan-air-di-pantai-timur", File("target/screenshots"))
        current(signedIn, 0).requireView().requireViewById<View>(R.id.iv_bookmark).performClick()
        AppSession.awaitUntil { "a-1004" in DeepLinkTest.userInfo("token-demo") }
        AppSession.awaitUntil { "[tv_message] Bookmark added message" in signedIn.texts() }

        // the reader's account as the other tests find it
        ViewModelProvider(signedIn.activity() as ComponentActivity)[BookmarkViewModel::class.java].run {
            removeBookmark(BookmarkInfo("a-1003", null))
            removeBookmark(BookmarkInfo("a-1004", null))
        }
        AppSession.awaitUntil { DeepLinkTest.userInfo("token-demo").let { "a-1003" !in it && "a-1004" !in it } }
    }

    @Test
    fun meRewardsShowTheSignedInReadersStoredRewards() {
        val viewModel = ViewModelProvider(signedInMainActivity())[MeRewardViewModel::class.java]
        var rewards: UserMeRewards? = null
        viewModel.meRewardData.observeForever { rewards = it }
        viewModel.fetchMeReward()
        AppSession.awaitUntil { rewards != null }
        assertEquals(listOf(120.5, 3.2, 2, 1), rewards!!.userReward!!.run {
            listOf(rewardPoints, cashbackEarned, couponCount, surveyCount)
        })
    }

    /** Two newsletters subscribed one right after the other: the account server answers each, for its position. */
    @Test
    fun twoNewslettersSubscribedOneAfterTheOtherEachGetTheirResult() {
        val session = AppSession.start(null, File("target/screenshots"))
        val subscribe = ViewModelProvider(session.activity() as ComponentActivity)[SubscribeViewModel::class.java]
        val positions = mutableListOf<Int>()
        subscribe.results.observeForever { if (it.peekContent().first) positions.add(it.peekContent().third) }
        subscribe.submitNewsletter(Newsletter("daily", "demo@news.example", 2))
        subscribe.submitNewsletter(Newsletter("daily", "demo@news.example", 5))
        AppSession.awaitUntil { positions.size == 2 }
        assertEquals(listOf(2, 5), positions)
    }
}
