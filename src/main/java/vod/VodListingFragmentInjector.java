package vod;

import com.obveren.ui.main.tab.watch.vod.VodListingFragment;

/**
 * What Hilt_VodListingFragment asks of its fragment component.
 */
public interface VodListingFragmentInjector {
    void inject(VodListingFragment fragment);
}
