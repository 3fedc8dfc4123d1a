package app.galritra;

import com.obveren.ui.main.settings.SettingsEditionFragment;

/**
 * What Hilt_SettingsEditionFragment asks of its fragment component.
 */
public interface SettingsEditionFragmentInjector {
    void inject(SettingsEditionFragment fragment);
}
