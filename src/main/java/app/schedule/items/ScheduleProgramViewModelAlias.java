/*
 * Holds the fully qualified ScheduleProgramViewModel class name in a mutable static string.
 */
package app.schedule.items;

public abstract class ScheduleProgramViewModelAlias {
  public static String viewModelClassName =
      "com.obveren.ui.main.tab.watch.schedule_program.ScheduleProgramViewModel";
}
