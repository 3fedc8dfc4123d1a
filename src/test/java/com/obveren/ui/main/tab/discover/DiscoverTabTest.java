/*
 * Checks the Discover tab and two of its landing row holders. The first test taps the Discover
 * footer item and reads the rows of the discover fragment's list, using helpers shared from
 * HomeTabTest. The holder tests build a holder through its companion create on a FrameLayout in
 * the session's activity and bind recommendation items made by article(). They then inspect the
 * holder's item view directly. A java.lang.reflect.Proxy implements the click listener interface,
 * so each test handles only the calls it cares about.
 */
package com.obveren.ui.main.tab.discover;

import static com.obveren.ui.main.tab.home.HomeTabTest.current;
import static com.obveren.ui.main.tab.home.HomeTabTest.listTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import app.landing.item.RecommendationBigPictureFullWidth;
import app.landing.item.RecommendationGridListWithBigImageItem;

import com.obveren.R;
import com.obveren.content.model.RecommendedItemDiscover;
import com.obveren.content.model.RelatedArticle;
import com.obveren.start.AppSession;
import com.obveren.ui.main.tab.DiscoverBigPictureViewHolder;
import com.obveren.ui.main.tab.LandingVH;
import com.obveren.ui.main.tab.RecommendationGridViewHolder;
import com.obveren.ui.main.Page;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Discover tab shows the discover landing (the footer menu's "jelajah" entry), not the home one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class DiscoverTabTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppSession.stopServer();
    }

    @Test
    public void theDiscoverTabShowsTheDiscoverLanding() {
        AppSession session = AppSession.start(null, new File("target/screenshots"));
        session.tap("Discover");
        // current takes a page index, and Page.DISCOVER's ordinal selects the discover page.
        Fragment discover = current(session, Page.DISCOVER.ordinal());
        assertTrue(discover instanceof DiscoverFragment);
        List<String> texts = listTexts(discover.requireView().findViewById(R.id.rv_component));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Sukan air di pantai timur", "Pasukan negara menang perlawanan akhir",
                "Harga minyak naik lagi")));
        // A programme episode title must be absent from the discover list.
        assertFalse(texts.toString(), texts.contains("Bual Pagi episod 2"));
    }

    /** A big-picture row that showed two articles, bound again to one, hides its right side: no tap there opens the old one. */
    @Test
    public void aBigPictureRowBoundAgainToOneArticleHidesItsRightSide() {
        AppSession session = AppSession.start(null, new File("target/screenshots"));
        List<Object> opened = new ArrayList<>();
        // The proxy records the first argument of each onDataLoaded call and returns null for
        // every method.
        LandingVH.OnLandingItemClickListener listener = (LandingVH.OnLandingItemClickListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {LandingVH.OnLandingItemClickListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onDataLoaded")) {
                        opened.add(args[0]);
                    }
                    return null;
                });
        LandingVH holder = DiscoverBigPictureViewHolder.Companion.create(new FrameLayout(session.activity()), listener);
        holder.bind(new RecommendationBigPictureFullWidth(Arrays.asList(article("a-1001"), article("a-1003")), 0));
        // Binding two articles and then one reuses the same holder, as a recycled row would, so
        // the second bind has to reset the right side.
        holder.bind(new RecommendationBigPictureFullWidth(Arrays.asList(article("a-1004")), 0));

        View right = holder.itemView.findViewById(R.id.full_width_two);
        assertEquals(View.GONE, right.getVisibility());
        // performClick calls the click listener even on a GONE view, so an empty list shows that
        // the right side no longer opens the earlier article.
        right.performClick();
        assertTrue(opened.toString(), opened.isEmpty());
    }

    /** A recommendation grid row lists its articles. */
    @Test
    public void aRecommendationGridRowListsItsArticles() {
        AppSession session = AppSession.start(null, new File("target/screenshots"));
        LandingVH.OnLandingItemClickListener listener = (LandingVH.OnLandingItemClickListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {LandingVH.OnLandingItemClickListener.class}, (proxy, method, args) -> null);
        LandingVH holder = RecommendationGridViewHolder.Companion.create(new FrameLayout(session.activity()), listener);
        // The grid takes the articles unwrapped from RecommendedItemDiscover, with null as the
        // second argument.
        holder.bind(new RecommendationGridListWithBigImageItem(Arrays.asList(article("a-1001").getArticle(), article("a-1003").getArticle()), null, 0));
        // The item view is itself the RecyclerView, and its adapter holds one item for each of the
        // two articles.
        assertEquals(2, ((RecyclerView) holder.itemView).getAdapter().getItemCount());
    }

    /**
     * Wraps a RelatedArticle whose first and fifth arguments are both the given id and whose title
     * is "Artikel " plus that id. For "a-1001" the title is "Artikel a-1001".
     */
    private static RecommendedItemDiscover article(String id) {
        return new RecommendedItemDiscover(new RelatedArticle(id, "Artikel " + id, null, null, id, null, null, null, null, null,
                null, 1), 0);
    }
}
