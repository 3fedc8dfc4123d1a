/*
 * Callbacks for a player's play-pause toggle and its cancel action.
 */
package com.valnedor.sg.obveren.ui.listener;

public interface PodcastPlayerClickListener {
    void onPlayPauseClicked();
    void onCancelled();
}
