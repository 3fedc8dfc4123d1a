package app.braze;

import callbacks.ValueProducer;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.models.IBrazeLocation;

public final class BrazeGeofenceProvider implements ValueProducer {

    private final IBrazeLocation iBrazeLocation;

    public BrazeGeofenceProvider(IBrazeLocation iBrazeLocation) {
        this.iBrazeLocation = iBrazeLocation;
    }

    /**
     * Holds the given location; each invoke passes it straight to BrazeGeofenceManager.B.
     */
    @Override
    public Object invoke() {
        return BrazeGeofenceManager.B(this.iBrazeLocation);
    }
}
