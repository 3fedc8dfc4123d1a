/*
 * Bridges a Function1 call to a stored BrazeGeofenceManager: invoke passes its argument to a_2.a,
 * casts it to IBrazeLocation and returns BrazeGeofenceManager.g applied to the manager and that
 * location.
 */
package app.braze;

import android.support.v4.media.a_2;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.models.IBrazeLocation;

import kotlin.jvm.functions.Function1;

public final class BrazeGeofenceHandler implements Function1 {

    public final BrazeGeofenceManager geofenceManager;

    public BrazeGeofenceHandler(BrazeGeofenceManager brazeGeofenceManager) {
        this.geofenceManager = brazeGeofenceManager;
    }

    @Override
    public Object invoke(Object obj) {
        BrazeGeofenceManager brazeGeofenceManager = this.geofenceManager;
        a_2.a(obj);
        return BrazeGeofenceManager.g(brazeGeofenceManager, (IBrazeLocation) obj);
    }
}
