/*
 * Declares the hook for supplying dependencies to a SplashFragment.
 */
package app.splash;

import com.obveren.ui.splash.SplashFragment;

public interface SplashFragmentInjector {
    void injectSplashFragment(SplashFragment fragment);
}
