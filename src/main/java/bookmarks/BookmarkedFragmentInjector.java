package bookmarks;

import com.obveren.ui.main.tab.my_feed.bookmarked.BookmarkedFragment;

/**
 * What Hilt_BookmarkedFragment asks of its fragment component.
 */
public interface BookmarkedFragmentInjector {
    void inject(BookmarkedFragment fragment);
}
