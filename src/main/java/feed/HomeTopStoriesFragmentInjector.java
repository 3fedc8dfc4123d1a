package feed;

import com.obveren.ui.main.tab.home.HomeTopStoriesFragment;

/**
 * What Hilt_HomeTopStoriesFragment asks of its fragment component.
 */
public interface HomeTopStoriesFragmentInjector {
    void injectHomeTopStoriesFragment(HomeTopStoriesFragment fragment);
}
