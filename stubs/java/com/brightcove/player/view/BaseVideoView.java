// Stand-in for com.brightcove.player.view.BaseVideoView (Brightcove player SDK, not served). No media is decoded:
// the view keeps a playlist, a position and a playing flag, and answers the control events (play, pause, stop,
// seekTo, enter/exit full screen) with the did* events the SDK reports, after the app's listeners have seen them;
// a video added first is reported set (didSetVideo) on the main looper, after the add.
package com.brightcove.player.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.brightcove.player.analytics.Analytics;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventType;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.model.Video;
import com.brightcove.player.playback.PlaybackController;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseVideoView extends FrameLayout {
    private final EventEmitter eventEmitter = new EventEmitter(this::handle);
    private final Analytics analytics = new Analytics();
    private final List<Video> list = new ArrayList<>();
    private final PlaybackController playback = new PlaybackController(list, this::onVideoAdded);
    private BrightcoveMediaController mediaController;
    private boolean playing;
    private long position;
    private boolean fullScreen;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void handle(Event e) {
        switch (e.getType()) {
            // Only the flag changes, and didPlay follows at once, while the SDK's view starts real
            // playback of the set video before it reports didPlay.
            case EventType.PLAY:
                playing = true;
                eventEmitter.emit(EventType.DID_PLAY, positionProperties());
                break;
            case EventType.PAUSE:
                playing = false;
                eventEmitter.emit(EventType.DID_PAUSE, positionProperties());
                break;
            case EventType.STOP:
                playing = false;
                position = 0;
                eventEmitter.emit(EventType.DID_STOP, positionProperties());
                break;
            case EventType.SEEK_TO:
                Object to = e.properties.get(Event.SEEK_POSITION);
                if (to instanceof Number) {
                    position = ((Number) to).longValue();
                }
                eventEmitter.emit(EventType.DID_SEEK_TO, positionProperties());
                break;
            case EventType.ENTER_FULL_SCREEN:
                fullScreen = true;
                eventEmitter.emit(EventType.DID_ENTER_FULL_SCREEN);
                break;
            case EventType.EXIT_FULL_SCREEN:
                fullScreen = false;
                eventEmitter.emit(EventType.DID_EXIT_FULL_SCREEN);
                break;
            default:
                break;
        }
    }

    private Map<String, Object> positionProperties() {
        Map<String, Object> properties = new HashMap<>();
        properties.put(Event.PLAYHEAD_POSITION, position);
        return properties;
    }

    /** The first video of the list is set once the add returns (the SDK prepares its source first). */
    private void onVideoAdded() {
        if (list.size() == 1) {
            Map<String, Object> properties = new HashMap<>();
            properties.put(Event.VIDEO, list.get(0));
            new Handler(Looper.getMainLooper()).post(() -> eventEmitter.emit(EventType.DID_SET_VIDEO, properties));
        }
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public Analytics getAnalytics() {
        return analytics;
    }

    public PlaybackController getPlayback() {
        return playback;
    }

    public List<Video> getList() {
        return Collections.unmodifiableList(list);
    }

    public void add(Video video) {
        playback.add(video);
    }

    public void add(int index, Video video) {
        playback.add(index, video);
    }

    public void clear() {
        list.clear();
    }

    public void setMediaController(BrightcoveMediaController mediaController) {
        this.mediaController = mediaController;
    }

    public BrightcoveMediaController getBrightcoveMediaController() {
        return mediaController;
    }

    public void start() {
        eventEmitter.emit(EventType.PLAY);
    }

    public void pause() {
        eventEmitter.emit(EventType.PAUSE);
    }

    public void seekTo(long positionMs) {
        Map<String, Object> properties = new HashMap<>();
        properties.put(Event.SEEK_POSITION, positionMs);
        eventEmitter.emit(EventType.SEEK_TO, properties);
    }

    /** A live stream's edge is wherever playback stands here: the position is kept. */
    public void seekToLive() {
        seekTo(position);
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * The position does not advance while playing here: it changes only on seekTo and stop,
     * whereas the SDK reports the player's moving playhead.
     */
    public long getCurrentPositionLong() {
        return position;
    }
}
