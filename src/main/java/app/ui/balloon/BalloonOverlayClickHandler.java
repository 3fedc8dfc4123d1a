/*
 * Callback contract for clicks on a balloon's overlay, with no arguments.
 */
package app.ui.balloon;

public interface BalloonOverlayClickHandler {
    void onOverlayClick();
}
