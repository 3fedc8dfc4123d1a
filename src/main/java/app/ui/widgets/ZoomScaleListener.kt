/*
 * Turns pinch gestures into zoom calls on the view. It refuses to enlarge past a horizontal scale
 * of 3, and it snaps back to scale 1 when a gesture ends below it.
 */
package app.ui.widgets

import android.graphics.Matrix
import android.view.ScaleGestureDetector
import com.obveren.ui.custom_view.ZoomImageView

class ZoomScaleListener(private val zoomView: ZoomImageView) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        if (detector.scaleFactor.isNaN() || detector.scaleFactor.isInfinite()) {
            return false
        }
        zoomView.zoomMatrix.getValues(zoomView.values)
        // The cap is checked before zooming, so the scale can pass 3 once. For example, 2.9 times
        // 1.1 gives 3.19, and after that only factors at or below 1 are applied.
        if (zoomView.values[Matrix.MSCALE_X] > 3f
            && detector.scaleFactor > 1
        ) {
            return false
        }

        zoomView.zoomMatrix.getValues(zoomView.values)
        zoomView.lastScale = zoomView.values[Matrix.MSCALE_X]
        zoomView.zoom(detector.scaleFactor, detector.focusX, detector.focusY)
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        super.onScaleEnd(detector)
        zoomView.zoomMatrix.getValues(zoomView.values)
        zoomView.lastScale = zoomView.values[Matrix.MSCALE_X]
        zoomView.zoomMatrix.getValues(zoomView.values)
        // Snap back to the minimum scale when zoomed out too far
        if (zoomView.values[Matrix.MSCALE_X] < 1f) {
            zoomView.zoomTo(1f, detector.focusX, detector.focusY)
        }
    }
}
