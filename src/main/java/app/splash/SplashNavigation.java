package app.splash;

import app.res.ViewIds;

import nav.a_2;
import nav.h1_2;

/**
 * Creates the navigation action of the splash screen.
 */
public abstract class SplashNavigation {

    /**
     * Action that opens the main screen.
     */
    public static h1_2 openMainAction() {
        // Each call builds a new action object keyed by ViewIds.openMain.
        return new a_2(ViewIds.openMain);
    }

}
