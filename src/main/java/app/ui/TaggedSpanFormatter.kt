/*
 * Finds each text between an opening and a closing tag, covers that span with the object
 * createSpan builds, and removes both tags in place.
 */
package app.ui

import android.text.SpannableStringBuilder
import android.text.Spanned
import java.util.regex.Pattern

abstract class TaggedSpanFormatter(private val openTag: String, private val endTag: String) {

    abstract fun createSpan(text: String): Any

    fun applySpans(sb: SpannableStringBuilder) {
        // The tags go into the regex unescaped, so any regex metacharacters in them act as pattern
        // syntax. The non-greedy group stops at the first closing tag.
        val spanPattern = Pattern.compile("$openTag(.+?)$endTag")
        val matcher = spanPattern.matcher(sb.toString())

        var start: Int
        var end: Int

        // Number of tag characters already removed from sb; matcher offsets refer to the original text.
        var i = 0
        while (matcher.find()) {
            // Trace with tags <b> and </b> on "a<b>xy</b>c": the match is 1..10. The span is set,
            // then 6..10 and 1..4 are deleted, which leaves "axyc" with the span on "xy"; i
            // becomes 7 for the next match.
            start = matcher.start() - i
            end = matcher.end() - i

            val spannableText =
                sb.subSequence(start, end).toString().replace(openTag, "").replace(endTag, "")
            sb.setSpan(
                createSpan(spannableText),
                start,
                end,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            sb.delete(matcher.end() - endTag.length - i, end)
            sb.delete(start, matcher.start() + openTag.length - i)

            i += openTag.length + endTag.length
        }
    }
}
