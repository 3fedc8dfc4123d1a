package programlanding;

import com.obveren.ui.main.tab.watch.program_landing.MainGraphWatchProgramLandingFragment;

/**
 * What Hilt_MainGraphWatchProgramLandingFragment asks of its fragment component.
 */
public interface MainGraphWatchProgramLandingFragmentInjector {
    void inject(MainGraphWatchProgramLandingFragment fragment);
}
