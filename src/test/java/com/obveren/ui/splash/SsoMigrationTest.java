package com.obveren.ui.splash;

import static org.junit.Assert.assertTrue;

import com.obveren.start.AppSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * A device signed in with the older SSO is moved to Auth0 at the splash: the SSO token is exchanged
 * for Auth0 credentials (the stand-in server's token exchange) and the app is signed in as that reader.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class SsoMigrationTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppSession.stopServer();
    }

    @Test
    public void aStoredSsoSessionMovesToAuth0AtTheStart() {
        AppSession.ssoSignIn("demo@news.example", "rahsia123");
        AppSession session = AppSession.start(null, new File("target/screenshots"));
        session.tap("#iv_setting");
        assertTrue(session.texts().toString(), session.texts().contains("[tv_username] Siti Aminah"));
    }
}
