/*
 * Lets the YouTube player's WebView autoplay without a user gesture and use default caching, and
 * registers that WebView with the Mobile Ads SDK.
 */
package app.ui

import android.webkit.WebSettings
import android.webkit.WebView
import com.google.android.gms.ads.MobileAds
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.withWebView

fun YouTubePlayerView.setupPlayerWebView() {
    withWebView { webView ->
        configureWebView(webView)
    }
}

fun configureWebView(webView: WebView) {
    with(webView.settings) {
        mediaPlaybackRequiresUserGesture = false
        cacheMode = WebSettings.LOAD_DEFAULT
    }
    MobileAds.registerWebView(webView)
}
