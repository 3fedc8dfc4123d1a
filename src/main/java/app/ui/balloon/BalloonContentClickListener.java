package app.ui.balloon;

import android.view.View;

public final class BalloonContentClickListener implements View.OnClickListener {
    public final com.skydoves.balloon.a_2 $balloon;
    private final BalloonContentClickHandler balloonContentClickHandler;

    public BalloonContentClickListener(BalloonContentClickHandler balloonContentClickHandler, com.skydoves.balloon.a_2 balloon) {
        this.$balloon = balloon;
        this.balloonContentClickHandler = balloonContentClickHandler;
    }

    /**
     * Every click forwards the stored handler, the clicked view and the stored balloon to a_2.i.
     */
    public final void onClick(View view) {
        com.skydoves.balloon.a_2.i(this.balloonContentClickHandler, this.$balloon, view);
    }
}
