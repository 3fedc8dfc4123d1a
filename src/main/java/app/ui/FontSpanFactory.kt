package app.ui

import android.content.Context
import app.res.FontRes

/**
 * Sets the text between the tags in the app's bold font (a [FontSpan] per tagged run).
 */
class FontSpanFactory(
    private val context: Context,
    openTag: String,
    endTag: String
) : TaggedSpanFormatter(openTag, endTag) {

    override fun createSpan(text: String): Any = FontSpan(context, FontRes.nunito_sans_bold)
}
