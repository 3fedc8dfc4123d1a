/*
 * Declares a single inject method that takes a SuccessFragment.
 */
package app.registration;

import com.obveren.ui.authentication.registration.SuccessFragment;

public interface SuccessFragmentInjector {
    void inject(SuccessFragment fragment);
}
