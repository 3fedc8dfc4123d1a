/*
 * Callback contract for balloon dismissal; it takes no arguments.
 */
package app.ui.balloon;

public interface BalloonDismissHandler {
    void onDismiss();
}
