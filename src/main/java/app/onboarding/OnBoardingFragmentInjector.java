package app.onboarding;

import com.obveren.ui.onboarding.OnBoardingFragment;

/**
 * What Hilt_OnBoardingFragment asks of its fragment component.
 */
public interface OnBoardingFragmentInjector {
    void injectOnBoardingFragment(OnBoardingFragment fragment);
}
