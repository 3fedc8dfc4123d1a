package app.radio;

import com.obveren.ui.main.tab.menu.radio_schedule.ScheduleByDayFragment;

/**
 * What Hilt_ScheduleByDayFragment asks of its fragment component.
 */
public interface RadioFragmentInjector {
    void injectScheduleByDayFragment(ScheduleByDayFragment fragment);
}
