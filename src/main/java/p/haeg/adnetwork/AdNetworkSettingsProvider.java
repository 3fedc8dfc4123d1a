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

    /** Pauses the ad's own work while its request is paused (AdBlockProcessor.pauseAd); nothing to pause by default. */
    default void pause() {
    }

    /** How the ad's extracted data is compared with the block rules (AdBlockProcessor); none by default. */
    default ExtractionConfig extractionConfig() {
        return null;
    }

    /** The comparison the ad's request uses when it matches the extracted data. */
    interface ExtractionConfig {
        Object comparison();
    }
}
