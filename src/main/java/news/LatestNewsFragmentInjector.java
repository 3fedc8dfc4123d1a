package news;

import com.obveren.ui.main.tab.news.LatestNewsFragment;

/**
 * What Hilt_LatestNewsFragment asks of its fragment component.
 */
public interface LatestNewsFragmentInjector {
    void inject(LatestNewsFragment fragment);
}
