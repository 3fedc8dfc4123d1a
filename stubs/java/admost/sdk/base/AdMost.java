package admost.sdk.base;

/**
 * Stand-in for the AdMost mediation SDK's entry point (not served by the Maven registry); this
 * app does not ship AdMost, so the instance only reports a version.
 */
public class AdMost {
    private static final AdMost INSTANCE = new AdMost();

    public static AdMost getInstance() {
        return INSTANCE;
    }

    public String getVersion() {
        return "0.0.0";
    }
}
