package args

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The forgot-password screen's arguments as the openForgotFragment directions put them: the email
 * to prefill ("email") and whether back hands the flow a pending action instead of popping
 * ("move_default_page").
 */
class ForgotFragmentArgs(val email: String, val closeOnBack: Boolean) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ForgotFragmentArgs {
            bundle.classLoader = ForgotFragmentArgs::class.java.classLoader
            val email = bundle.getString("email")
            requireNotNull(email) { "Required argument \"email\" is missing" }
            return ForgotFragmentArgs(email, bundle.getBoolean("move_default_page"))
        }
    }
}
