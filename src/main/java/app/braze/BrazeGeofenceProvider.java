package app.braze;

import callbacks.ValueProducer;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.models.IBrazeLocation;

public final class BrazeGeofenceProvider implements ValueProducer {

    public BrazeGeofenceProvider(IBrazeLocation iBrazeLocation) {
    }

    /**
     * Holds nothing between calls; each invoke calls BrazeGeofenceManager.B directly.
     */
    @Override
    public Object invoke() {
        return BrazeGeofenceManager.B(null);
    }
}
