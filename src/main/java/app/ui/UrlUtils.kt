package app.ui

import android.webkit.URLUtil
import java.net.URI

/**
 * Path of a page on the site, for analytics: an absolute url whose host contains siteName loses its
 * scheme and host, so "https://www.berita.example/dunia/a-1" with "berita" gives "/dunia/a-1".
 * A url that is already relative, or one on another host, is returned as given; null gives "".
 */
fun toRelativeUrl(url: String?, siteName: String): String {
    if (url.isNullOrBlank()) return ""
    val uri = try {
        URI(url.trim())
    } catch (e: Exception) {
        return url
    }
    val host = uri.host ?: return url
    if (!host.contains(siteName, ignoreCase = true)) return url
    return uri.rawPath?.takeIf { it.isNotEmpty() } ?: "/"
}

@JvmName("toRelativeUrlOf")
fun String?.toRelativeUrl(siteName: String): String = toRelativeUrl(this, siteName)

/**
 * Whether the text is a web address (http:// or https://, any case) rather than markup.
 */
fun String.isHttpUrl(): Boolean = URLUtil.isHttpUrl(this) || URLUtil.isHttpsUrl(this)
