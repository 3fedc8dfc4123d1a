/*
 * Declares the Room database for stored content and builds its on-disk instance. Room generates
 * the body of every abstract accessor, so callers take each DAO from the database object that
 * build returns rather than constructing DAOs themselves.
 */
package com.obveren.content.db

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase

import com.obveren.content.db.dao.AuthorDao
import com.obveren.content.db.dao.BreakingNewsDao
import com.obveren.content.db.dao.CategoryDao
import com.obveren.content.db.dao.CiaWidgetDao
import com.obveren.content.db.dao.ComponentDao
import com.obveren.content.db.dao.ComponentLiveStreamJunctionDao
import com.obveren.content.db.dao.LiveEventDao
import com.obveren.content.db.dao.LiveStreamDao
import com.obveren.content.db.dao.LiveStreamRecurringEventDao
import com.obveren.content.db.dao.MenuDao
import com.obveren.content.db.dao.RadioScheduleDao
import com.obveren.content.db.dao.RelatedArticleDao
import com.obveren.content.db.dao.SeasonDao
import com.obveren.content.db.dao.StoryDao
import com.obveren.content.db.dao.TopicDao
import com.obveren.inbox.dao.InboxDao

abstract class ContentDatabase : RoomDatabase() {
    abstract fun authorDao(): AuthorDao
    abstract fun breakingNewsDao(): BreakingNewsDao
    abstract fun categoryDao(): CategoryDao
    abstract fun ciaWidgetDao(): CiaWidgetDao
    abstract fun componentDao(): ComponentDao
    abstract fun liveEventDao(): LiveEventDao
    abstract fun liveStreamDao(): LiveStreamDao
    abstract fun componentLiveStreamJunctionDao(): ComponentLiveStreamJunctionDao
    abstract fun liveStreamRecurringEventDao(): LiveStreamRecurringEventDao
    abstract fun menuDao(): MenuDao
    abstract fun relatedArticleDao(): RelatedArticleDao
    abstract fun radioScheduleDao(): RadioScheduleDao
    abstract fun seasonDao(): SeasonDao
    abstract fun storyDao(): StoryDao
    abstract fun topicDao(): TopicDao
    /**
     * The inbox DAO comes from another package, yet its tables live in this same database file.
     */
    abstract fun inboxDao(): InboxDao

    companion object {
        /**
         * File name on disk; renaming it makes Room open a new, empty database instead of the
         * existing one.
         */
        private const val DATABASE_NAME = "berita-db"
        /**
         * Each call builds a separate instance. When the schema version changes and no migration
         * path exists, Room drops and recreates its own tables, losing stored content, instead of
         * failing.
         */
        fun build(
            context: Context,
        ): ContentDatabase = Room.databaseBuilder(
            context,
            ContentDatabase::class.java,
            DATABASE_NAME
        ).fallbackToDestructiveMigration(false)
            .build()
    }
}
