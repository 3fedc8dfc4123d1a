package listen

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The radio player screen's navigation arguments, as MainFragmentDirections.ListenPlayerAction puts
 * them: the radio component to play ("componentId") and the page path it shares ("shareUrl").
 */
class MeListenPlayerFragmentArgs(val componentId: String, val shareUrl: String?) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MeListenPlayerFragmentArgs {
            bundle.classLoader = MeListenPlayerFragmentArgs::class.java.classLoader
            return MeListenPlayerFragmentArgs(
                bundle.getString("componentId").orEmpty(),
                bundle.getString("shareUrl")
            )
        }
    }
}
