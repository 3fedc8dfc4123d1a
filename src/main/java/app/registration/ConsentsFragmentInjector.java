/*
 * Declares a single inject method that takes a ConsentsFragment.
 */
package app.registration;

import com.obveren.ui.authentication.registration.ConsentsFragment;

public interface ConsentsFragmentInjector {
    void inject(ConsentsFragment fragment);
}
