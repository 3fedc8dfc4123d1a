// Stand-in for com.unity3d.services.ads.video.VideoPlayerView (Unity Ads SDK, not served): no video; keeps the volume.
package com.unity3d.services.ads.video;

import android.content.Context;
import android.widget.FrameLayout;

public class VideoPlayerView extends FrameLayout {
    private float volume = 1f;

    public VideoPlayerView(Context context) {
        super(context);
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public int getDuration() {
        return 0;
    }
}
