package app.signin;

/**
 * isEnabled is hard-wired to return true; no configuration is read.
 */
public abstract class FeatureFlags {

    public static boolean isEnabled() { return true; }
}
