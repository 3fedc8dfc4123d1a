/*
 * Builds PipController objects for an activity or a context, given a DensityProvider. The nested
 * factory's create method picks one of three shared implementations by the running SDK level.
 */
package app.window2;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import ad.event.transform.PipController;

public interface PipControllerProvider {
    public static final PipControllerFactory factory = PipControllerFactory.instance;

    static final class PipControllerFactory {

        public static final PipControllerFactory instance = new PipControllerFactory();

        public final PipControllerProvider create() {
            int i = Build.VERSION.SDK_INT;
            // For example, SDK 33 fails the first test but passes the >= 30 test and gets
            // PipApi30, while SDK 29 falls through to DefaultPip.
            return i >= 34 ? PipApi34.instance : i >= 30 ? PipApi30.instance : DefaultPip.instance;
        }
    }

    PipController createForActivity(Activity activity, DensityProvider density);

    PipController createForContext(Context context, DensityProvider density);
}
