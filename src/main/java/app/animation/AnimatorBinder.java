/*
 * Contract that takes a root view and an animator listener.
 */
package app.animation;

import android.animation.Animator;
import android.view.View;

public interface AnimatorBinder {
    void bind(View rootView, Animator.AnimatorListener listener);
}
