/*
 * Callback contract for binding one sign-in fragment instance.
 */
package app.signin;

import com.obveren.ui.authentication.sign_in.SignInFragment;

public interface SignInBinder {
    void bindFragment(SignInFragment fragment);
}
