package nav;

import android.os.Bundle;

/**
 * Implementations supply an argument bundle together with a destination id.
 */
public interface NavArgsSource {
    Bundle getArguments();

    int getDestinationId();
}
