/*
 * Holds a snippet's optional id, title and full text. textFormat defaults to "basic_html" when
 * omitted.
 */
package com.obveren.content.model

data class ContextSnippetContent(
    val id: String?,
    val title: String?,
    val fullText: String?,
    val textFormat: String? = "basic_html"
) : Content()
