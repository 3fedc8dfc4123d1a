/*
 * Callback contract receiving the touched view and motion event for a balloon.
 */
package app.ui.balloon;

import android.view.MotionEvent;
import android.view.View;

public interface BalloonTouchHandler {
    void onTouch(View view, MotionEvent motionEvent);
}
