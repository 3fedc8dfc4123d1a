// Stand-in for com.brightcove.player.mediacontroller.BrightcoveMediaController (Brightcove player SDK, not served):
// inflates the given controls layout into the video view; show/hide are reported as events.
package com.brightcove.player.mediacontroller;

import android.view.LayoutInflater;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.view.BaseVideoView;

public class BrightcoveMediaController {
    private final BaseVideoView videoView;
    private final EventEmitter eventEmitter;

    public BrightcoveMediaController(BaseVideoView videoView, int layoutId) {
        this.videoView = videoView;
        this.eventEmitter = videoView.getEventEmitter();
        LayoutInflater.from(videoView.getContext()).inflate(layoutId, videoView, true);
        eventEmitter.on("showMediaControls", e -> eventEmitter.emit("didShowMediaControls"));
        eventEmitter.on("hideMediaControls", e -> eventEmitter.emit("didHideMediaControls"));
    }

    public BrightcoveMediaController(BaseVideoView videoView) {
        this.videoView = videoView;
        this.eventEmitter = videoView.getEventEmitter();
    }

    public int addListener(String type, EventListener listener) {
        return eventEmitter.on(type, listener);
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public BaseVideoView getVideoView() {
        return videoView;
    }

    /**
     * Only emits showMediaControls here: no view is made visible, while the SDK's controller shows
     * its control bar.
     */
    public void show() {
        eventEmitter.emit("showMediaControls");
    }

    public void hide() {
        eventEmitter.emit("hideMediaControls");
    }
}
