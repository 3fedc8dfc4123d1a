package app.ui.balloon;

import android.view.View;

public final class BalloonContentClickListener implements View.OnClickListener {
    public final com.skydoves.balloon.a_2 $balloon;

    public BalloonContentClickListener(BalloonContentClickHandler balloonContentClickHandler, com.skydoves.balloon.a_2 balloon) {
        this.$balloon = balloon;
    }

    /**
     * Every click forwards the clicked view and the stored balloon to a_2.i.
     */
    public final void onClick(View view) {
        com.skydoves.balloon.a_2.i(null, this.$balloon, view);
    }
}
