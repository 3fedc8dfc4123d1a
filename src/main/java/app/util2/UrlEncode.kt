/*
 * Encodes form-style as UTF-8, so a space becomes a plus sign.
 */
package app.util2

import java.net.URLEncoder

fun String.urlEncode(): String {
    return URLEncoder.encode(this, "UTF-8")
}
