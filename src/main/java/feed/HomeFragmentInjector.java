package feed;

import com.obveren.ui.main.tab.home.HomeFragment;

/**
 * What Hilt_HomeFragment asks of its fragment component.
 */
public interface HomeFragmentInjector {
    void injectHomeFragment(HomeFragment fragment);
}
