/*
 * Static toggle whose isEnabled check returns true on every call.
 */
package app.content;

public abstract class FeatureToggles {
    public static boolean isEnabled(){
        return true;
    }
}
