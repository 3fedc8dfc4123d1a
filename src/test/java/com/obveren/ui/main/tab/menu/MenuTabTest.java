/*
 * Robolectric test that opens the Menu tab and checks, from the window's view tree, the main menu
 * titles in order, the trending topics, and a sub-menu expanded by its row's arrow. The helpers
 * all walk views recursively. texts gathers shown TextViews with a given id, and trendingTopics
 * reads the attached children of the grid whose adapter is TrendingTopicsAdapter. find returns the
 * first menu title with a given text in depth-first order.
 */
package com.obveren.ui.main.tab.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obveren.R;
import com.obveren.start.AppSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Menu tab lists the server's trending topics and its main menu (menu_items/main-mobile); a row's arrow opens its
 * sub-menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class MenuTabTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppSession.stopServer();
    }

    @Test
    public void menuTabListsTheMainMenuAndExpandsSubMenus() {
        AppSession session = AppSession.start(null, new File("target/screenshots"));
        session.tap("Menu");

        View root = session.activity().getWindow().getDecorView();
        assertEquals(Arrays.asList("Utama", "Singapura", "Ekonomi", "Semua video", "Podcast", "Dengar"),
                texts(root, R.id.tv_menu_title));
        // No sub-menu title is shown before any arrow has been tapped.
        assertTrue(texts(root, R.id.tv_submenu_title).isEmpty());
        assertEquals(Arrays.asList("Ekonomi", "Sukan"), trendingTopics(root));

        // Singapura has one sub-menu (Dunia): its arrow shows it.
        View singapura = (View) find(root, "Singapura").getParent().getParent();
        // The title's grandparent is taken as the row, so the arrow clicked is the one in
        // Singapura's row and not the first arrow in the window.
        singapura.findViewById(R.id.iv_arrow_right).performClick();
        session.settle();
        // The decor view is walked again after settle, so the rows added by the expansion are
        // seen.
        assertEquals(Arrays.asList("Dunia"), texts(session.activity().getWindow().getDecorView(), R.id.tv_submenu_title));
    }

    /** The topics of the trending grid (TrendingTopicsAdapter's rows). */
    private static List<String> trendingTopics(View view) {
        List<String> topics = new ArrayList<>();
        // Only the grid's attached children are read, each cast directly to TextView, so topics
        // scrolled out of the grid are not counted.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof TrendingTopicsAdapter) {
            for (int i = 0; i < ((RecyclerView) view).getChildCount(); i++) {
                topics.add(((TextView) ((RecyclerView) view).getChildAt(i)).getText().toString());
            }
        } else if (view instanceof ViewGroup && view.isShown()) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                topics.addAll(trendingTopics(((ViewGroup) view).getChildAt(i)));
            }
        }
        return topics;
    }

    private static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        collect(view, id, texts);
        return texts;
    }

    private static void collect(View view, int id, List<String> texts) {
        // Returns at the first view not shown, skipping its subtree; isShown is also false when
        // any ancestor is hidden.
        if (!view.isShown()) {
            return;
        }
        if (view.getId() == id && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }

    private static View find(View view, String text) {
        // Matching also requires the tv_menu_title id, so a trending topic with the same text,
        // such as Ekonomi, is never returned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.getId() == R.id.tv_menu_title) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
