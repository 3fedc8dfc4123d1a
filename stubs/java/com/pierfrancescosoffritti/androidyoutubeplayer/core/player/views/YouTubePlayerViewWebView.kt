// Stand-in for two members the app's build of android-youtube-player gives YouTubePlayerView and the
// served release (12.1.2, in the build) lacks: withWebView and configureWebView, which hand the
// player's WebView to the caller. Here they find the WebView among the view's children.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

fun YouTubePlayerView.withWebView(block: (WebView) -> Unit) {
    findWebView(this)?.let(block)
}

fun YouTubePlayerView.configureWebView(block: (WebView) -> Unit) = withWebView(block)

private fun findWebView(view: View): WebView? {
    if (view is WebView) return view
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            findWebView(view.getChildAt(i))?.let { return it }
        }
    }
    return null
}
