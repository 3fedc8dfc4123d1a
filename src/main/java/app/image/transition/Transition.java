package app.image.transition;

import android.graphics.drawable.Drawable;

/**
 * A transition applied to a view when a resource is shown.
 */
public interface Transition {

    /**
     * Applies the transition.
     *
     * @param current The resource to show.
     * @return false if no transition took place.
     */
    boolean transition(Object current, ViewAdapter adapter);

    /**
     * Gives access to the drawable of the view.
     */
    interface ViewAdapter {

        /**
         * The drawable currently shown, or null.
         */
        Drawable getCurrentDrawable();

        /**
         * The new drawable to be shown.
         */
        void setDrawable(Drawable drawable);
    }
}
