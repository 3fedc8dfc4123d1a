package app.vod;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Arguments of the programme listing (VodListingFragment): whether its own toolbar shows, true
 * unless the bundle says otherwise (the navigation action passes none).
 */
public class VodListingFragmentArgs implements NavArgs {
    private final boolean showToolbar;

    public VodListingFragmentArgs(boolean showToolbar) {
        this.showToolbar = showToolbar;
    }

    public static VodListingFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(VodListingFragmentArgs.class.getClassLoader());
        return new VodListingFragmentArgs(bundle.getBoolean("showToolbar", true));
    }

    public boolean getShowToolbar() {
        return showToolbar;
    }
}
