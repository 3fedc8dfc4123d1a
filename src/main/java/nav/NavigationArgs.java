package nav;

import androidx.navigation.NavArgs;

/**
 * The app's screen-argument classes; as NavArgs they can be read with navArgs().
 */
public interface NavigationArgs extends NavArgs {
}
