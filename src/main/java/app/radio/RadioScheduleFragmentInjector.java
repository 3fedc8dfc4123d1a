package app.radio;

import com.obveren.ui.main.tab.menu.radio_schedule.RadioScheduleFragment;

/**
 * What Hilt_RadioScheduleFragment asks of its fragment component.
 */
public interface RadioScheduleFragmentInjector {
    void injectRadioScheduleFragment(RadioScheduleFragment fragment);
}
