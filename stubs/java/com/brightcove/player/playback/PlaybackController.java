// Stand-in for the Brightcove player SDK's playback object behind BaseVideoView.getPlayback() (not served):
// the playlist; no ExoPlayer is created, so getPlayer() is null.
package com.brightcove.player.playback;

import androidx.media3.exoplayer.ExoPlayer;
import com.brightcove.player.model.Video;
import java.util.List;

public class PlaybackController {
    private final List<Video> list;
    private final Runnable onVideoAdded;

    public PlaybackController(List<Video> list, Runnable onVideoAdded) {
        this.list = list;
        this.onVideoAdded = onVideoAdded;
    }

    public ExoPlayer getPlayer() {
        return null;
    }

    public Video getVideoAt(int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public void add(Video video) {
        list.add(video);
        onVideoAdded.run();
    }

    public void add(int index, Video video) {
        list.add(index, video);
        onVideoAdded.run();
    }
}
