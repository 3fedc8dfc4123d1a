// Stand-in for com.brightcove.player.mediacontroller.BrightcoveSeekBar (Brightcove player SDK, not served).
package com.brightcove.player.mediacontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Plain SeekBar here; the SDK's also draws ad markers.
 */
public class BrightcoveSeekBar extends SeekBar {
    public BrightcoveSeekBar(Context context) {
        super(context);
    }

    public BrightcoveSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrightcoveSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
