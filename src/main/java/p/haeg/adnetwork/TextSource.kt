package p.haeg.adnetwork

import android.content.Context

/** A text given either as a string resource or as a literal string, resolved at runtime. */
sealed class TextSource {
    data class ResourceText(val stringRes: Int) : TextSource()
    data class DynamicText(val value: String) : TextSource()

    fun resolve(context: Context): String = when (this) {
        is ResourceText -> context.getString(stringRes)
        is DynamicText -> value
    }

    /**
     * A resource id counts as non-empty without resolving it, even if its string is empty.
     */
    val isNonEmpty: Boolean get() = when (this) {
        is ResourceText -> true
        is DynamicText -> value.isNotEmpty()
    }
}
