package p.haeg.adnetwork

import android.content.Context

/** A text given either as a string resource or as a literal string, resolved at runtime. */
sealed class TextSource {
    data class StringResource(val stringRes: Int) : TextSource()
    data class DynamicString(val value: String) : TextSource()

    fun resolve(context: Context): String = when (this) {
        is StringResource -> context.getString(stringRes)
        is DynamicString -> value
    }

    /**
     * A resource id counts as non-empty without resolving it, even if its string is empty.
     */
    val isNonEmpty: Boolean get() = when (this) {
        is StringResource -> true
        is DynamicString -> value.isNotEmpty()
    }
}
