/*
 * Builds one ContentDatabase from an Android Context and hands out objects tied to it: a
 * transaction executor wrapped around the database, and one DAO per entity type taken from the
 * database's own accessor. Every provider except providesDatabase takes the database as a
 * parameter, so the database must be built first and passed in.
 */
package com.obveren.content.di

import android.content.Context

import com.obveren.content.db.ContentDatabase
import com.obveren.content.db.DefaultRoomTransactionExecutor
import com.obveren.content.db.RoomTransactionExecutor
import com.obveren.content.db.dao.AuthorDao
import com.obveren.content.db.dao.BreakingNewsDao
import com.obveren.content.db.dao.CategoryDao
import com.obveren.content.db.dao.ComponentDao
import com.obveren.content.db.dao.ComponentLiveStreamJunctionDao
import com.obveren.content.db.dao.LiveEventDao
import com.obveren.content.db.dao.LiveStreamDao
import com.obveren.content.db.dao.LiveStreamRecurringEventDao
import com.obveren.content.db.dao.MenuDao
import com.obveren.content.db.dao.RadioScheduleDao
import com.obveren.content.db.dao.SeasonDao
import com.obveren.content.db.dao.StoryDao
import com.obveren.content.db.dao.TopicDao
import com.obveren.inbox.dao.InboxDao

object ContentDatabaseModule {

  /**
   * Any change to how the database is created belongs in ContentDatabase.build, since this only
   * forwards the context.
   */
  fun providesDatabase(context: Context): ContentDatabase = ContentDatabase.build(context)

  /**
   * Transactions run through this executor act on the database passed here.
   */
  @Core
  fun providesTransactionExecutor(db: ContentDatabase): RoomTransactionExecutor =
    DefaultRoomTransactionExecutor(db)

  /**
   * The name says landing, but the value is the database's component DAO.
   */
  fun providesLandingDao(db: ContentDatabase): ComponentDao = db.componentDao()

  /**
   * This DAO type comes from the inbox package, yet it is taken from this content database.
   */
  fun providesInboxDao(db: ContentDatabase): InboxDao = db.inboxDao()

  fun providesMenuDao(db: ContentDatabase): MenuDao = db.menuDao()

  fun providesCategoryDao(db: ContentDatabase): CategoryDao = db.categoryDao()

  fun providesTopicDao(db: ContentDatabase): TopicDao = db.topicDao()

  fun providesStoryDao(db: ContentDatabase): StoryDao = db.storyDao()

  fun providesAuthorDao(db: ContentDatabase): AuthorDao = db.authorDao()

  fun providesLiveStreamDao(db: ContentDatabase): LiveStreamDao = db.liveStreamDao()

  fun providesComponentLiveStreamJunctionDao(db: ContentDatabase): ComponentLiveStreamJunctionDao =
    db.componentLiveStreamJunctionDao()

  fun providesLiveEventDao(db: ContentDatabase): LiveEventDao = db.liveEventDao()

  fun providesBreakingNewsDao(db: ContentDatabase): BreakingNewsDao = db.breakingNewsDao()

  fun providesSeasonDao(db: ContentDatabase): SeasonDao = db.seasonDao()

  fun providesRadioScheduleDao(db: ContentDatabase): RadioScheduleDao = db.radioScheduleDao()

  fun providesLiveStreamRecurringEventDao(db: ContentDatabase): LiveStreamRecurringEventDao =
    db.liveStreamRecurringEventDao()
}
