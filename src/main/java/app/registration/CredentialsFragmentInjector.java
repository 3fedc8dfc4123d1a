/*
 * Declares a single inject method that takes a CredentialsFragment.
 */
package app.registration;

import com.obveren.ui.authentication.registration.CredentialsFragment;

public interface CredentialsFragmentInjector {
    void inject(CredentialsFragment fragment);
}
