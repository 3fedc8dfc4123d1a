// Stand-in for the Outbrain SDK's viewability tracker (not served): records the last recommendation each layout
// shows and the threshold; nothing is reported to a service.
package viewability;

import com.outbrain.OBSDK.Entities.OBRecommendation;
import com.outbrain.OBSDK.Viewability.OBFrameLayout;

public class ViewabilityTracker {
    private static final ViewabilityTracker INSTANCE = new ViewabilityTracker();

    private int thresholdMs;

    public static ViewabilityTracker getInstance() {
        return INSTANCE;
    }

    public void setThreshold(int thresholdMs) {
        this.thresholdMs = thresholdMs;
    }

    public static void trackViewability(OBFrameLayout layout, OBRecommendation recommendation) {
        layout.setTag(recommendation);
    }
}
