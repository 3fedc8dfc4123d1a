/*
 * Models a status as a closed set of variants that each carry display text: three fixed states map
 * to string resources, Other wraps free text, and fromBoolean picks Enabled or Disabled.
 */
package p.haeg.adnetwork

import com.obveren.R

internal sealed class AhStatus(val value: TextSource) {

    object Integrated : AhStatus(
        TextSource.ResourceText(R.string.ah_integrated)
    )

    object Enabled : AhStatus(
        TextSource.ResourceText(R.string.ah_enabled)
    )

    object Disabled : AhStatus(
        TextSource.ResourceText(R.string.ah_disabled)
    )

    data class Other(val other : String) : AhStatus(
        TextSource.DynamicText(other)
    )

    companion object StatusFactory {
        fun fromBoolean(enabled: Boolean): AhStatus = if (enabled) Enabled else Disabled
    }

}
