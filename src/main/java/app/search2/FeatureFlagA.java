/*
 * Provides a static flag check that unconditionally returns true.
 */
package app.search2;

public abstract class FeatureFlagA {
  public static boolean isEnabled() {
        return true;
      }
}
