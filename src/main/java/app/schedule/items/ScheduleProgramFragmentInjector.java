/*
 * Interface with one inject method taking a ScheduleProgramFragment.
 */
package app.schedule.items;

import com.obveren.ui.main.tab.watch.schedule_program.ScheduleProgramFragment;

public interface ScheduleProgramFragmentInjector {
  void inject( ScheduleProgramFragment scheduleProgramFragment);
}
