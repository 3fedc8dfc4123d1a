/*
 * Saves one `category` row. The id is required text, and name, link, uuid, landing page and
 * English name are nullable text. All six are bound to positions 1 to 6 in the query's column
 * order, and a null property is stored as NULL.
 */
package com.obveren.content.db.dao

import androidx.room.EntityInsertAdapter

import com.obveren.content.db.entity.CategoryEntity

import androidx.sqlite.SQLiteStatement

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName"])
public class StoryDaoImpl3 : EntityInsertAdapter<CategoryEntity>() {
    /**
     * With OR REPLACE, a new row that conflicts with an existing one on a uniqueness rule deletes
     * the old row and inserts this one. Null fields here therefore replace any stored values
     * rather than keeping them.
     */
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `category` (`id`,`name`,`link`,`uuid`,`landing_page`,`english_name`) VALUES (?,?,?,?,?,?)"

    public override fun bind(statement: SQLiteStatement, entity: CategoryEntity) {
        statement.bindText(1, entity.id)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
            statement.bindNull(2)
        } else {
            statement.bindText(2, _tmpName)
        }
        val _tmpLink: String? = entity.link
        if (_tmpLink == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, _tmpLink)
        }
        val _tmpUuid: String? = entity.uuid
        if (_tmpUuid == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmpUuid)
        }
        val _tmpLandingPage: String? = entity.landingPage
        if (_tmpLandingPage == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpLandingPage)
        }
        val _tmpEnglishName: String? = entity.englishName
        if (_tmpEnglishName == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, _tmpEnglishName)
        }
    }
}
