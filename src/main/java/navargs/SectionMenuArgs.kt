package navargs

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.obveren.content.model.SectionMenu

/**
 * The section landing screen's navigation argument: the section it shows, under "section" (as
 * AppDirections.sectionLanding and SectionLandingFragment.newInstance put it).
 */
class SectionMenuArgs(val section: SectionMenu) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SectionMenuArgs {
            bundle.classLoader = SectionMenuArgs::class.java.classLoader
            val section = BundleCompat.getParcelable(bundle, "section", SectionMenu::class.java)
                ?: throw IllegalArgumentException("Required argument \"section\" is missing and does not have an android:defaultValue")
            return SectionMenuArgs(section)
        }
    }
}
