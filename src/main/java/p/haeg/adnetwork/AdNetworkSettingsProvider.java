package p.haeg.adnetwork;

/**
 * An AdHandler whose getSettings yields an AdMarkupType.
 */
public interface AdNetworkSettingsProvider extends AdHandler {
    AdMarkupType getSettings();

    /** Reads the ad's data again (AbstractAdController.refresh); nothing to read by default. */
    default void refresh() {
    }

    /** Closes a full-screen ad the SDK blocked (AbstractAdController); nothing to close by default. */
    default void closeAd() {
    }
}
