package com.obveren.content.model

/**
 * A text block of an article body; textFormat is the CMS's text format name ("basic_html" when
 * absent in the detail screen).
 */
data class ParagraphContent(
    val body: String,
    val textFormat: String?
) : Content()
