package mainui;

import com.obveren.ui.main.MainFragment;

/**
 * What Hilt_MainFragment asks of its fragment component.
 */
public interface MainFragmentInjector {
    void inject(MainFragment fragment);
}
