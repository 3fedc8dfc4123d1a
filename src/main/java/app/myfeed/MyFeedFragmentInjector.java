package app.myfeed;

import com.obveren.ui.main.tab.my_feed.MyFeedFragment;

/**
 * What Hilt_MyFeedFragment asks of its fragment component.
 */
public interface MyFeedFragmentInjector {
    void injectMyFeedFragment(MyFeedFragment fragment);
}
