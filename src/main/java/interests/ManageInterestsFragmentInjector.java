package interests;

import com.obveren.ui.main.tab.my_feed.manage_interests.ManageInterestsFragment;

/**
 * What Hilt_ManageInterestsFragment asks of its fragment component.
 */
public interface ManageInterestsFragmentInjector {
    void injectManageInterestsFragment(ManageInterestsFragment fragment);
}
