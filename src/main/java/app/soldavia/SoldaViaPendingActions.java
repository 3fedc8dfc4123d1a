package app.soldavia;

import app.res.AppDirections;

import com.obveren.ui.PendingAction;

/**
 * Creates the navigation action for a {@code PendingAction}.
 */
public abstract class SoldaViaPendingActions {

    public static AppDirections.SortFilterAction toNavigationAction(
            PendingAction action) {
        // Passes the action through unchanged. No null check is made here.
        return AppDirections.sortFilter(action);
    }

}
