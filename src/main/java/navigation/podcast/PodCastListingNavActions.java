package navigation.podcast;

import androidx.annotation.NonNull;

import app.res.AppDirections;

public abstract class PodCastListingNavActions {
    /**
     * Forwards arg0 unchanged to AppDirections.audioDetails and performs no checks of its own.
     */
    @NonNull
    public static AppDirections.AudioDetailsAction podCastListingAction(@NonNull
                                                                            java.lang.String arg0) {
        return AppDirections.audioDetails(arg0);
    }
}
