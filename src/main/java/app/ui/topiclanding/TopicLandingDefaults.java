/*
 * Abstract holder whose static isEnabled returns true unconditionally and keeps no state.
 */
package app.ui.topiclanding;

public abstract class TopicLandingDefaults {

    public static boolean isEnabled() {
        return true;
    }
}
