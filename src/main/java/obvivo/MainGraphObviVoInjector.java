/*
 * Injection contract that supplies dependencies to a MainGraphObviVoFragment instance.
 */
package obvivo;

import com.obveren.ui.main.tab.menu.listen.listing.program.MainGraphObviVoFragment;

public interface MainGraphObviVoInjector {
    void inject(MainGraphObviVoFragment mainGraphObviVoFragment);
}
