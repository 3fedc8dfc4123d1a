package com.obveren.start;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (not a test: surefire runs it only when named):
 *
 * <pre>mvn -B -o test -Dtest=StartApp -Dstart.args="[sso:EMAIL=PASSWORD] [URL] | tap:TEXT | tap:#id | type:#id=TEXT | type:TEXT | login:EMAIL=PASSWORD | back | wait | scroll"</pre>
 *
 * Starts the stand-in server and the app (its application and launcher activity, or the activity
 * taking URL as a VIEW intent), lets the main looper settle, and after the start and after each
 * step writes screenshots/NN-step.png and prints the texts on screen. scroll: scrolls the list on
 * screen down by a screen. sso: signs the device in with
 * the older SSO before the start (a stored SSO session); login: signs in on the log-in page open in
 * the browser (Auth0's web log-in).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = StartApp.SCREEN)
public class StartApp {
    static final String SCREEN = "w360dp-h760dp-xhdpi";

    @BeforeClass
    public static void startServer() throws Exception {
        System.out.println("stand-in server: " + AppSession.startServer());
    }

    @AfterClass
    public static void stopServer() {
        AppSession.stopServer();
    }

    @Test
    public void run() throws Exception {
        List<String> steps = new ArrayList<>();
        for (String step : System.getProperty("start.args", "").split("\\|")) {
            if (!step.trim().isEmpty()) {
                steps.add(step.trim());
            }
        }
        for (String sso; !steps.isEmpty() && (sso = steps.get(0)).startsWith("sso:"); steps.remove(0)) {
            String[] account = sso.substring(4).split("=", 2);
            AppSession.ssoSignIn(account[0], account[1]);
        }
        String deepLink = !steps.isEmpty() && steps.get(0).contains("://") ? steps.remove(0) : null;
        AppSession session = AppSession.start(deepLink, new File("screenshots"));
        show(session, deepLink == null ? "start" : "start-deeplink");
        for (String step : steps) {
            if (step.equals("back")) {
                session.back();
            } else if (step.equals("wait")) {
                session.settle();
            } else if (step.equals("scroll")) {
                session.scroll();
            } else if (step.startsWith("tap:")) {
                session.tap(step.substring(4));
            } else if (step.startsWith("login:")) {
                String[] account = step.substring(6).split("=", 2);
                session.logIn(account[0], account[1]);
            } else if (step.startsWith("type:")) {
                String arg = step.substring(5);
                int eq = arg.indexOf('=');
                if (arg.startsWith("#") && eq > 0) {
                    session.type(arg.substring(0, eq), arg.substring(eq + 1));
                } else {
                    session.type(null, arg);
                }
            } else {
                throw new IllegalArgumentException("Unknown step: " + step);
            }
            show(session, step);
        }
    }

    private static void show(AppSession session, String step) throws Exception {
        File shot = session.screenshot(step);
        System.out.println("== " + step + " -> " + shot.getPath() + " (" + session.activity().getClass().getName() + ")");
        for (String text : session.texts()) {
            System.out.println("   " + text);
        }
    }
}
