/*
 * Writes one AuthorEntity as a row of the author table through Room's insertion adapter.
 * createQuery gives the SQL with eight placeholders, and bind fills them from the entity in column
 * order. Every column except id can take SQL NULL, and last_updated holds a Long from
 * BeritaTypeConverter.
 */
package com.obveren.content.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.obveren.content.db.BeritaTypeConverter
import com.obveren.content.db.entity.AuthorEntity

internal class AuthorInsertionAdapter(database: RoomDatabase) : EntityInsertionAdapter<AuthorEntity>(database) {
    /**
     * With INSERT OR REPLACE, a row that clashes on a unique key is deleted and replaced by the
     * new one, so the insert does not fail.
     */
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `author` (`id`,`name`,`description`,`short_description`,`position`,`url`,`avatar_url`,`last_updated`) VALUES (?,?,?,?,?,?,?,?)"

    /**
     * Indexes start at 1 and must match the column list in createQuery. Changing one side alone
     * puts values into the wrong columns.
     */
    public override fun bind(statement: SupportSQLiteStatement, entity: AuthorEntity) {
        statement.bindString(1, entity.id)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, _tmpName)
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, _tmpDescription)
        }
        val _tmpShortDescription: String? = entity.shortDescription
        if (_tmpShortDescription == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, _tmpShortDescription)
        }
        val _tmpPosition: String? = entity.position
        if (_tmpPosition == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, _tmpPosition)
        }
        val _tmpUrl: String? = entity.url
        if (_tmpUrl == null) {
            statement.bindNull(6)
        } else {
            statement.bindString(6, _tmpUrl)
        }
        val _tmpAvatarUrl: String? = entity.avatarUrl
        if (_tmpAvatarUrl == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, _tmpAvatarUrl)
        }
        // When the converter returns null, last_updated is written as NULL instead of a number.
        val _tmpLastUpdate: Long? = BeritaTypeConverter.instantToLong(entity.lastUpdate)
        if (_tmpLastUpdate == null) {
            statement.bindNull(8)
        } else {
            statement.bindLong(8, _tmpLastUpdate)
        }
    }
}
