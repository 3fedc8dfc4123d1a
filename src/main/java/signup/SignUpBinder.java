package signup;

import com.obveren.ui.authentication.sign_up.SignUpFragment;

/**
 * What Hilt_SignUpFragment asks of its fragment component.
 */
public interface SignUpBinder {
    void bindFragment(SignUpFragment fragment);
}
