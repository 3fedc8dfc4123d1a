/*
 * Checks under Robolectric that a launcher start ends on MainActivity with its bottom tabs in
 * place. The server is started once before the class's tests and stopped after them; each test
 * calls AppSession.start with no link and target/screenshots. The first test compares tab titles
 * with Page's titles in order; the second checks where the tabs sit and that a shown home title's
 * color differs from its background.
 */
package com.obveren.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.obveren.BeritaApplication;
import com.obveren.R;
import com.obveren.ui.MainActivity;
import com.obveren.ui.main.Page;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The launcher start: BeritaApplication and its component, MainActivity and the splash, which loads the editions
 * from the stand-in server and moves on to the main screen with its bottom tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = StartApp.SCREEN)
public class MainScreenStartTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppSession.stopServer();
    }

    @Test
    public void launcherOpensTheMainScreenWithItsBottomTabs() {
        Application app = RuntimeEnvironment.getApplication();
        // Confirms Robolectric created the app's own application class.
        assertTrue(app instanceof BeritaApplication);

        AppSession session = AppSession.start(null, new File("target/screenshots"));
        assertTrue(session.activity() instanceof MainActivity);

        TabLayout tabs = session.activity().findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Titles come from tv_name in each tab's custom view, not from the tab's own text.
            titles.add(String.valueOf(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_name)).getText()));
        }
        List<String> expected = new ArrayList<>();
        // Order follows Page.values(), so reordering the enum without the tabs fails here.
        for (Page page : Page.values()) {
            expected.add(app.getString(page.getTitleRes()));
        }
        assertEquals(expected, titles);
    }

    /** The bottom tabs stand under the pager at the screen's foot, and a home story's title reads on its screen. */
    @Test
    public void bottomTabsSitUnderThePagerAndHomeTitlesReadOnTheirBackground() {
        AppSession session = AppSession.start(null, new File("target/screenshots"));
        View pager = session.activity().findViewById(R.id.view_pager);
        View tabs = session.activity().findViewById(R.id.tab_layout);
        // The tabs may start at the pager's bottom but not above it; the message gives both edges.
        assertTrue(tabs.getTop() + " < " + pager.getBottom(), tabs.getTop() >= pager.getBottom());
        // The tabs' bottom equals the parent's height, so they end flush at its foot.
        assertEquals(((View) tabs.getParent()).getHeight(), tabs.getBottom());

        View home = session.activity().findViewById(R.id.home_view_pager);
        TextView title = shownTitle(home);
        assertNotNull(title);
        int background = ((ColorDrawable) ((View) home.getParent()).getBackground()).getColor();
        // Colors are compared as exact ARGB ints; only an identical color fails.
        assertNotEquals(background, title.getCurrentTextColor());
    }

    /**
     * Depth-first search for the first tv_title that is shown with a laid-out height; views not
     * shown or of zero height are skipped, and null comes back when none is found.
     */
    private static TextView shownTitle(View view) {
        if (view instanceof TextView && view.getId() == R.id.tv_title && view.isShown() && view.getHeight() > 0) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shownTitle(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
