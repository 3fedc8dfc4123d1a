/*
 * Declares the single call that supplies dependencies to the listen landing fragment.
 */
package app.nav.listenlanding;

import com.obveren.ui.main.tab.menu.listen.ListenLandingFragment;

public interface ListenLandingFragmentInjector {

    void injectListenLandingFragment(ListenLandingFragment listenLandingFragment);
}
