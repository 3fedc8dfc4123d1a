/*
 * Declares the single hook for supplying dependencies to a SoldaViaFragment.
 */
package app.soldavia;

import com.obveren.ui.main.author_landing.SoldaViaFragment;

public interface SoldaViaFragmentInjector {
    void inject(SoldaViaFragment fragment);
}
