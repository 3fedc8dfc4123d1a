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

    /** The network's name for the request the controllers build (AbstractAdController.buildRequest). */
    default String getNetworkName() {
        return getSdkType() != null ? getSdkType().getDisplayName() : null;
    }

    /** The network SDK's version for the request; unknown by default. */
    default String getNetworkVersion() {
        return null;
    }

    /** The ad's details and extra data for the request (AdNetworkBase.buildRequest); none by default. */
    default Object getDetails() {
        return null;
    }

    default Object getExtra() {
        return null;
    }

    /** Forgets the ad's state once the ad is blocked (AdNetworkBase); nothing kept by default. */
    default void clearAdState() {
    }
}
