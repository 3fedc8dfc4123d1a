package com.obveren.content.model

/**
 * What the detail screens load by id: an [Article] or a [MicroSite].
 */
abstract class ArticleDetails(open val id: String, open val uuid: String?)
