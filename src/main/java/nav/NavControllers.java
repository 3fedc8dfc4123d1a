/*
 * Looks up the NavController attached to the given view id inside an activity;
 * Navigation.findNavController throws IllegalStateException when there is none.
 */
package nav;

import android.app.Activity;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

public abstract class NavControllers
{
    public static final NavController findNavController (Activity activity, int viewId)
    {
        return Navigation.findNavController(activity, viewId);
    }
}
