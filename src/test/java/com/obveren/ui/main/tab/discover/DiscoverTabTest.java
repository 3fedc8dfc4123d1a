package com.obveren.ui.main.tab.discover;

import static com.obveren.ui.main.tab.home.HomeTabTest.current;
import static com.obveren.ui.main.tab.home.HomeTabTest.listTexts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.obveren.R;
import com.obveren.start.AppSession;
import com.obveren.ui.main.Page;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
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
        Fragment discover = current(session, Page.DISCOVER.ordinal());
        assertTrue(discover instanceof DiscoverFragment);
        List<String> texts = listTexts(discover.requireView().findViewById(R.id.rv_component));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Sukan air di pantai timur", "Pasukan negara menang perlawanan akhir",
                "Harga minyak naik lagi")));
        assertFalse(texts.toString(), texts.contains("Bual Pagi episod 2"));
    }
}
