/*
 * Wraps a PendingAction into the sort-filter navigation action by delegating to
 * AppDirections.sortFilter.
 */
package app.ui.topiclanding;

import com.obveren.ui.PendingAction;

import app.res.AppDirections;

public abstract class PendingActionNavigation {

    public static AppDirections.SortFilterAction toNavigation(PendingAction action) {
        return AppDirections.sortFilter(action);
    }
}
