// Stand-in for the YouTube player view of the android-youtube-player library (not served): a
// frame holding the WebView a player page would play in; it loads nothing. The app only reaches
// in to set up that WebView.
package com.valnedor.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class YouTubePlayerView extends FrameLayout {
    private final WebView webView;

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
}
