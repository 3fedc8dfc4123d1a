/*
 * Connects PopupWindow dismissal to balloon code: onDismiss forwards the balloon and the dismiss
 * handler captured at construction to a_2.f.
 */
package app.ui.balloon;

import android.widget.PopupWindow;

public final class BalloonDismissListener implements  PopupWindow.OnDismissListener {
    public final com.skydoves.balloon.a_2 $balloon;
    private final BalloonDismissHandler balloonDismissHandler;

    /**
     * Takes the balloon first and the handler second, the same order a_2.f receives them.
     */
    public BalloonDismissListener(com.skydoves.balloon.a_2 balloon, BalloonDismissHandler balloonDismissHandler) {
        this.$balloon = balloon;
        this.balloonDismissHandler = balloonDismissHandler;
    }

    public final void onDismiss() {
        com.skydoves.balloon.a_2.f(this.$balloon, this.balloonDismissHandler);
    }
}
