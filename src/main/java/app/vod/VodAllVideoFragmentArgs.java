package app.vod;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Arguments of the all-videos listing (VodAllVideoFragment): whether its own toolbar shows, true
 * unless the bundle says otherwise (the navigation action passes none).
 */
public class VodAllVideoFragmentArgs implements NavArgs {
    private final boolean showToolbar;

    public VodAllVideoFragmentArgs(boolean showToolbar) {
        this.showToolbar = showToolbar;
    }

    public static VodAllVideoFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(VodAllVideoFragmentArgs.class.getClassLoader());
        return new VodAllVideoFragmentArgs(bundle.getBoolean("showToolbar", true));
    }

    public boolean getShowToolbar() {
        return showToolbar;
    }
}
