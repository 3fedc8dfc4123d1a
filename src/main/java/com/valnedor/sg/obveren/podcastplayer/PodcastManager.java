/*
 * Keeps a single MediaPlayer that streams the chosen episode. setPodcastEpisode releases any
 * player when the episode changes, and play builds a player and prepares it asynchronously. The
 * prepared listener starts the player only if playing is still set. The prepared and playing flags
 * are shared between the synchronized methods and the player's prepared and error listeners, which
 * also lock on the manager.
 */
package com.valnedor.sg.obveren.podcastplayer;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.valnedor.sg.obveren.ui.model.PodcastEpisode;
import com.velneria.obveren.util.AppLog;

/**
 * Plays one podcast episode at a time (its web_url), for the whole process.
 */
public class PodcastManager {
    private static PodcastManager instance;

    private final Context context;
    private PodcastEpisode podcastEpisode;
    private MediaPlayer player;
    private boolean prepared = false;
    private boolean playing = false;

    private PodcastManager(Context context) {
        this.context = context;
    }

    public static synchronized PodcastManager with(Context context) {
        if (instance == null)
            instance = new PodcastManager(context.getApplicationContext());
        return instance;
    }

    public PodcastEpisode getPodcastEpisode() {
        return podcastEpisode;
    }

    /** The episode play() starts; another episode stops the one playing. */
    public synchronized void setPodcastEpisode(PodcastEpisode episode) {
        // An episode with the same id keeps the current player and its position; a null episode or
        // a null id always releases.
        if (podcastEpisode != null && episode != null && podcastEpisode.getId() != null
                && podcastEpisode.getId().equals(episode.getId()))
            return;
        release();
        podcastEpisode = episode;
    }

    public synchronized void play() {
        if (podcastEpisode == null)
            return;
        // This is set before preparing, so a pause during prepareAsync clears it and the prepared
        // listener then leaves the player stopped.
        playing = true;
        // A player that is still preparing is left to start itself from the prepared listener.
        if (player != null) {
            if (prepared)
                player.start();
            return;
        }
        try {
            player = new MediaPlayer();
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
            player.setDataSource(podcastEpisode.getWeb_url());
            player.setOnPreparedListener(mp -> {
                synchronized (PodcastManager.this) {
                    prepared = true;
                    if (playing)
                        mp.start();
                }
            });
            player.setOnCompletionListener(mp -> playing = false);
            player.setOnErrorListener((mp, what, extra) -> {
                synchronized (PodcastManager.this) {
                    AppLog.log("PodcastManager:error:" + what + "," + extra);
                    // This check stops an error from a player other than the current one from
                    // releasing the current one.
                    if (mp == player)
                        release();
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            // setDataSource or prepareAsync can throw; the player is then released and playing is
            // reset.
            AppLog.log("PodcastManager:play:" + e);
            release();
        }
    }

    public synchronized void pause() {
        playing = false;
        if (player != null && prepared)
            player.pause();
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Length of the episode in ms; 0 until it is prepared. */
    public synchronized int getDuration() {
        return player != null && prepared ? player.getDuration() : 0;
    }

    public synchronized int getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    public synchronized void seekTo(int position) {
        if (player != null && prepared)
            player.seekTo(position);
    }

    private void release() {
        // Every caller holds the lock; failures of release are ignored so the fields are always
        // reset.
        if (player != null) {
            try {
                player.release();
            } catch (Exception e) {
            }
        }
        player = null;
        prepared = false;
        playing = false;
    }
}
