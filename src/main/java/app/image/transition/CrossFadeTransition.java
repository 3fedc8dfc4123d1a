/*
 * Implements Transition by stacking the view's current drawable and the new one in a
 * TransitionDrawable, starting it and handing it to the adapter, so each call replaces what the
 * view shows with a two-layer animated drawable.
 */
package app.image.transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

/**
 * A Crossfade transition.
 */
public class CrossFadeTransition implements Transition {

    public final int duration;
    public final boolean crossFade;

    public CrossFadeTransition(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    @Override
    public boolean transition(Object resource, ViewAdapter adapter) {
        // The cast is unchecked, so the resource must be a Drawable or a ClassCastException is
        // thrown.
        return crossFadeDrawable((Drawable) resource, adapter);
    }

    /**
     * Performs a cross-fade transition between the current {@link Drawable}
     * of the adapter, or a transparent one if there is none, and the given {@link Drawable}.
     */
    public boolean crossFadeDrawable(Drawable drawable,
                              ViewAdapter adapter) {
        final Drawable currentDrawable = adapter.getCurrentDrawable();
        final Drawable firstDrawable;
        if (currentDrawable == null) {
            // A transparent first layer lets the new drawable fade in from nothing when the view
            // has no drawable yet.
            firstDrawable = new ColorDrawable(Color.TRANSPARENT);
        } else {
            firstDrawable = currentDrawable;
        }

        final TransitionDrawable result = new TransitionDrawable(
                new Drawable[] {
                        firstDrawable,
                        drawable
                }
        );

        result.setCrossFadeEnabled(crossFade);
        result.startTransition(duration);
        adapter.setDrawable(result);
        return true;
    }

}
