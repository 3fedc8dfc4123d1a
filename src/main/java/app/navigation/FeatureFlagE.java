/*
 * Provides a static flag check that unconditionally returns true.
 */
package app.navigation;

public abstract class FeatureFlagE {
  public static boolean isEnabled() {
        return true;
      }
}
