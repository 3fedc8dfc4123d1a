/*
 * Declares the hook for supplying dependencies to a MainGraphSoldaViaFragment.
 */
package app.soldavia;

import com.obveren.ui.main.author_landing.MainGraphSoldaViaFragment;

public interface SoldaViaMainGraphInjector {
    void inject(MainGraphSoldaViaFragment fragment);
}
