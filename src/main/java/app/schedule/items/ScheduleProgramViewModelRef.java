/*
 * Keeps the same ScheduleProgramViewModel class name in another mutable static string.
 */
package app.schedule.items;

public abstract class ScheduleProgramViewModelRef {
  public static String viewModelClassName =
      "com.obveren.ui.main.tab.watch.schedule_program.ScheduleProgramViewModel";
}
