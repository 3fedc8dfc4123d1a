/*
 * Writes one SocialAccountEntity as a social_account row, tied to an author through author_id.
 * Only name is checked for null.
 */
package com.obveren.content.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.obveren.content.db.entity.SocialAccountEntity

internal class SocialAccountInsertionAdapter(database: RoomDatabase) : EntityInsertionAdapter<SocialAccountEntity>(database) {
    /**
     * The column order sets the bind indexes: link is 1, name is 2 and author_id is 3. A clashing
     * row is replaced.
     */
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `social_account` (`link`,`name`,`author_id`) VALUES (?,?,?)"

    public override fun bind(statement: SupportSQLiteStatement, entity: SocialAccountEntity) {
        statement.bindString(1, entity.link)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, _tmpName)
        }
        statement.bindString(3, entity.authorId)
    }
}
