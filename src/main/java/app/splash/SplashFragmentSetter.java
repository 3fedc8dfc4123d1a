/*
 * Assigns an SsoManager and SharedPreferences straight into a SplashFragment's fields, one static
 * setter per field, with no checks and no required order between the two.
 */
package app.splash;

import android.content.SharedPreferences;

import com.obveren.ui.splash.SplashFragment;
import com.valnedor.mobilesso.SsoManager;

public abstract class SplashFragmentSetter {

    public static void setMobileSso(SplashFragment fragment, SsoManager mobileSso) {
        fragment.mobileSsoClient = mobileSso;
    }

    public static void setPreferences(SplashFragment fragment, SharedPreferences preferences) {
        fragment.sharedPreferences = preferences;
    }

}
