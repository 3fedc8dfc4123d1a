/*
 * Opens Settings and then Notifications in a full AppSession, and reads the category switches
 * straight from the view tree. categories walks the window's decor view depth first. It records
 * each shown SwitchMaterial with the switchCompat id, mapping its label to its checked state in
 * tree order, so the expected strings check both names and order. The test switches a category
 * off, leaves the screen and reopens it to see whether the choice is kept.
 */
package com.obveren.ui.main.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.obveren.R;
import com.obveren.start.AppSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Settings, Notifications lists the notification categories from the server, each with its switch; a category
 * switched off stays off when the screen is opened again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class SettingsNotificationsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppSession.stopServer();
    }

    @Test
    public void notificationCategoriesAreListedAndASwitchedOffOneStaysOff() {
        AppSession session = AppSession.start(null, new File("target/screenshots"));
        session.tap("#iv_setting");
        session.tap("Notifications");
        Map<String, Boolean> categories = categories(session);
        // LinkedHashMap keeps insertion order, so toString lists the categories in the order they
        // appear on screen.
        assertEquals("{Berita terkini=true, Sukan=true}", categories.toString());
        // the master switch has its word, and the categories stand one under another
        assertTrue(session.texts().toString(), session.texts().contains("[cb_notification] Enable notification"));
        ViewGroup rows = session.activity().findViewById(R.id.ll_categories);
        // The second row's top lies at or below the first row's bottom, so the rows do not overlap
        // vertically.
        assertTrue(rows.getChildAt(1).getTop() >= rows.getChildAt(0).getBottom());

        // The category is tapped by its label, which toggles its switch; only Sukan is expected to
        // change.
        session.tap("Sukan");
        session.tap("#iv_back");
        session.tap("Notifications");
        assertEquals("{Berita terkini=true, Sukan=false}", categories(session).toString());
    }

    private static Map<String, Boolean> categories(AppSession session) {
        Map<String, Boolean> states = new LinkedHashMap<>();
        collect(session.activity().getWindow().getDecorView(), states);
        return states;
    }

    private static void collect(View view, Map<String, Boolean> states) {
        // isShown is false for a hidden view or one under a hidden ancestor, so whole hidden
        // subtrees are skipped.
        if (!view.isShown()) {
            return;
        }
        // Only switches with this id count, so other switches on the screen are left out.
        if (view instanceof SwitchMaterial && view.getId() == R.id.switchCompat) {
            // A second switch with the same label would overwrite the earlier entry.
            states.put(((SwitchMaterial) view).getText().toString(), ((SwitchMaterial) view).isChecked());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), states);
            }
        }
    }
}
