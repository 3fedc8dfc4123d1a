// Stand-in for com.brightcove.ima.GoogleIMAComponent (Brightcove IMA plugin, not served): no ads are requested
// or played, so the ad display container and ad player stay null and content plays on its own.
package com.brightcove.ima;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.view.BaseVideoView;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

public class GoogleIMAComponent {
    private final BaseVideoView videoView;
    private final EventEmitter eventEmitter;
    private final boolean useAdRules;
    private final int loadVideoTimeout;
    private final ImaSdkSettings imaSdkSettings;

    GoogleIMAComponent(Builder builder) {
        this.videoView = builder.videoView;
        this.eventEmitter = builder.eventEmitter;
        this.useAdRules = builder.useAdRules;
        this.loadVideoTimeout = builder.loadVideoTimeout;
        this.imaSdkSettings = builder.imaSdkSettings;
    }

    public AdDisplayContainer getAdDisplayContainer() {
        return null;
    }

    public VideoAdPlayer getVideoAdPlayer() {
        return null;
    }

    public static class Builder {
        final BaseVideoView videoView;
        final EventEmitter eventEmitter;
        boolean useAdRules;
        int loadVideoTimeout;
        ImaSdkSettings imaSdkSettings;

        public Builder(BaseVideoView videoView, EventEmitter eventEmitter) {
            this.videoView = videoView;
            this.eventEmitter = eventEmitter;
        }

        public Builder setUseAdRules(boolean useAdRules) {
            this.useAdRules = useAdRules;
            return this;
        }

        public Builder setLoadVideoTimeout(int loadVideoTimeout) {
            this.loadVideoTimeout = loadVideoTimeout;
            return this;
        }

        public Builder setImaSdkSettings(ImaSdkSettings imaSdkSettings) {
            this.imaSdkSettings = imaSdkSettings;
            return this;
        }

        /**
         * build stores the settings but registers no event listeners, so ad rules, the load
         * timeout and the IMA settings change nothing here, unlike the plugin, which uses them to
         * request and play ads.
         */
        public GoogleIMAComponent build() {
            return new GoogleIMAComponent(this);
        }
    }
}
