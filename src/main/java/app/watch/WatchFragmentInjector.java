package app.watch;

import com.obveren.ui.main.tab.watch.WatchFragment;

/**
 * What Hilt_WatchFragment asks of its fragment component.
 */
public interface WatchFragmentInjector {
    void injectWatchFragment(WatchFragment fragment);
}
