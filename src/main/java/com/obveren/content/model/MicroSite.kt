/*
 * ArticleDetails subtype holding a script and an optional url alongside id and uuid.
 */
package com.obveren.content.model

data class MicroSite(override val id: String, override val uuid: String?, val script: String, val url: String?): ArticleDetails(id, uuid)
