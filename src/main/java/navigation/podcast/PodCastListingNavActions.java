package navigation.podcast;

import androidx.annotation.NonNull;

import app.res.CommonDirections;

public abstract class PodCastListingNavActions {
    /**
     * Forwards arg0 unchanged to CommonDirections.audioDetails and performs no checks of its own.
     */
    @NonNull
    public static CommonDirections.OpenAudioDetails podCastListingAction(@NonNull
                                                                            java.lang.String arg0) {
        return CommonDirections.audioDetails(arg0);
    }
}
