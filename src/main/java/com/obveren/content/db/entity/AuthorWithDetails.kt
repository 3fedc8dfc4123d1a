/*
 * Loads an author row together with every social account row whose author id matches it, and
 * defaults to an empty list.
 */
package com.obveren.content.db.entity

import androidx.room.Embedded
import androidx.room.Relation

data class AuthorWithDetails(
    @Embedded  val author: AuthorEntity,
    @Relation(
        parentColumn = AuthorEntity.COLUMN_ID,
        entityColumn = SocialAccountEntity.COLUMN_AUTHOR_ID
    )
    val socialAccounts: List<SocialAccountEntity> = listOf()
)
