/*
 * Provides a static flag check that unconditionally returns true.
 */
package app.navigation;

public abstract class FeatureFlagG {
  public static boolean isEnabled() {
        return true;
      }
}
