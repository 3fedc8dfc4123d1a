package com.obveren.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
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
        assertTrue(app instanceof BeritaApplication);

        AppSession session = AppSession.start(null, new File("target/screenshots"));
        assertTrue(session.activity() instanceof MainActivity);

        TabLayout tabs = session.activity().findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_name)).getText()));
        }
        List<String> expected = new ArrayList<>();
        for (Page page : Page.values()) {
            expected.add(app.getString(page.getTitleRes()));
        }
        assertEquals(expected, titles);
    }
}
