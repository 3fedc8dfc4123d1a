/*
 * Keeps FullScreenPlayerActivity's seek bar and elapsed-time label in step. Automatic bar updates
 * stop while the user drags, and on release the player seeks to the chosen spot and updates
 * resume.
 */
package com.valnedor.sg.obveren.ui.activity;

import android.text.format.DateUtils;
import android.widget.SeekBar;

class SeekListener implements SeekBar.OnSeekBarChangeListener {
    final FullScreenPlayerActivity activity;

    SeekListener(FullScreenPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int current, boolean trigger) {
        // Progress is divided by 1000 to get whole seconds; for example, 125000 becomes 125, shown
        // as two minutes and five seconds. This runs for code-driven changes as well as user
        // drags.
        activity.startText.setText(DateUtils.formatElapsedTime(current / 1000));
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        activity.stopSeekbarUpdate();
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        // Seeks to the bar's raw progress value, then restarts the periodic bar updates.
        activity.podcastManager.seekTo(bar.getProgress());
        activity.scheduleSeekbarUpdate();
    }
}
