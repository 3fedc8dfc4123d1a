/*
 * Runs search flows in a full AppSession; the HTTP server is started once before the class and
 * stopped once after it. Each test opens search through the header icon, then drives the app
 * through AppSession taps and typing. It reads the visible text with session.texts(), where some
 * entries carry a bracketed view id prefix, as in [tv_title]. current() tells which screen is on
 * top. The checks match exact strings, so any change to the served data or to the counts wording
 * breaks them.
 */
package com.obveren.ui.main.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.obveren.R;
import com.obveren.start.AppSession;
import com.obveren.ui.main.details.article.MainGraphArticleFragment;
import com.obveren.ui.main.search.search_result.SearchResultFragment;
import com.obveren.ui.main.topic_landing.MainGraphTopicLandingFragment;
import com.obveren.ui.main.video_details.MainGraphVideoDetailsFragment;
import com.obveren.ui.main.tab.home.HomeTabTest;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

/**
 * The header's search icon opens the search screen: typing shows the stand-in's Algolia suggestions, a suggestion
 * opens the results screen with the hits of the Algolia index; a keyword nothing matches shows the no-results text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class SearchScreenTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppSession.stopServer();
    }

    @Test
    public void searchShowsSuggestionsThenResultsOrNone() {
        AppSession session = AppSession.start(null, new File("target/screenshots"));
        session.tap("#iv_search");
        session.type("#et_search", "minyak");
        // Typing "minyak" must bring up the suggestion "harga minyak"; if it does not, the message
        // prints every visible text.
        assertTrue(session.texts().toString(), session.texts().contains("harga minyak"));

        // The tap is found by visible text, so it opens the suggestion row itself.
        session.tap("harga minyak");
        assertTrue(current(session) instanceof SearchResultFragment);
        List<String> texts = session.texts();
        assertTrue(texts.toString(), texts.contains("[tv_title] Harga minyak naik lagi"));
        // The counts line ties the single hit to one page of results.
        assertTrue(texts.toString(), texts.contains("[tv_showing_counts] Showing 1 of 1 pages, 1 stories"));

        // Back from the results returns to the search screen, whose field the next query reuses.
        session.back();
        assertTrue(current(session) instanceof SearchFragment);
        EditText field = session.activity().findViewById(R.id.et_search);
        field.setText("qwertyuiop");
        // Sends IME_ACTION_SEARCH straight to the field, as the keyboard's search key would, so
        // the query goes to results without a suggestion. settle() then lets the results load.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        session.settle();
        assertTrue(current(session) instanceof SearchResultFragment);
        texts = session.texts();
        // Matched on the end of the text because the no-results line may carry a view id prefix.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.endsWith("No results for qwertyuiop")));
        // Makes sure the earlier hit was not left on screen from the previous results.
        assertEquals(false, texts.contains("[tv_title] Harga minyak naik lagi"));
    }

    /** Search is opened over the main screen: a hit opens its own screen there, an article or a video. */
    @Test
    public void aHitOpensItsArticleOrItsVideo() {
        AppSession session = AppSession.start(null, new File("target/screenshots"));
        session.tap("#iv_search");
        session.type("#et_search", "minyak");
        session.tap("harga minyak");
        session.tap("Harga minyak naik lagi");
        assertTrue(current(session) instanceof MainGraphArticleFragment);
        assertTrue(session.texts().toString(), session.texts().contains("[tv_brief] Harga minyak dunia naik buat minggu ketiga."));

        // Two backs are needed: the first goes from the article to the results, the second from
        // the results to search, where the next query is typed.
        session.back();
        session.back();
        session.type("#et_search", "bual");
        session.tap("bual pagi");
        session.tap("Bual Pagi episod 2");
        assertTrue(current(session) instanceof MainGraphVideoDetailsFragment);
        assertTrue(session.texts().toString(), session.texts().contains("[tv_title] Bual Pagi episod 2"));
    }

    /** The search screen lists the data's trending topics under their title; a tap opens the topic. */
    @Test
    public void trendingTopicsAreListedAndATapOpensTheTopic() {
        AppSession session = AppSession.start(null, new File("target/screenshots"));
        session.tap("#iv_search");
        List<String> texts = session.texts();
        // containsAll ignores order and extra entries, so other topics may also be listed.
        assertTrue(texts.toString(), texts.containsAll(List.of("[tv_name] Trending topics", "Ekonomi", "Sukan")));

        session.tap("Sukan");
        assertTrue(current(session) instanceof MainGraphTopicLandingFragment);
        assertTrue(session.texts().toString(), session.texts().contains("[tv_name] Sukan"));
    }

    @Test
    public void theResultsFilterNarrowsThemToTheChosenCategory() {
        AppSession session = AppSession.start(null, new File("target/screenshots"));
        session.tap("#iv_search");
        EditText field = session.activity().findViewById(R.id.et_search);
        field.setText("dunia");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        session.settle();
        // Before filtering, "dunia" matches three stories on one page.
        assertTrue(session.texts().toString(), session.texts().contains("[tv_showing_counts] Showing 1 of 1 pages, 3 stories"));

        session.tap("Sort and filter");
        session.tap("Singapura");
        session.tap("Apply");
        assertTrue(current(session) instanceof SearchResultFragment);
        // The rows are read from the results list through HomeTabTest.listTexts, so only the
        // list's rows are checked and not the rest of the screen.
        List<String> texts = HomeTabTest.listTexts(current(session).requireView().findViewById(R.id.rv_result));
        assertTrue(texts.toString(), texts.contains("Harga minyak naik lagi"));
        // This story is among the unfiltered matches and must be gone once the chosen category is
        // applied.
        assertEquals(false, texts.contains("Bank pusat kekalkan kadar faedah"));
    }

    /**
     * The activity's primary navigation fragment is the nav host, and that host's child manager's
     * primary navigation fragment is the screen on top. If either is not set, this throws.
     */
    private static Fragment current(AppSession session) {
        Fragment host = ((FragmentActivity) session.activity()).getSupportFragmentManager().getPrimaryNavigationFragment();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
