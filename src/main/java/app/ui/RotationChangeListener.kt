/*
 * Turns raw device orientation degrees into Surface rotation constants. It reports a new rotation
 * only after three consecutive readings agree, which filters out jitter near boundaries. The
 * callback fires only while the listener is enabled.
 */
package app.ui

import android.content.Context
import android.view.OrientationEventListener
import android.view.Surface

class RotationChangeListener(
    private val context: Context,
    private val onRotationChanged: (Int) -> Unit
) : OrientationEventListener(context) {

    /**
     * Starts at -1 so that the first stable rotation is also reported.
     */
    private var currentRotation = -1
    private var pendingRotation = -1

    // A new rotation is only reported after it was seen stabilityThreshold times in a row.
    private var pendingCount = 0
    private val stabilityThreshold = 3

    override fun onOrientationChanged(orientation: Int) {
        // Unknown orientation, for example when the device lies flat, is ignored.
        if (orientation == ORIENTATION_UNKNOWN) return

        // Gaps between the ranges fall to ROTATION_0; for example, 130 degrees maps to ROTATION_0.
        val rotation = when (orientation) {
            in 60..120 -> Surface.ROTATION_90
            in 150..210 -> Surface.ROTATION_180
            in 240..300 -> Surface.ROTATION_270
            else -> Surface.ROTATION_0
        }

        // Trace: current is 0 and the readings are 90, 90, 90. The count goes 1, 2, 3, and on the
        // third reading ROTATION_90 becomes current and is reported.
        if (rotation != currentRotation) {
            if (pendingRotation != rotation) {
                pendingRotation = rotation
                pendingCount = 1
            } else {
                pendingCount++
                if (pendingCount >= stabilityThreshold) {
                    currentRotation = rotation
                    onRotationChanged(rotation)
                }
            }
        } else {
            // Returning to the current rotation restarts the count but keeps pendingRotation.
            pendingCount = 0
        }
    }
}
