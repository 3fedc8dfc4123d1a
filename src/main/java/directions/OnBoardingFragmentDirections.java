package directions;

import app.res.ViewIds;
import nav.NavAction;
import nav.NavArgsSource;

/**
 * Navigation actions from the onboarding screen.
 */
public abstract class OnBoardingFragmentDirections {

  /** The main screen; the action takes no arguments. */
  public static NavArgsSource openMain() {
    return new NavAction(ViewIds.openMain);
  }
}
