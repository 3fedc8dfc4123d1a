package topicselection;

import com.obveren.ui.main.tab.my_feed.personalize_interests.PersonalizeInterestsFragment;

/**
 * What Hilt_PersonalizeInterestsFragment asks of its fragment component.
 */
public interface PersonalizeInterestsFragmentInjector {
    void injectPersonalizeInterestsFragment(PersonalizeInterestsFragment fragment);
}
