package programlanding;

import com.obveren.ui.main.tab.watch.program_landing.WatchProgramLandingFragment;

/**
 * What Hilt_WatchProgramLandingFragment asks of its fragment component.
 */
public interface WatchProgramLandingFragmentInjector {
    void inject(WatchProgramLandingFragment fragment);
}
