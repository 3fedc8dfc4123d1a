/*
 * Injects an SsoManager into a sign-in fragment by writing its mcMobileSSO field directly, with no
 * checks.
 */
package app.signin;

import com.obveren.ui.authentication.sign_in.SignInFragment;
import com.valnedor.mobilesso.SsoManager;

public abstract class SignInFragmentHelper {
    public static void bindMobileSso(SignInFragment fragment, SsoManager mobileSso) {
            fragment.mcMobileSSO = mobileSso;
        }
}
