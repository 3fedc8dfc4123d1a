package nav;

import android.os.Bundle;

import androidx.navigation.NavDirections;

/**
 * Implementations supply an argument bundle together with a destination id. They are the app's
 * NavDirections: NavController.navigate takes them, reading the destination id as the action id.
 */
public interface NavArgsSource extends NavDirections {
    Bundle getArguments();

    int getDestinationId();

    @Override
    default int getActionId() {
        return getDestinationId();
    }
}
