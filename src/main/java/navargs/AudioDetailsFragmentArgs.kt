package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The audio details screen's navigation argument: the episode's id under "id" (as
 * AppDirections.audioDetails and AudioDetailsFragment.newInstance put it).
 */
class AudioDetailsFragmentArgs(val id: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AudioDetailsFragmentArgs {
            bundle.classLoader = AudioDetailsFragmentArgs::class.java.classLoader
            val id = bundle.getString("id")
                ?: throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            return AudioDetailsFragmentArgs(id)
        }
    }
}
