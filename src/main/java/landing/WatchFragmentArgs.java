package landing;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Arguments of the watch landing (navigation/global.xml): the landing id, null for the watch
 * tab's own landing.
 */
public class WatchFragmentArgs implements NavArgs {
    private final String id;

    public WatchFragmentArgs(String id) {
        this.id = id;
    }

    public static WatchFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(WatchFragmentArgs.class.getClassLoader());
        return new WatchFragmentArgs(bundle.containsKey("id") ? bundle.getString("id") : null);
    }

    public String getId() {
        return id;
    }
}
