/*
 * Reads the page-not-found screen's single argument, showToolBar, from an Android Bundle into a
 * map, using true when the key is absent. After fromBundle the key is always present, so
 * isShowToolBar, equals, hashCode and toString can all read it.
 * OpenPageNotFoundAction.getArguments always writes this key, so a bundle built by that method
 * supplies the value.
 */
package app.article;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PageNotFoundFragmentArgs implements NavArgs {
    @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    @NonNull
    public static PageNotFoundFragmentArgs fromBundle(@NonNull Bundle bundle) {
        PageNotFoundFragmentArgs __result = new PageNotFoundFragmentArgs();
        bundle.setClassLoader(PageNotFoundFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("showToolBar")) {
            boolean showToolBar;
            showToolBar = bundle.getBoolean("showToolBar");
            __result.arguments.put("showToolBar", showToolBar);
        } else {
            __result.arguments.put("showToolBar", true);
        }
        return __result;
    }

    /**
     * Unboxes directly, so on an instance made with new and never filled it throws
     * NullPointerException.
     */
    @SuppressWarnings("unchecked")
    public boolean isShowToolBar() {
        return (boolean) arguments.get("showToolBar");
    }

    @Override
    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PageNotFoundFragmentArgs that = (PageNotFoundFragmentArgs) object;
        if (arguments.containsKey("showToolBar") != that.arguments.containsKey("showToolBar")) {
            return false;
        }
        if (isShowToolBar() != that.isShowToolBar()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Only two hashes are possible: showToolBar true gives 31*1+1=32, and false gives 31.
        result = 31 * result + (isShowToolBar() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PageNotFoundFragmentArgs{"
                +"showToolBar=" + isShowToolBar()
                +"}";
    }
}
