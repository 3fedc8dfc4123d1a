package playback;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * One media item's player, as the article screen and PlaybackManager drive it.
 */
public interface PlaybackController {
    ExoPlayer getPlayer();

    void prepare();

    void stopPlayer();

    void pause();

    void release();
}
