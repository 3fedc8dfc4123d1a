package app.splash;

import app.res.ViewIds;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * Creates the navigation action of the splash screen.
 */
public abstract class SplashNavigation {

    /**
     * Action that opens the main screen.
     */
    public static NavDirections openMainAction() {
        // Each call builds a new action object keyed by ViewIds.openMain.
        return new ActionOnlyNavDirections(ViewIds.openMain);
    }

}
