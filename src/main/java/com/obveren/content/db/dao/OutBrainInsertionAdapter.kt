/*
 * Binds an OutBrainEntity into an INSERT OR REPLACE on out_brain, filling seven placeholders in
 * the column order given by createQuery.
 */
package com.obveren.content.db.dao

import androidx.room.EntityInsertAdapter
import com.obveren.content.db.entity.OutBrainEntity
import androidx.sqlite.SQLiteStatement

internal class OutBrainInsertionAdapter : EntityInsertAdapter<OutBrainEntity>() {
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `out_brain` (`title`,`source_name`,`image_url`,`author`,`url`,`is_paid`,`is_video`) VALUES (?,?,?,?,?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: OutBrainEntity) {
    // The five text fields are bound with no null branch.
    statement.bindText(1, entity.title)
    statement.bindText(2, entity.sourceName)
    statement.bindText(3, entity.imageUrl)
    statement.bindText(4, entity.author)
    statement.bindText(5, entity.url)
    // SQLite has no boolean type, so each flag is stored as an integer: true binds 1L and false
    // binds 0L.
    statement.bindLong(6, if (entity.isPaid) 1L else 0L)
    statement.bindLong(7, if (entity.isVideo) 1L else 0L)
  }
}
