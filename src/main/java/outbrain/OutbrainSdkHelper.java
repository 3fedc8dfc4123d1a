/*
 * Static helper over the recommendations SDK. initialize starts the OutbrainClient singleton and
 * creates the shared Explore More container. Fetching, the tracking id and recommendation URLs are
 * delegated to that client, and rendering passes a frame layout to the ViewabilityTracker
 * singleton. The container field is the only state held here, and each initialize call replaces
 * it.
 */
package outbrain;

import android.content.Context;

import com.outbrain.OBSDK.Entities.OBRecommendation;
import com.outbrain.OBSDK.FetchRecommendations.OBRequest;
import com.outbrain.OBSDK.SFWebView.ExploreMore.ExploreMoreContainer;
import com.outbrain.OBSDK.Viewability.OBFrameLayout;

import java.lang.ref.WeakReference;

import recommendations.RecommendationsCallback;
import viewability.ViewabilityTracker;

public abstract class OutbrainSdkHelper {

    public static ExploreMoreContainer exploreMoreContainer;

    public static void initialize(Context context, String outbrainId) {
        // The client receives the application context rather than the caller's, so the context it
        // gets lives as long as the application.
        OutbrainClient.getInstance().initialize(context.getApplicationContext(), outbrainId);
        // The container receives the caller's context only through a WeakReference rather than
        // holding it directly.
        exploreMoreContainer = new ExploreMoreContainer(new WeakReference(context));
    }

    public static void fetchRecommendations(OBRequest request, RecommendationsCallback response) {
        OutbrainClient.getInstance().fetchRecommendations(request, response);
    }

    public static void renderRecommendation(OBFrameLayout obFrameLayout, OBRecommendation recommendation) {
        // The threshold is set on the shared tracker on every call, so it also applies to any
        // other tracking done through that instance.
        ViewabilityTracker.getInstance().setThreshold(2000);
        ViewabilityTracker.trackViewability(obFrameLayout, recommendation);
    }

    public static String getTrackingId() {
        return OutbrainClient.getInstance().getTrackingId();
    }

    public static String getRecommendationUrl(OBRecommendation recommendation) {
        return OutbrainClient.getInstance().getUrl(recommendation);
    }
}
