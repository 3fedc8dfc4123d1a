/*
 * Implements the concrete Room database for the content schema: it creates, drops, checks and
 * watches thirty-two tables and hands out sixteen DAOs, each built lazily. Room calls
 * createOpenDelegate when it opens the file. The returned delegate builds every table on a fresh
 * file and drops them all for a destructive rebuild. On each open it turns on foreign keys and
 * starts change tracking. After migrations it compares each table's live shape with the expected
 * one. Table names are repeated in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so a change to one table must be made in all five
 * places, plus a new schema version and identity hash.
 */
package com.obveren.content.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.obveren.content.db.dao.AuthorDao
import com.obveren.content.db.dao.AuthorDao_Impl
import com.obveren.content.db.dao.BreakingNewsDao
import com.obveren.content.db.dao.BreakingNewsDao_Impl
import com.obveren.content.db.dao.CategoryDao
import com.obveren.content.db.dao.CategoryDao_Impl
import com.obveren.content.db.dao.CiaWidgetDao
import com.obveren.content.db.dao.CiaWidgetDao_Impl
import com.obveren.content.db.dao.ComponentDao
import com.obveren.content.db.dao.ComponentDao_Impl
import com.obveren.content.db.dao.ComponentLiveStreamJunctionDao
import com.obveren.content.db.dao.ComponentLiveStreamJunctionDao_Impl
import com.obveren.content.db.dao.LiveEventDao
import com.obveren.content.db.dao.LiveEventDao_Impl
import com.obveren.content.db.dao.LiveStreamDao
import com.obveren.content.db.dao.LiveStreamDao_Impl
import com.obveren.content.db.dao.LiveStreamRecurringEventDao
import com.obveren.content.db.dao.LiveStreamRecurringEventDao_Impl
import com.obveren.content.db.dao.MenuDao
import com.obveren.content.db.dao.MenuDao_Impl
import com.obveren.content.db.dao.RadioScheduleDao
import com.obveren.content.db.dao.RadioScheduleDao_Impl
import com.obveren.content.db.dao.RelatedArticleDao
import com.obveren.content.db.dao.RelatedArticleDao_Impl
import com.obveren.content.db.dao.SeasonDao
import com.obveren.content.db.dao.SeasonDao_Impl
import com.obveren.content.db.dao.StoryDao
import com.obveren.content.db.dao.StoryDao_Impl
import com.obveren.content.db.dao.TopicDao
import com.obveren.content.db.dao.TopicDao_Impl
import com.obveren.inbox.dao.InboxDao
import com.obveren.inbox.dao.InboxDao_Impl
import kotlin.reflect.KClass

/**
 * Extends ContentDatabase and fills in every hook Room needs to open and use the file: schema
 * creation and checking, change tracking, bulk clearing, converter and migration registries, and
 * the DAO accessors. The suppression silences unchecked-cast and deprecation warnings for the
 * whole class and has no effect at runtime. The class keeps no mutable state of its own beyond the
 * sixteen Lazy holders below.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class ContentDatabase_Impl : ContentDatabase() {
  /**
   * Holds the breaking-news DAO. Kotlin's lazy uses synchronized initialisation by default, so the
   * first call to breakingNewsDao() builds BreakingNewsDao_Impl exactly once per database
   * instance, even if several threads ask at the same moment. Every later call returns that same
   * object. Passing this gives the DAO the database instance it works through.
   */
  private val _breakingNewsDao = lazy {
    BreakingNewsDao_Impl(this)
  }

  /**
   * Uses the same once-only lazy pattern for componentDao(). Nothing is built until the first
   * call, so opening the database costs nothing for a DAO that is never requested.
   */
  private val _componentDao = lazy {
    ComponentDao_Impl(this)
  }

  /**
   * Holds the DAO behind storyDao(). Because the instance is cached inside the Lazy, getting a
   * different one needs a new ContentDatabase_Impl; nothing here resets a single DAO.
   */
  private val _storyDao = lazy {
    StoryDao_Impl(this)
  }

  /**
   * Holds the DAO behind topicDao(). It is built on first access and kept for the life of this
   * database object.
   */
  private val _topicDao = lazy {
    TopicDao_Impl(this)
  }

  /**
   * Holds the DAO behind categoryDao(). Like all sixteen holders, its constructor takes this
   * database as its only argument.
   */
  private val _categoryDao = lazy {
    CategoryDao_Impl(this)
  }

  /**
   * Holds the DAO behind authorDao(), built once on demand.
   */
  private val _authorDao = lazy {
    AuthorDao_Impl(this)
  }

  /**
   * Holds the DAO behind menuDao(), built once on demand.
   */
  private val _menuDao = lazy {
    MenuDao_Impl(this)
  }

  /**
   * Holds the DAO behind liveEventDao(), built on first use.
   */
  private val _liveEventDao = lazy {
    LiveEventDao_Impl(this)
  }

  /**
   * Holds the DAO behind ciaWidgetDao(), built on first use.
   */
  private val _ciaWidgetDao = lazy {
    CiaWidgetDao_Impl(this)
  }

  /**
   * Holds the DAO behind relatedArticleDao(), built on first use.
   */
  private val _relatedArticleDao = lazy {
    RelatedArticleDao_Impl(this)
  }

  /**
   * Holds the DAO behind radioScheduleDao(), built on first use.
   */
  private val _radioScheduleDao = lazy {
    RadioScheduleDao_Impl(this)
  }

  /**
   * Holds the DAO behind seasonDao(), built on first use.
   */
  private val _seasonDao = lazy {
    SeasonDao_Impl(this)
  }

  /**
   * Holds the inbox DAO, whose interface and implementation come from the com.obveren.inbox.dao
   * package. It is still built against this database, and the inbox table is created below. Inbox
   * rows therefore share this file, its schema version and clearAllTables with the content tables.
   */
  private val _inboxDao = lazy {
    InboxDao_Impl(this)
  }

  /**
   * Holds the DAO behind liveStreamDao(), built on first use.
   */
  private val _liveStreamDao = lazy {
    LiveStreamDao_Impl(this)
  }

  /**
   * Holds the DAO behind componentLiveStreamJunctionDao(), built on first use.
   */
  private val _componentLiveStreamJunctionDao = lazy {
    ComponentLiveStreamJunctionDao_Impl(this)
  }

  /**
   * Holds the DAO behind liveStreamRecurringEventDao(). It is built on first use, the same way as
   * the other fifteen.
   */
  private val _liveStreamRecurringEventDao = lazy {
    LiveStreamRecurringEventDao_Impl(this)
  }

  /**
   * Room calls this while opening the database and uses the returned delegate for every schema
   * decision on this file. That covers creating tables for a new file, dropping them for a
   * destructive rebuild, setup on open, the pre-migration step and the post-migration shape check.
   * Each call returns a new anonymous delegate, which keeps no state of its own.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // 105 is the schema version Room compares with the version stored in the file. A lower stored
    // version makes migrations run first; an equal one lets the file open as it is. The first hash
    // is the same string createAllTables writes into room_master_table. Room refuses to open a
    // file whose stored hash matches neither hash given here. Any change to a CREATE statement
    // therefore needs a new hash, a new version and matching entries in onValidateSchema.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(105, "153cb467111b3e2037f16a22fad5aeec", "0623c6515ffc0e484c115b7ad4378c6b") {
      // Runs on a file that has no schema yet, and again after dropAllTables during a destructive
      // rebuild. Every statement uses IF NOT EXISTS, so running it over tables that already exist
      // changes nothing. breaking_news and author are created before last_close and
      // social_account, the only two tables that declare foreign keys. Each table is created
      // before its indexes.
      public override fun createAllTables(connection: SQLiteConnection) {
        // breaking_news is keyed by the text id. Only id and changed are NOT NULL, so every other
        // column may hold null. The backticks around end matter: end is an SQL keyword and can be
        // used as a column name only while quoted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `breaking_news` (`id` TEXT NOT NULL, `block_title` TEXT, `headline` TEXT, `changed` INTEGER NOT NULL, `disable` INTEGER, `start` INTEGER, `end` INTEGER, `story_id` TEXT, `type` TEXT, `thumbnail` TEXT, PRIMARY KEY(`id`))")
        // Creates a non-unique index on id, which is also the primary key. onValidateSchema
        // expects an index with this exact name, column and order. Renaming or removing it here
        // without the same change there makes the schema check fail after a migration.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_breaking_news_id` ON `breaking_news` (`id`)")
        // last_close holds at most one row per id, and that id must exist in breaking_news. ON
        // DELETE CASCADE removes the last_close row when its breaking_news row is deleted. SQLite
        // enforces this only while foreign keys are on, which onOpen turns on. Example: deleting
        // breaking_news row 'a' also deletes last_close row 'a', and inserting last_close row 'b'
        // with no breaking_news 'b' fails.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `last_close` (`id` TEXT NOT NULL, `last_close` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `breaking_news`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Indexes the key column of last_close. validation expects it as index_last_close_id.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_last_close_id` ON `last_close` (`id`)")
        // component is keyed by text id and has thirty-nine columns. Seven are NOT NULL: id,
        // original_id, label_display, type, actual_type, nids and view_mode; every other column
        // accepts null. Columns such as uuid, program_id and livestreams are plain TEXT with no
        // foreign key, so SQLite enforces no link from them to other tables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `component` (`id` TEXT NOT NULL, `original_id` TEXT NOT NULL, `label` TEXT, `label_display` INTEGER NOT NULL, `type` INTEGER NOT NULL, `actual_type` TEXT NOT NULL, `nids` TEXT NOT NULL, `html` TEXT, `popup_html` TEXT, `view_more_title` TEXT, `view_more_url` TEXT, `view_more_url_field_id` TEXT, `view_more_url_field_type` TEXT, `image_url` TEXT, `view_mode` TEXT NOT NULL, `program` TEXT, `program_file` TEXT, `landing_page_type` INTEGER, `spotlight` TEXT, `ads_discover` TEXT, `ads` TEXT, `program_id` TEXT, `programme` TEXT, `background_color` TEXT, `background_image` TEXT, `classes` TEXT, `story_season` TEXT, `uuid` TEXT, `english_category` TEXT, `placeholder` TEXT, `subscription_type` TEXT, `sub_description` TEXT, `image` TEXT, `title` TEXT, `body` TEXT, `attachment` TEXT, `radio_station` TEXT, `field_hide_timestamp` TEXT, `livestreams` TEXT, PRIMARY KEY(`id`))")
        // Creates a non-unique index on component.id, mirrored by index_component_id in the
        // validation block.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_component_id` ON `component` (`id`)")
        // story is keyed by text id, and every other column is nullable. Six columns are INTEGER:
        // publish_date, last_updated, duration, no_ad, prgads and related_story_type; the rest are
        // TEXT, including the lists author_ids, category_ids and topic_ids. Those lists sit beside
        // the story_author, story_category and story_topic tables below. SQLite does nothing to
        // keep the list columns and the junction rows in agreement.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `story` (`id` TEXT NOT NULL, `category` TEXT, `title` TEXT, `brief` TEXT, `publish_date` INTEGER, `last_updated` INTEGER, `image_url` TEXT, `url` TEXT, `tldr` TEXT, `source` TEXT, `sponsor_text` TEXT, `sponsors` TEXT, `author_ids` TEXT, `category_ids` TEXT, `topic_ids` TEXT, `content` TEXT, `flag` TEXT, `live_blog_source` TEXT, `hero_video` TEXT, `hero_gallery` TEXT, `hero_image` TEXT, `hero_caption` TEXT, `mobile_widget_ids` TEXT, `nid` TEXT, `tid` TEXT, `uuid` TEXT, `description` TEXT, `type` TEXT, `component` TEXT, `string_publish_date` TEXT, `duration` INTEGER, `programme` TEXT, `landing_page` TEXT, `video_program_title` TEXT, `radio_station` TEXT, `audio_info` TEXT, `program_info` TEXT, `content_origin` TEXT, `season` TEXT, `content_origin_id` TEXT, `media_type` TEXT, `schedule_date` TEXT, `no_ad` INTEGER, `prgads` INTEGER, `author_detail` TEXT, `related_story_type` INTEGER, `english_category` TEXT, `read_time` TEXT, `field_hide_timestamp` TEXT, PRIMARY KEY(`id`))")
        // Creates a non-unique index on story.id, checked as index_story_id during validation.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_story_id` ON `story` (`id`)")
        // related_article is keyed by text id. type is the only NOT NULL column besides the key,
        // so an insert without it fails. publish_date and duration are nullable INTEGER columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `related_article` (`id` TEXT NOT NULL, `title` TEXT, `site_label` TEXT, `site` TEXT, `content_id` TEXT, `url` TEXT, `click_tracker` TEXT, `thumbnail` TEXT, `publish_date` INTEGER, `mobile_widget_id` TEXT, `duration` INTEGER, `category` TEXT, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Indexes related_article.id, the key column.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_related_article_id` ON `related_article` (`id`)")
        // This second index is on mobile_widget_id, so lookups of articles by that column can use
        // an index instead of scanning the table. It is non-unique, so many articles may share one
        // mobile_widget_id.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_related_article_mobile_widget_id` ON `related_article` (`mobile_widget_id`)")
        // category is keyed by text id and has five nullable TEXT columns besides it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id` TEXT NOT NULL, `name` TEXT, `link` TEXT, `uuid` TEXT, `landing_page` TEXT, `english_name` TEXT, PRIMARY KEY(`id`))")
        // Indexes category.id; validation expects it under this exact name.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_category_id` ON `category` (`id`)")
        // topic has the same shape as category except that it names its landing column
        // landingPage, in camel case. Validation looks for that exact name, so renaming the column
        // here alone would fail the check.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `topic` (`id` TEXT NOT NULL, `name` TEXT, `link` TEXT, `uuid` TEXT, `landingPage` TEXT, PRIMARY KEY(`id`))")
        // Indexes topic.id, the key column.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_topic_id` ON `topic` (`id`)")
        // author is keyed by text id. last_updated is its only INTEGER column and, like every
        // non-key column, may be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `author` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `short_description` TEXT, `position` TEXT, `url` TEXT, `avatar_url` TEXT, `last_updated` INTEGER, PRIMARY KEY(`id`))")
        // Indexes author.id, which social_account's foreign key points at.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_author_id` ON `author` (`id`)")
        // social_account is keyed by link, so each link appears at most once and belongs to at
        // most one author. author_id is NOT NULL and must match an existing author.id while
        // foreign keys are on. Deleting an author cascades to its social_account rows. Example:
        // author 'x' with two links loses both rows when 'x' is deleted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `social_account` (`link` TEXT NOT NULL, `name` TEXT, `author_id` TEXT NOT NULL, PRIMARY KEY(`link`), FOREIGN KEY(`author_id`) REFERENCES `author`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Indexes link, the key column. The author_id index on the next line is the one that
        // covers the foreign-key column.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_social_account_link` ON `social_account` (`link`)")
        // Indexing author_id gives the cascade delete and lookups by author an index to search
        // instead of a full scan of social_account.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_social_account_author_id` ON `social_account` (`author_id`)")
        // live_stream is keyed by mid rather than id. show_countdown is the only NOT NULL column
        // besides the key. check_recurring and show_background_image are nullable INTEGER columns.
        // duration, start_date_time and end_date_time are stored as TEXT, not as INTEGER
        // timestamps.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `live_stream` (`mid` TEXT NOT NULL, `name` TEXT, `description` TEXT, `check_recurring` INTEGER, `brightcove_id` TEXT, `brightcove_account` TEXT, `thumbnail_url` TEXT, `video_url_hls` TEXT, `show_background_image` INTEGER, `show_countdown` INTEGER NOT NULL, `duration` TEXT, `start_date_time` TEXT, `end_date_time` TEXT, `countries` TEXT, PRIMARY KEY(`mid`))")
        // Indexes mid, the key column of live_stream.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_live_stream_mid` ON `live_stream` (`mid`)")
        // Creates a non-unique index on name, so several streams may share a name.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_live_stream_name` ON `live_stream` (`name`)")
        // component_live_stream has a three-column composite key, so a row is unique only as the
        // whole triple. The same component_uuid may pair with many streams and recurring events.
        // All three columns are NOT NULL, and none is declared as a foreign key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `component_live_stream` (`component_uuid` TEXT NOT NULL, `live_stream_id` TEXT NOT NULL, `recurring_event_mid` TEXT NOT NULL, PRIMARY KEY(`component_uuid`, `live_stream_id`, `recurring_event_mid`))")
        // The composite key's own index helps only lookups that begin with component_uuid. This
        // index and the next two give each key column its own single-column index, so a lookup by
        // any one of them alone can use an index.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_component_live_stream_component_uuid` ON `component_live_stream` (`component_uuid`)")
        // Lets lookups by live_stream_id alone use an index; the composite key cannot serve them
        // because it starts with component_uuid.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_component_live_stream_live_stream_id` ON `component_live_stream` (`live_stream_id`)")
        // Lets lookups by recurring_event_mid alone use an index, for the same reason.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_component_live_stream_recurring_event_mid` ON `component_live_stream` (`recurring_event_mid`)")
        // recurring_event is keyed by mid. It holds a nullable TEXT start time and end time for
        // each of the seven weekdays. No foreign key links its mid to live_stream.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `recurring_event` (`mid` TEXT NOT NULL, `monday_start_time` TEXT, `monday_end_time` TEXT, `tuesday_start_time` TEXT, `tuesday_end_time` TEXT, `wednesday_start_time` TEXT, `wednesday_end_time` TEXT, `thursday_start_time` TEXT, `thursday_end_time` TEXT, `friday_start_time` TEXT, `friday_end_time` TEXT, `saturday_start_time` TEXT, `saturday_end_time` TEXT, `sunday_start_time` TEXT, `sunday_end_time` TEXT, PRIMARY KEY(`mid`))")
        // Indexes recurring_event.mid, the key column.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_recurring_event_mid` ON `recurring_event` (`mid`)")
        // landing_component has the composite key (landing_id, component_id), so a component
        // appears at most once per landing_id. _order and exclude_dedupe are NOT NULL INTEGER
        // columns. field_count, field_offset and background may be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `landing_component` (`landing_id` TEXT NOT NULL, `component_id` TEXT NOT NULL, `field_count` INTEGER, `field_offset` INTEGER, `_order` INTEGER NOT NULL, `exclude_dedupe` INTEGER NOT NULL, `background` TEXT, PRIMARY KEY(`landing_id`, `component_id`))")
        // Indexes landing_id; the composite key also starts with this column.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_landing_component_landing_id` ON `landing_component` (`landing_id`)")
        // Indexes component_id, so lookups from the component side do not need the landing_id
        // prefix.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_landing_component_component_id` ON `landing_component` (`component_id`)")
        // component_story links component_id to story_id, and the pair is the key. Inserting the
        // same pair twice violates the primary key. The table has no ordering column, so queries
        // that need a stable order must supply one.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `component_story` (`component_id` TEXT NOT NULL, `story_id` TEXT NOT NULL, PRIMARY KEY(`component_id`, `story_id`))")
        // Indexes component_id, the leading key column.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_component_story_component_id` ON `component_story` (`component_id`)")
        // Indexes story_id, which serves lookups from the story side; the composite key leads with
        // component_id and cannot.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_component_story_story_id` ON `component_story` (`story_id`)")
        // story_author pairs story_id with author_id under a composite key. Neither column is a
        // foreign key to story or author, so SQLite leaves these rows in place when either side is
        // deleted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `story_author` (`story_id` TEXT NOT NULL, `author_id` TEXT NOT NULL, PRIMARY KEY(`story_id`, `author_id`))")
        // Indexes story_id for lookups of a story's authors.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_story_author_story_id` ON `story_author` (`story_id`)")
        // Indexes author_id for lookups of an author's stories.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_story_author_author_id` ON `story_author` (`author_id`)")
        // story_category follows the same two-column pattern as story_author, with an index on
        // each column below.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `story_category` (`story_id` TEXT NOT NULL, `category_id` TEXT NOT NULL, PRIMARY KEY(`story_id`, `category_id`))")
        // Indexes story_id in story_category.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_story_category_story_id` ON `story_category` (`story_id`)")
        // Indexes category_id in story_category.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_story_category_category_id` ON `story_category` (`category_id`)")
        // story_topic follows the same pattern for topics. Together with story_author and
        // story_category, it lets a story link to many topics and a topic to many stories.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `story_topic` (`story_id` TEXT NOT NULL, `topic_id` TEXT NOT NULL, PRIMARY KEY(`story_id`, `topic_id`))")
        // Indexes story_id in story_topic.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_story_topic_story_id` ON `story_topic` (`story_id`)")
        // Indexes topic_id in story_topic.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_story_topic_topic_id` ON `story_topic` (`topic_id`)")
        // menu is keyed by entity_id, not id. id is a separate NOT NULL column that may repeat,
        // since its index is not unique. type, weight, same_as_parent, content_type,
        // landing_page_type and is_local are NOT NULL INTEGER columns, and title is NOT NULL TEXT,
        // so every insert must supply all of them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `menu` (`entity_id` TEXT NOT NULL, `id` TEXT NOT NULL, `type` INTEGER NOT NULL, `title` TEXT NOT NULL, `uri` TEXT, `alias` TEXT, `weight` INTEGER NOT NULL, `parent_id` TEXT, `same_as_parent` INTEGER NOT NULL, `content_type` INTEGER NOT NULL, `landing_page_type` INTEGER NOT NULL, `url` TEXT, `is_local` INTEGER NOT NULL, `attributes_class` TEXT, `fast_url` TEXT, PRIMARY KEY(`entity_id`))")
        // Indexes id rather than the key entity_id, so lookups by id avoid a full scan.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_menu_id` ON `menu` (`id`)")
        // component_related_article pairs a component with a related article and stores a NOT NULL
        // _order for each pair. The key allows each article at most once per component, each time
        // with its own position.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `component_related_article` (`component_id` TEXT NOT NULL, `related_article_id` TEXT NOT NULL, `_order` INTEGER NOT NULL, PRIMARY KEY(`component_id`, `related_article_id`))")
        // Indexes component_id, the leading key column.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_component_related_article_component_id` ON `component_related_article` (`component_id`)")
        // Indexes related_article_id for lookups from the article side.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_component_related_article_related_article_id` ON `component_related_article` (`related_article_id`)")
        // live_event is keyed by id. created, source and _order are NOT NULL, and key_point is a
        // nullable INTEGER column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `live_event` (`id` TEXT NOT NULL, `title` TEXT, `created` INTEGER NOT NULL, `url` TEXT, `content` TEXT, `key_point` INTEGER, `source` TEXT NOT NULL, `_order` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Indexes live_event.id, the key column.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_live_event_id` ON `live_event` (`id`)")
        // story_cia_widget is keyed by (story_id, mobile_widget_id) and stores a NOT NULL position
        // in a column named order. order is an SQL keyword, so every statement that names this
        // column must quote it, as the backticks do here.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `story_cia_widget` (`story_id` TEXT NOT NULL, `mobile_widget_id` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`story_id`, `mobile_widget_id`))")
        // Indexes story_id, the leading key column.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_story_cia_widget_story_id` ON `story_cia_widget` (`story_id`)")
        // Indexes mobile_widget_id for lookups from the widget side.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_story_cia_widget_mobile_widget_id` ON `story_cia_widget` (`mobile_widget_id`)")
        // cia_widget has just a text id key and a nullable title.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cia_widget` (`id` TEXT NOT NULL, `title` TEXT, PRIMARY KEY(`id`))")
        // Indexes cia_widget.id, the key column.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_cia_widget_id` ON `cia_widget` (`id`)")
        // widget_related_article pairs mobile_widget_id with id under a composite key. It also
        // uses a backtick-quoted order column for each pair's position.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `widget_related_article` (`mobile_widget_id` TEXT NOT NULL, `id` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`mobile_widget_id`, `id`))")
        // Indexes mobile_widget_id, the leading key column.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_widget_related_article_mobile_widget_id` ON `widget_related_article` (`mobile_widget_id`)")
        // Indexes id, the second key column, so lookups by it alone can use an index.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_widget_related_article_id` ON `widget_related_article` (`id`)")
        // This table is keyed by url, and all seven columns are NOT NULL, so each insert must
        // supply every value. No CREATE INDEX statement follows for it, and its validation block
        // expects no index.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `out_brain` (`title` TEXT NOT NULL, `source_name` TEXT NOT NULL, `image_url` TEXT NOT NULL, `author` TEXT NOT NULL, `url` TEXT NOT NULL, `is_paid` INTEGER NOT NULL, `is_video` INTEGER NOT NULL, PRIMARY KEY(`url`))")
        // This junction pairs story_id with the url key of the table above under a composite key.
        // Its second column is plain TEXT, not a declared foreign key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `story_out_brain` (`story_id` TEXT NOT NULL, `out_brain_url` TEXT NOT NULL, PRIMARY KEY(`story_id`, `out_brain_url`))")
        // Indexes story_id, the leading key column of the junction.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_story_out_brain_story_id` ON `story_out_brain` (`story_id`)")
        // Indexes the url column, so lookups from the url side can use an index.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_story_out_brain_out_brain_url` ON `story_out_brain` (`out_brain_url`)")
        // topic_order holds one _order value per topic_id. The key makes topic_id unique, but
        // nothing constrains _order, so two topics may share a position.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `topic_order` (`topic_id` TEXT NOT NULL, `_order` INTEGER NOT NULL, PRIMARY KEY(`topic_id`))")
        // Indexes topic_id, the key column.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_topic_order_topic_id` ON `topic_order` (`topic_id`)")
        // Indexes _order, so filtering or sorting rows by position can use an index.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_topic_order__order` ON `topic_order` (`_order`)")
        // program is keyed by guid. startTime and masterRefKey keep camel-case names. Every
        // non-key column is nullable TEXT, including duration and schedule_date.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `program` (`guid` TEXT NOT NULL, `schedule_date` TEXT, `startTime` TEXT, `duration` TEXT, `type` TEXT, `title` TEXT, `episode` TEXT, `description` TEXT, `artistes` TEXT, `masterRefKey` TEXT, PRIMARY KEY(`guid`))")
        // Indexes guid, the key column of program.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_program_guid` ON `program` (`guid`)")
        // component_program pairs component_id with program_id and stores a NOT NULL _order.
        // program_id is plain TEXT with no foreign key to program.guid.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `component_program` (`component_id` TEXT NOT NULL, `program_id` TEXT NOT NULL, `_order` INTEGER NOT NULL, PRIMARY KEY(`component_id`, `program_id`))")
        // Indexes component_id, the leading key column.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_component_program_component_id` ON `component_program` (`component_id`)")
        // Indexes program_id for lookups from the program side.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_component_program_program_id` ON `component_program` (`program_id`)")
        // radio_schedule is keyed by program_file. It stores channel and one nullable TEXT column
        // for each weekday.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `radio_schedule` (`program_file` TEXT NOT NULL, `channel` TEXT, `monday` TEXT, `tuesday` TEXT, `wednesday` TEXT, `thursday` TEXT, `friday` TEXT, `saturday` TEXT, `sunday` TEXT, PRIMARY KEY(`program_file`))")
        // Indexes program_file, the key column.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_radio_schedule_program_file` ON `radio_schedule` (`program_file`)")
        // season has a three-column key (id, program_id, season_id), so the same id may appear
        // with different program or season ids. results, pager and master_id are NOT NULL TEXT,
        // while name and episode_count may be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `season` (`id` TEXT NOT NULL, `program_id` TEXT NOT NULL, `season_id` TEXT NOT NULL, `name` TEXT, `episode_count` INTEGER, `results` TEXT NOT NULL, `pager` TEXT NOT NULL, `master_id` TEXT NOT NULL, PRIMARY KEY(`id`, `program_id`, `season_id`))")
        // Indexes season.id alone, which is also the first column of the composite key.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_season_id` ON `season` (`id`)")
        // component_season is keyed by (component_id, master_id), not by season_id. season_id is
        // NOT NULL but sits outside the key. Example: rows (c1, s1, m1) and (c1, s2, m1) share the
        // key (c1, m1), so storing the second conflicts with the first.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `component_season` (`component_id` TEXT NOT NULL, `season_id` TEXT NOT NULL, `_order` INTEGER NOT NULL, `master_id` TEXT NOT NULL, PRIMARY KEY(`component_id`, `master_id`))")
        // Indexes component_id, the leading key column.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_component_season_component_id` ON `component_season` (`component_id`)")
        // Indexes master_id for lookups by it alone.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_component_season_master_id` ON `component_season` (`master_id`)")
        // inbox is the only table keyed by an INTEGER. In SQLite, a column declared exactly
        // INTEGER that is the sole primary key becomes an alias for the rowid, so lookups by id go
        // straight to the row. read_status and created_datetime are NOT NULL INTEGER columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `inbox` (`id` INTEGER NOT NULL, `title` TEXT, `tag` TEXT, `category` TEXT, `url` TEXT, `description` TEXT, `image_url` TEXT, `read_status` INTEGER NOT NULL, `created_datetime` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Indexes inbox.id, which validation expects as index_inbox_id.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_inbox_id` ON `inbox` (`id`)")
        // Room's bookkeeping table. It holds the identity hash Room reads on each open to confirm
        // that the file matches this schema.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The row id is fixed at 42 and INSERT OR REPLACE overwrites that row, so repeating this
        // statement leaves one row instead of adding another. The string must equal the first hash
        // passed to RoomOpenDelegate above.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '153cb467111b3e2037f16a22fad5aeec')")
      }

      // Drops each of the thirty-two tables built by createAllTables, each guarded by IF EXISTS so
      // a partly built file does not make the call fail. room_master_table is not dropped; Room's
      // destructive rebuild then runs createAllTables, which overwrites its row. With foreign keys
      // on, SQLite deletes a table's rows before dropping it. Those deletes fire the CASCADE rules
      // into last_close and social_account before those tables are dropped in turn.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `breaking_news`")
        connection.execSQL("DROP TABLE IF EXISTS `last_close`")
        connection.execSQL("DROP TABLE IF EXISTS `component`")
        connection.execSQL("DROP TABLE IF EXISTS `story`")
        connection.execSQL("DROP TABLE IF EXISTS `related_article`")
        connection.execSQL("DROP TABLE IF EXISTS `category`")
        connection.execSQL("DROP TABLE IF EXISTS `topic`")
        connection.execSQL("DROP TABLE IF EXISTS `author`")
        connection.execSQL("DROP TABLE IF EXISTS `social_account`")
        connection.execSQL("DROP TABLE IF EXISTS `live_stream`")
        connection.execSQL("DROP TABLE IF EXISTS `component_live_stream`")
        connection.execSQL("DROP TABLE IF EXISTS `recurring_event`")
        connection.execSQL("DROP TABLE IF EXISTS `landing_component`")
        connection.execSQL("DROP TABLE IF EXISTS `component_story`")
        connection.execSQL("DROP TABLE IF EXISTS `story_author`")
        connection.execSQL("DROP TABLE IF EXISTS `story_category`")
        connection.execSQL("DROP TABLE IF EXISTS `story_topic`")
        connection.execSQL("DROP TABLE IF EXISTS `menu`")
        connection.execSQL("DROP TABLE IF EXISTS `component_related_article`")
        connection.execSQL("DROP TABLE IF EXISTS `live_event`")
        connection.execSQL("DROP TABLE IF EXISTS `story_cia_widget`")
        connection.execSQL("DROP TABLE IF EXISTS `cia_widget`")
        connection.execSQL("DROP TABLE IF EXISTS `widget_related_article`")
        connection.execSQL("DROP TABLE IF EXISTS `out_brain`")
        connection.execSQL("DROP TABLE IF EXISTS `story_out_brain`")
        connection.execSQL("DROP TABLE IF EXISTS `topic_order`")
        connection.execSQL("DROP TABLE IF EXISTS `program`")
        connection.execSQL("DROP TABLE IF EXISTS `component_program`")
        connection.execSQL("DROP TABLE IF EXISTS `radio_schedule`")
        connection.execSQL("DROP TABLE IF EXISTS `season`")
        connection.execSQL("DROP TABLE IF EXISTS `component_season`")
        connection.execSQL("DROP TABLE IF EXISTS `inbox`")
      }

      // Runs after createAllTables for a brand-new file. The body is empty because the tables and
      // the hash row are already in place.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs when Room opens the database, after any creation or migration and before the DAOs use
      // it.
      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        this@ContentDatabase_Impl.internalInitInvalidationTracker(connection)
      }

      // Runs before migration statements. dropFtsSyncTriggers removes the triggers Room keeps for
      // full-text tables so they cannot fire while migrations change tables. This schema declares
      // no full-text tables, as the empty shadow-table map below shows.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Runs once migrations are done. This schema needs no extra work at that point, so the body
      // is empty.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks each table's live shape against what this class expects. For each table it builds a
      // TableInfo from fixed column, foreign-key and index lists, reads the real one with read,
      // and compares the two with equals. The first mismatch returns a failed ValidationResult
      // with the expected and found definitions, and later tables are not checked. Only when all
      // thirty-two match does it return success. Room runs this after migrating and treats a
      // failed result as an error.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // Expected columns for breaking_news, in declaration order. primaryKeyPosition is 1 for
        // the single key column and 0 for every other column. notNull follows the NOT NULL clauses
        // in createAllTables, so only id and changed are true. createdFrom = 1 marks each entry as
        // built from the entity rather than read from the file.
        val _columnsBreakingNews: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsBreakingNews.put("id", TableInfo.Column(
          name = "id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue =
              null, createdFrom = 1))
        _columnsBreakingNews.put("block_title", TableInfo.Column(
          name = "block_title", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsBreakingNews.put("headline", TableInfo.Column(
          name = "headline", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        // changed is the only non-key column expected to be NOT NULL here. If the found table
        // allowed null in it, the comparison would fail.
        _columnsBreakingNews.put("changed", TableInfo.Column(
          name = "changed", type = "INTEGER", notNull = true, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsBreakingNews.put("disable", TableInfo.Column(
          name = "disable", type = "INTEGER", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsBreakingNews.put("start", TableInfo.Column(
          name = "start", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        // end is registered by its bare name. TableInfo holds column names, not SQL text, so no
        // quoting is needed here.
        _columnsBreakingNews.put("end", TableInfo.Column(
          name = "end", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue =
              null, createdFrom = 1))
        _columnsBreakingNews.put("story_id", TableInfo.Column(
          name = "story_id", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        _columnsBreakingNews.put("type", TableInfo.Column(
          name = "type", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue =
              null, createdFrom = 1))
        _columnsBreakingNews.put("thumbnail", TableInfo.Column(
          name = "thumbnail", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        // breaking_news declares no foreign keys, so this expected set stays empty. A foreign key
        // added to the CREATE statement without one here would make equals fail.
        val _foreignKeysBreakingNews: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesBreakingNews: MutableSet<TableInfo.Index> = LinkedHashSet()
        // Expected index. Its name, uniqueness, column list and ascending order must all agree
        // with the CREATE INDEX statement for the table to pass.
        _indicesBreakingNews.add(TableInfo.Index(
          name = "index_breaking_news_id", unique = false, columns =
              listOf("id"), orders = listOf("ASC")))
        val
            _infoBreakingNews: TableInfo = TableInfo("breaking_news", _columnsBreakingNews,
            _foreignKeysBreakingNews, _indicesBreakingNews)
        // read queries SQLite for the table's actual columns, foreign keys and indexes. It returns
        // a TableInfo in the same form as the expected one.
        val _existingBreakingNews: TableInfo = read(connection, "breaking_news")
        // Any difference, such as a column that became nullable or a missing index, fails here and
        // returns at once, so no later table is examined.
        if (!_infoBreakingNews.equals(_existingBreakingNews)) {
          // The message names the table and its entity class, then prints the expected and found
          // TableInfo. trimMargin strips everything up to each leading |, so the text has no
          // indentation.
          return ValidationResult(false, """
              |breaking_news(com.obveren.content.db.entity.BreakingNewsEntity).
              | Expected:
              |$_infoBreakingNews
              | Found:
              |$_existingBreakingNews
              """.trimMargin())
        }
        // last_close expects two NOT NULL columns, with id at key position 1 and last_close at 0.
        val _columnsLastClose: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsLastClose.put("id", TableInfo.Column(
          name = "id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue =
              null, createdFrom = 1))
        _columnsLastClose.put("last_close", TableInfo.Column(
          name = "last_close", type = "INTEGER", notNull = true, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        val _foreignKeysLastClose: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        // The single expected foreign key: id references breaking_news.id, with CASCADE on delete
        // and NO ACTION on update. These values must match what SQLite reports for the REFERENCES
        // clause in createAllTables, so changing that clause means changing this entry too.
        _foreignKeysLastClose.add(TableInfo.ForeignKey(
          referenceTable = "breaking_news", onDelete = "CASCADE", onUpdate = "NO ACTION", columnNames =
          listOf("id"), referenceColumnNames = listOf("id")))
        val _indicesLastClose: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesLastClose.add(TableInfo.Index(
          name = "index_last_close_id", unique = false, columns =
              listOf("id"), orders = listOf("ASC")))
        val _infoLastClose: TableInfo = TableInfo("last_close", _columnsLastClose,
            _foreignKeysLastClose, _indicesLastClose)
        // The live table is read only after the expected sets are complete. One equals call covers
        // columns, foreign keys and indexes together.
        val _existingLastClose: TableInfo = read(connection, "last_close")
        if (!_infoLastClose.equals(_existingLastClose)) {
          return ValidationResult(false, """
              |last_close(com.obveren.content.db.entity.LastCloseEntity).
              | Expected:
              |$_infoLastClose
              | Found:
              |$_existingLastClose
              """.trimMargin())
        }
        // component expects thirty-nine columns. Seven have notNull = true, matching the NOT NULL
        // clauses of the CREATE statement. A column whose nullability differs between this map and
        // the file shows up here as a mismatch.
        val _columnsComponent: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsComponent.put("id", TableInfo.Column(
          name = "id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue =
              null, createdFrom = 1))
        _columnsComponent.put("original_id", TableInfo.Column(
          name = "original_id", type = "TEXT", notNull = true, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsComponent.put("label", TableInfo.Column(
          name = "label", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue =
              null, createdFrom = 1))
        _columnsComponent.put("label_display", TableInfo.Column(
          name = "label_display", type = "INTEGER", notNull = true, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsComponent.put("type", TableInfo.Column(
          name = "type", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue =
              null, createdFrom = 1))
        _columnsComponent.put("actual_type", TableInfo.Column(
          name = "actual_type", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue =
              null, createdFrom = 1))
        // nids is notNull TEXT, so the found table must also reject null in it.
        _columnsComponent.put("nids", TableInfo.Column(name = "nids", type = "TEXT", notNull =
            true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsComponent.put("html", TableInfo.Column(name = "html", type = "TEXT", notNull =
            false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsComponent.put("popup_html", TableInfo.Column(
          name = "popup_html", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue =
              null, createdFrom = 1))
        _columnsComponent.put("view_more_title", TableInfo.Column(
          name = "view_more_title", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsComponent.put("view_more_url", TableInfo.Column(
          name = "view_more_url", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsComponent.put("view_more_url_field_id", TableInfo.Column(
          name = "view_more_url_field_id", type = "TEXT", notNull = false, primaryKeyPosition =
              0, defaultValue = null, createdFrom = 1))
        _columnsComponent.put("view_more_url_field_type", TableInfo.Column(
          name = "view_more_url_field_type", type = "TEXT", notNull = false, primaryKeyPosition =
              0, defaultValue = null, createdFrom = 1))
        _columnsComponent.put("image_url", TableInfo.Column(
          name = "image_url", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        // view_mode is the last of the seven notNull columns. Those entries mirror the CREATE
        // statement one for one.
        _columnsComponent.put("view_mode", TableInfo.Column(
          name = "view_mode", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        _columnsComponent.put("program", TableInfo.Column(name = "program", type = "TEXT",
            notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsComponent.put("program_file", TableInfo.Column(
          name = "program_file", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsComponent.put("landing_page_type", TableInfo.Column(
          name = "landing_page_type", type = "INTEGER", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsComponent.put("spotlight", TableInfo.Column(name = "spotlight", type = "TEXT",
            notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsComponent.put("ads_discover", TableInfo.Column(
          name = "ads_discover", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsComponent.put("ads", TableInfo.Column(name = "ads", type = "TEXT", notNull =
            false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsComponent.put("program_id", TableInfo.Column(
          name = "program_id", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        _columnsComponent.put("programme", TableInfo.Column(name = "programme", type = "TEXT",
            notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsComponent.put("background_color", TableInfo.Column(
          name = "background_color", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsComponent.put("background_image", TableInfo.Column(
          name = "background_image", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsComponent.put("classes", TableInfo.Column(name = "classes", type = "TEXT",
            notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsComponent.put("story_season", TableInfo.Column(
          name = "story_season", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsComponent.put("uuid", TableInfo.Column(name = "uuid", type = "TEXT", notNull =
            false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsComponent.put("english_category", TableInfo.Column(
          name = "english_category", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsComponent.put("placeholder", TableInfo.Column(
          name = "placeholder", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        _columnsComponent.put("subscription_type", TableInfo.Column(
          name = "subscription_type", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsComponent.put("sub_description", TableInfo.Column(
          name = "sub_description", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsComponent.put("image", TableInfo.Column(name = "image", type = "TEXT", notNull =
            false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsComponent.put("title", TableInfo.Column(name = "title", type = "TEXT", notNull =
            false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsComponent.put("body", TableInfo.Column(name = "body", type = "TEXT", notNull =
            false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsComponent.put("attachment", TableInfo.Column(
          name = "attachment", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        _columnsComponent.put("radio_station", TableInfo.Column(
          name = "radio_station", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsComponent.put("field_hide_timestamp", TableInfo.Column(
          name = "field_hide_timestamp", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsComponent.put("livestreams", TableInfo.Column(
          name = "livestreams", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        val _foreignKeysComponent: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        // component declares no foreign keys and one index, on id.
        val _indicesComponent: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesComponent.add(TableInfo.Index(
          name = "index_component_id", unique = false, columns = listOf("id"),
              orders = listOf("ASC")))
        val
            _infoComponent: TableInfo = TableInfo("component", _columnsComponent,
            _foreignKeysComponent, _indicesComponent)
        val _existingComponent: TableInfo = read(connection, "component")
        // A mismatch here reports ComponentEntity as the entity behind the table.
        if (!_infoComponent.equals(_existingComponent)) {
          return ValidationResult(false, """
              |component(com.obveren.content.db.entity.ComponentEntity).
              | Expected:
              |$_infoComponent
              | Found:
              |$_existingComponent
              """.trimMargin())
        }
        // story expects forty-nine columns, and only id is notNull. The six INTEGER entries are
        // publish_date, last_updated, duration, no_ad, prgads and related_story_type.
        val _columnsStory: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsStory.put("id", TableInfo.Column(name = "id", type = "TEXT", notNull = true,
            primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
        _columnsStory.put("category", TableInfo.Column(name = "category", type = "TEXT", notNull
            = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsStory.put("title", TableInfo.Column(name = "title", type = "TEXT", notNull =
            false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsStory.put("brief", TableInfo.Column(name = "brief", type = "TEXT", notNull =
            false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsStory.put("publish_date", TableInfo.Column(name = "publish_date", type =
            "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom =
            1))
        _columnsStory.put("last_updated", TableInfo.Column(name = "last_updated", type =
            "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom =
            1))
        _columnsStory.put("image_url", TableInfo.Column(name = "image_url", type = "TEXT",
            notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsStory.put("url", TableInfo.Column(name = "url", type = "TEXT", notNull = false,
            primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsStory.put("tldr", TableInfo.Column(name = "tldr", type = "TEXT", notNull =
            false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsStory.put("source", TableInfo.Column(name = "source", type = "TEXT", notNull =
            false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsStory.put("sponsor_text", TableInfo.Column(
          name = "sponsor_text", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsStory.put("sponsors", TableInfo.Column(name = "sponsors", type = "TEXT",
            notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsStory.put("author_ids", TableInfo.Column(
          name = "author_ids", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        _columnsStory.put("category_ids", TableInfo.Column(
          name = "category_ids", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsStory.put("topic_ids", TableInfo.Column(name = "topic_ids", type = "TEXT", notNull
            = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsStory.put("content", TableInfo.Column(name = "content", type = "TEXT", notNull =
            false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsStory.put("flag", TableInfo.Column(name = "flag", type = "TEXT", notNull = false,
            primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsStory.put("live_blog_source", TableInfo.Column(
          name = "live_blog_source", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsStory.put("hero_video", TableInfo.Column(name = "hero_video", type = "TEXT",
            notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsStory.put("hero_gallery", TableInfo.Column(
          name = "hero_gallery", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsStory.put("hero_image", TableInfo.Column(name = "hero_image", type = "TEXT",
            notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsStory.put("hero_caption", TableInfo.Column(
          name = "hero_caption", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        _columnsStory.put("mobile_widget_ids", TableInfo.Column(
          name = "mobile_widget_ids", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsStory.put("nid", TableInfo.Column(name = "nid", type = "TEXT", notNull = false,
            primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsStory.put("tid", TableInfo.Column(name = "tid", type = "TEXT", notNull = false,
            primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsStory.put("uuid", TableInfo.Column(name = "uuid", type = "TEXT", notNull = false,
            primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsStory.put("description", TableInfo.Column(
          name = "description", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        _columnsStory.put("type", TableInfo.Column(name = "type", type = "TEXT", notNull = false,
            primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsStory.put("component", TableInfo.Column(name = "component", type = "TEXT",
            notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsStory.put("string_publish_date", TableInfo.Column(
          name = "string_publish_date", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        // duration is expected as INTEGER in story, while live_stream and program expect TEXT for
        // their own duration columns. Each table is checked only against its own map.
        _columnsStory.put("duration", TableInfo.Column(name = "duration", type = "INTEGER",
            notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsStory.put("programme", TableInfo.Column(name = "programme", type = "TEXT",
            notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsStory.put("landing_page", TableInfo.Column(
          name = "landing_page", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        _columnsStory.put("video_program_title", TableInfo.Column(
          name = "video_program_title", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsStory.put("radio_station", TableInfo.Column(
          name = "radio_station", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsStory.put("audio_info", TableInfo.Column(name = "audio_info", type = "TEXT",
            notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsStory.put("program_info", TableInfo.Column(
          name = "program_info", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsStory.put("content_origin", TableInfo.Column(
          name = "content_origin", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsStory.put("season", TableInfo.Column(name = "season", type = "TEXT", notNull =
            false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsStory.put("content_origin_id", TableInfo.Column(
          name = "content_origin_id", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsStory.put("media_type", TableInfo.Column(name = "media_type", type = "TEXT",
            notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsStory.put("schedule_date", TableInfo.Column(
          name = "schedule_date", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsStory.put("no_ad", TableInfo.Column(name = "no_ad", type = "INTEGER", notNull =
            false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsStory.put("prgads", TableInfo.Column(name = "prgads", type = "INTEGER", notNull =
            false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsStory.put("author_detail", TableInfo.Column(
          name = "author_detail", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsStory.put("related_story_type", TableInfo.Column(
          name = "related_story_type", type = "INTEGER", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsStory.put("english_category", TableInfo.Column(
          name = "english_category", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsStory.put("read_time", TableInfo.Column(name = "read_time", type = "TEXT",
            notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsStory.put("field_hide_timestamp", TableInfo.Column(
          name = "field_hide_timestamp", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        val _foreignKeysStory: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesStory: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesStory.add(TableInfo.Index(
          name = "index_story_id", unique = false, columns = listOf("id"),
              orders = listOf("ASC")))
        // story has one index and no foreign keys. It is compared in the same compare-and-return
        // step as the tables before it.
        val _infoStory: TableInfo = TableInfo("story", _columnsStory, _foreignKeysStory, _indicesStory)
        val _existingStory: TableInfo = read(connection, "story")
        if (!_infoStory.equals(_existingStory)) {
          return ValidationResult(false, """
              |story(com.obveren.content.db.entity.StoryEntity).
              | Expected:
              |$_infoStory
              | Found:
              |$_existingStory
              """.trimMargin())
        }
        // related_article expects thirteen columns, and id and type are the notNull ones.
        val _columnsRelatedArticle: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsRelatedArticle.put("id", TableInfo.Column(
          name = "id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue =
              null, createdFrom = 1))
        _columnsRelatedArticle.put("title", TableInfo.Column(
          name = "title", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue =
              null, createdFrom = 1))
        _columnsRelatedArticle.put("site_label", TableInfo.Column(
          name = "site_label", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsRelatedArticle.put("site", TableInfo.Column(
          name = "site", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        _columnsRelatedArticle.put("content_id", TableInfo.Column(
          name = "content_id", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsRelatedArticle.put("url", TableInfo.Column(
          name = "url", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue =
              null, createdFrom = 1))
        _columnsRelatedArticle.put("click_tracker", TableInfo.Column(
          name = "click_tracker", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsRelatedArticle.put("thumbnail", TableInfo.Column(
          name = "thumbnail", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        _columnsRelatedArticle.put("publish_date", TableInfo.Column(
          name = "publish_date", type = "INTEGER", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsRelatedArticle.put("mobile_widget_id", TableInfo.Column(
          name = "mobile_widget_id", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsRelatedArticle.put("duration", TableInfo.Column(
          name = "duration", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        _columnsRelatedArticle.put("category", TableInfo.Column(
          name = "category", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        _columnsRelatedArticle.put("type", TableInfo.Column(
          name = "type", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        val _foreignKeysRelatedArticle: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesRelatedArticle: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesRelatedArticle.add(TableInfo.Index(
          name = "index_related_article_id", unique = false, columns =
              listOf("id"), orders = listOf("ASC")))
        // Both related_article indexes must be present with these names. The index sets are
        // compared as sets, so the order in which the two are added does not matter.
        _indicesRelatedArticle.add(TableInfo.Index(
          name = "index_related_article_mobile_widget_id", unique = false, columns =
              listOf("mobile_widget_id"), orders = listOf("ASC")))
        val _infoRelatedArticle: TableInfo = TableInfo("related_article", _columnsRelatedArticle,
            _foreignKeysRelatedArticle, _indicesRelatedArticle)
        val _existingRelatedArticle: TableInfo = read(connection, "related_article")
        if (!_infoRelatedArticle.equals(_existingRelatedArticle)) {
          return ValidationResult(false, """
              |related_article(com.obveren.content.db.entity.RelatedArticleEntity).
              | Expected:
              |$_infoRelatedArticle
              | Found:
              |$_existingRelatedArticle
              """.trimMargin())
        }
        // category expects six columns, with only id notNull, plus one index and no foreign keys.
        val _columnsCategory: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsCategory.put("id", TableInfo.Column(name = "id", type = "TEXT", notNull = true,
            primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
        _columnsCategory.put("name", TableInfo.Column(name = "name", type = "TEXT", notNull =
            false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsCategory.put("link", TableInfo.Column(name = "link", type = "TEXT", notNull =
            false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsCategory.put("uuid", TableInfo.Column(name = "uuid", type = "TEXT", notNull =
            false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsCategory.put("landing_page", TableInfo.Column(
          name = "landing_page", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsCategory.put("english_name", TableInfo.Column(
          name = "english_name", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        val _foreignKeysCategory: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesCategory: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesCategory.add(TableInfo.Index(
          name = "index_category_id", unique = false, columns = listOf("id"),
              orders = listOf("ASC")))
        val
            _infoCategory: TableInfo = TableInfo("category", _columnsCategory,
            _foreignKeysCategory, _indicesCategory)
        val _existingCategory: TableInfo = read(connection, "category")
        if (!_infoCategory.equals(_existingCategory)) {
          return ValidationResult(false, """
              |category(com.obveren.content.db.entity.CategoryEntity).
              | Expected:
              |$_infoCategory
              | Found:
              |$_existingCategory
              """.trimMargin())
        }
        // topic expects landingPage spelt exactly as in createAllTables. The column map is keyed
        // by name, so a renamed column appears as one missing entry and one extra entry.
        val _columnsTopic: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsTopic.put("id", TableInfo.Column(name = "id", type = "TEXT", notNull = true,
            primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
        _columnsTopic.put("name", TableInfo.Column(name = "name", type = "TEXT", notNull = false,
            primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsTopic.put("link", TableInfo.Column(name = "link", type = "TEXT", notNull = false,
            primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsTopic.put("uuid", TableInfo.Column(name = "uuid", type = "TEXT", notNull = false,
            primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsTopic.put("landingPage", TableInfo.Column(
          name = "landingPage", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        val _foreignKeysTopic: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesTopic: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesTopic.add(TableInfo.Index(
          name = "index_topic_id", unique = false, columns = listOf("id"),
              orders = listOf("ASC")))
        val _infoTopic: TableInfo = TableInfo("topic", _columnsTopic, _foreignKeysTopic, _indicesTopic)
        val _existingTopic: TableInfo = read(connection, "topic")
        if (!_infoTopic.equals(_existingTopic)) {
          return ValidationResult(false, """
              |topic(com.obveren.content.db.entity.TopicEntity).
              | Expected:
              |$_infoTopic
              | Found:
              |$_existingTopic
              """.trimMargin())
        }
        // author expects eight columns, with id the only notNull one. last_updated is expected as
        // a nullable INTEGER.
        val _columnsAuthor: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsAuthor.put("id", TableInfo.Column(name = "id", type = "TEXT", notNull = true,
            primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
        _columnsAuthor.put("name", TableInfo.Column(name = "name", type = "TEXT", notNull =
            false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsAuthor.put("description", TableInfo.Column(
          name = "description", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        _columnsAuthor.put("short_description", TableInfo.Column(
          name = "short_description", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsAuthor.put("position", TableInfo.Column(name = "position", type = "TEXT",
            notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsAuthor.put("url", TableInfo.Column(name = "url", type = "TEXT", notNull = false,
            primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsAuthor.put("avatar_url", TableInfo.Column(
          name = "avatar_url", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        _columnsAuthor.put("last_updated", TableInfo.Column(
          name = "last_updated", type = "INTEGER", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        val _foreignKeysAuthor: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesAuthor: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesAuthor.add(TableInfo.Index(
          name = "index_author_id", unique = false, columns = listOf("id"),
              orders = listOf("ASC")))
        val
            _infoAuthor: TableInfo = TableInfo("author", _columnsAuthor, _foreignKeysAuthor,
            _indicesAuthor)
        val _existingAuthor: TableInfo = read(connection, "author")
        if (!_infoAuthor.equals(_existingAuthor)) {
          return ValidationResult(false, """
              |author(com.obveren.content.db.entity.AuthorEntity).
              | Expected:
              |$_infoAuthor
              | Found:
              |$_existingAuthor
              """.trimMargin())
        }
        // social_account expects link at key position 1. author_id is notNull but outside the key,
        // at position 0.
        val _columnsSocialAccount: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsSocialAccount.put("link", TableInfo.Column(name = "link", type = "TEXT", notNull
            = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
        _columnsSocialAccount.put("name", TableInfo.Column(
          name = "name", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue =
              null, createdFrom = 1))
        _columnsSocialAccount.put("author_id", TableInfo.Column(
          name = "author_id", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        val _foreignKeysSocialAccount: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        // Expected foreign key from author_id to author.id with CASCADE on delete. As with
        // last_close, it must match the REFERENCES clause exactly.
        _foreignKeysSocialAccount.add(TableInfo.ForeignKey(
          referenceTable = "author", onDelete = "CASCADE", onUpdate = "NO ACTION", columnNames =
          listOf("author_id"), referenceColumnNames = listOf("id")))
        val _indicesSocialAccount: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesSocialAccount.add(TableInfo.Index(
          name = "index_social_account_link", unique = false, columns =
              listOf("link"), orders = listOf("ASC")))
        // Two indexes are expected: index_social_account_link and index_social_account_author_id.
        _indicesSocialAccount.add(TableInfo.Index(
          name = "index_social_account_author_id", unique = false, columns =
              listOf("author_id"), orders = listOf("ASC")))
        val _infoSocialAccount: TableInfo = TableInfo("social_account", _columnsSocialAccount,
            _foreignKeysSocialAccount, _indicesSocialAccount)
        val _existingSocialAccount: TableInfo = read(connection, "social_account")
        if (!_infoSocialAccount.equals(_existingSocialAccount)) {
          return ValidationResult(false, """
              |social_account(com.obveren.content.db.entity.SocialAccountEntity).
              | Expected:
              |$_infoSocialAccount
              | Found:
              |$_existingSocialAccount
              """.trimMargin())
        }
        // live_stream expects mid as its key and show_countdown as its only other notNull column.
        // duration, start_date_time and end_date_time are expected as TEXT.
        val _columnsLiveStream: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsLiveStream.put("mid", TableInfo.Column(name = "mid", type = "TEXT", notNull =
            true, primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
        _columnsLiveStream.put("name", TableInfo.Column(name = "name", type = "TEXT", notNull =
            false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsLiveStream.put("description", TableInfo.Column(
          name = "description", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        _columnsLiveStream.put("check_recurring", TableInfo.Column(
          name = "check_recurring", type = "INTEGER", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsLiveStream.put("brightcove_id", TableInfo.Column(
          name = "brightcove_id", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsLiveStream.put("brightcove_account", TableInfo.Column(
          name = "brightcove_account", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsLiveStream.put("thumbnail_url", TableInfo.Column(
          name = "thumbnail_url", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsLiveStream.put("video_url_hls", TableInfo.Column(
          name = "video_url_hls", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsLiveStream.put("show_background_image", TableInfo.Column(
          name = "show_background_image", type = "INTEGER", notNull = false, primaryKeyPosition =
              0, defaultValue = null, createdFrom = 1))
        _columnsLiveStream.put("show_countdown", TableInfo.Column(
          name = "show_countdown", type = "INTEGER", notNull = true, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsLiveStream.put("duration", TableInfo.Column(
          name = "duration", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        _columnsLiveStream.put("start_date_time", TableInfo.Column(
          name = "start_date_time", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsLiveStream.put("end_date_time", TableInfo.Column(
          name = "end_date_time", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsLiveStream.put("countries", TableInfo.Column(
          name = "countries", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        val _foreignKeysLiveStream: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesLiveStream: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesLiveStream.add(TableInfo.Index(
          name = "index_live_stream_mid", unique = false, columns = listOf("mid"),
              orders = listOf("ASC")))
        _indicesLiveStream.add(TableInfo.Index(
          name = "index_live_stream_name", unique = false, columns = listOf("name"),
              orders = listOf("ASC")))
        val _infoLiveStream: TableInfo = TableInfo("live_stream", _columnsLiveStream,
            _foreignKeysLiveStream, _indicesLiveStream)
        val _existingLiveStream: TableInfo = read(connection, "live_stream")
        if (!_infoLiveStream.equals(_existingLiveStream)) {
          return ValidationResult(false, """
              |live_stream(com.obveren.content.db.entity.LiveStreamEntity).
              | Expected:
              |$_infoLiveStream
              | Found:
              |$_existingLiveStream
              """.trimMargin())
        }
        // Worked composite-key example: PRIMARY KEY(component_uuid, live_stream_id,
        // recurring_event_mid) gives these columns positions 1, 2 and 3, in that order. Reordering
        // the PRIMARY KEY clause changes these numbers, so both places must change together.
        val _columnsComponentLiveStream: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsComponentLiveStream.put("component_uuid", TableInfo.Column(
          name = "component_uuid", type = "TEXT", notNull = true, primaryKeyPosition = 1,
              defaultValue = null, createdFrom = 1))
        _columnsComponentLiveStream.put("live_stream_id", TableInfo.Column(
          name = "live_stream_id", type = "TEXT", notNull = true, primaryKeyPosition = 2,
              defaultValue = null, createdFrom = 1))
        _columnsComponentLiveStream.put("recurring_event_mid", TableInfo.Column(
          name = "recurring_event_mid", type = "TEXT", notNull = true, primaryKeyPosition = 3,
              defaultValue = null, createdFrom = 1))
        val
            _foreignKeysComponentLiveStream: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesComponentLiveStream: MutableSet<TableInfo.Index> = LinkedHashSet()
        // Three single-column indexes are expected, one for each key column.
        _indicesComponentLiveStream.add(TableInfo.Index(
          name = "index_component_live_stream_component_uuid", unique = false, columns =
              listOf("component_uuid"), orders = listOf("ASC")))
        _indicesComponentLiveStream.add(TableInfo.Index(
          name = "index_component_live_stream_live_stream_id", unique = false, columns =
              listOf("live_stream_id"), orders = listOf("ASC")))
        _indicesComponentLiveStream.add(TableInfo.Index(
          name = "index_component_live_stream_recurring_event_mid", unique = false, columns =
              listOf("recurring_event_mid"), orders = listOf("ASC")))
        val _infoComponentLiveStream: TableInfo = TableInfo("component_live_stream",
            _columnsComponentLiveStream, _foreignKeysComponentLiveStream,
            _indicesComponentLiveStream)
        val _existingComponentLiveStream: TableInfo = read(connection, "component_live_stream")
        if (!_infoComponentLiveStream.equals(_existingComponentLiveStream)) {
          return ValidationResult(false, """
              |component_live_stream(com.obveren.content.db.entity.ComponentLiveStreamJunction).
              | Expected:
              |$_infoComponentLiveStream
              | Found:
              |$_existingComponentLiveStream
              """.trimMargin())
        }
        // recurring_event expects fifteen columns: mid as the key, plus a nullable start and end
        // time for each weekday.
        val _columnsRecurringEvent: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsRecurringEvent.put("mid", TableInfo.Column(name = "mid", type = "TEXT", notNull
            = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
        _columnsRecurringEvent.put("monday_start_time", TableInfo.Column(
          name = "monday_start_time", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsRecurringEvent.put("monday_end_time", TableInfo.Column(
          name = "monday_end_time", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsRecurringEvent.put("tuesday_start_time", TableInfo.Column(
          name = "tuesday_start_time", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsRecurringEvent.put("tuesday_end_time", TableInfo.Column(
          name = "tuesday_end_time", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsRecurringEvent.put("wednesday_start_time", TableInfo.Column(
          name = "wednesday_start_time", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsRecurringEvent.put("wednesday_end_time", TableInfo.Column(
          name = "wednesday_end_time", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsRecurringEvent.put("thursday_start_time", TableInfo.Column(
          name = "thursday_start_time", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsRecurringEvent.put("thursday_end_time", TableInfo.Column(
          name = "thursday_end_time", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsRecurringEvent.put("friday_start_time", TableInfo.Column(
          name = "friday_start_time", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsRecurringEvent.put("friday_end_time", TableInfo.Column(
          name = "friday_end_time", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsRecurringEvent.put("saturday_start_time", TableInfo.Column(
          name = "saturday_start_time", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsRecurringEvent.put("saturday_end_time", TableInfo.Column(
          name = "saturday_end_time", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsRecurringEvent.put("sunday_start_time", TableInfo.Column(
          name = "sunday_start_time", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsRecurringEvent.put("sunday_end_time", TableInfo.Column(
          name = "sunday_end_time", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        val
            _foreignKeysRecurringEvent: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesRecurringEvent: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesRecurringEvent.add(TableInfo.Index(
          name = "index_recurring_event_mid", unique = false, columns =
              listOf("mid"), orders = listOf("ASC")))
        val _infoRecurringEvent: TableInfo = TableInfo("recurring_event", _columnsRecurringEvent,
            _foreignKeysRecurringEvent, _indicesRecurringEvent)
        val _existingRecurringEvent: TableInfo = read(connection, "recurring_event")
        if (!_infoRecurringEvent.equals(_existingRecurringEvent)) {
          return ValidationResult(false, """
              |recurring_event(com.obveren.content.db.entity.LiveStreamRecurringEventEntity).
              | Expected:
              |$_infoRecurringEvent
              | Found:
              |$_existingRecurringEvent
              """.trimMargin())
        }
        // landing_component puts landing_id at key position 1 and component_id at 2, following
        // PRIMARY KEY(landing_id, component_id). _order and exclude_dedupe are expected notNull.
        val _columnsLandingComponent: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsLandingComponent.put("landing_id", TableInfo.Column(
          name = "landing_id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue
              = null, createdFrom = 1))
        _columnsLandingComponent.put("component_id", TableInfo.Column(
          name = "component_id", type = "TEXT", notNull = true, primaryKeyPosition = 2,
              defaultValue = null, createdFrom = 1))
        _columnsLandingComponent.put("field_count", TableInfo.Column(
          name = "field_count", type = "INTEGER", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsLandingComponent.put("field_offset", TableInfo.Column(
          name = "field_offset", type = "INTEGER", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsLandingComponent.put("_order", TableInfo.Column(
          name = "_order", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        _columnsLandingComponent.put("exclude_dedupe", TableInfo.Column(
          name = "exclude_dedupe", type = "INTEGER", notNull = true, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsLandingComponent.put("background", TableInfo.Column(
          name = "background", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        val
            _foreignKeysLandingComponent: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesLandingComponent: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesLandingComponent.add(TableInfo.Index(
          name = "index_landing_component_landing_id", unique = false, columns =
              listOf("landing_id"), orders = listOf("ASC")))
        _indicesLandingComponent.add(TableInfo.Index(
          name = "index_landing_component_component_id", unique = false, columns =
              listOf("component_id"), orders = listOf("ASC")))
        val _infoLandingComponent: TableInfo = TableInfo("landing_component",
            _columnsLandingComponent, _foreignKeysLandingComponent, _indicesLandingComponent)
        val _existingLandingComponent: TableInfo = read(connection, "landing_component")
        if (!_infoLandingComponent.equals(_existingLandingComponent)) {
          return ValidationResult(false, """
              |landing_component(com.obveren.content.db.entity.LandingComponentJunction).
              | Expected:
              |$_infoLandingComponent
              | Found:
              |$_existingLandingComponent
              """.trimMargin())
        }
        // component_story expects just its two key columns, at positions 1 and 2.
        val _columnsComponentStory: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsComponentStory.put("component_id", TableInfo.Column(
          name = "component_id", type = "TEXT", notNull = true, primaryKeyPosition = 1,
              defaultValue = null, createdFrom = 1))
        _columnsComponentStory.put("story_id", TableInfo.Column(
          name = "story_id", type = "TEXT", notNull = true, primaryKeyPosition = 2, defaultValue
              = null, createdFrom = 1))
        val
            _foreignKeysComponentStory: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesComponentStory: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesComponentStory.add(TableInfo.Index(
          name = "index_component_story_component_id", unique = false, columns =
              listOf("component_id"), orders = listOf("ASC")))
        _indicesComponentStory.add(TableInfo.Index(
          name = "index_component_story_story_id", unique = false, columns =
              listOf("story_id"), orders = listOf("ASC")))
        val _infoComponentStory: TableInfo = TableInfo("component_story", _columnsComponentStory,
            _foreignKeysComponentStory, _indicesComponentStory)
        val _existingComponentStory: TableInfo = read(connection, "component_story")
        if (!_infoComponentStory.equals(_existingComponentStory)) {
          return ValidationResult(false, """
              |component_story(com.obveren.content.db.entity.ComponentStoryJunction).
              | Expected:
              |$_infoComponentStory
              | Found:
              |$_existingComponentStory
              """.trimMargin())
        }
        // story_author has the same layout as component_story, with story_id at key position 1 and
        // author_id at 2.
        val _columnsStoryAuthor: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsStoryAuthor.put("story_id", TableInfo.Column(
          name = "story_id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue =
              null, createdFrom = 1))
        _columnsStoryAuthor.put("author_id", TableInfo.Column(
          name = "author_id", type = "TEXT", notNull = true, primaryKeyPosition = 2, defaultValue
              = null, createdFrom = 1))
        val _foreignKeysStoryAuthor: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesStoryAuthor: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesStoryAuthor.add(TableInfo.Index(
          name = "index_story_author_story_id", unique = false, columns =
              listOf("story_id"), orders = listOf("ASC")))
        _indicesStoryAuthor.add(TableInfo.Index(
          name = "index_story_author_author_id", unique = false, columns =
              listOf("author_id"), orders = listOf("ASC")))
        val
            _infoStoryAuthor: TableInfo = TableInfo("story_author", _columnsStoryAuthor,
            _foreignKeysStoryAuthor, _indicesStoryAuthor)
        val _existingStoryAuthor: TableInfo = read(connection, "story_author")
        if (!_infoStoryAuthor.equals(_existingStoryAuthor)) {
          return ValidationResult(false, """
              |story_author(com.obveren.content.db.entity.StoryAuthorJunction).
              | Expected:
              |$_infoStoryAuthor
              | Found:
              |$_existingStoryAuthor
              """.trimMargin())
        }
        // story_category puts story_id at position 1 and category_id at 2, both notNull.
        val _columnsStoryCategory: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsStoryCategory.put("story_id", TableInfo.Column(
          name = "story_id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue =
              null, createdFrom = 1))
        _columnsStoryCategory.put("category_id", TableInfo.Column(
          name = "category_id", type = "TEXT", notNull = true, primaryKeyPosition = 2, defaultValue
              = null, createdFrom = 1))
        val _foreignKeysStoryCategory: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesStoryCategory: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesStoryCategory.add(TableInfo.Index(
          name = "index_story_category_story_id", unique = false, columns =
              listOf("story_id"), orders = listOf("ASC")))
        _indicesStoryCategory.add(TableInfo.Index(
          name = "index_story_category_category_id", unique = false, columns =
              listOf("category_id"), orders = listOf("ASC")))
        val
            _infoStoryCategory: TableInfo = TableInfo("story_category", _columnsStoryCategory,
            _foreignKeysStoryCategory, _indicesStoryCategory)
        val _existingStoryCategory: TableInfo = read(connection, "story_category")
        if (!_infoStoryCategory.equals(_existingStoryCategory)) {
          return ValidationResult(false, """
              |story_category(com.obveren.content.db.entity.StoryCategoryJunction).
              | Expected:
              |$_infoStoryCategory
              | Found:
              |$_existingStoryCategory
              """.trimMargin())
        }
        // story_topic puts story_id at position 1 and topic_id at 2.
        val _columnsStoryTopic: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsStoryTopic.put("story_id", TableInfo.Column(
          name = "story_id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue =
              null, createdFrom = 1))
        _columnsStoryTopic.put("topic_id", TableInfo.Column(
          name = "topic_id", type = "TEXT", notNull = true, primaryKeyPosition = 2, defaultValue =
              null, createdFrom = 1))
        val _foreignKeysStoryTopic: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesStoryTopic: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesStoryTopic.add(TableInfo.Index(
          name = "index_story_topic_story_id", unique = false, columns =
              listOf("story_id"), orders = listOf("ASC")))
        _indicesStoryTopic.add(TableInfo.Index(
          name = "index_story_topic_topic_id", unique = false, columns =
              listOf("topic_id"), orders = listOf("ASC")))
        val
            _infoStoryTopic: TableInfo = TableInfo("story_topic", _columnsStoryTopic,
            _foreignKeysStoryTopic, _indicesStoryTopic)
        val _existingStoryTopic: TableInfo = read(connection, "story_topic")
        if (!_infoStoryTopic.equals(_existingStoryTopic)) {
          return ValidationResult(false, """
              |story_topic(com.obveren.content.db.entity.StoryTopicJunction).
              | Expected:
              |$_infoStoryTopic
              | Found:
              |$_existingStoryTopic
              """.trimMargin())
        }
        // menu expects entity_id at key position 1. id is notNull but has position 0. Nine of the
        // fifteen columns are notNull.
        val _columnsMenu: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsMenu.put("entity_id", TableInfo.Column(name = "entity_id", type = "TEXT",
            notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
        _columnsMenu.put("id", TableInfo.Column(name = "id", type = "TEXT", notNull = true,
            primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsMenu.put("type", TableInfo.Column(name = "type", type = "INTEGER", notNull = true,
            primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsMenu.put("title", TableInfo.Column(name = "title", type = "TEXT", notNull = true,
            primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsMenu.put("uri", TableInfo.Column(name = "uri", type = "TEXT", notNull = false,
            primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsMenu.put("alias", TableInfo.Column(name = "alias", type = "TEXT", notNull =
            false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsMenu.put("weight", TableInfo.Column(name = "weight", type = "INTEGER", notNull =
            true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsMenu.put("parent_id", TableInfo.Column(name = "parent_id", type = "TEXT",
            notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsMenu.put("same_as_parent", TableInfo.Column(
          name = "same_as_parent", type = "INTEGER", notNull = true, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsMenu.put("content_type", TableInfo.Column(
          name = "content_type", type = "INTEGER", notNull = true, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsMenu.put("landing_page_type", TableInfo.Column(
          name = "landing_page_type", type = "INTEGER", notNull = true, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsMenu.put("url", TableInfo.Column(name = "url", type = "TEXT", notNull = false,
            primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsMenu.put("is_local", TableInfo.Column(name = "is_local", type = "INTEGER",
            notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsMenu.put("attributes_class", TableInfo.Column(
          name = "attributes_class", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsMenu.put("fast_url", TableInfo.Column(name = "fast_url", type = "TEXT", notNull
            = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        val _foreignKeysMenu: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesMenu: MutableSet<TableInfo.Index> = LinkedHashSet()
        // The one expected index is on id, not on the key entity_id.
        _indicesMenu.add(TableInfo.Index(
          name = "index_menu_id", unique = false, columns = listOf("id"),
              orders = listOf("ASC")))
        val _infoMenu: TableInfo = TableInfo("menu", _columnsMenu, _foreignKeysMenu, _indicesMenu)
        val _existingMenu: TableInfo = read(connection, "menu")
        if (!_infoMenu.equals(_existingMenu)) {
          return ValidationResult(false, """
              |menu(com.obveren.content.db.entity.MenuEntity).
              | Expected:
              |$_infoMenu
              | Found:
              |$_existingMenu
              """.trimMargin())
        }
        // component_related_article has component_id and related_article_id as its key, at
        // positions 1 and 2. _order is a required non-key column.
        val _columnsComponentRelatedArticle: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsComponentRelatedArticle.put("component_id", TableInfo.Column(
          name = "component_id", type = "TEXT", notNull = true, primaryKeyPosition = 1,
              defaultValue = null, createdFrom = 1))
        _columnsComponentRelatedArticle.put("related_article_id", TableInfo.Column(
          name = "related_article_id", type = "TEXT", notNull = true, primaryKeyPosition = 2,
              defaultValue = null, createdFrom = 1))
        _columnsComponentRelatedArticle.put("_order", TableInfo.Column(
          name = "_order", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        val
            _foreignKeysComponentRelatedArticle: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesComponentRelatedArticle: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesComponentRelatedArticle.add(TableInfo.Index(
          name = "index_component_related_article_component_id", unique = false, columns =
              listOf("component_id"), orders = listOf("ASC")))
        _indicesComponentRelatedArticle.add(TableInfo.Index(
          name = "index_component_related_article_related_article_id", unique = false, columns =
              listOf("related_article_id"), orders =
              listOf("ASC")))
        val _infoComponentRelatedArticle: TableInfo = TableInfo("component_related_article",
            _columnsComponentRelatedArticle, _foreignKeysComponentRelatedArticle,
            _indicesComponentRelatedArticle)
        val _existingComponentRelatedArticle: TableInfo = read(connection,
            "component_related_article")
        if (!_infoComponentRelatedArticle.equals(_existingComponentRelatedArticle)) {
          return ValidationResult(false, """
              |component_related_article(com.obveren.content.db.entity.ComponentRelatedArticleJunction).
              | Expected:
              |$_infoComponentRelatedArticle
              | Found:
              |$_existingComponentRelatedArticle
              """.trimMargin())
        }
        // live_event expects id as its key. created, source and _order are notNull, and key_point
        // is a nullable INTEGER.
        val _columnsLiveEvent: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsLiveEvent.put("id", TableInfo.Column(name = "id", type = "TEXT", notNull = true,
            primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
        _columnsLiveEvent.put("title", TableInfo.Column(name = "title", type = "TEXT", notNull =
            false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsLiveEvent.put("created", TableInfo.Column(name = "created", type = "INTEGER",
            notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsLiveEvent.put("url", TableInfo.Column(name = "url", type = "TEXT", notNull =
            false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsLiveEvent.put("content", TableInfo.Column(name = "content", type = "TEXT",
            notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsLiveEvent.put("key_point", TableInfo.Column(name = "key_point", type = "INTEGER",
            notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsLiveEvent.put("source", TableInfo.Column(name = "source", type = "TEXT", notNull
            = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsLiveEvent.put("_order", TableInfo.Column(name = "_order", type = "INTEGER",
            notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        val _foreignKeysLiveEvent: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesLiveEvent: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesLiveEvent.add(TableInfo.Index(
          name = "index_live_event_id", unique = false, columns = listOf("id"),
              orders = listOf("ASC")))
        val _infoLiveEvent: TableInfo = TableInfo("live_event", _columnsLiveEvent,
            _foreignKeysLiveEvent, _indicesLiveEvent)
        val _existingLiveEvent: TableInfo = read(connection, "live_event")
        if (!_infoLiveEvent.equals(_existingLiveEvent)) {
          return ValidationResult(false, """
              |live_event(com.obveren.content.db.entity.LiveEventEntity).
              | Expected:
              |$_infoLiveEvent
              | Found:
              |$_existingLiveEvent
              """.trimMargin())
        }
        val _columnsStoryCiaWidget: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsStoryCiaWidget.put("story_id", TableInfo.Column(
          name = "story_id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue =
              null, createdFrom = 1))
        _columnsStoryCiaWidget.put("mobile_widget_id", TableInfo.Column(
          name = "mobile_widget_id", type = "TEXT", notNull = true, primaryKeyPosition = 2,
              defaultValue = null, createdFrom = 1))
        // The column is registered under the bare name order. Quoting is needed only in SQL text,
        // not in these expected names.
        _columnsStoryCiaWidget.put("order", TableInfo.Column(name = "order", type = "INTEGER",
            notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        val _foreignKeysStoryCiaWidget: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesStoryCiaWidget: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesStoryCiaWidget.add(TableInfo.Index(
          name = "index_story_cia_widget_story_id", unique = false, columns =
              listOf("story_id"), orders = listOf("ASC")))
        _indicesStoryCiaWidget.add(TableInfo.Index(
          name = "index_story_cia_widget_mobile_widget_id", unique = false, columns =
              listOf("mobile_widget_id"), orders =
              listOf("ASC")))
        val _infoStoryCiaWidget: TableInfo = TableInfo("story_cia_widget", _columnsStoryCiaWidget,
            _foreignKeysStoryCiaWidget, _indicesStoryCiaWidget)
        val _existingStoryCiaWidget: TableInfo = read(connection, "story_cia_widget")
        if (!_infoStoryCiaWidget.equals(_existingStoryCiaWidget)) {
          return ValidationResult(false, """
              |story_cia_widget(com.obveren.content.db.entity.StoryCiaWidgetJunction).
              | Expected:
              |$_infoStoryCiaWidget
              | Found:
              |$_existingStoryCiaWidget
              """.trimMargin())
        }
        // cia_widget expects two columns and one index.
        val _columnsCiaWidget: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsCiaWidget.put("id", TableInfo.Column(name = "id", type = "TEXT", notNull = true,
            primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
        _columnsCiaWidget.put("title", TableInfo.Column(name = "title", type = "TEXT", notNull =
            false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        val _foreignKeysCiaWidget: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesCiaWidget: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesCiaWidget.add(TableInfo.Index(
          name = "index_cia_widget_id", unique = false, columns = listOf("id"),
              orders = listOf("ASC")))
        val _infoCiaWidget: TableInfo = TableInfo("cia_widget", _columnsCiaWidget,
            _foreignKeysCiaWidget, _indicesCiaWidget)
        val _existingCiaWidget: TableInfo = read(connection, "cia_widget")
        if (!_infoCiaWidget.equals(_existingCiaWidget)) {
          return ValidationResult(false, """
              |cia_widget(com.obveren.content.db.entity.CiaWidgetEntity).
              | Expected:
              |$_infoCiaWidget
              | Found:
              |$_existingCiaWidget
              """.trimMargin())
        }
        // widget_related_article puts mobile_widget_id at key position 1 and id at position 2,
        // matching PRIMARY KEY(mobile_widget_id, id).
        val _columnsWidgetRelatedArticle: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsWidgetRelatedArticle.put("mobile_widget_id", TableInfo.Column(
          name = "mobile_widget_id", type = "TEXT", notNull = true, primaryKeyPosition = 1,
              defaultValue = null, createdFrom = 1))
        _columnsWidgetRelatedArticle.put("id", TableInfo.Column(
          name = "id", type = "TEXT", notNull = true, primaryKeyPosition = 2, defaultValue = null,
              createdFrom = 1))
        _columnsWidgetRelatedArticle.put("order", TableInfo.Column(
          name = "order", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        val
            _foreignKeysWidgetRelatedArticle: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesWidgetRelatedArticle: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesWidgetRelatedArticle.add(TableInfo.Index(
          name = "index_widget_related_article_mobile_widget_id", unique = false, columns =
              listOf("mobile_widget_id"), orders =
              listOf("ASC")))
        _indicesWidgetRelatedArticle.add(TableInfo.Index(
          name = "index_widget_related_article_id", unique = false, columns =
              listOf("id"), orders = listOf("ASC")))
        val _infoWidgetRelatedArticle: TableInfo = TableInfo("widget_related_article",
            _columnsWidgetRelatedArticle, _foreignKeysWidgetRelatedArticle,
            _indicesWidgetRelatedArticle)
        val _existingWidgetRelatedArticle: TableInfo = read(connection, "widget_related_article")
        if (!_infoWidgetRelatedArticle.equals(_existingWidgetRelatedArticle)) {
          return ValidationResult(false, """
              |widget_related_article(com.obveren.content.db.entity.CiaWidgetRelatedArticleJunction).
              | Expected:
              |$_infoWidgetRelatedArticle
              | Found:
              |$_existingWidgetRelatedArticle
              """.trimMargin())
        }
        // Map order does not decide the key. url is the fifth entry but gets primaryKeyPosition 1,
        // because it is the only column in the table's PRIMARY KEY clause. All seven columns are
        // expected notNull.
        val _columnsOutBrain: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsOutBrain.put("title", TableInfo.Column(name = "title", type = "TEXT", notNull =
            true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsOutBrain.put("source_name", TableInfo.Column(
          name = "source_name", type = "TEXT", notNull = true, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsOutBrain.put("image_url", TableInfo.Column(
          name = "image_url", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        _columnsOutBrain.put("author", TableInfo.Column(name = "author", type = "TEXT", notNull
            = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsOutBrain.put("url", TableInfo.Column(name = "url", type = "TEXT", notNull = true,
            primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
        _columnsOutBrain.put("is_paid", TableInfo.Column(name = "is_paid", type = "INTEGER",
            notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsOutBrain.put("is_video", TableInfo.Column(name = "is_video", type = "INTEGER",
            notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        val _foreignKeysOutBrain: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        // The expected index set stays empty, matching the absence of CREATE INDEX statements for
        // this table. Adding an index there means adding it here too.
        val _indicesOutBrain: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoOutBrain: TableInfo = TableInfo("out_brain", _columnsOutBrain, _foreignKeysOutBrain,
            _indicesOutBrain)
        val _existingOutBrain: TableInfo = read(connection, "out_brain")
        if (!_infoOutBrain.equals(_existingOutBrain)) {
          return ValidationResult(false, """
              |out_brain(com.obveren.content.db.entity.OutBrainEntity).
              | Expected:
              |$_infoOutBrain
              | Found:
              |$_existingOutBrain
              """.trimMargin())
        }
        // The junction expects story_id at key position 1 and its url column at position 2, each
        // with its own index.
        val _columnsStoryOutBrain: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsStoryOutBrain.put("story_id", TableInfo.Column(
          name = "story_id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue =
              null, createdFrom = 1))
        _columnsStoryOutBrain.put("out_brain_url", TableInfo.Column(
          name = "out_brain_url", type = "TEXT", notNull = true, primaryKeyPosition = 2,
              defaultValue = null, createdFrom = 1))
        val
            _foreignKeysStoryOutBrain: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesStoryOutBrain: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesStoryOutBrain.add(TableInfo.Index(
          name = "index_story_out_brain_story_id", unique = false, columns =
              listOf("story_id"), orders = listOf("ASC")))
        _indicesStoryOutBrain.add(TableInfo.Index(
          name = "index_story_out_brain_out_brain_url", unique = false, columns =
              listOf("out_brain_url"), orders = listOf("ASC")))
        val _infoStoryOutBrain: TableInfo = TableInfo("story_out_brain", _columnsStoryOutBrain,
            _foreignKeysStoryOutBrain, _indicesStoryOutBrain)
        val _existingStoryOutBrain: TableInfo = read(connection, "story_out_brain")
        if (!_infoStoryOutBrain.equals(_existingStoryOutBrain)) {
          return ValidationResult(false, """
              |story_out_brain(com.obveren.content.db.entity.StoryOutBrainJunction).
              | Expected:
              |$_infoStoryOutBrain
              | Found:
              |$_existingStoryOutBrain
              """.trimMargin())
        }
        // topic_order expects topic_id as its key and _order as notNull, plus two indexes.
        val _columnsTopicOrder: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsTopicOrder.put("topic_id", TableInfo.Column(name = "topic_id", type = "TEXT",
            notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
        _columnsTopicOrder.put("_order", TableInfo.Column(name = "_order", type = "INTEGER",
            notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        val _foreignKeysTopicOrder: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesTopicOrder: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesTopicOrder.add(TableInfo.Index(
          name = "index_topic_order_topic_id", unique = false, columns =
              listOf("topic_id"), orders = listOf("ASC")))
        _indicesTopicOrder.add(TableInfo.Index(
          name = "index_topic_order__order", unique = false, columns =
              listOf("_order"), orders = listOf("ASC")))
        val _infoTopicOrder: TableInfo = TableInfo("topic_order", _columnsTopicOrder,
            _foreignKeysTopicOrder, _indicesTopicOrder)
        val _existingTopicOrder: TableInfo = read(connection, "topic_order")
        if (!_infoTopicOrder.equals(_existingTopicOrder)) {
          return ValidationResult(false, """
              |topic_order(com.obveren.content.db.entity.TopicOrderEntity).
              | Expected:
              |$_infoTopicOrder
              | Found:
              |$_existingTopicOrder
              """.trimMargin())
        }
        // program expects guid as its key and nine nullable TEXT columns, including camel-case
        // startTime and masterRefKey.
        val _columnsProgram: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsProgram.put("guid", TableInfo.Column(name = "guid", type = "TEXT", notNull = true,
            primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
        _columnsProgram.put("schedule_date", TableInfo.Column(
          name = "schedule_date", type = "TEXT", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsProgram.put("startTime", TableInfo.Column(name = "startTime", type = "TEXT",
            notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsProgram.put("duration", TableInfo.Column(name = "duration", type = "TEXT",
            notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsProgram.put("type", TableInfo.Column(name = "type", type = "TEXT", notNull =
            false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsProgram.put("title", TableInfo.Column(name = "title", type = "TEXT", notNull =
            false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsProgram.put("episode", TableInfo.Column(name = "episode", type = "TEXT", notNull
            = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsProgram.put("description", TableInfo.Column(
          name = "description", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        _columnsProgram.put("artistes", TableInfo.Column(name = "artistes", type = "TEXT",
            notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsProgram.put("masterRefKey", TableInfo.Column(
          name = "masterRefKey", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        val _foreignKeysProgram: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesProgram: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesProgram.add(TableInfo.Index(
          name = "index_program_guid", unique = false, columns = listOf("guid"),
              orders = listOf("ASC")))
        val
            _infoProgram: TableInfo = TableInfo("program", _columnsProgram, _foreignKeysProgram,
            _indicesProgram)
        val _existingProgram: TableInfo = read(connection, "program")
        if (!_infoProgram.equals(_existingProgram)) {
          return ValidationResult(false, """
              |program(com.obveren.content.db.entity.ProgramEntity).
              | Expected:
              |$_infoProgram
              | Found:
              |$_existingProgram
              """.trimMargin())
        }
        // component_program has component_id and program_id at key positions 1 and 2. _order is
        // required.
        val _columnsComponentProgram: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsComponentProgram.put("component_id", TableInfo.Column(
          name = "component_id", type = "TEXT", notNull = true, primaryKeyPosition = 1,
              defaultValue = null, createdFrom = 1))
        _columnsComponentProgram.put("program_id", TableInfo.Column(
          name = "program_id", type = "TEXT", notNull = true, primaryKeyPosition = 2, defaultValue
              = null, createdFrom = 1))
        _columnsComponentProgram.put("_order", TableInfo.Column(
          name = "_order", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        val
            _foreignKeysComponentProgram: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesComponentProgram: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesComponentProgram.add(TableInfo.Index(
          name = "index_component_program_component_id", unique = false, columns =
              listOf("component_id"), orders = listOf("ASC")))
        _indicesComponentProgram.add(TableInfo.Index(
          name = "index_component_program_program_id", unique = false, columns =
              listOf("program_id"), orders = listOf("ASC")))
        val _infoComponentProgram: TableInfo = TableInfo("component_program",
            _columnsComponentProgram, _foreignKeysComponentProgram, _indicesComponentProgram)
        val _existingComponentProgram: TableInfo = read(connection, "component_program")
        if (!_infoComponentProgram.equals(_existingComponentProgram)) {
          return ValidationResult(false, """
              |component_program(com.obveren.content.db.entity.ComponentProgramJunction).
              | Expected:
              |$_infoComponentProgram
              | Found:
              |$_existingComponentProgram
              """.trimMargin())
        }
        // radio_schedule puts program_file at key position 1. channel and the seven weekday
        // columns are nullable TEXT.
        val _columnsRadioSchedule: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsRadioSchedule.put("program_file", TableInfo.Column(
          name = "program_file", type = "TEXT", notNull = true, primaryKeyPosition = 1,
              defaultValue = null, createdFrom = 1))
        _columnsRadioSchedule.put("channel", TableInfo.Column(
          name = "channel", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        _columnsRadioSchedule.put("monday", TableInfo.Column(name = "monday", type = "TEXT",
            notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsRadioSchedule.put("tuesday", TableInfo.Column(name = "tuesday", type = "TEXT",
            notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsRadioSchedule.put("wednesday", TableInfo.Column(
          name = "wednesday", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        _columnsRadioSchedule.put("thursday", TableInfo.Column(
          name = "thursday", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        _columnsRadioSchedule.put("friday", TableInfo.Column(name = "friday", type = "TEXT",
            notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsRadioSchedule.put("saturday", TableInfo.Column(
          name = "saturday", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        _columnsRadioSchedule.put("sunday", TableInfo.Column(name = "sunday", type = "TEXT",
            notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        val
            _foreignKeysRadioSchedule: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesRadioSchedule: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesRadioSchedule.add(TableInfo.Index(
          name = "index_radio_schedule_program_file", unique = false, columns =
              listOf("program_file"), orders = listOf("ASC")))
        val _infoRadioSchedule: TableInfo = TableInfo("radio_schedule", _columnsRadioSchedule,
            _foreignKeysRadioSchedule, _indicesRadioSchedule)
        val _existingRadioSchedule: TableInfo = read(connection, "radio_schedule")
        if (!_infoRadioSchedule.equals(_existingRadioSchedule)) {
          return ValidationResult(false, """
              |radio_schedule(com.obveren.content.db.entity.RadioScheduleEntity).
              | Expected:
              |$_infoRadioSchedule
              | Found:
              |$_existingRadioSchedule
              """.trimMargin())
        }
        // season gives id, program_id and season_id key positions 1, 2 and 3. results, pager and
        // master_id are notNull non-key columns, while name and episode_count may be null.
        val _columnsSeason: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsSeason.put("id", TableInfo.Column(name = "id", type = "TEXT", notNull = true,
            primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
        _columnsSeason.put("program_id", TableInfo.Column(name = "program_id", type = "TEXT",
            notNull = true, primaryKeyPosition = 2, defaultValue = null, createdFrom = 1))
        _columnsSeason.put("season_id", TableInfo.Column(name = "season_id", type = "TEXT",
            notNull = true, primaryKeyPosition = 3, defaultValue = null, createdFrom = 1))
        _columnsSeason.put("name", TableInfo.Column(name = "name", type = "TEXT", notNull =
            false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsSeason.put("episode_count", TableInfo.Column(
          name = "episode_count", type = "INTEGER", notNull = false, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsSeason.put("results", TableInfo.Column(name = "results", type = "TEXT", notNull =
            true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsSeason.put("pager", TableInfo.Column(name = "pager", type = "TEXT", notNull =
            true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsSeason.put("master_id", TableInfo.Column(name = "master_id", type = "TEXT",
            notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        val _foreignKeysSeason: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesSeason: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesSeason.add(TableInfo.Index(
          name = "index_season_id", unique = false, columns = listOf("id"),
              orders = listOf("ASC")))
        val
            _infoSeason: TableInfo = TableInfo("season", _columnsSeason, _foreignKeysSeason,
            _indicesSeason)
        val _existingSeason: TableInfo = read(connection, "season")
        if (!_infoSeason.equals(_existingSeason)) {
          return ValidationResult(false, """
              |season(com.obveren.content.db.entity.SeasonEntity).
              | Expected:
              |$_infoSeason
              | Found:
              |$_existingSeason
              """.trimMargin())
        }
        // Worked key example: PRIMARY KEY(component_id, master_id) gives component_id position 1
        // and master_id position 2, even though master_id is the fourth column. season_id is
        // notNull but gets 0 because it is not in the key.
        val _columnsComponentSeason: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsComponentSeason.put("component_id", TableInfo.Column(
          name = "component_id", type = "TEXT", notNull = true, primaryKeyPosition = 1,
              defaultValue = null, createdFrom = 1))
        _columnsComponentSeason.put("season_id", TableInfo.Column(
          name = "season_id", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        _columnsComponentSeason.put("_order", TableInfo.Column(
          name = "_order", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        _columnsComponentSeason.put("master_id", TableInfo.Column(
          name = "master_id", type = "TEXT", notNull = true, primaryKeyPosition = 2, defaultValue
              = null, createdFrom = 1))
        val
            _foreignKeysComponentSeason: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesComponentSeason: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesComponentSeason.add(TableInfo.Index(
          name = "index_component_season_component_id", unique = false, columns =
              listOf("component_id"), orders = listOf("ASC")))
        _indicesComponentSeason.add(TableInfo.Index(
          name = "index_component_season_master_id", unique = false, columns =
              listOf("master_id"), orders = listOf("ASC")))
        val _infoComponentSeason: TableInfo = TableInfo("component_season",
            _columnsComponentSeason, _foreignKeysComponentSeason, _indicesComponentSeason)
        val _existingComponentSeason: TableInfo = read(connection, "component_season")
        if (!_infoComponentSeason.equals(_existingComponentSeason)) {
          return ValidationResult(false, """
              |component_season(com.obveren.content.db.entity.ComponentSeasonJunction).
              | Expected:
              |$_infoComponentSeason
              | Found:
              |$_existingComponentSeason
              """.trimMargin())
        }
        val _columnsInbox: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // inbox's id is expected as type INTEGER at key position 1. A TEXT id here would fail,
        // unlike every other table's key.
        _columnsInbox.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true,
            primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
        _columnsInbox.put("title", TableInfo.Column(name = "title", type = "TEXT", notNull =
            false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsInbox.put("tag", TableInfo.Column(name = "tag", type = "TEXT", notNull = false,
            primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsInbox.put("category", TableInfo.Column(name = "category", type = "TEXT", notNull
            = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsInbox.put("url", TableInfo.Column(name = "url", type = "TEXT", notNull = false,
            primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsInbox.put("description", TableInfo.Column(
          name = "description", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue
              = null, createdFrom = 1))
        _columnsInbox.put("image_url", TableInfo.Column(name = "image_url", type = "TEXT",
            notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsInbox.put("read_status", TableInfo.Column(
          name = "read_status", type = "INTEGER", notNull = true, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        _columnsInbox.put("created_datetime", TableInfo.Column(
          name = "created_datetime", type = "INTEGER", notNull = true, primaryKeyPosition = 0,
              defaultValue = null, createdFrom = 1))
        val _foreignKeysInbox: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesInbox: MutableSet<TableInfo.Index> = LinkedHashSet()
        _indicesInbox.add(TableInfo.Index(
          name = "index_inbox_id", unique = false, columns = listOf("id"),
              orders = listOf("ASC")))
        val
            _infoInbox: TableInfo = TableInfo("inbox", _columnsInbox, _foreignKeysInbox,
            _indicesInbox)
        val _existingInbox: TableInfo = read(connection, "inbox")
        if (!_infoInbox.equals(_existingInbox)) {
          // The failure text names an entity from the com.obveren.inbox.entities package. inbox is
          // the only table here whose entity class sits outside com.obveren.content.db.entity.
          return ValidationResult(false, """
              |inbox(com.obveren.inbox.entities.InboxEntity).
              | Expected:
              |$_infoInbox
              | Found:
              |$_existingInbox
              """.trimMargin())
        }
        // Reached only when all thirty-two comparisons pass. The null message marks a valid
        // schema.
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Builds the tracker that records which tables were written, so observers of those tables can be
   * notified. Observers are matched against the table names passed here, so the names must match
   * the CREATE statements exactly.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Empty because the schema has no full-text tables, so no table maps to a shadow content
    // table.
    val _shadowTablesMap: MutableMap<String, String> = LinkedHashMap()
    // Empty because no database views are declared, so no view maps to the tables it reads.
    val _viewTables: MutableMap<String, Set<String>> = LinkedHashMap()
    // All thirty-two tables, in the same order as createAllTables. A table left out here could
    // still be written, but changes to it would not reach observers.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "breaking_news", "last_close",
        "component", "story", "related_article", "category", "topic", "author", "social_account",
        "live_stream", "component_live_stream", "recurring_event", "landing_component",
        "component_story", "story_author", "story_category", "story_topic", "menu",
        "component_related_article", "live_event", "story_cia_widget", "cia_widget",
        "widget_related_article", "out_brain", "story_out_brain", "topic_order", "program",
        "component_program", "radio_schedule", "season", "component_season", "inbox")
  }

  /**
   * Deletes every row from all thirty-two tables and keeps the tables themselves. The true
   * argument tells Room the schema has foreign keys, on last_close and social_account, so Room
   * relaxes foreign-key checking while it deletes. room_master_table is not in the list, so the
   * identity hash survives.
   */
  public override fun clearAllTables() {
    super.performClear(true, "breaking_news", "last_close", "component", "story", "related_article",
        "category", "topic", "author", "social_account", "live_stream", "component_live_stream",
        "recurring_event", "landing_component", "component_story", "story_author", "story_category",
        "story_topic", "menu", "component_related_article", "live_event", "story_cia_widget",
        "cia_widget", "widget_related_article", "out_brain", "story_out_brain", "topic_order",
        "program", "component_program", "radio_schedule", "season", "component_season", "inbox")
  }

  /**
   * Maps each DAO interface to the type-converter classes its implementation says must be supplied
   * from outside. When the database is built, Room checks against this map that those converters
   * were provided. Each of the sixteen DAOs has exactly one entry.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
    // Some entries read the list through the requiredConverters property and others call
    // getRequiredConverters(). Both forms read the list each implementation exposes, and the map
    // stores it unchanged.
    _typeConvertersMap.put(BreakingNewsDao::class, BreakingNewsDao_Impl.requiredConverters)
    _typeConvertersMap.put(ComponentDao::class, ComponentDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(StoryDao::class, StoryDao_Impl.requiredConverters)
    _typeConvertersMap.put(TopicDao::class, TopicDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CategoryDao::class, CategoryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AuthorDao::class, AuthorDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MenuDao::class, MenuDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LiveEventDao::class, LiveEventDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CiaWidgetDao::class, CiaWidgetDao_Impl.requiredConverters)
    _typeConvertersMap.put(RelatedArticleDao::class, RelatedArticleDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RadioScheduleDao::class, RadioScheduleDao_Impl.requiredConverters)
    _typeConvertersMap.put(SeasonDao::class, SeasonDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(InboxDao::class, InboxDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LiveStreamDao::class, LiveStreamDao_Impl.requiredConverters)
    _typeConvertersMap.put(ComponentLiveStreamJunctionDao::class,
        ComponentLiveStreamJunctionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LiveStreamRecurringEventDao::class,
        LiveStreamRecurringEventDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set. This database declares no auto-migration spec classes, so Room needs
   * none supplied.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = LinkedHashSet()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list whatever specs are passed, so this class adds no automatic migration
   * steps. Reaching version 105 from an older file depends on migrations or a destructive fallback
   * configured on the database builder.
   */
  public override fun createAutoMigrations(autoMigrationSpecs:
      Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList()
    return _autoMigrations
  }

  /**
   * Each accessor returns the cached DAO from its Lazy, building it on the first call; every later
   * call returns the same instance.
   */
  public override fun breakingNewsDao(): BreakingNewsDao = _breakingNewsDao.value

  public override fun componentDao(): ComponentDao = _componentDao.value

  public override fun storyDao(): StoryDao = _storyDao.value

  public override fun topicDao(): TopicDao = _topicDao.value

  public override fun categoryDao(): CategoryDao = _categoryDao.value

  public override fun authorDao(): AuthorDao = _authorDao.value

  public override fun menuDao(): MenuDao = _menuDao.value

  public override fun liveEventDao(): LiveEventDao = _liveEventDao.value

  public override fun ciaWidgetDao(): CiaWidgetDao = _ciaWidgetDao.value

  public override fun relatedArticleDao(): RelatedArticleDao = _relatedArticleDao.value

  public override fun radioScheduleDao(): RadioScheduleDao = _radioScheduleDao.value

  public override fun seasonDao(): SeasonDao = _seasonDao.value

  /**
   * Returns the inbox DAO, which runs against this same database even though its types come from
   * another package.
   */
  public override fun inboxDao(): InboxDao = _inboxDao.value

  public override fun liveStreamDao(): LiveStreamDao = _liveStreamDao.value

  /**
   * Returns the DAO held in _componentLiveStreamJunctionDao, built once on first use.
   */
  public override fun componentLiveStreamJunctionDao(): ComponentLiveStreamJunctionDao =
      _componentLiveStreamJunctionDao.value

  /**
   * Returns the DAO held in _liveStreamRecurringEventDao, built once on first use.
   */
  public override fun liveStreamRecurringEventDao(): LiveStreamRecurringEventDao =
      _liveStreamRecurringEventDao.value
}
