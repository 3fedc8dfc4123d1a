package args

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.obveren.ui.PendingAction

/**
 * The sign-in chooser's argument: the action to resume after signing in ("pending_action", as the
 * registration screens take it).
 */
class DefaultSignInFragmentArgs(val pendingAction: PendingAction) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DefaultSignInFragmentArgs {
            bundle.classLoader = DefaultSignInFragmentArgs::class.java.classLoader
            val pendingAction = BundleCompat.getParcelable(bundle, "pending_action", PendingAction::class.java)
            requireNotNull(pendingAction) { "Required argument \"pending_action\" is missing" }
            return DefaultSignInFragmentArgs(pendingAction)
        }
    }
}
