/*
 * Holds whether an episode is playing, and which one, and pushes changes to registered listeners.
 * setCurrentPlayingEpisode only stores the id. Listeners learn of it on the next setPlaying call,
 * so the id should be set first.
 */
package com.valnedor.sg.obveren.ui.listener;

import java.util.ArrayList;
import java.util.List;

public class PodcastEpisodePlayStatus {

    private List<EpisodePlayingListener> episodePlayingListeners = new ArrayList<>(1);
    private boolean playing;
    private String currentEpisodeId;

    public void addListener(EpisodePlayingListener episodePlayingListener) {
        // Duplicates are allowed: a listener added twice is notified twice, and each remove drops
        // one occurrence.
        episodePlayingListeners.add(episodePlayingListener);
    }

    public void removeListener(EpisodePlayingListener episodePlayingListener) {
        episodePlayingListeners.remove(episodePlayingListener);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        // Listeners are notified on every call, even when the value is unchanged.
        notifyNewPlayingState(playing, currentEpisodeId);
    }

    public void setCurrentPlayingEpisode(String currentEpisodeId) {
        this.currentEpisodeId = currentEpisodeId;
    }

    private void notifyNewPlayingState(boolean playing, String episodeId) {
        // Listeners are called in the order they were added. Adding or removing a listener from
        // inside a callback makes the ArrayList iterator throw ConcurrentModificationException.
        for (EpisodePlayingListener episodePlayingListener: episodePlayingListeners) {
            episodePlayingListener.notifyNewPlayingState(playing, episodeId);
        }
    }

    public String getCurrentEpisodeId() {
        return currentEpisodeId;
    }

    public interface EpisodePlayingListener {
        void notifyNewPlayingState(boolean playing, String episodeId);
    }
}
