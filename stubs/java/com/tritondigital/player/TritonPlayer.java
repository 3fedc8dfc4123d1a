// Stand-in for com.tritondigital.player.TritonPlayer (Triton Digital player SDK, not served): keeps its settings and
// reports state changes; no audio is streamed.
package com.tritondigital.player;

import android.content.Context;
import android.os.Bundle;

public class TritonPlayer extends MediaPlayer {
    private final Bundle settings;

    public TritonPlayer(Context context, Bundle settings) {
        this.settings = settings != null ? new Bundle(settings) : new Bundle();
    }

    @Override
    public Bundle getSettings() {
        return settings;
    }
}
