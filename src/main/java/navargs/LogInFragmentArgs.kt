package navargs

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.obveren.ui.PendingAction

/**
 * The login screen's navigation argument: the action to resume once the user has signed in, under
 * "pending_action" (LogInFragment sets its result code and posts it back on success).
 */
class LogInFragmentArgs(val pendingAction: PendingAction) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LogInFragmentArgs {
            bundle.classLoader = LogInFragmentArgs::class.java.classLoader
            val pendingAction = BundleCompat.getParcelable(bundle, "pending_action", PendingAction::class.java)
                ?: throw IllegalArgumentException("Required argument \"pending_action\" is missing and does not have an android:defaultValue")
            return LogInFragmentArgs(pendingAction)
        }
    }
}
