/*
 * Declares a single inject method that takes a GenderSelectionFragment.
 */
package app.registration;

import com.obveren.ui.authentication.registration.GenderSelectionFragment;

public interface GenderSelectionFragmentInjector {
    void inject(GenderSelectionFragment fragment);
}
