package p.haeg.adnetwork;

/**
 * An AdHandler whose getSettings yields an AdMarkupType.
 */
public interface AdNetworkSettingsProvider extends AdHandler {
    AdMarkupType getSettings();
}
