/*
 * Drives email log-in in a Robolectric session against a local server that is started once for the
 * class. The test navigates the NavHostFragment to the sign-in chooser with a PendingAction
 * argument, taps the chooser's log-in link and expects LogInFragment to be the current
 * destination. The logIn helper fills both fields and taps sign-in. A wrong password is expected
 * to show the result layout with an error text and leave SsoManager without a token. The right
 * password is expected to put the token both in SsoManager and in the MCMobileSSO shared
 * preferences.
 */
package com.obveren.ui.authentication.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.obveren.R;
import com.obveren.start.AppSession;
import com.obveren.ui.PendingAction;
import com.obveren.ui.custom_view.SSOTextInputLayout;
import com.valnedor.mobilesso.SsoManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The sign-in chooser's log-in link opens the email log-in; a wrong password shows the SSO's error, the right one
 * signs the device in with the SSO (device-signin on the stand-in) and keeps its token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class EmailLogInTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppSession.stopServer();
    }

    @Test
    public void emailLogInSignsTheDeviceInWithTheSso() {
        AppSession session = AppSession.start(null, new File("target/screenshots"));
        // Nothing on screen opens the chooser (pending actions 1, 3 and 7 ask for it): it is routed to as they would.
        Bundle args = new Bundle();
        args.putParcelable("pending_action", new PendingAction(7, 2, null, null, null));
        host(session).getNavController().navigate(R.id.defaultSignInFragment, args);
        session.settle();
        session.activity().findViewById(R.id.tv_create_me_connect_account).performClick();
        session.settle();
        assertTrue(current(session) instanceof LogInFragment);

        logIn(session, "demo@news.example", "bukanrahsia1");
        View result = session.activity().findViewById(R.id.cl_result_layout);
        assertTrue(result.isShown());
        // The failure message is the full list of on-screen texts, so a failing run shows what was
        // displayed instead.
        assertTrue(session.texts().toString(), session.texts().stream().anyMatch(t -> t.contains("Invalid email or password")));
        // This is checked before the correct password is tried, so the token read later can only
        // come from the second attempt.
        assertNull(SsoManager.getInstance().getToken());

        logIn(session, "demo@news.example", "rahsia123");
        assertEquals("token-demo", SsoManager.getInstance().getToken().getTokenString());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("MCMobileSSO", Context.MODE_PRIVATE)
                .getAll().toString().contains("token-demo"));
    }

    /**
     * Sets both fields before tapping sign-in and settles afterwards, so each call leaves the
     * outcome of that attempt on screen for the caller to check.
     */
    private static void logIn(AppSession session, String email, String password) {
        ((SSOTextInputLayout) session.activity().findViewById(R.id.til_email)).setText(email);
        ((SSOTextInputLayout) session.activity().findViewById(R.id.til_password)).setText(password);
        session.activity().findViewById(R.id.btn_sign_in).performClick();
        session.settle();
    }

    private static NavHostFragment host(AppSession session) {
        return (NavHostFragment) ((FragmentActivity) session.activity()).getSupportFragmentManager().getPrimaryNavigationFragment();
    }

    private static Fragment current(AppSession session) {
        // NavHostFragment marks the current destination as primary in its child manager, so this
        // returns the screen on top of the navigation stack.
        return host(session).getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
