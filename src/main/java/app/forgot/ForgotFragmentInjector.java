package app.forgot;

import com.obveren.ui.authentication.forgot.ForgotFragment;

/**
 * What Hilt_ForgotFragment asks of its fragment component.
 */
public interface ForgotFragmentInjector {
    void inject(ForgotFragment fragment);
}
