package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The radio schedule screen's navigation arguments: the station key ("radioStation", nullable, as
 * AppDirections.radioSchedule and RadioScheduleFragment.newInstance put it).
 */
class RadioScheduleFragmentArgs(val radioStation: String?) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RadioScheduleFragmentArgs {
            bundle.classLoader = RadioScheduleFragmentArgs::class.java.classLoader
            return RadioScheduleFragmentArgs(bundle.getString("radioStation"))
        }
    }
}
