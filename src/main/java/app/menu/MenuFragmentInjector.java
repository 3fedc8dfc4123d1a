/*
 * Declares the single hook for supplying dependencies to a MenuFragment.
 */
package app.menu;

import com.obveren.ui.main.tab.menu.MenuFragment;

public interface MenuFragmentInjector {
    void injectMenuFragment(MenuFragment fragment);
}
