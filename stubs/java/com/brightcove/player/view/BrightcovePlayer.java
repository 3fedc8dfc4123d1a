// Stand-in for com.brightcove.player.view.BrightcovePlayer (Brightcove player SDK, not served): an activity
// holding its video view; pauses it when the activity pauses.
package com.brightcove.player.view;

import androidx.appcompat.app.AppCompatActivity;

public class BrightcovePlayer extends AppCompatActivity {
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
