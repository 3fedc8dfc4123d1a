package com.obveren.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.obveren.BeritaApplication;
import com.obveren.R;
import com.obveren.ui.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** The launcher start: BeritaApplication and its component, then MainActivity on its main graph's splash. */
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
    public void launcherStartsTheApplicationAndMainActivityOnTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BeritaApplication);

        AppSession session = AppSession.start(null, new File("target/screenshots"));
        assertTrue(session.activity() instanceof MainActivity);

        NavHostFragment host = (NavHostFragment) ((FragmentActivity) session.activity())
                .getSupportFragmentManager().findFragmentById(R.id.fm_container);
        assertEquals(R.id.splashFragment, host.getNavController().getCurrentDestination().getId());
    }
}
