package app.ui.widgets

import com.obveren.ui.custom_view.ZoomImageView

// Advances a running fling on the zoom view by one animation frame at a time.
class FlingRunnable(private val zoomView: ZoomImageView) : Runnable {

    /**
     * These hold the previous scroller position, so each frame passes onScroll only the movement
     * since then.
     */
    var lastX = 0f
    var lastY = 0f

    override fun run() {
        if (zoomView.scroller.isFinished) {
            return
        }
        if (zoomView.scroller.computeScrollOffset()) {
            val cX = zoomView.scroller.currX.toFloat()
            val cY = zoomView.scroller.currY.toFloat()
            zoomView.onScroll(cX - lastX, cY - lastY)
            lastX = cX
            lastY = cY
            // The runnable reposts itself every frame until computeScrollOffset returns false.
            zoomView.postOnAnimation(this)
        }
    }
}
