package signin;

import com.obveren.ui.authentication.defaultsignin.DefaultSignInFragment;

/**
 * What Hilt_DefaultSignInFragment asks of its fragment component.
 */
public interface DefaultSignInFragmentInjector {
    void inject(DefaultSignInFragment fragment);
}
