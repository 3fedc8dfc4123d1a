// Stand-in for com.brightcove.player.appcompat.BrightcovePlayerActivity (Brightcove player SDK, not served).
package com.brightcove.player.appcompat;

import androidx.appcompat.app.AppCompatActivity;
import com.brightcove.player.view.BaseVideoView;

public class BrightcovePlayerActivity extends AppCompatActivity {
    protected BaseVideoView brightcoveVideoView;
    protected BaseVideoView baseVideoView;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (baseVideoView == null) {
            baseVideoView = brightcoveVideoView;
        } else if (brightcoveVideoView == null) {
            brightcoveVideoView = baseVideoView;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (baseVideoView != null && baseVideoView.isPlaying()) {
            baseVideoView.pause();
        }
    }
}
