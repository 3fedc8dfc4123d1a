package vod;

import com.obveren.ui.main.tab.watch.vod.MainGraphVodAllVideoFragment;

/**
 * What Hilt_MainGraphVodAllVideoFragment asks of its fragment component.
 */
public interface MainGraphVodAllVideoFragmentInjector {
    void inject(MainGraphVodAllVideoFragment fragment);
}
