/*
 * Describes an author's social link, with constants naming its table and columns; only name may be
 * null.
 */
package com.obveren.content.db.entity

data class SocialAccountEntity(
    val link: String,
    val name: String?,
    val authorId: String,
) {
    companion object {
        const val TABLE_NAME = "social_account"
        const val COLUMN_LINK = "link"
        const val COLUMN_NAME = "name"
        const val COLUMN_AUTHOR_ID = "author_id"
    }
}
