/*
 * Callback contract receiving the view when balloon content is clicked.
 */
package app.ui.balloon;

import android.view.View;

public interface BalloonContentClickHandler {
    void onContentClick(View view);
}
