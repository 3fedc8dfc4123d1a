/*
 * Starts an AppSession on a URL made of the HOST prefix and a path, or on no URL, and checks which
 * fragment ends up on screen and which texts its list shows. A local server is started once for
 * the class. Screens are found with HomeTabTest's current helper, given a main tab's index, or
 * with mainScreen, which takes the first child of the activity's first fragment. The follow tests
 * tap a follow button while signed out, sign in through session.logIn and wait for the toast. They
 * then read the account back through userInfo to check that the follow was stored.
 */
package com.obveren.ui.main;

import static com.obveren.ui.main.tab.home.HomeTabTest.current;
import static com.obveren.ui.main.tab.home.HomeTabTest.listTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.landing.carousel.LandingAdapter;
import app.landing.item.HeroVideoPlayerItem;
import app.res.AppDirections;
import app.res.LayoutIds;
import app.shortform.adapter.ShortFormAdapter;
import com.obveren.R;
import com.obveren.start.AppSession;
import com.obveren.ui.FullscreenVideoActivity;
import com.obveren.ui.main.author_landing.MainGraphSoldaViaFragment;
import com.obveren.ui.main.author_landing.SoldaViaFragment;
import com.obveren.ui.main.details.article.MainGraphArticleFragment;
import com.obveren.ui.main.details.article.MainGraphPageNotFoundFragment;
import com.obveren.ui.main.details.article.author.WebViewFragment;
import com.obveren.ui.main.details.audio.AudioDetailsFragment;
import com.obveren.ui.main.short_forms.ShortFormFragment;
import com.obveren.ui.main.short_forms.ShortFormMenuFragment;
import com.obveren.ui.main.short_forms.models.ShortFormError;
import com.obveren.ui.main.tab.discover.DiscoverFragment;
import com.obveren.ui.main.tab.home.section_landing.SectionLandingFragment;
import com.obveren.ui.main.tab.menu.listen.ListenLandingFragment;
import com.obveren.ui.main.tab.menu.listen.listing.program.MainGraphObviVoFragment;
import com.obveren.ui.main.tab.menu.radio_schedule.RadioScheduleFragment;
import com.obveren.ui.main.tab.watch.WatchFragment;
import com.obveren.ui.main.tab.watch.program_landing.MainGraphWatchProgramLandingFragment;
import com.obveren.ui.main.topic_landing.MainGraphTopicLandingFragment;
import com.obveren.ui.main.video_details.MainGraphVideoDetailsFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import shortform.items.ShortFormErrorItem;
import shortform.items.ShortFormLoadingItem;
import shortform.items.ShortFormNewsCardItem;

/**
 * MainActivity started with a VIEW intent on the deep-link host: the path goes through translate-path
 * (DeeplinkRepository) and MainFragment routes the type it names to its screen; a path the server
 * does not know opens in the in-app browser. An author nobody has ends on the not-found page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class DeepLinkTest {
    /**
     * Each test joins this prefix to a path; the bare-address test adds only a slash.
     */
    private static final String HOST = "https://obveren";

    @BeforeClass
    public static void startServer() throws Exception {
        AppSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppSession.stopServer();
    }

    @Test
    public void anArticleLinkOpensTheArticleWhoseAuthorOpensTheAuthorLanding() {
        AppSession session = AppSession.start(HOST + "/dunia/bank-pusat-kekalkan-kadar-faedah", new File("target/screenshots"));
        Fragment article = current(session, 0);
        assertTrue(article instanceof MainGraphArticleFragment);
        List<String> texts = listTexts(article.requireView().findViewById(R.id.rv_story_details));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Bank pusat kekalkan kadar faedah",
                "Kadar faedah tidak berubah bulan ini.", "Siti Aminah", "Ekonomi")));

        ViewGroup avatars = article.requireView().findViewById(R.id.fl_avatars);
        // Tapping the first avatar is expected to replace the article with the author landing on
        // the same tab.
        avatars.getChildAt(0).performClick();
        session.settle();
        assertTrue(current(session, 0) instanceof SoldaViaFragment);
    }

    @Test
    public void aTopicLinkOpensTheTopicWithItsStories() {
        AppSession session = AppSession.start(HOST + "/topik/ekonomi", new File("target/screenshots"));
        Fragment topic = current(session, 0);
        assertTrue(topic instanceof MainGraphTopicLandingFragment);
        List<String> texts = listTexts(topic.requireView().findViewById(R.id.rv_topic_landing));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Ekonomi", "Harga minyak naik lagi",
                "Bank pusat kekalkan kadar faedah")));
        // The sport headline is expected to be absent, which shows that the topic lists only its
        // own stories.
        assertTrue(!texts.contains("Pasukan negara menang perlawanan akhir"));
    }

    @Test
    public void aTopicsFilterNarrowsItsStoriesToTheChosenCategory() {
        AppSession session = AppSession.start(HOST + "/topik/ekonomi", new File("target/screenshots"));
        // Opens the filter, chooses the Dunia category and applies it; the list is then expected
        // to keep only the Dunia story.
        session.tap("Sort and filter");
        session.tap("Dunia");
        session.tap("Apply");
        Fragment topic = current(session, 0);
        assertTrue(topic instanceof MainGraphTopicLandingFragment);
        List<String> texts = listTexts(topic.requireView().findViewById(R.id.rv_topic_landing));
        assertTrue(texts.toString(), texts.contains("Bank pusat kekalkan kadar faedah"));
        assertTrue(texts.toString(), !texts.contains("Harga minyak naik lagi"));
    }

    @Test
    public void anAuthorLinkOpensTheAuthorOverTheMainScreen() {
        AppSession session = AppSession.start(HOST + "/penulis/siti-aminah", new File("target/screenshots"));
        // An author link lands over the main screen rather than in a tab, so it is found through
        // mainScreen instead of current.
        Fragment author = mainScreen(session);
        assertTrue(author instanceof MainGraphSoldaViaFragment);
        List<String> texts = listTexts(author.requireView().findViewById(R.id.rv_author_landing));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Siti Aminah", "Harga minyak naik lagi")));
    }

    @Test
    public void theLinksTypeChoosesTheScreenAndItsTab() {
        // Each row holds a path, the tab expected to be selected and the fragment class expected
        // on that tab; a Page's ordinal is used as the ViewPager2 index, so the enum's order must
        // match the pager's.
        Object[][] cases = {
                {"/singapura", Page.HOME, SectionLandingFragment.class},
                {"/program/bual-pagi", Page.WATCH, MainGraphWatchProgramLandingFragment.class},
                {"/video/bual-pagi-episod-1", Page.HOME, MainGraphVideoDetailsFragment.class},
                {"/podcast/ekonomi-minggu-ini", Page.HOME, AudioDetailsFragment.class},
                {"/program-podcast", Page.MENU, MainGraphObviVoFragment.class},
                {"/program-radio", Page.MENU, MainGraphObviVoFragment.class},
                // the footer's landings: the Watch and Discover tabs, Listen and the Warna schedule
                {"/tonton", Page.WATCH, WatchFragment.class},
                {"/teroka", Page.DISCOVER, DiscoverFragment.class},
                {"/dengar", Page.MENU, ListenLandingFragment.class},
                {"/warna", Page.MENU, RadioScheduleFragment.class},
        };
        for (Object[] c : cases) {
            // Each row starts a new session, so every link is routed from app start.
            AppSession session = AppSession.start(HOST + c[0], new File("target/screenshots"));
            Fragment screen = current(session, ((Page) c[1]).ordinal());
            assertTrue(c[0] + " -> " + screen, ((Class<?>) c[2]).isInstance(screen));
            // The path is the assertion message, so a failure names the link whose tab was wrong.
            assertEquals((String) c[0], ((Page) c[1]).ordinal(),
                    ((ViewPager2) session.activity().findViewById(R.id.view_pager)).getCurrentItem());
        }
    }

    @Test
    public void aProgrammeLinkShowsItsTitleLatestEpisodeHeroAndPlaylistAndItsFollowFollowsOnceSignedIn() throws Exception {
        AppSession session = AppSession.start(HOST + "/program/bual-pagi", new File("target/screenshots"));
        Fragment landing = current(session, Page.WATCH.ordinal());
        RecyclerView list = landing.requireView().findViewById(R.id.rv_watch);
        // Reads the adapter's current list rather than the views on screen, so the hero row is
        // found even if it is not laid out.
        List<?> rows = ((LandingAdapter) list.getAdapter()).getCurrentList();
        assertTrue(rows.toString(), rows.stream().anyMatch(row -> row instanceof HeroVideoPlayerItem
                && ((HeroVideoPlayerItem) row).getStory().getTitle().equals("Bual Pagi episod 1")));
        // Tapping Follow while signed out leads to log-in; once logIn completes, the toast and the
        // pg-bual entry in the account show the follow was carried out.
        list.findViewById(R.id.btn_follow).performClick();
        session.logIn("demo@news.example", "rahsia123");
        AppSession.awaitUntil(() -> "Followed video added message".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(userInfo("token-demo").contains("pg-bual"));
        // the title and its Follow, the latest episode with the programme's about, the hero's video, the playlist's last season
        AppSession.awaitUntil(() -> listTexts(list).contains("Following"));
        // The texts are read only after Following appears, because the header is redrawn after the
        // toast.
        List<String> texts = listTexts(list);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Bual Pagi", "Following", "Bual Pagi episod 2",
                "Rancangan bual pagi.", "Bual Pagi episod 1", "Semua episod", "Musim 2 (1)")));

        // the playlist's other season, picked from its list
        session.tap(list.findViewById(R.id.tv_seasonInfo));
        // Picking the other season's label from its list is expected to make that season the one
        // shown.
        session.tap("Musim 1 (1)");
        assertTrue(listTexts(list).contains("Musim 1 (1)"));
    }

    @Test
    public void aShortsLinkOpensItsCardWhoseMenuShareAndPlayButtonsWork() {
        AppSession session = AppSession.start(HOST + "/fast/pasukan-negara-menang", new File("target/screenshots"));
        ShortFormFragment shorts = (ShortFormFragment) current(session, 0);
        ViewPager2 pager = shorts.requireView().findViewById(R.id.vp_short_forms);
        pager.setCurrentItem(1, false); // past the welcome page, which then goes
        session.settle();
        // After the move past the welcome page, the first card in the list is expected to be nid
        // 1002.
        List<?> cards = ((ShortFormAdapter) pager.getAdapter()).getCurrentList();
        assertEquals("1002", ((ShortFormNewsCardItem) cards.get(0)).getShortForm().getNid());

        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        View card = pages.findViewHolderForAdapterPosition(0).itemView;
        // mute_button is expected to open ShortFormMenuFragment as a child of the shorts fragment,
        // and share to start a chooser.
        card.findViewById(R.id.mute_button).performClick();
        session.settle();
        assertTrue(shorts.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShortFormMenuFragment));
        card.findViewById(R.id.share_button).performClick();
        // Robolectric records activity starts on the application's shadow, and the share is
        // expected to wrap its intent in ACTION_CHOOSER.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        pager.setCurrentItem(1, false); // the next card has a video
        session.settle();
        // The settle above must have laid out position 1, or findViewHolderForAdapterPosition
        // returns null and the chained call throws.
        pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_play).performClick();
        session.settle();
        assertTrue(session.activity() instanceof FullscreenVideoActivity);
    }

    /** The shorts' loading and error pages are pages of the pager like the cards, so they fill it. */
    @Test
    public void theShortsLoadingAndErrorPagesShowInThePager() {
        AppSession session = AppSession.start(HOST + "/fast/pasukan-negara-menang", new File("target/screenshots"));
        ViewPager2 pager = current(session, 0).requireView().findViewById(R.id.vp_short_forms);
        ((ShortFormAdapter) pager.getAdapter()).submitList(Arrays.asList(
            new ShortFormLoadingItem(LayoutIds.short_form_skeleton_loading), new ShortFormErrorItem(ShortFormError.EMPTY_ERROR)));
        // Replacing the list with a loading item and an error item makes them the pager's two
        // pages, so moving to index 1 holds only if the pager counts both of them.
        session.settle();
        pager.setCurrentItem(1, false);
        session.settle();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void anUnknownPathOpensInTheInAppBrowser() {
        String link = HOST + "/tiada/halaman-ini";
        AppSession session = AppSession.start(link, new File("target/screenshots"));
        // The unknown path is expected to open WebViewFragment over the main screen; startsWith
        // lets the loaded URL carry extra parameters after the link.
        Fragment browser = mainScreen(session);
        assertTrue(browser instanceof WebViewFragment);
        WebView web = browser.requireView().findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(link));
    }

    @Test
    public void theSitesBareAddressOpensHome() {
        AppSession session = AppSession.start(HOST + "/", new File("target/screenshots"));
        // The bare address is expected to leave MainFragment itself on top, with the Home tab
        // selected.
        assertTrue(mainScreen(session) instanceof MainFragment);
        assertEquals(Page.HOME.ordinal(), ((ViewPager2) session.activity().findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void anAuthorTheServerDoesNotKnowEndsOnThePageNotFound() {
        AppSession session = AppSession.start(null, new File("target/screenshots"));
        // With no link at start, the author route is navigated to directly with the id 999, which
        // the server is expected not to know.
        NavHostFragment.findNavController(current(session, 0)).navigate(AppDirections.soldaVia("999"));
        session.settle();
        Fragment notFound = current(session, 0);
        assertTrue(notFound instanceof MainGraphPageNotFoundFragment);
        // It offers the home landing's stories instead.
        assertTrue(listTexts(notFound.requireView().findViewById(R.id.rv_top_stories))
                .containsAll(Arrays.asList("Harga minyak naik lagi", "Bank pusat kekalkan kadar faedah")));
    }

    @Test
    public void followOnATopicWhileSignedOutOpensTheLogInAndFollowsOnceSignedIn() throws Exception {
        AppSession session = AppSession.start(HOST + "/topik/sukan", new File("target/screenshots"));
        Fragment topic = current(session, 0);
        // Checked before the tap, so the later assertion shows that this test's follow added
        // t-sport.
        assertTrue(!userInfo("token-demo").contains("t-sport"));
        topic.requireView().findViewById(R.id.btn_follow).performClick();
        session.logIn("demo@news.example", "rahsia123");
        AppSession.awaitUntil(() -> "Followed topic added message".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(userInfo("token-demo").contains("t-sport"));
        // The header row is redrawn on the next layout pass, which may come after the toast.
        AppSession.awaitUntil(() -> listTexts(topic.requireView().findViewById(R.id.rv_topic_landing)).contains("Following"));
    }

    /** The reader's account (bookmarks, follows) as the stand-in server holds it. */
    public static String userInfo(String token) throws Exception {
        // startServer's result is used as the base URL; the token goes in a Bearer Authorization
        // header, and the body comes back as one UTF-8 string that callers search with contains.
        URLConnection account = new URL(AppSession.startServer() + "/api/api/v3/userinfo/berita").openConnection();
        account.setRequestProperty("Authorization", "Bearer " + token);
        try (InputStream in = account.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The top of the main graph (the main screen, or what a route opened over it). */
    private static Fragment mainScreen(AppSession session) {
        // List.get throws IndexOutOfBoundsException if either fragment manager holds no fragments.
        return ((FragmentActivity) session.activity()).getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0);
    }
}
