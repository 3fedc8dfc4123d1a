package com.obveren.content.db.dao

import androidx.room.h_2
import com.obveren.content.db.entity.StoryOutBrainJunction
import w2.d_2

internal class StoryOutBrainJunctionInsertionAdapter :
    h_2<StoryOutBrainJunction>() {
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `story_out_brain` (`story_id`,`out_brain_url`) VALUES (?,?)"

  public override fun bind(statement: d_2, entity: StoryOutBrainJunction) {
    statement.w0(1, entity.storyId)
    statement.w0(2, entity.outBrainUrl)
  }
}
