package app.settings;

import com.obveren.ui.main.settings.SettingsFragment;

/**
 * What Hilt_SettingsFragment asks of its fragment component.
 */
public interface SettingsFragmentInjector {
    void inject(SettingsFragment fragment);
}
