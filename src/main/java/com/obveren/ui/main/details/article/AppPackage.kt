package com.obveren.ui.main.details.article

/**
 * Apps whose links an article opens in the app itself rather than in a browser tab: id is the
 * app's package, and a link belongs to it when it contains urlPattern().
 */
enum class AppPackage(val id: String, private val host: String) {
    FACEBOOK("com.facebook.katana", "facebook.com"),
    INSTAGRAM("com.instagram.android", "instagram.com"),
    TWITTER("com.twitter.android", "twitter.com"),
    TIKTOK("com.zhiliaoapp.musically", "tiktok.com"),
    YOUTUBE("com.google.android.youtube", "youtube.com");

    fun urlPattern(): String = host
}
