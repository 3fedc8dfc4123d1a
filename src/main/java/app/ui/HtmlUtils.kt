package app.ui

import com.obveren.util.isBlankHtml
import com.obveren.util.splitParagraphs

/**
 * An article body cut into the blocks splitParagraphs gives, for the article screen, which lays
 * them out one paragraph item each and places its in-article ads between them.
 */
object HtmlUtils {

    class Block(val html: String) {
        /** A block holding neither text nor an image is not shown. */
        val isDisplayable: Boolean get() = !html.isBlankHtml()

        /** Only <p> blocks count as paragraphs; line-break pieces and other tags do not. */
        val isParagraph: Boolean get() = html.startsWith("<p")

        /** An ad may follow a closed paragraph only. */
        val canPlaceAdAfter: Boolean get() = html.trimEnd().endsWith("</p>")
    }

    fun htmlToBlocks(html: String): List<Block> = html.splitParagraphs().map { Block(it) }
}
