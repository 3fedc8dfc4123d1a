package app.ui.balloon;

import android.widget.PopupWindow;

public final class BalloonDismissListener implements  PopupWindow.OnDismissListener {
    public final com.skydoves.balloon.a_2 $balloon;

    public BalloonDismissListener(com.skydoves.balloon.a_2 balloon, BalloonDismissHandler balloonDismissHandler) {
        this.$balloon = balloon;
    }

    /**
     * On dismiss, forwards the balloon captured at construction to a_2.f.
     */
    public final void onDismiss() {
        com.skydoves.balloon.a_2.f(this.$balloon, null);
    }
}
