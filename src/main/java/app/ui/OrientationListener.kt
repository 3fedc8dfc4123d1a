package app.ui

import android.content.Context
import android.view.OrientationEventListener

/**
 * Reports the device's rotation as a quarter turn: 0 upright, 1 turned 90 degrees, 2 upside down,
 * 3 turned 270 degrees (the values Activity.setOrientationMode takes). Unknown readings (device
 * lying flat) are not reported.
 */
class OrientationListener(
    context: Context,
    private val onOrientationChanged: (Int) -> Unit
) : OrientationEventListener(context) {

    override fun onOrientationChanged(orientation: Int) {
        if (orientation == ORIENTATION_UNKNOWN) return
        onOrientationChanged.invoke(((orientation + 45) / 90) % 4)
    }
}
