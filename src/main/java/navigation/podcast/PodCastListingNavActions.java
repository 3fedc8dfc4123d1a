/*
 * Provides one factory that forwards an id unchanged to AppDirections.audioDetails and returns the
 * resulting audio details action.
 */
package navigation.podcast;

import androidx.annotation.NonNull;

import app.res.AppDirections;

public abstract class PodCastListingNavActions {
    @NonNull
    public static AppDirections.AudioDetailsAction podCastListingAction(@NonNull
                                                                            java.lang.String id) {
        return AppDirections.audioDetails(id);
    }
}
