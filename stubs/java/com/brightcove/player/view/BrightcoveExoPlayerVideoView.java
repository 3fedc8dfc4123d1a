// Stand-in for com.brightcove.player.view.BrightcoveExoPlayerVideoView (Brightcove player SDK, not served).
package com.brightcove.player.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Adds nothing to BaseVideoView in this stub, while the SDK's class plays media through ExoPlayer.
 */
public class BrightcoveExoPlayerVideoView extends BaseVideoView {
    public BrightcoveExoPlayerVideoView(Context context) {
        super(context);
    }

    public BrightcoveExoPlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrightcoveExoPlayerVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
