/*
 * Turns content into text according to its declared type: "base64" is decoded and read as UTF-8,
 * an empty type returns the content unchanged, and any other type, including null, gives null.
 */
package p.haeg.adnetwork

import android.util.Base64
import java.nio.charset.StandardCharsets

internal object Base64Decoder {
    fun decodeContent(parsedType: String?, content: String): String? {
        val value = when (parsedType) {
            "base64" -> decodeBase64(content)
            "" -> content
            else -> null
        }
        return value
    }

    fun decodeBase64(data: String?): String? {
        // android.util.Base64.decode throws IllegalArgumentException on malformed input, and
        // nothing here catches it.
        val decodedContent = Base64.decode(data, Base64.DEFAULT)
        return String(decodedContent, StandardCharsets.UTF_8)
    }
}
