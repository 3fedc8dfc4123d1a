/*
 * Routes touch events to balloon code: onTouch hands the stored balloon, the stored touch handler,
 * the view and the event to a_2.d.
 */
package app.ui.balloon;

import android.view.MotionEvent;
import android.view.View;

public final class BalloonTouchListener implements View.OnTouchListener {
    public final com.skydoves.balloon.a_2 $balloon;
    private final BalloonTouchHandler balloonTouchHandler;

    public BalloonTouchListener(com.skydoves.balloon.a_2 balloon, BalloonTouchHandler balloonTouchHandler) {
        this.$balloon = balloon;
        this.balloonTouchHandler = balloonTouchHandler;
    }

    /**
     * Returns whatever a_2.d returns, which tells Android whether the touch was consumed.
     */
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return com.skydoves.balloon.a_2.d(this.$balloon, this.balloonTouchHandler, view, motionEvent);
    }
}
