package vod;

import com.obveren.ui.main.tab.watch.vod.VodAllVideoFragment;

/**
 * What Hilt_VodAllVideoFragment asks of its fragment component.
 */
public interface VodAllVideoFragmentInjector {
    void inject(VodAllVideoFragment fragment);
}
