/*
 * Static flag check whose body returns true with no condition.
 */
package app.navigation;

public abstract class FeatureFlagF {
  public static boolean isEnabled() {
        return true;
      }
}
