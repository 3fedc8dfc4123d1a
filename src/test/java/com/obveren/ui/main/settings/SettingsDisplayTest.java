package com.obveren.ui.main.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obveren.BeritaApplication;
import com.obveren.R;
import com.obveren.app_config.AppConfig;
import com.obveren.settings.model.TextSize;
import com.obveren.settings.model.Theme;
import com.obveren.start.AppSession;
import com.obveren.ui.main.MainFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The header's settings icon opens the settings screen (back returns from it); its Edition entry keeps the chosen
 * edition for the next start; its Display entry lets the user choose the text size and the
 * theme: both are stored in the app's preferences, the sample text takes the chosen size and the app the night mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class SettingsDisplayTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppSession.stopServer();
    }

    @After
    public void resetNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void displaySettingsStoreAndApplyTextSizeAndTheme() throws Exception {
        AppSession session = AppSession.start(null, new File("target/screenshots"));
        // Back from Settings' Edition page and from Settings returns to the screen before; the chosen edition is kept.
        session.tap("#iv_setting");
        session.tap("Edition");
        session.tap("Antarabangsa");
        session.back();
        assertTrue(session.texts().toString(), session.texts().contains("[tv_name] Settings"));
        session.back();
        assertFalse(session.activity().isFinishing());
        Fragment host = ((FragmentActivity) session.activity()).getSupportFragmentManager().getPrimaryNavigationFragment();
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof MainFragment);
        AppConfig config = ((BeritaApplication) RuntimeEnvironment.getApplication()).appConfig;
        assertEquals("discover", BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.first(config.getSelectedEdition(), continuation)));
        // The next start keeps the chosen edition (the footer menu's homepage does not replace it).
        session = AppSession.start(null, new File("target/screenshots"));
        assertEquals("discover", BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.first(config.getSelectedEdition(), continuation)));

        session.tap("#iv_setting");
        session.tap("Display");

        RadioGroup sizes = session.activity().findViewById(R.id.rg_text_scale_options);
        assertEquals(TextSize.values().length, sizes.getChildCount());
        TextView sample = session.activity().findViewById(R.id.tv_sample);
        // Nothing stored yet: the default size is checked.
        assertTrue(((RadioButton) sizes.findViewWithTag(TextSize.DEFAULT)).isChecked());
        float defaultSize = sample.getTextSize();

        ((RadioButton) sizes.findViewWithTag(TextSize.X_LARGE)).performClick();
        session.settle();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("berita_app_pref", Context.MODE_PRIVATE);
        assertEquals(5, prefs.getInt("text_size", -1));
        assertEquals(defaultSize * TextSize.X_LARGE.getScale(), sample.getTextSize(), 0.5f);

        session.tap("Dark");
        assertEquals(Theme.DARK.ordinal(), prefs.getInt("theme", -1));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
