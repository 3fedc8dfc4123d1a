// Stand-in for the YouTube player view of the android-youtube-player library (not served): a
// frame holding the WebView a player page would play in; it loads nothing. initialize reports the
// player ready on the main looper; the video ids it is asked to load are kept (loadedVideoId).
package com.valnedor.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import listeners.PlayerEventListener;
import player.VideoPlayer;

public class YouTubePlayerView extends FrameLayout {
    private final WebView webView;
    private boolean enableAutomaticInitialization = true;
    private boolean released;
    private String loadedVideoId;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void withWebView(Function1<? super WebView, Unit> block) {
        block.invoke(webView);
    }

    public void configureWebView(Function1<? super WebView, Unit> block) {
        block.invoke(webView);
    }

    public boolean getEnableAutomaticInitialization() {
        return enableAutomaticInitialization;
    }

    public void setEnableAutomaticInitialization(boolean enable) {
        enableAutomaticInitialization = enable;
    }

    public void initialize(PlayerEventListener listener) {
        VideoPlayer player = (videoId, startSeconds) -> loadedVideoId = videoId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!released) {
                listener.onReady(player);
            }
        });
    }

    public void release() {
        released = true;
        removeView(webView);
    }

    /** The id of the last video the app asked the ready player to load, or null. */
    public String getLoadedVideoId() {
        return loadedVideoId;
    }
}
