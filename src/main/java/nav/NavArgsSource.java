package nav;

import android.os.Bundle;

import androidx.navigation.NavDirections;

/**
 * Implementations supply an argument bundle together with a destination id.
 */
public interface NavArgsSource extends NavDirections {
    Bundle getArguments();

    int getDestinationId();

    /** The navigation action this source stands for is its destination id. */
    @Override
    default int getActionId() {
        return getDestinationId();
    }
}
