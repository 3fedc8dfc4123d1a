/*
 * Provides a static isEnabled check that always returns true.
 */
package app.schedule.items;

public abstract class FeatureToggle {
  public static boolean isEnabled() {
    return true;
  }
}
