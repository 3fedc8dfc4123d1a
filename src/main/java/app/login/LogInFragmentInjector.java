package app.login;

import com.obveren.ui.authentication.login.LogInFragment;

/**
 * What Hilt_LogInFragment asks of its fragment component.
 */
public interface LogInFragmentInjector {
    void inject(LogInFragment fragment);
}
