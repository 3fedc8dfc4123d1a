/*
 * Robolectric tests that drive the app through AppSession on a 360dp phone screen and read back
 * what the Home tab, its section pages and the article screens show. Before the class runs, the
 * data under stubs/server-data is copied to a temporary directory and three entries are appended
 * to the copy's secondary menu. The copy's path is published in the stub.data system property
 * before AppSession.startServer, and stopServer undoes both. Each test starts its own session,
 * finds the visible screen with current or resumedPage, and reads texts with listTexts. listTexts,
 * row and collect recurse into nested lists, scrolling and laying out each row so off-screen rows
 * are read too.
 */
package com.obveren.ui.main.tab.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import app.feed.AdsHeaderAdapter;
import app.shortform.adapter.ShortFormAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.obveren.R;
import com.obveren.content.model.Advertisement;
import com.obveren.settings.model.TextSize;
import com.obveren.start.AppSession;
import com.obveren.ui.main.details.article.ArticleFragment;
import com.obveren.ui.main.details.article.ParagraphViewHolder;
import com.obveren.ui.main.details.article_swipe.ArticleSwipeFragment;
import com.obveren.ui.main.short_forms.ShortFormFragment;
import com.obveren.ui.main.tab.home.section_landing.SectionLandingFragment;
import com.obveren.ui.main.tab.menu.listen.listing.program.ObviVoFragment;
import com.obveren.ui.main.tab.menu.radio_schedule.RadioScheduleFragment;
import com.obveren.ui.main.topic_landing.TopicLandingFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import shortform.items.ShortFormNewsCardItem;

/**
 * The Home tab on the stand-in server's data: its pager takes the section menu, the first page shows
 * the home landing's top stories, a section page its own landing, a topic entry the topic's stories,
 * and a tapped story opens in the article pager, which swipes to the next story.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class HomeTabTest {
    /**
     * A copy of the stand-in data whose Home menu also holds the programme listings (types 14, 15) and a radio
     * station's landing (18), the one the footer menu names.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        Path source = Paths.get("stubs/server-data");
        Path data = Files.createTempDirectory("server-data");
        // Files.walk visits a directory before its contents, so each directory is copied as an
        // empty directory at its relative place before its files land in it. The walk's root maps
        // onto data itself, which REPLACE_EXISTING lets the copy overwrite while it is still
        // empty.
        try (Stream<Path> files = Files.walk(source)) {
            files.forEach(f -> copy(f, data.resolve(source.relativize(f).toString())));
        }
        // Only the copy is edited, so the files under stubs/server-data stay unchanged between
        // runs.
        Path menus = data.resolve("files/api/v1/menu_items");
        // The entries use single quotes, which Gson's JsonParser.parseString accepts because it
        // parses leniently; the array is written back with standard double quotes. Their titles
        // are the last three tabs that homeShowsTheSectionMenuAndTheTopStories expects, in this
        // order.
        addEntries(menus.resolve("secondary-menu.json"), "{'field_type':'all_podcast_programs','title':'Program podcast','weight':'4'}",
                "{'field_type':'all_radio_programs','title':'Program radio','weight':'5'}", WARNA);
        // The copy's location is set before the server starts; stopServer clears it after the
        // class so later classes in the same JVM do not see it.
        System.setProperty("stub.data", data.toString());
        AppSession.startServer();
    }

    /**
     * A landing-page entry whose tab, as
     * theProgrammeListingsAndTheRadioScheduleOpenUnderTheSectionTabs checks, opens a
     * RadioScheduleFragment showing this title as its channel.
     */
    private static final String WARNA = "{'field_id':'warna','field_type':'landing_page','title':'Warna 94.2','weight':'6',"
            + "'options':{'attributes':{'class':['warna-landing-page']}}}";

    /**
     * Reads the whole file as one JSON array, appends each entry after the existing ones in
     * argument order, and writes the array back over the file. A file whose top level is not an
     * array makes getAsJsonArray throw IllegalStateException, failing the class setup.
     */
    private static void addEntries(Path menu, String... entries) throws IOException {
        JsonArray list = JsonParser.parseString(Files.readString(menu)).getAsJsonArray();
        for (String entry : entries) {
            list.add(JsonParser.parseString(entry));
        }
        Files.writeString(menu, list.toString());
    }

    /**
     * Wraps the checked IOException so copy can be called from the forEach lambda, which cannot
     * throw checked exceptions. The unchecked exception then propagates out of startServer.
     */
    private static void copy(Path from, Path to) {
        try {
            Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @AfterClass
    public static void stopServer() {
        // Stops the server before clearing the property, the reverse of the order in startServer.
        AppSession.stopServer();
        System.clearProperty("stub.data");
    }

    @Test
    public void homeShowsTheSectionMenuAndTheTopStories() {
        // With a null first argument the session opens on Home in bottom tab 0, which the cast on
        // the next line requires; a different screen would throw ClassCastException.
        AppSession session = AppSession.start(null, new File("target/screenshots"));
        HomeFragment home = (HomeFragment) current(session, 0);

        TabLayout sections = home.requireView().findViewById(R.id.home_tab_layout);
        List<String> titles = new ArrayList<>();
        // Tab texts are read in index order, so the assertion checks both which entries appear and
        // their order.
        for (int i = 0; i < sections.getTabCount(); i++) {
            titles.add(String.valueOf(sections.getTabAt(i).getText()));
        }
        assertEquals(Arrays.asList("Utama", "Singapura", "Tonton", "Ekonomi", "Program podcast", "Program radio",
                "Warna 94.2"), titles);

        // The top-stories page is found by type alone, not by resumed state. get throws
        // NoSuchElementException if it has not been created yet.
        List<String> stories = listTexts(home.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeTopStoriesFragment).findFirst().get().requireView()
                .findViewById(R.id.recyclerView));
        // containsAll rather than equality, because the list may also hold other texts from the
        // rows. The message shows every collected text on failure.
        assertTrue(stories.toString(), stories.containsAll(Arrays.asList("Harga minyak naik lagi",
                "Pasukan negara menang perlawanan akhir", "Bank pusat kekalkan kadar faedah", "Bual Pagi episod 2")));

        // Selecting a tab moves Home's pager, and settle lets the new page reach the resumed
        // state. The page is then picked by isResumed, because neighbouring pages are also kept as
        // child fragments.
        sections.getTabAt(1).select();
        session.settle();
        SectionLandingFragment section = (SectionLandingFragment) home.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SectionLandingFragment && f.isResumed()).findFirst().get();
        // the list fills the page under the tabs
        int listHeight = section.requireView().<View>findViewById(R.id.rv_component).getHeight();
        // Integer arithmetic: for a page 1000 px high, the list must be taller than 750 px. The
        // message shows both heights on failure.
        assertTrue(listHeight + " of " + section.requireView().getHeight(), listHeight > section.requireView().getHeight() * 3 / 4);
        assertTrue(listTexts(section.requireView().findViewById(R.id.rv_component))
                .containsAll(Arrays.asList("Singapura", "Sukan air di pantai timur", "Harga minyak naik lagi")));
        // the neighbouring page, Tonton, loads its landing (with its live stream) once: no connection error over Home
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Passes when no dialog was ever shown, or when the latest one has already been dismissed.
        assertFalse(dialog != null && dialog.isShowing());

        // A topic entry of the menu is a topic landing page.
        sections.getTabAt(3).select();
        session.settle();
        // Tab 3 holds the Ekonomi entry, so the resumed page must be a TopicLandingFragment rather
        // than a SectionLandingFragment.
        TopicLandingFragment topic = (TopicLandingFragment) home.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TopicLandingFragment && f.isResumed()).findFirst().get();
        assertTrue(listTexts(topic.requireView().findViewById(R.id.rv_topic_landing))
                .containsAll(Arrays.asList("Harga minyak naik lagi", "Bank pusat kekalkan kadar faedah")));
    }

    /** Types 14 and 15 list every station's programmes; a station's landing (17, 18) its schedule, under the tabs. */
    @Test
    public void theProgrammeListingsAndTheRadioScheduleOpenUnderTheSectionTabs() {
        AppSession session = AppSession.start(null, new File("target/screenshots"));
        HomeFragment home = (HomeFragment) current(session, 0);
        TabLayout sections = home.requireView().findViewById(R.id.home_tab_layout);
        // Tabs 4 and 5 are the two programme entries appended in startServer. Each must open its
        // own resumed ObviVoFragment listing the same programme.
        for (int tab : new int[] {4, 5}) {
            sections.getTabAt(tab).select();
            session.settle();
            Fragment programmes = resumedPage(home, ObviVoFragment.class);
            assertTrue(listTexts(programmes.requireView().findViewById(R.id.rv_programs)).contains("Suara Ekonomi"));
        }

        // Tab 6 is the WARNA entry appended last.
        sections.getTabAt(6).select();
        session.settle();
        Fragment schedule = resumedPage(home, RadioScheduleFragment.class);
        assertEquals("Warna 94.2", ((TextView) schedule.requireView().findViewById(R.id.tv_channel)).getText().toString());
        assertEquals("Monday", ((TextView) schedule.requireView().findViewById(R.id.tv_monday)).getText().toString());
        // the pager's page for today lists the day's programmes from the station's schedule
        Fragment today = schedule.getChildFragmentManager().getFragments().stream().filter(Fragment::isResumed).findFirst().get();
        // The resumed day page's root view is itself the RecyclerView, hence the direct cast.
        assertTrue(listTexts((RecyclerView) today.requireView()).containsAll(Arrays.asList("Subuh Warna", "Tengah Hari")));
        // isShown is true only if the tab strip and every ancestor are visible, so this checks
        // that the schedule page did not hide Home's section tabs.
        assertTrue(sections.isShown());
    }

    /**
     * A top story with a video (1001: Home's first row, top_stories_primary, and Singapura's) shows its player where the
     * image stands, above its title, which opens it.
     */
    @Test
    public void aTopStoryWithAVideoShowsItsPlayerAboveItsTitleWhichOpensIt() {
        AppSession session = AppSession.start(null, new File("target/screenshots"));
        HomeFragment home = (HomeFragment) current(session, 0);
        // The lambda looks the page up again on every poll, since the resumed page can change
        // while the first row lays out. It stops waiting once the row's video container exists.
        AppSession.awaitUntil(() -> resumedPage(home, HomeTopStoriesFragment.class).requireView().findViewById(R.id.video_container) != null);
        openTheTopStoryByItsTitleUnderItsPlayer(session, resumedPage(home, HomeTopStoriesFragment.class));
        // Back closes the article that the helper opened, so Home is current again before tab 1 is
        // selected.
        session.back();
        ((TabLayout) home.requireView().findViewById(R.id.home_tab_layout)).getTabAt(1).select();
        session.settle();
        openTheTopStoryByItsTitleUnderItsPlayer(session, resumedPage(home, SectionLandingFragment.class));
    }

    /** After the activity is recreated (a rotation), a top story's row that binds again keeps its player. */
    @Test
    public void aTopStoryKeepsItsPlayerWhenItsRowBindsAgainAfterARotation() {
        AppSession session = AppSession.start(null, new File("target/screenshots"));
        // recreate destroys and rebuilds the activity as a configuration change would. Home is
        // therefore looked up only after settle, because the earlier fragments have been replaced.
        session.controller().recreate();
        session.settle();
        HomeFragment home = (HomeFragment) current(session, 0);
        AppSession.awaitUntil(() -> topStoryPlayer(home) != null);
        View player = topStoryPlayer(home);
        RecyclerView list = resumedPage(home, HomeTopStoriesFragment.class).requireView().findViewById(R.id.recyclerView);
        // notifyDataSetChanged makes every row bind again without any change in the data.
        // assertSame then demands that the same view instance, not merely an equal one, is still
        // the container's first child.
        list.getAdapter().notifyDataSetChanged();
        session.settle();
        assertSame(player, topStoryPlayer(home));
    }

    /**
     * Returns null while the first top-stories row has no video container attached; otherwise
     * returns the container's first child.
     */
    private static View topStoryPlayer(HomeFragment home) {
        ViewGroup video = resumedPage(home, HomeTopStoriesFragment.class).requireView().findViewById(R.id.video_container);
        return video == null ? null : video.getChildAt(0);
    }

    /** On a tablet a section's grid gives a row the same width each time it is asked. */
    @Test
    @Config(qualifiers = "w800dp-h1280dp-xhdpi")
    public void aTabletSectionsGridGivesARowTheSameWidthEachTime() {
        // The method's Config overrides the class's phone qualifiers with an 800dp-wide tablet
        // screen, where the section list uses a GridLayoutManager.
        AppSession session = AppSession.start(null, new File("target/screenshots"));
        HomeFragment home = (HomeFragment) current(session, 0);
        ((TabLayout) home.requireView().findViewById(R.id.home_tab_layout)).getTabAt(1).select();
        session.settle();
        RecyclerView list = resumedPage(home, SectionLandingFragment.class).requireView().findViewById(R.id.rv_component);
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup();
        // Position 1 is asked twice and both answers must be 2, so a lookup whose answer changes
        // between calls for the same row fails here.
        assertEquals(Arrays.asList(2, 2), Arrays.asList(spans.getSpanSize(1), spans.getSpanSize(1)));
    }

    /** A header ad that comes again with its id and is now loaded is the same row, changed: not removed and inserted. */
    @Test
    public void aHeaderAdThatComesAgainLoadedIsTheSameRowChanged() {
        AppSession.start(null, new File("target/screenshots"));
        AdsHeaderAdapter ads = new AdsHeaderAdapter();
        List<String> events = new ArrayList<>();
        // Records each notification in arrival order. Overriding the payload overload of
        // onItemRangeChanged catches change notifications whether or not they carry a payload.
        ads.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeChanged(int start, int count, Object payload) { events.add("changed"); }
            @Override public void onItemRangeInserted(int start, int count) { events.add("inserted"); }
            @Override public void onItemRangeRemoved(int start, int count) { events.add("removed"); }
        });
        // The first submission gives the single inserted event that the assertion expects first.
        ads.submitList(Collections.singletonList(Advertisement.Companion.getEmpty()));
        // A second empty advertisement, marked loaded, stands for the same ad arriving again with
        // new contents.
        Advertisement loaded = Advertisement.Companion.getEmpty();
        loaded.setLoaded(true);
        // done is a one-element array so the lambda can set it. awaitUntil waits for the commit
        // callback, after which every notification from the second submission has been recorded.
        boolean[] done = {false};
        ads.submitList(Collections.singletonList(loaded), () -> done[0] = true);
        AppSession.awaitUntil(() -> done[0]);
        // Exactly inserted then changed: a removed event, or a second insert from the new list,
        // fails the equality.
        assertEquals(Arrays.asList("inserted", "changed"), events);
    }

    /**
     * Finds the story title next to the video container, waits until the player sits wholly above
     * it on screen, then taps the title. It then checks that the article screen now current in tab
     * 0 shows that story.
     */
    private static void openTheTopStoryByItsTitleUnderItsPlayer(AppSession session, Fragment page) {
        View video = page.requireView().findViewById(R.id.video_container);
        ArrayList<View> found = new ArrayList<>();
        ((View) video.getParent()).findViewsWithText(found, "Harga minyak naik lagi", View.FIND_VIEWS_WITH_TEXT);
        View title = found.get(0);
        int[] videoAt = new int[2];
        int[] titleAt = new int[2];
        // the row's layout may still be settling: wait until the player stands above the title
        AppSession.awaitUntil(() -> {
            video.getLocationOnScreen(videoAt);
            title.getLocationOnScreen(titleAt);
            // Worked example: a player at y 100 with height 200 ends at 300, so the title's top
            // must be at 300 or below.
            return video.isShown() && videoAt[1] + video.getHeight() <= titleAt[1];
        });

        session.tap(title);
        assertTrue(articleTexts((ArticleSwipeFragment) current(session, 0), 0).contains("Harga minyak naik lagi"));
    }

    /**
     * Picks the first of Home's child fragments that is of the given type and resumed. get throws
     * NoSuchElementException when none matches, which fails the test.
     */
    private static Fragment resumedPage(HomeFragment home, Class<?> type) {
        return home.getChildFragmentManager().getFragments().stream()
                .filter(f -> type.isInstance(f) && f.isResumed()).findFirst().get();
    }

    @Test
    public void aTappedStoryOpensInTheArticlePagerWhichSwipesToTheNextStory() {
        AppSession session = AppSession.start(null, new File("target/screenshots"));
        RecyclerView list = current(session, 0).requireView().findViewById(R.id.recyclerView);
        // Scrolling to position 2 and settling lays out that story's row, so it can be tapped by
        // its text.
        list.scrollToPosition(2);
        session.settle();
        session.tap("Bank pusat kekalkan kadar faedah");

        ArticleSwipeFragment swipe = (ArticleSwipeFragment) current(session, 0);
        ViewPager pages = swipe.requireView().findViewById(R.id.details_view_pager);
        // the swipe hint shows only when the pager shows it, not over the article's top
        assertFalse(swipe.requireView().findViewById(R.id.articleToastLayout).isShown());
        List<String> article = articleTexts(swipe, pages.getCurrentItem());
        assertTrue(article.toString(), article.containsAll(Arrays.asList("Bank pusat kekalkan kadar faedah",
                "Kadar faedah tidak berubah bulan ini.")));

        // Moving to the next index and settling resumes the next article fragment, which
        // articleTexts then finds by its resumed state.
        pages.setCurrentItem(pages.getCurrentItem() + 1);
        session.settle();
        assertTrue(articleTexts(swipe, pages.getCurrentItem()).contains("Sukan air di pantai timur"));
    }

    @Test
    public void aLargerTextSizeEnlargesTheArticlesParagraphs() {
        // This session starts on the article itself rather than on Home, so current returns an
        // ArticleFragment.
        AppSession session = AppSession.start("https://obveren/dunia/bank-pusat-kekalkan-kadar-faedah", new File("target/screenshots"));
        ArticleFragment article = (ArticleFragment) current(session, 0);
        float before = paragraph(article).getTextSize();

        // The popup's options are found by tag, each one tagged with its TextSize value.
        article.getTextScalePopup().getContentView().findViewWithTag(TextSize.X_LARGE).performClick();
        session.settle();
        // Worked example: a 30 px paragraph with a scale of 1.5 must become 45 px, within 0.5 px
        // for rounding.
        assertEquals(before * TextSize.X_LARGE.getScale(), paragraph(article).getTextSize(), 0.5f);
    }

    /**
     * Scans the rows in order from position 0, laying out each one through row, and stops at the
     * first paragraph row whose views contain the sentence.
     */
    private static TextView paragraph(ArticleFragment article) {
        RecyclerView list = article.requireView().findViewById(R.id.rv_story_details);
        ArrayList<View> found = new ArrayList<>();
        for (int i = 0; found.isEmpty(); i++) {
            RecyclerView.ViewHolder holder = row(list, i);
            if (holder instanceof ParagraphViewHolder) {
                holder.itemView.findViewsWithText(found, "Kadar faedah tidak berubah bulan ini.", View.FIND_VIEWS_WITH_TEXT);
            }
        }
        return (TextView) found.get(0);
    }

    @Test
    public void theFastButtonOpensTheShortFormCards() {
        AppSession session = AppSession.start(null, new File("target/screenshots"));
        session.tap("#btn_fast");
        ShortFormFragment shorts = (ShortFormFragment) current(session, 0);
        ViewPager2 pager = shorts.requireView().findViewById(R.id.vp_short_forms);
        // At least one item in the pager's list must be a news card; other item types may be
        // present.
        assertTrue(((ShortFormAdapter) pager.getAdapter()).getCurrentList().stream().anyMatch(i -> i instanceof ShortFormNewsCardItem));
    }

    private static List<String> articleTexts(ArticleSwipeFragment swipe, int page) {
        // Takes the article page that is resumed among the swipe pager's children, which is the
        // one on screen, and reads every row of its story list.
        ArticleFragment article = (ArticleFragment) swipe.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ArticleFragment && f.isResumed()).findFirst().get();
        return listTexts(article.requireView().findViewById(R.id.rv_story_details));
    }

    /** The screen the bottom tab at index shows now (the top of that tab's nav host). */
    public static Fragment current(AppSession session, int tab) {
        // Descends through the first fragment at each of two levels to reach the main screen. It
        // then finds the tab's nav host by the f-plus-id tag that ViewPager2's
        // FragmentStateAdapter gives its pages, so tab 0 is "f0".
        Fragment main = ((FragmentActivity) session.activity()).getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0);
        return ((com.obveren.ui.main.tab.NewSubNavHostFragment) main.getChildFragmentManager()
                .findFragmentByTag("f" + tab)).currentChildFragment();
    }

    /** The texts of every row of a list, each row scrolled into view and laid out in turn. */
    public static List<String> listTexts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // The item count is read again on every pass. Rows that row cannot bring into view come
        // back null and are skipped.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = row(list, i);
            if (row != null) {
                collect(row.itemView, texts);
            }
        }
        return texts;
    }

    /** The row at a position of a list, scrolled into view and laid out. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Idling the main looper runs the work posted by the scroll before the manual layout pass.
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring and laying out at the list's current size binds the scrolled-to row now,
        // without waiting for a frame. findViewHolderForAdapterPosition can then return it; it
        // returns null if the row is still unbound.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position);
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        // A nested list is read through listTexts, so its rows outside the visible area are
        // included, not only its attached children.
        if (view instanceof RecyclerView) {
            texts.addAll(listTexts((RecyclerView) view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
