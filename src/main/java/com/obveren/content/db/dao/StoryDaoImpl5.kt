/*
 * Saves one `topic` row. The id is required text, and name, link, uuid and landing page are
 * nullable text. All five are bound to positions 1 to 5 in the query's column order, and each null
 * property is stored as NULL.
 */
package com.obveren.content.db.dao

import androidx.room.EntityInsertAdapter

import com.obveren.content.db.entity.TopicEntity

import androidx.sqlite.SQLiteStatement

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName"])
public class StoryDaoImpl5 : EntityInsertAdapter<TopicEntity>() {
    /**
     * This table's column is spelled `landingPage`, unlike `landing_page` in category and story,
     * so the SQL must keep that exact name. OR REPLACE replaces a conflicting row as a whole.
     */
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `topic` (`id`,`name`,`link`,`uuid`,`landingPage`) VALUES (?,?,?,?,?)"

    public override fun bind(statement: SQLiteStatement, entity: TopicEntity) {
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
    }
}
