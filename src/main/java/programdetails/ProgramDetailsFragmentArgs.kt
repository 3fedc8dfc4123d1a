package programdetails

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The program details screen's navigation argument: the program's id under "id" (as
 * AppDirections.programDetails puts it).
 */
class ProgramDetailsFragmentArgs(val id: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProgramDetailsFragmentArgs {
            bundle.classLoader = ProgramDetailsFragmentArgs::class.java.classLoader
            val id = bundle.getString("id")
                ?: throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            return ProgramDetailsFragmentArgs(id)
        }
    }
}
