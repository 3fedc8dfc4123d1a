/*
 * Declares a single inject method that takes an InformationFragment.
 */
package app.registration;

import com.obveren.ui.authentication.registration.InformationFragment;

public interface InformationFragmentInjector {
    void inject(InformationFragment fragment);
}
