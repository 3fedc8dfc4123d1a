package com.obveren.content.db.dao

import androidx.room.h_2

import com.obveren.content.db.entity.StoryTopicJunction

import w2.d_2

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName"])
public class StoryDaoImpl6 : h_2<StoryTopicJunction>() {
    /**
     * Repeating a story and topic pair replaces the existing junction row instead of failing.
     */
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `story_topic` (`story_id`,`topic_id`) VALUES (?,?)"

    public override fun bind(statement: d_2, entity: StoryTopicJunction) {
        statement.w0(1, entity.storyId)
        statement.w0(2, entity.categoryId)
    }
}
