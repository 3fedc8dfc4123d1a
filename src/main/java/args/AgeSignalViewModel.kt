package args

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The age-check pop-up's navigation arguments as openAgeSignalPopUp puts them: "title" and
 * "message", each nullable (AgeSignalFragment falls back to its own strings).
 */
class AgeSignalViewModel(val title: String?, val message: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AgeSignalViewModel {
            bundle.classLoader = AgeSignalViewModel::class.java.classLoader
            return AgeSignalViewModel(bundle.getString("title"), bundle.getString("message"))
        }
    }
}
