package app.ui.balloon;

import android.view.View;

public final class BalloonOverlayClickListener implements View.OnClickListener {
    public final com.skydoves.balloon.a_2 $balloon;

    public BalloonOverlayClickListener(BalloonOverlayClickHandler balloonOverlayClickHandler, com.skydoves.balloon.a_2 balloon) {
        this.$balloon = balloon;
    }

    /**
     * Overlay clicks pass the clicked view and the stored balloon to a_2.e.
     */
    public final void onClick(View view) {
        com.skydoves.balloon.a_2.e(null, this.$balloon, view);
    }
}
