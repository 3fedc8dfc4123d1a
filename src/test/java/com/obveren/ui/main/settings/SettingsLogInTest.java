package com.obveren.ui.main.settings;

import static org.junit.Assert.assertTrue;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.obveren.start.AppSession;
import com.obveren.start.Browser;
import com.obveren.ui.BookmarkViewModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Settings' Log in opens Auth0's log-in page (the stand-in server's) in the device's browser: a wrong
 * password keeps the page, with its error, and the app signed out; the right one comes back to the
 * app signed in: Settings shows the reader's name and the app has the reader's bookmarks. Log out
 * goes through Auth0's log-out page, whose redirect brings the app back to Settings signed out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class SettingsLogInTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppSession.stopServer();
    }

    @Test
    public void logInFromSettingsSignsInWithTheRightPasswordOnly() {
        AppSession session = AppSession.start(null, new File("target/screenshots"));
        session.tap("#iv_setting");

        session.tap("Log in");
        session.logIn("demo@news.example", "salah");
        assertTrue(session.activity() instanceof Browser);
        assertTrue(session.texts().toString(), session.texts().contains("Wrong email or password."));
        session.back();
        assertTrue(session.texts().toString(), session.texts().contains("[bt_login] Log in"));

        session.tap("Log in");
        session.logIn("demo@news.example", "rahsia123");
        assertTrue(session.texts().toString(), session.texts().contains("[tv_username] Siti Aminah"));
        BookmarkViewModel bookmarks = new ViewModelProvider((ComponentActivity) session.activity()).get(BookmarkViewModel.class);
        AppSession.awaitUntil(() -> bookmarks.isBookmarked("a-1001"));
    }

    @Test
    public void logOutGoesThroughAuth0sLogOutAndComesBackSignedOut() throws Exception {
        AppSession session = AppSession.start(null, new File("target/screenshots"));
        session.tap("#iv_setting");
        session.tap("Log in");
        session.logIn("demo@news.example", "rahsia123");

        session.tap("Log out");
        session.tap("Log out"); // the dialog's confirm
        // Auth0 opens the browser from a background thread, a second after
        for (int i = 0; i < 5 && !session.texts().contains("[bt_login] Log in"); i++) {
            session.settle();
        }
        assertTrue(session.texts().toString(), session.texts().contains("[bt_login] Log in"));
        try (InputStream in = new URL(AppSession.startServer() + "/_stub/records?kind=logout").openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"/v2/logout\""));
        }
    }
}
