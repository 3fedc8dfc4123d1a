package nav;

import android.os.Bundle;

/**
 * A navigation action given by its id alone; it carries no arguments.
 */
public final class NavAction implements NavArgsSource {
    private final int destinationId;

    public NavAction(int destinationId) {
        this.destinationId = destinationId;
    }

    @Override
    public Bundle getArguments() {
        return new Bundle();
    }

    @Override
    public int getDestinationId() {
        return destinationId;
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof NavAction && ((NavAction) object).destinationId == destinationId;
    }

    @Override
    public int hashCode() {
        return 31 + destinationId;
    }
}
