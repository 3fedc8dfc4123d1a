package mainui;

import com.obveren.ui.main.AgeSignalFragment;

/**
 * What Hilt_AgeSignalFragment asks of its fragment component.
 */
public interface AgeSignalFragmentInjector {
    void inject(AgeSignalFragment fragment);
}
