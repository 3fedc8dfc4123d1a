/*
 * Declares the single call through which dependencies are supplied to the placeholder fragment.
 */
package app.nav.ciawidgetplaceholder;

import com.obveren.ui.main.cia_widget_placeholder.CiaWidgetPlaceholderFragment;

public interface CiaWidgetPlaceholderFragmentInjector {

    void injectFragment(CiaWidgetPlaceholderFragment ciaWidgetPlaceholderFragment);
}
