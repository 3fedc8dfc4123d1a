/*
 * Sets up the player view's WebView so media can start without a user gesture, uses the default
 * cache mode, and registers that WebView with the Mobile Ads SDK.
 */
package com.obveren.util

import android.webkit.WebSettings
import android.webkit.WebView
import com.google.android.gms.ads.MobileAds
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.configureWebView

fun YouTubePlayerView.register() {
    configureWebView { webView: WebView ->
        webView.settings.apply {
            mediaPlaybackRequiresUserGesture = false
            cacheMode = WebSettings.LOAD_DEFAULT
        }
        MobileAds.registerWebView(webView)
    }
}
