/*
 * Static flag check whose body returns true with no condition.
 */
package app.navigation;

public abstract class FeatureFlagD {
  public static boolean isEnabled() {
        return true;
      }
}
