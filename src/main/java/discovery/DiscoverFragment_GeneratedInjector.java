package discovery;

import com.obveren.ui.main.tab.discover.DiscoverFragment;

/**
 * What Hilt_DiscoverFragment asks of its fragment component.
 */
public interface DiscoverFragment_GeneratedInjector {
    void injectDiscoverFragment(DiscoverFragment fragment);
}
