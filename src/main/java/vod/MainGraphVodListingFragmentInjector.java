package vod;

import com.obveren.ui.main.tab.watch.vod.MainGraphVodListingFragment;

/**
 * What Hilt_MainGraphVodListingFragment asks of its fragment component.
 */
public interface MainGraphVodListingFragmentInjector {
    void inject(MainGraphVodListingFragment fragment);
}
