package p.haeg.adnetwork;

import android.app.Activity;
import android.view.ViewGroup;

import com.mibefen.sdk.engine.AdSdk;

/**
 * The [AdHandler] provides SDK-agnostic access to key metadata
 * associated with an ad instance, such as size, ID, SDK type, and user agent.
 *
 * <p>This interface is implemented by SDK-specific wrappers.</p>
 */
public interface AdHandler {

    /**
     * Returns the user agent string associated with the ad.
     *
     * @return User agent, or `null` if unavailable.
     */
    String getUserAgent();

    /**
     * Cleans up resources and clears references.
     */
    void release();

    /**
     * Provides a reference to the host [android.app.Activity].
     *
     * @param activity The activity.
     */
    void onActivityAttached(Activity activity);

    /**
     * Validates the ad against the given data.
     *
     * @return `true` if validated, `false` otherwise.
     */
    boolean validate(AdData4 adData);

    /**
     * Returns the creative identifier.
     *
     * @return Creative ID, or `null` if not available.
     */
    String getCreativeId();

    /**
     * @return `true` if validation for this ad should be skipped.
     */
    boolean isSkipValidation();

    /**
     * Returns the SDK type of the wrapper.
     *
     * @return SDK identifier.
     */
    AdSdk getSdkType();

    /**
     * Called when the ad starts.
     */
    void onStart();

    /**
     * Called when the ad stops.
     */
    void onStop();

    /**
     * Returns the holder of the loaded ad's data.
     */
    AdData2 getAdHolder();

    /**
     * Returns the ad type associated with this wrapper.
     *
     * @return [AdType] of the ad instance.
     */
    AdType getAdType();

    /**
     * Returns the top-level view associated with the ad.
     *
     * @return [ViewGroup] container, or `null` if unavailable.
     */
    ViewGroup getParentView();

    /**
     * Returns the placement ID associated with this ad.
     *
     * @return Placement ID, or `null` if not set.
     */
    String getPlacementId();

    /**
     * Returns the request ID for this ad.
     *
     * @return Request ID or `null` if unavailable.
     */
    String getRequestId();

    /**
     * Returns the external identifier for this ad.
     *
     * @return External ad ID, or `null` if unavailable.
     */
    String getAdId();

    /**
     * Called when the ad has finished loading.
     *
     * @param ad The SDK-specific ad object.
     */
    void onAdLoaded(Object ad);

    /**
     * Returns the size of the ad.
     *
     * @return [BannerSize].
     */
    BannerSize getAdSize();

    /**
     * Returns the ad unit ID associated with this adapter.
     *
     * @return Ad unit ID, or `null` if not available.
     */
    String getAdUnitId();

    /**
     * Indicates whether this wrapper has already been destroyed.
     *
     * @return `true` if destroyed, `false` otherwise.
     */
    boolean isDestroyed();

    /**
     * Returns the SDK recorded for the ad. This is separate from getSdkType, which names the
     * wrapper's own SDK, and the two may differ.
     */
    AdSdk getAdSdk();

    /**
     * Returns the markup for the given SDK ad object. Implementations may return a creative ID
     * here, and the result may be empty.
     */
    String getAdMarkup(Object ad);

    /** The ad's type as ON_AD_TYPE_EXTRACTED publishes it (BaseAdController); the handle's ad type by default. */
    default AdType getExtractedAdType() {
        return getAdType();
    }

    /** Whether the ad came through IronSource or LevelPlay (BaseAdController.isBlockedBy); a handle may force it. */
    default boolean isIronSourceOrForced() {
        return getAdSdk() == AdSdk.IRONSOURCE || getAdSdk() == AdSdk.LEVELPLAY;
    }

    /** The mediating SDK, as the controllers read it for their reports. */
    default AdSdk getMediationSdk() {
        return getAdSdk();
    }

    /** The holder of the ad's data, as the controllers read it. */
    default AdData2 getAdAdapter() {
        return getAdHolder();
    }

    /** Reads the ad's data again (the controllers' refresh); nothing to read by default. */
    default void refresh() {
    }
}
