package nav;

import android.os.Bundle;

/**
 * A navigation action that carries only its destination id and no arguments (AppDirections and
 * ConsentHelper build these for destinations without arguments).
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
    public boolean equals(Object other) {
        return other instanceof NavAction && ((NavAction) other).destinationId == destinationId;
    }

    @Override
    public int hashCode() {
        return destinationId;
    }
}
