package merewards;

import com.obveren.ui.main.settings.mereward.MeRewardsFragment;

/**
 * What Hilt_MeRewardsFragment asks of its fragment component.
 */
public interface MeRewardsFragment_GeneratedInjector {
    void injectMeRewardsFragment(MeRewardsFragment fragment);
}
