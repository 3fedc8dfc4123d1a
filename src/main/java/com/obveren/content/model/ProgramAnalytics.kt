/*
 * Groups ids, text, link, authors, source, unparsed publish date and widgets for one program.
 */
package com.obveren.content.model

data class ProgramAnalytics(
    val id: String,
    val uuid: String?,
    val title: String?,
    val brief: String?,
    val url: String?,
    val authors: List<Author>,
    val source: String?,
    val stringPublishDate: String?,
    val ciaWidgets: List<CiaWidget>
)
