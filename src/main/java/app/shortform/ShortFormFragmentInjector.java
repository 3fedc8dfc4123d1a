/*
 * Declares a single inject method that takes a ShortFormFragment.
 */
package app.shortform;

import com.obveren.ui.main.short_forms.ShortFormFragment;

public interface ShortFormFragmentInjector {
    void inject(ShortFormFragment fragment);
}
