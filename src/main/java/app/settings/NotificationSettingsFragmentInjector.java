package app.settings;

import com.obveren.ui.main.settings.SettingsNotificationsFragment;

/**
 * What Hilt_SettingsNotificationsFragment asks of its fragment component.
 */
public interface NotificationSettingsFragmentInjector {
    void inject(SettingsNotificationsFragment fragment);
}
