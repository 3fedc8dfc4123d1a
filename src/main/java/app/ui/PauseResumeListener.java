/*
 * Declares two callbacks, one for resume and one for pause.
 */
package app.ui;

public interface PauseResumeListener {
    void onResume();
    void onPause();
}
