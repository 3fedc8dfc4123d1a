package app.galritra;

import com.obveren.ui.main.settings.SettingsDisplayFragment;

/**
 * What Hilt_SettingsDisplayFragment asks of its fragment component.
 */
public interface SettingsDisplayFragmentInjector {
    void inject(SettingsDisplayFragment fragment);
}
