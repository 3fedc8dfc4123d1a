/*
 * Writes StoryOutBrainJunction links into story_out_brain with INSERT OR REPLACE. A story id is
 * paired with an out_brain url.
 */
package com.obveren.content.db.dao

import androidx.room.EntityInsertAdapter
import com.obveren.content.db.entity.StoryOutBrainJunction
import androidx.sqlite.SQLiteStatement

internal class StoryOutBrainJunctionInsertionAdapter :
    EntityInsertAdapter<StoryOutBrainJunction>() {
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `story_out_brain` (`story_id`,`out_brain_url`) VALUES (?,?)"

  public override fun bind(statement: SQLiteStatement, entity: StoryOutBrainJunction) {
    statement.bindText(1, entity.storyId)
    // Both values are bound as text without a null check.
    statement.bindText(2, entity.outBrainUrl)
  }
}
