package sectionlanding;

import com.obveren.ui.main.tab.home.section_landing.SectionLandingFragment;

/**
 * What Hilt_SectionLandingFragment asks of its fragment component.
 */
public interface SectionLandingFragmentInjector {
    void injectSectionLandingFragment(SectionLandingFragment fragment);
}
