/*
 * Injection contract that supplies dependencies to an ObviVoFragment instance.
 */
package obvivo;

import com.obveren.ui.main.tab.menu.listen.listing.program.ObviVoFragment;

public interface ObviVoInjector {
    void inject(ObviVoFragment obviVoFragment);
}
