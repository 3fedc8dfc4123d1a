package app.ui.balloon;

import android.view.View;

public final class BalloonOverlayClickListener implements View.OnClickListener {
    public final com.skydoves.balloon.a_2 $balloon;
    public final BalloonOverlayClickHandler $balloonOverlayClickHandler;

    public BalloonOverlayClickListener(BalloonOverlayClickHandler balloonOverlayClickHandler, com.skydoves.balloon.a_2 balloon) {
        this.$balloonOverlayClickHandler = balloonOverlayClickHandler;
        this.$balloon = balloon;
    }

    /**
     * Overlay clicks pass the stored handler, the stored balloon and the clicked view to a_2.e.
     */
    public final void onClick(View view) {
        com.skydoves.balloon.a_2.e(this.$balloonOverlayClickHandler, this.$balloon, view);
    }
}
