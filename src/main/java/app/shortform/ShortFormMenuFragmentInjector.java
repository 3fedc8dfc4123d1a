/*
 * Declares a single inject method that takes a ShortFormMenuFragment.
 */
package app.shortform;

import com.obveren.ui.main.short_forms.ShortFormMenuFragment;

public interface ShortFormMenuFragmentInjector {
    void inject(ShortFormMenuFragment fragment);
}
