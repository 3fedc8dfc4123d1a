/*
 * Persists news stories and the categories, topics, authors, social accounts, widgets, related
 * articles, live events and out_brain items linked to them, and reads them back either as plain
 * rows or as one assembled StoryWithDetailsEntity. Writes go through insert and update adapters
 * built once in the constructor. Their bind methods map entity fields to positional SQL
 * placeholders and turn lists, instants and nested objects into text or numbers through
 * BeritaTypeConverter. Linked items live in their own tables plus junction tables keyed by story
 * id, so replacing a story's links means clearing its junction rows and inserting fresh ones; the
 * clearObsolete methods then remove rows that no junction references. Full-story reads first
 * collect keys, then fetch the six relations in batched IN queries, then rewind the story
 * statement and build the result from the filled lists.
 */
package com.obveren.content.db.dao

import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.obveren.content.db.BeritaTypeConverter
import com.obveren.content.db.entity.AuthorEntity
import com.obveren.content.db.entity.AuthorWithDetails
import com.obveren.content.db.entity.CategoryEntity
import com.obveren.content.db.entity.CiaWidgetEntity
import com.obveren.content.db.entity.CiaWidgetRelatedArticleJunction
import com.obveren.content.db.entity.CiaWidgetWithDetails
import com.obveren.content.db.entity.LiveEventEntity
import com.obveren.content.db.entity.OutBrainEntity
import com.obveren.content.db.entity.RelatedArticleEntity
import com.obveren.content.db.entity.SocialAccountEntity
import com.obveren.content.db.entity.StoryAuthorJunction
import com.obveren.content.db.entity.StoryCategoryJunction
import com.obveren.content.db.entity.StoryCiaWidgetJunction
import com.obveren.content.db.entity.StoryEntity
import com.obveren.content.db.entity.StoryEntity.AudioInfoEntity
import com.obveren.content.db.entity.StoryEntity.AuthorDetailEntity
import com.obveren.content.db.entity.StoryEntity.HeroGalleryEntity
import com.obveren.content.db.entity.StoryEntity.HeroImageEntity
import com.obveren.content.db.entity.StoryEntity.HeroVideoEntity
import com.obveren.content.db.entity.StoryEntity.ProgramInfoEntity
import com.obveren.content.db.entity.StoryEntity.ProgrammeEntity
import com.obveren.content.db.entity.StoryEntity.SeasonEntity
import com.obveren.content.db.entity.StoryOutBrainJunction
import com.obveren.content.db.entity.StoryTopicJunction
import com.obveren.content.db.entity.StoryWithDetailsEntity
import com.obveren.content.db.entity.TopicEntity
import com.obveren.content.db.partial_entity.StoryAdditionalDetailsEntity
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.Instant
import kotlin.reflect.KClass

/**
 * Implements StoryDao over one RoomDatabase. The adapters are created once and reused on every
 * call. Each public method gets its connection through performSuspending or createFlow, so callers
 * never handle connections or statements themselves. Statements prepared inside a method are
 * closed in finally blocks.
 */
@Suppress("UNCHECKED_CAST")
public class StoryDao_Impl(
  __db: RoomDatabase,
) : StoryDao {
  /**
   * Database whose connection pool and transaction handling every method of this class goes
   * through. It also supplies the table-change notifications that make getFullStoryFlow emit
   * again.
   */
  private val __db: RoomDatabase

  /**
   * Writes complete story rows, all 49 columns, with INSERT OR REPLACE. Both insert overloads that
   * take an array or a list of StoryEntity use it.
   */
  private val __insertAdapterOfStoryEntity: EntityInsertAdapter<StoryEntity>

  /**
   * Partial writer used only by insert(StoryAdditionalDetailsEntity). Its SQL and binding are in
   * StoryDaoImpl2, not in this class, so changes to that write are made there.
   */
  private val __insertAdapterOfStoryAdditionalDetailsEntityAsStoryEntity:
      EntityInsertAdapter<StoryAdditionalDetailsEntity>

  /**
   * Upserts rows of the category table. insertCategories runs it before the junction adapter, so
   * the category rows are written before the story_category rows that point to them.
   */
  private val __insertAdapterOfCategoryEntity: EntityInsertAdapter<CategoryEntity>

  /**
   * Writes story_id/category_id pairs into story_category. This is the table that
   * clearCategoriesByStoryId empties for one story and that the category relation query joins
   * through.
   */
  private val __insertAdapterOfStoryCategoryJunction: EntityInsertAdapter<StoryCategoryJunction>

  /**
   * Upserts topic rows. The topic table names its landing page column landingPage while category
   * uses landing_page, so SQL that touches both tables must spell them differently.
   */
  private val __insertAdapterOfTopicEntity: EntityInsertAdapter<TopicEntity>

  /**
   * Writes rows of story_topic. clearTopicsByStoryId deletes these rows per story, and
   * clearObsoleteTopics checks this table before it removes a topic.
   */
  private val __insertAdapterOfStoryTopicJunction: EntityInsertAdapter<StoryTopicJunction>

  /**
   * Upserts author rows, including a last_updated value converted from an Instant.
   */
  private val __insertAdapterOfAuthorEntity: EntityInsertAdapter<AuthorEntity>

  /**
   * Writes story_author links. The author relation query joins through this table to attach
   * authors to a story.
   */
  private val __insertAdapterOfStoryAuthorJunction: EntityInsertAdapter<StoryAuthorJunction>

  /**
   * Writes social_account rows. They point to an author through author_id and are loaded per
   * author, not per story.
   */
  private val __insertAdapterOfSocialAccountEntity: EntityInsertAdapter<SocialAccountEntity>

  /**
   * Upserts cia_widget rows. The id column holds the entity's mobileWidgetId.
   */
  private val __insertAdapterOfCiaWidgetEntity: EntityInsertAdapter<CiaWidgetEntity>

  /**
   * Links stories to widgets through story_cia_widget. clearObsoleteCiaWidgets keeps a widget only
   * while its id still appears here as mobile_widget_id.
   */
  private val __insertAdapterOfStoryCiaWidgetJunction: EntityInsertAdapter<StoryCiaWidgetJunction>

  /**
   * Upserts related_article rows. These rows reach a story only through a widget, by way of
   * widget_related_article.
   */
  private val __insertAdapterOfRelatedArticleEntity: EntityInsertAdapter<RelatedArticleEntity>

  /**
   * Writes widget-to-article links. The separate class
   * CiaWidgetRelatedArticleJunctionInsertionAdapter supplies its SQL and binding.
   */
  private val __insertAdapterOfCiaWidgetRelatedArticleJunction:
      EntityInsertAdapter<CiaWidgetRelatedArticleJunction>

  /**
   * Upserts out_brain rows. Stories link to these rows by url, so url is the join key for this
   * table rather than an id.
   */
  private val __insertAdapterOfOutBrainEntity: EntityInsertAdapter<OutBrainEntity>

  /**
   * Writes story_out_brain pairs made of out_brain_url and story_id.
   */
  private val __insertAdapterOfStoryOutBrainJunction: EntityInsertAdapter<StoryOutBrainJunction>

  /**
   * Full-row update matched on id, used by the two update overloads that take an array or a list.
   * Each entity becomes one UPDATE, and the counts of changed rows are summed.
   */
  private val __updateAdapterOfStoryEntity: EntityDeleteOrUpdateAdapter<StoryEntity>

  /**
   * Partial update used only by update(StoryAdditionalDetailsEntity). Its SQL is in
   * StoryAdditionalDetailsUpdateAdapter.
   */
  private val __updateAdapterOfStoryAdditionalDetailsEntityAsStoryEntity:
      EntityDeleteOrUpdateAdapter<StoryAdditionalDetailsEntity>

  /**
   * Second full-row update whose SQL and binding match __updateAdapterOfStoryEntity column for
   * column. Only update(entity: StoryEntity) uses it. A change to the story columns therefore has
   * to be made here, in the other update adapter and in the insert adapter.
   */
  private val __updateAdapterOfStoryEntity_1: EntityDeleteOrUpdateAdapter<StoryEntity>

  /**
   * Builds every adapter once. Each adapter pairs createQuery, which returns SQL with ?
   * placeholders, with bind, which fills those placeholders by 1-based index for one entity. The
   * adapter base class prepares the statement from createQuery and calls bind for each entity it
   * writes.
   */
  init {
    this.__db = __db
    // INSERT OR REPLACE means a row whose key collides with an existing row replaces it. SQLite
    // deletes the old row and inserts the new one, so every column takes the new entity's value,
    // nulls included; nothing is merged from the old row.
    this.__insertAdapterOfStoryEntity = object : EntityInsertAdapter<StoryEntity>() {
      // Lists 49 columns and 49 placeholders. A column's position in this list is the index that
      // bind must use, so inserting a column in the middle shifts every later bind index by one,
      // in this adapter and in both update adapters.
      protected override fun createQuery(): String =
          """
        |INSERT OR REPLACE INTO `story` (`id`,`category`,`title`,`brief`,`publish_date`,`last_updated`,`image_url`,`url`,`tldr`,`source`,`sponsor_text`,`sponsors`,`author_ids`,`category_ids`,`topic_ids`,`content`,`flag`,`live_blog_source`,`hero_video`,`hero_gallery`,`hero_image`,`hero_caption`,`mobile_widget_ids`,`nid`,`tid`,`uuid`,`description`,`type`,`component`,`string_publish_date`,`duration`,`programme`,`landing_page`,`video_program_title`,`radio_station`,`audio_info`,`program_info`,`content_origin`,`season`,`content_origin_id`,`media_type`,`schedule_date`,`no_ad`,`prgads`,`author_detail`,`related_story_type`,`english_category`,`read_time`,`field_hide_timestamp`) VALUES
        | (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)
        |""".trimMargin()

      // Fills the 49 placeholders in column order. Nullable fields go through an explicit null
      // check because bindText and bindLong take non-null values, and a null field is stored as
      // SQL NULL.
      protected override fun bind(statement: SQLiteStatement, entity: StoryEntity) {
        // id is bound without a null check, so StoryEntity.id must be non-null. It is also the
        // column that the updates and story queries match on.
        statement.bindText(1, entity.id)
        if (entity.category == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, entity.category)
        }
        if (entity.title == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, entity.title)
        }
        if (entity.brief == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, entity.brief)
        }
        // Instants are stored as the Long returned by BeritaTypeConverter.instantToLong. When that
        // call returns null the column gets NULL, and reads turn the number back with
        // longToInstant.
        val _tmp: Long? = BeritaTypeConverter.instantToLong(entity.publishDate)
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp)
        }
        val _tmp_1: Long? = BeritaTypeConverter.instantToLong(entity.lastUpdated)
        if (_tmp_1 == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp_1)
        }
        if (entity.imageUrl == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, entity.imageUrl)
        }
        if (entity.url == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, entity.url)
        }
        if (entity.tldr == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, entity.tldr)
        }
        if (entity.source == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, entity.source)
        }
        if (entity.sponsorText == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, entity.sponsorText)
        }
        if (entity.sponsorsJson == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, entity.sponsorsJson)
        }
        // Id lists are flattened into a single text value by stringListToString and read back with
        // stringToStringList. A null result from the converter leaves the column NULL. The same
        // converter handles author_ids, category_ids, topic_ids, mobile_widget_ids and
        // radio_station.
        val _tmp_2: String? = BeritaTypeConverter.stringListToString(entity.authorIds)
        if (_tmp_2 == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmp_2)
        }
        val _tmp_3: String? = BeritaTypeConverter.stringListToString(entity.categoryIds)
        if (_tmp_3 == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmp_3)
        }
        val _tmp_4: String? = BeritaTypeConverter.stringListToString(entity.topicIds)
        if (_tmp_4 == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmp_4)
        }
        if (entity.contentJson == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, entity.contentJson)
        }
        if (entity.flag == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, entity.flag)
        }
        if (entity.selriTiaSource == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, entity.selriTiaSource)
        }
        // Nested objects such as the hero video, gallery and image are stored as text produced by
        // their own converter functions, not in separate tables. A story row therefore carries
        // these objects whole, and reading them needs no join.
        val _tmp_5: String? = BeritaTypeConverter.heroVideoEntityToString(entity.heroVideo)
        if (_tmp_5 == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmp_5)
        }
        val _tmp_6: String? = BeritaTypeConverter.heroGalleryEntityToString(entity.heroGallery)
        if (_tmp_6 == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmp_6)
        }
        val _tmp_7: String? = BeritaTypeConverter.heroImageEntityToString(entity.heroImage)
        if (_tmp_7 == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmp_7)
        }
        if (entity.heroCaption == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, entity.heroCaption)
        }
        val _tmp_8: String? = BeritaTypeConverter.stringListToString(entity.mobileWidgetIds)
        if (_tmp_8 == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmp_8)
        }
        if (entity.nid == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, entity.nid)
        }
        if (entity.tid == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, entity.tid)
        }
        if (entity.uuid == null) {
          statement.bindNull(26)
        } else {
          statement.bindText(26, entity.uuid)
        }
        if (entity.description == null) {
          statement.bindNull(27)
        } else {
          statement.bindText(27, entity.description)
        }
        if (entity.type == null) {
          statement.bindNull(28)
        } else {
          statement.bindText(28, entity.type)
        }
        if (entity.componentJson == null) {
          statement.bindNull(29)
        } else {
          statement.bindText(29, entity.componentJson)
        }
        if (entity.stringPublishDate == null) {
          statement.bindNull(30)
        } else {
          statement.bindText(30, entity.stringPublishDate)
        }
        // durationInSeconds is an Int widened to Long for binding. The widening is exact, and the
        // read path narrows the value back with toInt.
        if (entity.durationInSeconds == null) {
          statement.bindNull(31)
        } else {
          statement.bindLong(31, entity.durationInSeconds.toLong())
        }
        // programme, audio_info, program_info, season and author_detail follow the same pattern as
        // the hero fields: each nested object becomes one text value through its own converter
        // function.
        val _tmp_9: String? = BeritaTypeConverter.programmeEntityToString(entity.programme)
        if (_tmp_9 == null) {
          statement.bindNull(32)
        } else {
          statement.bindText(32, _tmp_9)
        }
        if (entity.landingPage == null) {
          statement.bindNull(33)
        } else {
          statement.bindText(33, entity.landingPage)
        }
        if (entity.videoProgramTitle == null) {
          statement.bindNull(34)
        } else {
          statement.bindText(34, entity.videoProgramTitle)
        }
        val _tmp_10: String? = BeritaTypeConverter.stringListToString(entity.radioStation)
        if (_tmp_10 == null) {
          statement.bindNull(35)
        } else {
          statement.bindText(35, _tmp_10)
        }
        val _tmp_11: String? = BeritaTypeConverter.audioInfoToString(entity.audioInfo)
        if (_tmp_11 == null) {
          statement.bindNull(36)
        } else {
          statement.bindText(36, _tmp_11)
        }
        val _tmp_12: String? = BeritaTypeConverter.programInfoToString(entity.programInfo)
        if (_tmp_12 == null) {
          statement.bindNull(37)
        } else {
          statement.bindText(37, _tmp_12)
        }
        if (entity.contentOrigin == null) {
          statement.bindNull(38)
        } else {
          statement.bindText(38, entity.contentOrigin)
        }
        val _tmp_13: String? = BeritaTypeConverter.seasonToString(entity.season)
        if (_tmp_13 == null) {
          statement.bindNull(39)
        } else {
          statement.bindText(39, _tmp_13)
        }
        if (entity.contentOriginId == null) {
          statement.bindNull(40)
        } else {
          statement.bindText(40, entity.contentOriginId)
        }
        if (entity.mediaType == null) {
          statement.bindNull(41)
        } else {
          statement.bindText(41, entity.mediaType)
        }
        if (entity.scheduleDate == null) {
          statement.bindNull(42)
        } else {
          statement.bindText(42, entity.scheduleDate)
        }
        // Nullable Booleans become 1 or 0, and null stays null, so the column holds three states.
        // For example, noad true binds 1, false binds 0 and null binds NULL. Readers treat any
        // nonzero integer as true.
        val _tmp_14: Int? = entity.noad?.let { if (it) 1 else 0 }
        if (_tmp_14 == null) {
          statement.bindNull(43)
        } else {
          statement.bindLong(43, _tmp_14.toLong())
        }
        val _tmp_15: Int? = entity.prgads?.let { if (it) 1 else 0 }
        if (_tmp_15 == null) {
          statement.bindNull(44)
        } else {
          statement.bindLong(44, _tmp_15.toLong())
        }
        val _tmp_16: String? = BeritaTypeConverter.authorDetailsToString(entity.authorDetail)
        if (_tmp_16 == null) {
          statement.bindNull(45)
        } else {
          statement.bindText(45, _tmp_16)
        }
        // relatedStoryType is an Int stored as an integer column, or NULL when it is absent.
        if (entity.relatedStoryType == null) {
          statement.bindNull(46)
        } else {
          statement.bindLong(46, entity.relatedStoryType.toLong())
        }
        if (entity.englishCategory == null) {
          statement.bindNull(47)
        } else {
          statement.bindText(47, entity.englishCategory)
        }
        if (entity.readTime == null) {
          statement.bindNull(48)
        } else {
          statement.bindText(48, entity.readTime)
        }
        // field_hide_timestamp is stored as plain text, not converted the way publish_date and
        // last_updated are.
        if (entity.fieldHideTimestamp == null) {
          statement.bindNull(49)
        } else {
          statement.bindText(49, entity.fieldHideTimestamp)
        }
      }
    }
    // A partial write of the columns StoryAdditionalDetailsEntity declares; the other story
    // columns take their defaults. The matching update adapter further down leaves those columns
    // as they are.
    this.__insertAdapterOfStoryAdditionalDetailsEntityAsStoryEntity = StoryDaoImpl2()
    // Category rows carry a non-null id and five nullable text fields. A conflict on the key
    // replaces the stored row instead of failing.
    this.__insertAdapterOfCategoryEntity = object : EntityInsertAdapter<CategoryEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `category` (`id`,`name`,`link`,`uuid`,`landing_page`,`english_name`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CategoryEntity) {
        statement.bindText(1, entity.id)
        if (entity.name == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, entity.name)
        }
        if (entity.link == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, entity.link)
        }
        if (entity.uuid == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, entity.uuid)
        }
        if (entity.landingPage == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, entity.landingPage)
        }
        if (entity.englishName == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, entity.englishName)
        }
      }
    }
    // Both values are bound without null checks, so storyId and categoryId must be non-null for
    // every junction entity written.
    this.__insertAdapterOfStoryCategoryJunction = object :
        EntityInsertAdapter<StoryCategoryJunction>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `story_category` (`story_id`,`category_id`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: StoryCategoryJunction) {
        statement.bindText(1, entity.storyId)
        statement.bindText(2, entity.categoryId)
      }
    }
    // Topic rows mirror category rows but have no english_name, and they use the column name
    // landingPage.
    this.__insertAdapterOfTopicEntity = object : EntityInsertAdapter<TopicEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `topic` (`id`,`name`,`link`,`uuid`,`landingPage`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TopicEntity) {
        statement.bindText(1, entity.id)
        if (entity.name == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, entity.name)
        }
        if (entity.link == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, entity.link)
        }
        if (entity.uuid == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, entity.uuid)
        }
        if (entity.landingPage == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, entity.landingPage)
        }
      }
    }
    // Writes one story_topic row per junction entity, with both values bound as non-null text.
    this.__insertAdapterOfStoryTopicJunction = object :
        EntityInsertAdapter<StoryTopicJunction>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `story_topic` (`story_id`,`topic_id`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: StoryTopicJunction) {
        statement.bindText(1, entity.storyId)
        statement.bindText(2, entity.categoryId)
      }
    }
    // Author rows: id is required, six text fields are nullable, and lastUpdate goes through
    // instantToLong into last_updated.
    this.__insertAdapterOfAuthorEntity = object : EntityInsertAdapter<AuthorEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `author` (`id`,`name`,`description`,`short_description`,`position`,`url`,`avatar_url`,`last_updated`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AuthorEntity) {
        statement.bindText(1, entity.id)
        if (entity.name == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, entity.name)
        }
        if (entity.description == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, entity.description)
        }
        if (entity.shortDescription == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, entity.shortDescription)
        }
        if (entity.position == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, entity.position)
        }
        if (entity.url == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, entity.url)
        }
        if (entity.avatarUrl == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, entity.avatarUrl)
        }
        val _tmp: Long? = BeritaTypeConverter.instantToLong(entity.lastUpdate)
        if (_tmp == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmp)
        }
      }
    }
    // Both ids are non-null text. Each pair ties one author to one story.
    this.__insertAdapterOfStoryAuthorJunction = object :
        EntityInsertAdapter<StoryAuthorJunction>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `story_author` (`story_id`,`author_id`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: StoryAuthorJunction) {
        statement.bindText(1, entity.storyId)
        statement.bindText(2, entity.authorId)
      }
    }
    // link is bound first and without a null check, and so is author_id, so every social account
    // needs a link and an owning author. name may be NULL.
    this.__insertAdapterOfSocialAccountEntity = object :
        EntityInsertAdapter<SocialAccountEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `social_account` (`link`,`name`,`author_id`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SocialAccountEntity) {
        statement.bindText(1, entity.link)
        if (entity.name == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, entity.name)
        }
        statement.bindText(3, entity.authorId)
      }
    }
    // The entity's mobileWidgetId is written into the id column. The junction tables refer to that
    // same value as mobile_widget_id.
    this.__insertAdapterOfCiaWidgetEntity = object : EntityInsertAdapter<CiaWidgetEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `cia_widget` (`id`,`title`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CiaWidgetEntity) {
        statement.bindText(1, entity.mobileWidgetId)
        if (entity.title == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, entity.title)
        }
      }
    }
    // Pairs a story id with a widget's mobileWidgetId. The widget relation query joins
    // cia_widget.id to this table's mobile_widget_id.
    this.__insertAdapterOfStoryCiaWidgetJunction = object :
        EntityInsertAdapter<StoryCiaWidgetJunction>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `story_cia_widget` (`story_id`,`mobile_widget_id`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: StoryCiaWidgetJunction) {
        statement.bindText(1, entity.storyId)
        statement.bindText(2, entity.mobileWidgetId)
      }
    }
    // Thirteen columns: id and type are required and the rest are nullable. publish_date uses the
    // same Instant converter that stories use.
    this.__insertAdapterOfRelatedArticleEntity = object :
        EntityInsertAdapter<RelatedArticleEntity>() {
      protected override fun createQuery(): String =
          """
        |INSERT OR REPLACE INTO `related_article` (`id`,`title`,`site_label`,`site`,`content_id`,`url`,`click_tracker`,`thumbnail`,`publish_date`,`mobile_widget_id`,`duration`,`category`,`type`) VALUES
        | (?,?,?,?,?,?,?,?,?,?,?,?,?)
        |""".trimMargin()

      protected override fun bind(statement: SQLiteStatement, entity: RelatedArticleEntity) {
        statement.bindText(1, entity.id)
        if (entity.title == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, entity.title)
        }
        if (entity.siteLabel == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, entity.siteLabel)
        }
        if (entity.site == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, entity.site)
        }
        if (entity.contentId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, entity.contentId)
        }
        if (entity.url == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, entity.url)
        }
        if (entity.clickTracker == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, entity.clickTracker)
        }
        if (entity.thumbnail == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, entity.thumbnail)
        }
        val _tmp: Long? = BeritaTypeConverter.instantToLong(entity.publishDate)
        if (_tmp == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmp)
        }
        if (entity.mobileWidgetId == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, entity.mobileWidgetId)
        }
        if (entity.duration == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, entity.duration.toLong())
        }
        if (entity.category == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, entity.category)
        }
        // type is a non-null Int bound without a check, so every stored related article has a type
        // value.
        statement.bindLong(13, entity.type.toLong())
      }
    }
    // This junction adapter comes from a separate class, so its SQL is not visible here.
    // insertRelatedArticles calls it after writing the article rows.
    this.__insertAdapterOfCiaWidgetRelatedArticleJunction =
        CiaWidgetRelatedArticleJunctionInsertionAdapter()
    // Every out_brain text field is bound without a null check, so all five must be non-null. The
    // two flags are plain Booleans stored as 1 or 0.
    this.__insertAdapterOfOutBrainEntity = object : EntityInsertAdapter<OutBrainEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `out_brain` (`title`,`source_name`,`image_url`,`author`,`url`,`is_paid`,`is_video`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: OutBrainEntity) {
        statement.bindText(1, entity.title)
        statement.bindText(2, entity.sourceName)
        statement.bindText(3, entity.imageUrl)
        statement.bindText(4, entity.author)
        statement.bindText(5, entity.url)
        // isPaid true binds 1 and false binds 0. getOutBrains and the relation fetch turn any
        // nonzero value back into true.
        val _tmp: Int = if (entity.isPaid) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        val _tmp_1: Int = if (entity.isVideo) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
      }
    }
    // Column order here is out_brain_url, then story_id, the reverse of the other junction
    // adapters, so bind index 1 is the url.
    this.__insertAdapterOfStoryOutBrainJunction = object :
        EntityInsertAdapter<StoryOutBrainJunction>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `story_out_brain` (`out_brain_url`,`story_id`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: StoryOutBrainJunction) {
        statement.bindText(1, entity.outBrainUrl)
        statement.bindText(2, entity.storyId)
      }
    }
    // UPDATE OR ABORT rewrites all 49 columns of the row whose id matches. On a constraint
    // violation SQLite aborts the statement and undoes its changes, and the error reaches the
    // caller. A missing row is not created; the update simply counts zero changes.
    this.__updateAdapterOfStoryEntity = object : EntityDeleteOrUpdateAdapter<StoryEntity>() {
      // The SET list has 49 placeholders and the WHERE clause adds a 50th, so bind fills indices 1
      // through 50.
      protected override fun createQuery(): String =
          """
        |UPDATE OR ABORT `story` SET `id` = ?,`category` = ?,`title` = ?,`brief` = ?,`publish_date` = ?,`last_updated` = ?,`image_url` = ?,`url` = ?,`tldr` = ?,`source` = ?,`sponsor_text` = ?,`sponsors` = ?,`author_ids` = ?,`category_ids` = ?,`topic_ids` = ?,`content` = ?,`flag` = ?,`live_blog_source` = ?,`hero_video` = ?,`hero_gallery` = ?,`hero_image` = ?,`hero_caption` = ?,`mobile_widget_ids` = ?,`nid` = ?,`tid` = ?,`uuid` = ?,`description` = ?,`type` = ?,`component` = ?,`string_publish_date` = ?,`duration` = ?,`programme` = ?,`landing_page` = ?,`video_program_title` = ?,`radio_station` = ?,`audio_info` = ?,`program_info` = ?,`content_origin` = ?,`season` = ?,`content_origin_id` = ?,`media_type` = ?,`schedule_date` = ?,`no_ad` = ?,`prgads` = ?,`author_detail` = ?,`related_story_type` = ?,`english_category` = ?,`read_time` = ?,`field_hide_timestamp` = ? WHERE `id` = ?
        |""".trimMargin()

      // Binds the same fields in the same order as the insert adapter, then binds the id again for
      // the WHERE clause.
      protected override fun bind(statement: SQLiteStatement, entity: StoryEntity) {
        statement.bindText(1, entity.id)
        if (entity.category == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, entity.category)
        }
        if (entity.title == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, entity.title)
        }
        if (entity.brief == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, entity.brief)
        }
        val _tmp: Long? = BeritaTypeConverter.instantToLong(entity.publishDate)
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp)
        }
        val _tmp_1: Long? = BeritaTypeConverter.instantToLong(entity.lastUpdated)
        if (_tmp_1 == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp_1)
        }
        if (entity.imageUrl == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, entity.imageUrl)
        }
        if (entity.url == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, entity.url)
        }
        if (entity.tldr == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, entity.tldr)
        }
        if (entity.source == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, entity.source)
        }
        if (entity.sponsorText == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, entity.sponsorText)
        }
        if (entity.sponsorsJson == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, entity.sponsorsJson)
        }
        val _tmp_2: String? = BeritaTypeConverter.stringListToString(entity.authorIds)
        if (_tmp_2 == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmp_2)
        }
        val _tmp_3: String? = BeritaTypeConverter.stringListToString(entity.categoryIds)
        if (_tmp_3 == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmp_3)
        }
        val _tmp_4: String? = BeritaTypeConverter.stringListToString(entity.topicIds)
        if (_tmp_4 == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmp_4)
        }
        if (entity.contentJson == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, entity.contentJson)
        }
        if (entity.flag == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, entity.flag)
        }
        if (entity.selriTiaSource == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, entity.selriTiaSource)
        }
        val _tmp_5: String? = BeritaTypeConverter.heroVideoEntityToString(entity.heroVideo)
        if (_tmp_5 == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmp_5)
        }
        val _tmp_6: String? = BeritaTypeConverter.heroGalleryEntityToString(entity.heroGallery)
        if (_tmp_6 == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmp_6)
        }
        val _tmp_7: String? = BeritaTypeConverter.heroImageEntityToString(entity.heroImage)
        if (_tmp_7 == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmp_7)
        }
        if (entity.heroCaption == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, entity.heroCaption)
        }
        val _tmp_8: String? = BeritaTypeConverter.stringListToString(entity.mobileWidgetIds)
        if (_tmp_8 == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmp_8)
        }
        if (entity.nid == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, entity.nid)
        }
        if (entity.tid == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, entity.tid)
        }
        if (entity.uuid == null) {
          statement.bindNull(26)
        } else {
          statement.bindText(26, entity.uuid)
        }
        if (entity.description == null) {
          statement.bindNull(27)
        } else {
          statement.bindText(27, entity.description)
        }
        if (entity.type == null) {
          statement.bindNull(28)
        } else {
          statement.bindText(28, entity.type)
        }
        if (entity.componentJson == null) {
          statement.bindNull(29)
        } else {
          statement.bindText(29, entity.componentJson)
        }
        if (entity.stringPublishDate == null) {
          statement.bindNull(30)
        } else {
          statement.bindText(30, entity.stringPublishDate)
        }
        if (entity.durationInSeconds == null) {
          statement.bindNull(31)
        } else {
          statement.bindLong(31, entity.durationInSeconds.toLong())
        }
        val _tmp_9: String? = BeritaTypeConverter.programmeEntityToString(entity.programme)
        if (_tmp_9 == null) {
          statement.bindNull(32)
        } else {
          statement.bindText(32, _tmp_9)
        }
        if (entity.landingPage == null) {
          statement.bindNull(33)
        } else {
          statement.bindText(33, entity.landingPage)
        }
        if (entity.videoProgramTitle == null) {
          statement.bindNull(34)
        } else {
          statement.bindText(34, entity.videoProgramTitle)
        }
        val _tmp_10: String? = BeritaTypeConverter.stringListToString(entity.radioStation)
        if (_tmp_10 == null) {
          statement.bindNull(35)
        } else {
          statement.bindText(35, _tmp_10)
        }
        val _tmp_11: String? = BeritaTypeConverter.audioInfoToString(entity.audioInfo)
        if (_tmp_11 == null) {
          statement.bindNull(36)
        } else {
          statement.bindText(36, _tmp_11)
        }
        val _tmp_12: String? = BeritaTypeConverter.programInfoToString(entity.programInfo)
        if (_tmp_12 == null) {
          statement.bindNull(37)
        } else {
          statement.bindText(37, _tmp_12)
        }
        if (entity.contentOrigin == null) {
          statement.bindNull(38)
        } else {
          statement.bindText(38, entity.contentOrigin)
        }
        val _tmp_13: String? = BeritaTypeConverter.seasonToString(entity.season)
        if (_tmp_13 == null) {
          statement.bindNull(39)
        } else {
          statement.bindText(39, _tmp_13)
        }
        if (entity.contentOriginId == null) {
          statement.bindNull(40)
        } else {
          statement.bindText(40, entity.contentOriginId)
        }
        if (entity.mediaType == null) {
          statement.bindNull(41)
        } else {
          statement.bindText(41, entity.mediaType)
        }
        if (entity.scheduleDate == null) {
          statement.bindNull(42)
        } else {
          statement.bindText(42, entity.scheduleDate)
        }
        val _tmp_14: Int? = entity.noad?.let { if (it) 1 else 0 }
        if (_tmp_14 == null) {
          statement.bindNull(43)
        } else {
          statement.bindLong(43, _tmp_14.toLong())
        }
        val _tmp_15: Int? = entity.prgads?.let { if (it) 1 else 0 }
        if (_tmp_15 == null) {
          statement.bindNull(44)
        } else {
          statement.bindLong(44, _tmp_15.toLong())
        }
        val _tmp_16: String? = BeritaTypeConverter.authorDetailsToString(entity.authorDetail)
        if (_tmp_16 == null) {
          statement.bindNull(45)
        } else {
          statement.bindText(45, _tmp_16)
        }
        if (entity.relatedStoryType == null) {
          statement.bindNull(46)
        } else {
          statement.bindLong(46, entity.relatedStoryType.toLong())
        }
        if (entity.englishCategory == null) {
          statement.bindNull(47)
        } else {
          statement.bindText(47, entity.englishCategory)
        }
        if (entity.readTime == null) {
          statement.bindNull(48)
        } else {
          statement.bindText(48, entity.readTime)
        }
        if (entity.fieldHideTimestamp == null) {
          statement.bindNull(49)
        } else {
          statement.bindText(49, entity.fieldHideTimestamp)
        }
        // Index 50 is the WHERE id. Because index 1 sets id to the same value, the key never
        // changes: an entity with id "a1" produces SET id = "a1" … WHERE id = "a1".
        statement.bindText(50, entity.id)
      }
    }
    // This partial update sets only the columns StoryAdditionalDetailsEntity declares. The other
    // story columns keep their stored values.
    this.__updateAdapterOfStoryAdditionalDetailsEntityAsStoryEntity =
        StoryAdditionalDetailsUpdateAdapter()
    // Uses the same SQL as __updateAdapterOfStoryEntity and serves only update(entity:
    // StoryEntity).
    this.__updateAdapterOfStoryEntity_1 = object : EntityDeleteOrUpdateAdapter<StoryEntity>() {
      protected override fun createQuery(): String =
          """
        |UPDATE OR ABORT `story` SET `id` = ?,`category` = ?,`title` = ?,`brief` = ?,`publish_date` = ?,`last_updated` = ?,`image_url` = ?,`url` = ?,`tldr` = ?,`source` = ?,`sponsor_text` = ?,`sponsors` = ?,`author_ids` = ?,`category_ids` = ?,`topic_ids` = ?,`content` = ?,`flag` = ?,`live_blog_source` = ?,`hero_video` = ?,`hero_gallery` = ?,`hero_image` = ?,`hero_caption` = ?,`mobile_widget_ids` = ?,`nid` = ?,`tid` = ?,`uuid` = ?,`description` = ?,`type` = ?,`component` = ?,`string_publish_date` = ?,`duration` = ?,`programme` = ?,`landing_page` = ?,`video_program_title` = ?,`radio_station` = ?,`audio_info` = ?,`program_info` = ?,`content_origin` = ?,`season` = ?,`content_origin_id` = ?,`media_type` = ?,`schedule_date` = ?,`no_ad` = ?,`prgads` = ?,`author_detail` = ?,`related_story_type` = ?,`english_category` = ?,`read_time` = ?,`field_hide_timestamp` = ? WHERE `id` = ?
        |""".trimMargin()

      // Binding mirrors the other full update: 49 SET values, then the id for the WHERE clause.
      protected override fun bind(statement: SQLiteStatement, entity: StoryEntity) {
        statement.bindText(1, entity.id)
        if (entity.category == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, entity.category)
        }
        if (entity.title == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, entity.title)
        }
        if (entity.brief == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, entity.brief)
        }
        val _tmp: Long? = BeritaTypeConverter.instantToLong(entity.publishDate)
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp)
        }
        val _tmp_1: Long? = BeritaTypeConverter.instantToLong(entity.lastUpdated)
        if (_tmp_1 == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp_1)
        }
        if (entity.imageUrl == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, entity.imageUrl)
        }
        if (entity.url == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, entity.url)
        }
        if (entity.tldr == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, entity.tldr)
        }
        if (entity.source == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, entity.source)
        }
        if (entity.sponsorText == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, entity.sponsorText)
        }
        if (entity.sponsorsJson == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, entity.sponsorsJson)
        }
        val _tmp_2: String? = BeritaTypeConverter.stringListToString(entity.authorIds)
        if (_tmp_2 == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmp_2)
        }
        val _tmp_3: String? = BeritaTypeConverter.stringListToString(entity.categoryIds)
        if (_tmp_3 == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmp_3)
        }
        val _tmp_4: String? = BeritaTypeConverter.stringListToString(entity.topicIds)
        if (_tmp_4 == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmp_4)
        }
        if (entity.contentJson == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, entity.contentJson)
        }
        if (entity.flag == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, entity.flag)
        }
        if (entity.selriTiaSource == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, entity.selriTiaSource)
        }
        val _tmp_5: String? = BeritaTypeConverter.heroVideoEntityToString(entity.heroVideo)
        if (_tmp_5 == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmp_5)
        }
        val _tmp_6: String? = BeritaTypeConverter.heroGalleryEntityToString(entity.heroGallery)
        if (_tmp_6 == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmp_6)
        }
        val _tmp_7: String? = BeritaTypeConverter.heroImageEntityToString(entity.heroImage)
        if (_tmp_7 == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmp_7)
        }
        if (entity.heroCaption == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, entity.heroCaption)
        }
        val _tmp_8: String? = BeritaTypeConverter.stringListToString(entity.mobileWidgetIds)
        if (_tmp_8 == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmp_8)
        }
        if (entity.nid == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, entity.nid)
        }
        if (entity.tid == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, entity.tid)
        }
        if (entity.uuid == null) {
          statement.bindNull(26)
        } else {
          statement.bindText(26, entity.uuid)
        }
        if (entity.description == null) {
          statement.bindNull(27)
        } else {
          statement.bindText(27, entity.description)
        }
        if (entity.type == null) {
          statement.bindNull(28)
        } else {
          statement.bindText(28, entity.type)
        }
        if (entity.componentJson == null) {
          statement.bindNull(29)
        } else {
          statement.bindText(29, entity.componentJson)
        }
        if (entity.stringPublishDate == null) {
          statement.bindNull(30)
        } else {
          statement.bindText(30, entity.stringPublishDate)
        }
        if (entity.durationInSeconds == null) {
          statement.bindNull(31)
        } else {
          statement.bindLong(31, entity.durationInSeconds.toLong())
        }
        val _tmp_9: String? = BeritaTypeConverter.programmeEntityToString(entity.programme)
        if (_tmp_9 == null) {
          statement.bindNull(32)
        } else {
          statement.bindText(32, _tmp_9)
        }
        if (entity.landingPage == null) {
          statement.bindNull(33)
        } else {
          statement.bindText(33, entity.landingPage)
        }
        if (entity.videoProgramTitle == null) {
          statement.bindNull(34)
        } else {
          statement.bindText(34, entity.videoProgramTitle)
        }
        val _tmp_10: String? = BeritaTypeConverter.stringListToString(entity.radioStation)
        if (_tmp_10 == null) {
          statement.bindNull(35)
        } else {
          statement.bindText(35, _tmp_10)
        }
        val _tmp_11: String? = BeritaTypeConverter.audioInfoToString(entity.audioInfo)
        if (_tmp_11 == null) {
          statement.bindNull(36)
        } else {
          statement.bindText(36, _tmp_11)
        }
        val _tmp_12: String? = BeritaTypeConverter.programInfoToString(entity.programInfo)
        if (_tmp_12 == null) {
          statement.bindNull(37)
        } else {
          statement.bindText(37, _tmp_12)
        }
        if (entity.contentOrigin == null) {
          statement.bindNull(38)
        } else {
          statement.bindText(38, entity.contentOrigin)
        }
        val _tmp_13: String? = BeritaTypeConverter.seasonToString(entity.season)
        if (_tmp_13 == null) {
          statement.bindNull(39)
        } else {
          statement.bindText(39, _tmp_13)
        }
        if (entity.contentOriginId == null) {
          statement.bindNull(40)
        } else {
          statement.bindText(40, entity.contentOriginId)
        }
        if (entity.mediaType == null) {
          statement.bindNull(41)
        } else {
          statement.bindText(41, entity.mediaType)
        }
        if (entity.scheduleDate == null) {
          statement.bindNull(42)
        } else {
          statement.bindText(42, entity.scheduleDate)
        }
        val _tmp_14: Int? = entity.noad?.let { if (it) 1 else 0 }
        if (_tmp_14 == null) {
          statement.bindNull(43)
        } else {
          statement.bindLong(43, _tmp_14.toLong())
        }
        val _tmp_15: Int? = entity.prgads?.let { if (it) 1 else 0 }
        if (_tmp_15 == null) {
          statement.bindNull(44)
        } else {
          statement.bindLong(44, _tmp_15.toLong())
        }
        val _tmp_16: String? = BeritaTypeConverter.authorDetailsToString(entity.authorDetail)
        if (_tmp_16 == null) {
          statement.bindNull(45)
        } else {
          statement.bindText(45, _tmp_16)
        }
        if (entity.relatedStoryType == null) {
          statement.bindNull(46)
        } else {
          statement.bindLong(46, entity.relatedStoryType.toLong())
        }
        if (entity.englishCategory == null) {
          statement.bindNull(47)
        } else {
          statement.bindText(47, entity.englishCategory)
        }
        if (entity.readTime == null) {
          statement.bindNull(48)
        } else {
          statement.bindText(48, entity.readTime)
        }
        if (entity.fieldHideTimestamp == null) {
          statement.bindNull(49)
        } else {
          statement.bindText(49, entity.fieldHideTimestamp)
        }
        // Index 50 repeats the id so the update finds the row the entity was read from.
        statement.bindText(50, entity.id)
      }
    }
  }

  /**
   * Runs as a write (read-only false) inside a transaction, so if a bind or step throws partway
   * through the array, the transaction is rolled back and none of the array is kept. Returns one
   * row id per entity in input order. An empty array writes nothing.
   */
  public override suspend fun insert(entities: Array<StoryEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfStoryEntity.insertAndReturnIdsList(_connection, entities)
  }

  /**
   * Runs the full-row UPDATE once per entity. handleMultiple returns the summed count of changed
   * rows, so with three entities of which one id is not stored, the result is 2.
   */
  public override suspend fun update(entities: Array<StoryEntity>): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __updateAdapterOfStoryEntity.handleMultiple(_connection, entities)
    _result
  }

  /**
   * List counterpart of the array insert, with the same adapter, replace semantics and
   * transaction.
   */
  public override suspend fun insert(list: List<StoryEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfStoryEntity.insertAndReturnIdsList(_connection, list)
  }

  /**
   * List counterpart of the array update. The result is the number of rows changed across the
   * whole list.
   */
  public override suspend fun update(list: List<StoryEntity>): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __updateAdapterOfStoryEntity.handleMultiple(_connection, list)
    _result
  }

  /**
   * Writes only the partial entity's columns through StoryDaoImpl2, in a write transaction, and
   * returns no row id.
   */
  public override suspend fun insert(entity: StoryAdditionalDetailsEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfStoryAdditionalDetailsEntityAsStoryEntity.insert(_connection, entity)
  }

  /**
   * Returns the changed-row count from the partial update, which is 0 when no story row matched.
   */
  public override suspend fun update(entity: StoryAdditionalDetailsEntity): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __updateAdapterOfStoryAdditionalDetailsEntityAsStoryEntity.handle(_connection, entity)
    _result
  }

  /**
   * Single-row full update. Returns the number of story rows whose id matched entity.id, which is
   * 0 when there is none.
   */
  public override suspend fun update(entity: StoryEntity): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __updateAdapterOfStoryEntity_1.handle(_connection, entity)
    _result
  }

  /**
   * Writes the categories first and then the story_category links, in one transaction, so if
   * either write throws neither list is kept. This method adds links but removes none; to replace
   * a story's categories, clear its links with clearCategoriesByStoryId first.
   */
  public override suspend fun insertCategories(categories: List<CategoryEntity>, categoryJunctions: List<StoryCategoryJunction>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCategoryEntity.insert(_connection, categories)
    __insertAdapterOfStoryCategoryJunction.insert(_connection, categoryJunctions)
  }

  /**
   * Same shape as insertCategories, for topics: topic rows, then story_topic links, in one
   * transaction.
   */
  public override suspend fun insertTopics(topics: List<TopicEntity>, topicJunctions: List<StoryTopicJunction>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTopicEntity.insert(_connection, topics)
    __insertAdapterOfStoryTopicJunction.insert(_connection, topicJunctions)
  }

  /**
   * Three writes in one transaction: authors, then their story links, then social accounts. Social
   * accounts are upserted by key and are not cleared by this method.
   */
  public override suspend fun insertAuthors(
    authors: List<AuthorEntity>,
    authorJunctions: List<StoryAuthorJunction>,
    socialAccounts: List<SocialAccountEntity>,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAuthorEntity.insert(_connection, authors)
    __insertAdapterOfStoryAuthorJunction.insert(_connection, authorJunctions)
    __insertAdapterOfSocialAccountEntity.insert(_connection, socialAccounts)
  }

  /**
   * Writes the widgets, then the story_cia_widget links, in one transaction.
   */
  public override suspend fun insertCiaWidgets(ciaWidgets: List<CiaWidgetEntity>,
      ciaWidgetJunctions: List<StoryCiaWidgetJunction>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCiaWidgetEntity.insert(_connection, ciaWidgets)
    __insertAdapterOfStoryCiaWidgetJunction.insert(_connection, ciaWidgetJunctions)
  }

  /**
   * Writes the article rows, then the widget links through the separate junction adapter, in one
   * transaction. clearRelatedArticleByMobileWidgetId is the matching delete for those links.
   */
  public override suspend fun insertRelatedArticles(relatedArticles: List<RelatedArticleEntity>,
      relatedArticleJunctions: List<CiaWidgetRelatedArticleJunction>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfRelatedArticleEntity.insert(_connection, relatedArticles)
    __insertAdapterOfCiaWidgetRelatedArticleJunction.insert(_connection, relatedArticleJunctions)
  }

  /**
   * Writes the out_brain rows, then the story_out_brain links keyed by url, in one transaction.
   */
  public override suspend fun insertOutBrains(outBrains: List<OutBrainEntity>,
      outBrainJunctions: List<StoryOutBrainJunction>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfOutBrainEntity.insert(_connection, outBrains)
    __insertAdapterOfStoryOutBrainJunction.insert(_connection, outBrainJunctions)
  }

  /**
   * Deletes this story's rows from story_category only. The category rows stay until
   * clearObsoleteCategories finds them unreferenced. An unknown storyId deletes nothing and is not
   * an error.
   */
  public override suspend fun clearCategoriesByStoryId(storyId: String) {
    val _sql: String = "\n        DELETE FROM story_category\n        WHERE story_id = ?\n        "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, storyId)
        // step executes the DELETE. Its Boolean result is ignored because a DELETE produces no
        // rows to read.
        _stmt.step()
      } finally {
        // Closing in finally releases the prepared statement even when binding or stepping throws.
        _stmt.close()
      }
    }
  }

  /**
   * Deletes this story's story_topic rows. The topics themselves are removed later, if at all, by
   * clearObsoleteTopics.
   */
  public override suspend fun clearTopicsByStoryId(storyId: String) {
    val _sql: String = "\n        DELETE FROM story_topic\n        WHERE story_id = ?\n        "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, storyId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes this story's story_author rows. Author and social_account rows are left in place.
   */
  public override suspend fun clearAuthorsByStoryId(storyId: String) {
    val _sql: String = "\n        DELETE FROM story_author\n        WHERE story_id = ?\n        "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, storyId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes this story's story_cia_widget rows. The widget rows and their article links remain.
   */
  public override suspend fun clearCiaWidgetByStoryId(storyId: String) {
    val _sql: String = "\n        DELETE FROM story_cia_widget\n        WHERE story_id = ?\n        "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, storyId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Keyed by widget, not by story: removes every widget_related_article row for one
   * mobile_widget_id. The related_article rows are left for clearObsoleteRelatedArticles.
   */
  public override suspend fun clearRelatedArticleByMobileWidgetId(mobileWidgetId: String) {
    val _sql: String = "\n        DELETE FROM widget_related_article\n        WHERE mobile_widget_id = ?\n    "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, mobileWidgetId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes this story's story_out_brain rows. The out_brain rows stay until
   * clearObsoleteOutBrains.
   */
  public override suspend fun clearOutBrainsByStoryId(storyId: String) {
    val _sql: String = "\n            DELETE FROM story_out_brain\n            WHERE story_id = ?\n        "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, storyId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes categories that no story_category row points to. For example, with categories c1 and
   * c2 and links only to c1, c2 is deleted. In SQL, NOT IN is never true when the subquery yields
   * a NULL, and in that case no category would be deleted.
   */
  public override suspend fun clearObsoleteCategories() {
    val _sql: String = "\n        DELETE FROM category\n        WHERE id\n        NOT IN (\n            SELECT DISTINCT(category_id)\n            FROM story_category\n        )\n    "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A topic is deleted only when its id is absent from both story_topic and topic_order, so topics
   * listed in topic_order survive even when no story links to them.
   */
  public override suspend fun clearObsoleteTopics() {
    val _sql: String = "\n        DELETE FROM topic\n        WHERE \n        id NOT IN (\n            SELECT DISTINCT(topic_id)\n            FROM story_topic\n        )\n        AND\n        id NOT IN (\n            SELECT DISTINCT(topic_id)\n            FROM topic_order\n        )\n    "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes authors with no story_author link. Their social_account rows are not touched by this
   * statement.
   */
  public override suspend fun clearObsoleteAuthors() {
    val _sql: String = "\n        DELETE FROM author\n        WHERE id\n        NOT IN (\n            SELECT DISTINCT(author_id)\n            FROM story_author\n        )\n    "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes widgets whose id is not used as mobile_widget_id in story_cia_widget. The article
   * links of a removed widget are not deleted here.
   */
  public override suspend fun clearObsoleteCiaWidgets() {
    val _sql: String = "\n        DELETE FROM cia_widget\n        WHERE id NOT IN (\n            SELECT DISTINCT(mobile_widget_id)\n            FROM story_cia_widget\n        )\n        "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * An article survives if component_related_article references it by related_article_id or
   * widget_related_article references it by id. Only articles missing from both tables are
   * deleted.
   */
  public override suspend fun clearObsoleteRelatedArticles() {
    val _sql: String = "\n        DELETE FROM related_article\n        WHERE id NOT IN (\n            SELECT DISTINCT(related_article_id)\n            FROM component_related_article\n        ) AND id NOT IN (\n            SELECT DISTINCT(id)\n            FROM widget_related_article\n        )\n        "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * out_brain rows are matched by url against story_out_brain.out_brain_url, because url is the
   * link column for this table.
   */
  public override suspend fun clearObsoleteOutBrains() {
    val _sql: String = "\n            DELETE FROM out_brain\n            WHERE url\n            NOT IN (\n            SELECT DISTINCT(out_brain_url)\n            FROM story_out_brain\n            )\n        "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fetches the stories whose id is in ids, as plain StoryEntity rows without relations. Rows come
   * back in the order SQLite returns them, not the order of ids. A missing id simply yields no
   * row, so the result may be shorter than the input, and a repeated id still yields its row once.
   */
  public override suspend fun getStories(ids: List<String>): List<StoryEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("        SELECT * FROM story")
    _stringBuilder.append("\n")
    _stringBuilder.append("        WHERE id IN (")
    val _inputSize: Int = ids.size
    // Adds one placeholder per id, separated by commas; three ids give IN (?,?,?). The ids are
    // bound as values, not spliced into the SQL text.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("    ")
    val _sql: String = _stringBuilder.toString()
    // Runs as read-only work (first flag true) inside a transaction (second flag true).
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the ids in list order, starting at index 1, to match the placeholders just
        // appended.
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
        // fails immediately if the story table lacks a column this code reads.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfBrief: Int = getColumnIndexOrThrow(_stmt, "brief")
        val _columnIndexOfPublishDate: Int = getColumnIndexOrThrow(_stmt, "publish_date")
        val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "last_updated")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "image_url")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfTldr: Int = getColumnIndexOrThrow(_stmt, "tldr")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfSponsorText: Int = getColumnIndexOrThrow(_stmt, "sponsor_text")
        val _columnIndexOfSponsors: Int = getColumnIndexOrThrow(_stmt, "sponsors")
        val _columnIndexOfAuthorIds: Int = getColumnIndexOrThrow(_stmt, "author_ids")
        val _columnIndexOfCategoryIds: Int = getColumnIndexOrThrow(_stmt, "category_ids")
        val _columnIndexOfTopicIds: Int = getColumnIndexOrThrow(_stmt, "topic_ids")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfFlag: Int = getColumnIndexOrThrow(_stmt, "flag")
        // The live_blog_source column feeds the field named selriTiaSource, here and in the other
        // story reads.
        val _columnIndexOfSelriTiaSource: Int = getColumnIndexOrThrow(_stmt, "live_blog_source")
        val _columnIndexOfHeroVideo: Int = getColumnIndexOrThrow(_stmt, "hero_video")
        val _columnIndexOfHeroGallery: Int = getColumnIndexOrThrow(_stmt, "hero_gallery")
        val _columnIndexOfHeroImage: Int = getColumnIndexOrThrow(_stmt, "hero_image")
        val _columnIndexOfHeroCaption: Int = getColumnIndexOrThrow(_stmt, "hero_caption")
        val _columnIndexOfMobileWidgetIds: Int = getColumnIndexOrThrow(_stmt, "mobile_widget_ids")
        val _columnIndexOfNid: Int = getColumnIndexOrThrow(_stmt, "nid")
        val _columnIndexOfTid: Int = getColumnIndexOrThrow(_stmt, "tid")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfComponent: Int = getColumnIndexOrThrow(_stmt, "component")
        val _columnIndexOfStringPublishDate: Int = getColumnIndexOrThrow(_stmt, "string_publish_date")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfProgramme: Int = getColumnIndexOrThrow(_stmt, "programme")
        val _columnIndexOfLandingPage: Int = getColumnIndexOrThrow(_stmt, "landing_page")
        val _columnIndexOfVideoProgramTitle: Int = getColumnIndexOrThrow(_stmt, "video_program_title")
        val _columnIndexOfRadioStation: Int = getColumnIndexOrThrow(_stmt, "radio_station")
        val _columnIndexOfAudioInfo: Int = getColumnIndexOrThrow(_stmt, "audio_info")
        val _columnIndexOfProgramInfo: Int = getColumnIndexOrThrow(_stmt, "program_info")
        val _columnIndexOfContentOrigin: Int = getColumnIndexOrThrow(_stmt, "content_origin")
        val _columnIndexOfSeason: Int = getColumnIndexOrThrow(_stmt, "season")
        val _columnIndexOfContentOriginId: Int = getColumnIndexOrThrow(_stmt, "content_origin_id")
        val _columnIndexOfMediaType: Int = getColumnIndexOrThrow(_stmt, "media_type")
        val _columnIndexOfScheduleDate: Int = getColumnIndexOrThrow(_stmt, "schedule_date")
        val _columnIndexOfNoAd: Int = getColumnIndexOrThrow(_stmt, "no_ad")
        val _columnIndexOfPrgads: Int = getColumnIndexOrThrow(_stmt, "prgads")
        val _columnIndexOfAuthorDetail: Int = getColumnIndexOrThrow(_stmt, "author_detail")
        val _columnIndexOfRelatedStoryType: Int = getColumnIndexOrThrow(_stmt, "related_story_type")
        val _columnIndexOfEnglishCategory: Int = getColumnIndexOrThrow(_stmt, "english_category")
        val _columnIndexOfReadTime: Int = getColumnIndexOrThrow(_stmt, "read_time")
        val _columnIndexOfFieldHideTimestamp: Int = getColumnIndexOrThrow(_stmt, "field_hide_timestamp")
        val _result: MutableList<StoryEntity> = ArrayList<StoryEntity>()
        // Builds one StoryEntity per result row. When nothing matches, the loop never runs and the
        // list stays empty.
        while (_stmt.step()) {
          val _item_1: StoryEntity
          val _tmpId: String
          // id is read without a null check because the entity field is non-null.
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCategory: String?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpBrief: String?
          if (_stmt.isNull(_columnIndexOfBrief)) {
            _tmpBrief = null
          } else {
            _tmpBrief = _stmt.getText(_columnIndexOfBrief)
          }
          // Timestamps are read as nullable Longs and handed to longToInstant, which receives null
          // when the column is NULL.
          val _tmpPublishDate: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfPublishDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfPublishDate)
          }
          _tmpPublishDate = BeritaTypeConverter.longToInstant(_tmp)
          val _tmpLastUpdated: Instant?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfLastUpdated)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfLastUpdated)
          }
          _tmpLastUpdated = BeritaTypeConverter.longToInstant(_tmp_1)
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpUrl: String?
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          }
          val _tmpTldr: String?
          if (_stmt.isNull(_columnIndexOfTldr)) {
            _tmpTldr = null
          } else {
            _tmpTldr = _stmt.getText(_columnIndexOfTldr)
          }
          val _tmpSource: String?
          if (_stmt.isNull(_columnIndexOfSource)) {
            _tmpSource = null
          } else {
            _tmpSource = _stmt.getText(_columnIndexOfSource)
          }
          val _tmpSponsorText: String?
          if (_stmt.isNull(_columnIndexOfSponsorText)) {
            _tmpSponsorText = null
          } else {
            _tmpSponsorText = _stmt.getText(_columnIndexOfSponsorText)
          }
          val _tmpSponsors: String?
          if (_stmt.isNull(_columnIndexOfSponsors)) {
            _tmpSponsors = null
          } else {
            _tmpSponsors = _stmt.getText(_columnIndexOfSponsors)
          }
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfAuthorIds)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfAuthorIds)
          }
          // Text list columns are turned back into a MutableList by stringToStringList, the
          // counterpart of the stringListToString call used on write.
          val _tmpAuthorIds: MutableList<String>? = BeritaTypeConverter.stringToStringList(_tmp_2)
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfCategoryIds)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfCategoryIds)
          }
          val _tmpCategoryIds: MutableList<String>? = BeritaTypeConverter.stringToStringList(_tmp_3)
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfTopicIds)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfTopicIds)
          }
          val _tmpTopicIds: MutableList<String>? = BeritaTypeConverter.stringToStringList(_tmp_4)
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpFlag: String?
          if (_stmt.isNull(_columnIndexOfFlag)) {
            _tmpFlag = null
          } else {
            _tmpFlag = _stmt.getText(_columnIndexOfFlag)
          }
          val _tmpSelriTiaSource: String?
          if (_stmt.isNull(_columnIndexOfSelriTiaSource)) {
            _tmpSelriTiaSource = null
          } else {
            _tmpSelriTiaSource = _stmt.getText(_columnIndexOfSelriTiaSource)
          }
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfHeroVideo)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfHeroVideo)
          }
          val _tmpHeroVideo: HeroVideoEntity? = BeritaTypeConverter.stringToHeroVideoEntity(_tmp_5)
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfHeroGallery)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfHeroGallery)
          }
          val _tmpHeroGallery: HeroGalleryEntity? = BeritaTypeConverter.stringToHeroGalleryEntity(_tmp_6)
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfHeroImage)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfHeroImage)
          }
          val _tmpHeroImage: HeroImageEntity? = BeritaTypeConverter.stringToHeroImageEntity(_tmp_7)
          val _tmpHeroCaption: String?
          if (_stmt.isNull(_columnIndexOfHeroCaption)) {
            _tmpHeroCaption = null
          } else {
            _tmpHeroCaption = _stmt.getText(_columnIndexOfHeroCaption)
          }
          val _tmp_8: String?
          if (_stmt.isNull(_columnIndexOfMobileWidgetIds)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfMobileWidgetIds)
          }
          val _tmpMobileWidgetIds: MutableList<String>? = BeritaTypeConverter.stringToStringList(_tmp_8)
          val _tmpNid: String?
          if (_stmt.isNull(_columnIndexOfNid)) {
            _tmpNid = null
          } else {
            _tmpNid = _stmt.getText(_columnIndexOfNid)
          }
          val _tmpTid: String?
          if (_stmt.isNull(_columnIndexOfTid)) {
            _tmpTid = null
          } else {
            _tmpTid = _stmt.getText(_columnIndexOfTid)
          }
          val _tmpUuid: String?
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpComponent: String?
          if (_stmt.isNull(_columnIndexOfComponent)) {
            _tmpComponent = null
          } else {
            _tmpComponent = _stmt.getText(_columnIndexOfComponent)
          }
          val _tmpStringPublishDate: String?
          if (_stmt.isNull(_columnIndexOfStringPublishDate)) {
            _tmpStringPublishDate = null
          } else {
            _tmpStringPublishDate = _stmt.getText(_columnIndexOfStringPublishDate)
          }
          val _tmpDuration: Int?
          if (_stmt.isNull(_columnIndexOfDuration)) {
            _tmpDuration = null
          } else {
            // duration is read as a Long and narrowed with toInt, which keeps only the low 32
            // bits: a stored 4294967297 reads back as 1. Values written from an Int round-trip
            // unchanged.
            _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          }
          val _tmp_9: String?
          if (_stmt.isNull(_columnIndexOfProgramme)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfProgramme)
          }
          val _tmpProgramme: ProgrammeEntity? = BeritaTypeConverter.stringToProgrammeEntity(_tmp_9)
          val _tmpLandingPage: String?
          if (_stmt.isNull(_columnIndexOfLandingPage)) {
            _tmpLandingPage = null
          } else {
            _tmpLandingPage = _stmt.getText(_columnIndexOfLandingPage)
          }
          val _tmpVideoProgramTitle: String?
          if (_stmt.isNull(_columnIndexOfVideoProgramTitle)) {
            _tmpVideoProgramTitle = null
          } else {
            _tmpVideoProgramTitle = _stmt.getText(_columnIndexOfVideoProgramTitle)
          }
          val _tmp_10: String?
          if (_stmt.isNull(_columnIndexOfRadioStation)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfRadioStation)
          }
          val _tmpRadioStation: MutableList<String>? = BeritaTypeConverter.stringToStringList(_tmp_10)
          val _tmp_11: String?
          if (_stmt.isNull(_columnIndexOfAudioInfo)) {
            _tmp_11 = null
          } else {
            _tmp_11 = _stmt.getText(_columnIndexOfAudioInfo)
          }
          val _tmpAudioInfo: AudioInfoEntity? = BeritaTypeConverter.stringToAudioInfo(_tmp_11)
          val _tmp_12: String?
          if (_stmt.isNull(_columnIndexOfProgramInfo)) {
            _tmp_12 = null
          } else {
            _tmp_12 = _stmt.getText(_columnIndexOfProgramInfo)
          }
          val _tmpProgramInfo: ProgramInfoEntity? = BeritaTypeConverter.stringToProgramInfo(_tmp_12)
          val _tmpContentOrigin: String?
          if (_stmt.isNull(_columnIndexOfContentOrigin)) {
            _tmpContentOrigin = null
          } else {
            _tmpContentOrigin = _stmt.getText(_columnIndexOfContentOrigin)
          }
          val _tmp_13: String?
          if (_stmt.isNull(_columnIndexOfSeason)) {
            _tmp_13 = null
          } else {
            _tmp_13 = _stmt.getText(_columnIndexOfSeason)
          }
          val _tmpSeason: SeasonEntity? = BeritaTypeConverter.stringToSeason(_tmp_13)
          val _tmpContentOriginId: String?
          if (_stmt.isNull(_columnIndexOfContentOriginId)) {
            _tmpContentOriginId = null
          } else {
            _tmpContentOriginId = _stmt.getText(_columnIndexOfContentOriginId)
          }
          val _tmpMediaType: String?
          if (_stmt.isNull(_columnIndexOfMediaType)) {
            _tmpMediaType = null
          } else {
            _tmpMediaType = _stmt.getText(_columnIndexOfMediaType)
          }
          val _tmpScheduleDate: String?
          if (_stmt.isNull(_columnIndexOfScheduleDate)) {
            _tmpScheduleDate = null
          } else {
            _tmpScheduleDate = _stmt.getText(_columnIndexOfScheduleDate)
          }
          val _tmp_14: Int?
          if (_stmt.isNull(_columnIndexOfNoAd)) {
            _tmp_14 = null
          } else {
            _tmp_14 = _stmt.getLong(_columnIndexOfNoAd).toInt()
          }
          val _tmpNoAd: Boolean?
          if (_tmp_14 == null) {
            _tmpNoAd = null
          } else {
            // 0 reads as false and any other integer as true, so a stored 2 also becomes true.
            // NULL stays null.
            _tmpNoAd = _tmp_14 != 0
          }
          val _tmp_15: Int?
          if (_stmt.isNull(_columnIndexOfPrgads)) {
            _tmp_15 = null
          } else {
            _tmp_15 = _stmt.getLong(_columnIndexOfPrgads).toInt()
          }
          val _tmpPrgads: Boolean?
          if (_tmp_15 == null) {
            _tmpPrgads = null
          } else {
            _tmpPrgads = _tmp_15 != 0
          }
          val _tmp_16: String?
          if (_stmt.isNull(_columnIndexOfAuthorDetail)) {
            _tmp_16 = null
          } else {
            _tmp_16 = _stmt.getText(_columnIndexOfAuthorDetail)
          }
          val _tmpAuthorDetail: AuthorDetailEntity? = BeritaTypeConverter.stringToAuthorDetails(_tmp_16)
          val _tmpRelatedStoryType: Int?
          if (_stmt.isNull(_columnIndexOfRelatedStoryType)) {
            _tmpRelatedStoryType = null
          } else {
            _tmpRelatedStoryType = _stmt.getLong(_columnIndexOfRelatedStoryType).toInt()
          }
          val _tmpEnglishCategory: String?
          if (_stmt.isNull(_columnIndexOfEnglishCategory)) {
            _tmpEnglishCategory = null
          } else {
            _tmpEnglishCategory = _stmt.getText(_columnIndexOfEnglishCategory)
          }
          val _tmpReadTime: String?
          if (_stmt.isNull(_columnIndexOfReadTime)) {
            _tmpReadTime = null
          } else {
            _tmpReadTime = _stmt.getText(_columnIndexOfReadTime)
          }
          val _tmpFieldHideTimestamp: String?
          if (_stmt.isNull(_columnIndexOfFieldHideTimestamp)) {
            _tmpFieldHideTimestamp = null
          } else {
            _tmpFieldHideTimestamp = _stmt.getText(_columnIndexOfFieldHideTimestamp)
          }
          // The constructor takes the 49 values positionally, in table column order. Reordering
          // StoryEntity's parameters without changing this call would assign values of the same
          // type to the wrong fields.
          _item_1 = StoryEntity(_tmpId,_tmpCategory,_tmpTitle,_tmpBrief,_tmpPublishDate,_tmpLastUpdated,_tmpImageUrl,_tmpUrl,_tmpTldr,_tmpSource,_tmpSponsorText,_tmpSponsors,_tmpAuthorIds,_tmpCategoryIds,_tmpTopicIds,_tmpContent,_tmpFlag,_tmpSelriTiaSource,_tmpHeroVideo,_tmpHeroGallery,_tmpHeroImage,_tmpHeroCaption,_tmpMobileWidgetIds,_tmpNid,_tmpTid,_tmpUuid,_tmpDescription,_tmpType,_tmpComponent,_tmpStringPublishDate,_tmpDuration,_tmpProgramme,_tmpLandingPage,_tmpVideoProgramTitle,_tmpRadioStation,_tmpAudioInfo,_tmpProgramInfo,_tmpContentOrigin,_tmpSeason,_tmpContentOriginId,_tmpMediaType,_tmpScheduleDate,_tmpNoAd,_tmpPrgads,_tmpAuthorDetail,_tmpRelatedStoryType,_tmpEnglishCategory,_tmpReadTime,_tmpFieldHideTimestamp)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Loads one story with six relations: categories, topics, authors with social accounts, live
   * events, widgets with related articles, and out_brain items. It makes two passes over the story
   * statement. The first pass only collects keys, the relation queries then fill per-key lists,
   * and the second pass builds the result from those lists. Returns null when no story has
   * storyId.
   */
  public override suspend fun getFullStory(storyId: String): StoryWithDetailsEntity? {
    val _sql: String = "\n        SELECT * FROM story\n        WHERE id = ?\n        "
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, storyId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfBrief: Int = getColumnIndexOrThrow(_stmt, "brief")
        val _columnIndexOfPublishDate: Int = getColumnIndexOrThrow(_stmt, "publish_date")
        val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "last_updated")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "image_url")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfTldr: Int = getColumnIndexOrThrow(_stmt, "tldr")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfSponsorText: Int = getColumnIndexOrThrow(_stmt, "sponsor_text")
        val _columnIndexOfSponsors: Int = getColumnIndexOrThrow(_stmt, "sponsors")
        val _columnIndexOfAuthorIds: Int = getColumnIndexOrThrow(_stmt, "author_ids")
        val _columnIndexOfCategoryIds: Int = getColumnIndexOrThrow(_stmt, "category_ids")
        val _columnIndexOfTopicIds: Int = getColumnIndexOrThrow(_stmt, "topic_ids")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfFlag: Int = getColumnIndexOrThrow(_stmt, "flag")
        val _columnIndexOfSelriTiaSource: Int = getColumnIndexOrThrow(_stmt, "live_blog_source")
        val _columnIndexOfHeroVideo: Int = getColumnIndexOrThrow(_stmt, "hero_video")
        val _columnIndexOfHeroGallery: Int = getColumnIndexOrThrow(_stmt, "hero_gallery")
        val _columnIndexOfHeroImage: Int = getColumnIndexOrThrow(_stmt, "hero_image")
        val _columnIndexOfHeroCaption: Int = getColumnIndexOrThrow(_stmt, "hero_caption")
        val _columnIndexOfMobileWidgetIds: Int = getColumnIndexOrThrow(_stmt, "mobile_widget_ids")
        val _columnIndexOfNid: Int = getColumnIndexOrThrow(_stmt, "nid")
        val _columnIndexOfTid: Int = getColumnIndexOrThrow(_stmt, "tid")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfComponent: Int = getColumnIndexOrThrow(_stmt, "component")
        val _columnIndexOfStringPublishDate: Int = getColumnIndexOrThrow(_stmt, "string_publish_date")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfProgramme: Int = getColumnIndexOrThrow(_stmt, "programme")
        val _columnIndexOfLandingPage: Int = getColumnIndexOrThrow(_stmt, "landing_page")
        val _columnIndexOfVideoProgramTitle: Int = getColumnIndexOrThrow(_stmt, "video_program_title")
        val _columnIndexOfRadioStation: Int = getColumnIndexOrThrow(_stmt, "radio_station")
        val _columnIndexOfAudioInfo: Int = getColumnIndexOrThrow(_stmt, "audio_info")
        val _columnIndexOfProgramInfo: Int = getColumnIndexOrThrow(_stmt, "program_info")
        val _columnIndexOfContentOrigin: Int = getColumnIndexOrThrow(_stmt, "content_origin")
        val _columnIndexOfSeason: Int = getColumnIndexOrThrow(_stmt, "season")
        val _columnIndexOfContentOriginId: Int = getColumnIndexOrThrow(_stmt, "content_origin_id")
        val _columnIndexOfMediaType: Int = getColumnIndexOrThrow(_stmt, "media_type")
        val _columnIndexOfScheduleDate: Int = getColumnIndexOrThrow(_stmt, "schedule_date")
        val _columnIndexOfNoAd: Int = getColumnIndexOrThrow(_stmt, "no_ad")
        val _columnIndexOfPrgads: Int = getColumnIndexOrThrow(_stmt, "prgads")
        val _columnIndexOfAuthorDetail: Int = getColumnIndexOrThrow(_stmt, "author_detail")
        val _columnIndexOfRelatedStoryType: Int = getColumnIndexOrThrow(_stmt, "related_story_type")
        val _columnIndexOfEnglishCategory: Int = getColumnIndexOrThrow(_stmt, "english_category")
        val _columnIndexOfReadTime: Int = getColumnIndexOrThrow(_stmt, "read_time")
        val _columnIndexOfFieldHideTimestamp: Int = getColumnIndexOrThrow(_stmt, "field_hide_timestamp")
        // Each map goes from a key to the list that the matching relation query fills. Five maps
        // are keyed by story id; live events are keyed by the story's live_blog_source value.
        val _collectionCategories: ArrayMap<String, MutableList<CategoryEntity>> = ArrayMap<String, MutableList<CategoryEntity>>()
        val _collectionTopics: ArrayMap<String, MutableList<TopicEntity>> = ArrayMap<String, MutableList<TopicEntity>>()
        val _collectionAuthors: ArrayMap<String, MutableList<AuthorWithDetails>> = ArrayMap<String, MutableList<AuthorWithDetails>>()
        val _collectionLiveEvents: ArrayMap<String, MutableList<LiveEventEntity>> = ArrayMap<String, MutableList<LiveEventEntity>>()
        val _collectionCiaWidgets: ArrayMap<String, MutableList<CiaWidgetWithDetails>> = ArrayMap<String, MutableList<CiaWidgetWithDetails>>()
        val _collectionOutBrains: ArrayMap<String, MutableList<OutBrainEntity>> = ArrayMap<String, MutableList<OutBrainEntity>>()
        // First pass: put an empty list in place for every key found, so a story with no
        // categories still gets an empty list and the later getValue calls find their key.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          if (!_collectionCategories.containsKey(_tmpKey)) {
            _collectionCategories.put(_tmpKey, mutableListOf<CategoryEntity>())
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          if (!_collectionTopics.containsKey(_tmpKey_1)) {
            _collectionTopics.put(_tmpKey_1, mutableListOf<TopicEntity>())
          }
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfId)
          if (!_collectionAuthors.containsKey(_tmpKey_2)) {
            _collectionAuthors.put(_tmpKey_2, mutableListOf<AuthorWithDetails>())
          }
          // live_blog_source may be NULL. A null key is skipped, so such a story adds no key for
          // the live-event query.
          val _tmpKey_3: String?
          if (_stmt.isNull(_columnIndexOfSelriTiaSource)) {
            _tmpKey_3 = null
          } else {
            _tmpKey_3 = _stmt.getText(_columnIndexOfSelriTiaSource)
          }
          if (_tmpKey_3 != null && !_collectionLiveEvents.containsKey(_tmpKey_3)) {
            _collectionLiveEvents.put(_tmpKey_3, mutableListOf<LiveEventEntity>())
          }
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(_columnIndexOfId)
          if (!_collectionCiaWidgets.containsKey(_tmpKey_4)) {
            _collectionCiaWidgets.put(_tmpKey_4, mutableListOf<CiaWidgetWithDetails>())
          }
          val _tmpKey_5: String
          _tmpKey_5 = _stmt.getText(_columnIndexOfId)
          if (!_collectionOutBrains.containsKey(_tmpKey_5)) {
            _collectionOutBrains.put(_tmpKey_5, mutableListOf<OutBrainEntity>())
          }
        }
        // reset rewinds the statement to before its first row and keeps the bound storyId, so the
        // second pass can step through the same rows again.
        _stmt.reset()
        // Each call runs one IN query per map, or several when there are more than 999 keys, on
        // the same connection, and adds the fetched rows to the lists already in the maps. Those
        // lists become the story's relation collections by reference.
        __fetchRelationshipcategoryAscomObverenContentDbEntityCategoryEntity(_connection,
            _collectionCategories)
        __fetchRelationshiptopicAscomObverenContentDbEntityTopicEntity(_connection,
            _collectionTopics)
        __fetchRelationshipauthorAscomObverenContentDbEntityAuthorWithDetails(_connection,
            _collectionAuthors)
        __fetchRelationshipliveEventAscomObverenContentDbEntityLiveEventEntity(_connection,
            _collectionLiveEvents)
        __fetchRelationshipciaWidgetAscomObverenContentDbEntityCiaWidgetWithDetails(_connection,
            _collectionCiaWidgets)
        __fetchRelationshipoutBrainAscomObverenContentDbEntityOutBrainEntity(_connection,
            _collectionOutBrains)
        // The second pass reads only the first row. With no row the result is null rather than an
        // exception, unlike getStory.
        val _result: StoryWithDetailsEntity?
        if (_stmt.step()) {
          val _tmpStory: StoryEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCategory: String?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpBrief: String?
          if (_stmt.isNull(_columnIndexOfBrief)) {
            _tmpBrief = null
          } else {
            _tmpBrief = _stmt.getText(_columnIndexOfBrief)
          }
          val _tmpPublishDate: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfPublishDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfPublishDate)
          }
          _tmpPublishDate = BeritaTypeConverter.longToInstant(_tmp)
          val _tmpLastUpdated: Instant?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfLastUpdated)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfLastUpdated)
          }
          _tmpLastUpdated = BeritaTypeConverter.longToInstant(_tmp_1)
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpUrl: String?
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          }
          val _tmpTldr: String?
          if (_stmt.isNull(_columnIndexOfTldr)) {
            _tmpTldr = null
          } else {
            _tmpTldr = _stmt.getText(_columnIndexOfTldr)
          }
          val _tmpSource: String?
          if (_stmt.isNull(_columnIndexOfSource)) {
            _tmpSource = null
          } else {
            _tmpSource = _stmt.getText(_columnIndexOfSource)
          }
          val _tmpSponsorText: String?
          if (_stmt.isNull(_columnIndexOfSponsorText)) {
            _tmpSponsorText = null
          } else {
            _tmpSponsorText = _stmt.getText(_columnIndexOfSponsorText)
          }
          val _tmpSponsors: String?
          if (_stmt.isNull(_columnIndexOfSponsors)) {
            _tmpSponsors = null
          } else {
            _tmpSponsors = _stmt.getText(_columnIndexOfSponsors)
          }
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfAuthorIds)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfAuthorIds)
          }
          val _tmpAuthorIds: MutableList<String>? = BeritaTypeConverter.stringToStringList(_tmp_2)
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfCategoryIds)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfCategoryIds)
          }
          val _tmpCategoryIds: MutableList<String>? = BeritaTypeConverter.stringToStringList(_tmp_3)
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfTopicIds)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfTopicIds)
          }
          val _tmpTopicIds: MutableList<String>? = BeritaTypeConverter.stringToStringList(_tmp_4)
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpFlag: String?
          if (_stmt.isNull(_columnIndexOfFlag)) {
            _tmpFlag = null
          } else {
            _tmpFlag = _stmt.getText(_columnIndexOfFlag)
          }
          val _tmpSelriTiaSource: String?
          if (_stmt.isNull(_columnIndexOfSelriTiaSource)) {
            _tmpSelriTiaSource = null
          } else {
            _tmpSelriTiaSource = _stmt.getText(_columnIndexOfSelriTiaSource)
          }
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfHeroVideo)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfHeroVideo)
          }
          val _tmpHeroVideo: HeroVideoEntity? = BeritaTypeConverter.stringToHeroVideoEntity(_tmp_5)
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfHeroGallery)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfHeroGallery)
          }
          val _tmpHeroGallery: HeroGalleryEntity? = BeritaTypeConverter.stringToHeroGalleryEntity(_tmp_6)
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfHeroImage)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfHeroImage)
          }
          val _tmpHeroImage: HeroImageEntity? = BeritaTypeConverter.stringToHeroImageEntity(_tmp_7)
          val _tmpHeroCaption: String?
          if (_stmt.isNull(_columnIndexOfHeroCaption)) {
            _tmpHeroCaption = null
          } else {
            _tmpHeroCaption = _stmt.getText(_columnIndexOfHeroCaption)
          }
          val _tmp_8: String?
          if (_stmt.isNull(_columnIndexOfMobileWidgetIds)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfMobileWidgetIds)
          }
          val _tmpMobileWidgetIds: MutableList<String>? = BeritaTypeConverter.stringToStringList(_tmp_8)
          val _tmpNid: String?
          if (_stmt.isNull(_columnIndexOfNid)) {
            _tmpNid = null
          } else {
            _tmpNid = _stmt.getText(_columnIndexOfNid)
          }
          val _tmpTid: String?
          if (_stmt.isNull(_columnIndexOfTid)) {
            _tmpTid = null
          } else {
            _tmpTid = _stmt.getText(_columnIndexOfTid)
          }
          val _tmpUuid: String?
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpComponent: String?
          if (_stmt.isNull(_columnIndexOfComponent)) {
            _tmpComponent = null
          } else {
            _tmpComponent = _stmt.getText(_columnIndexOfComponent)
          }
          val _tmpStringPublishDate: String?
          if (_stmt.isNull(_columnIndexOfStringPublishDate)) {
            _tmpStringPublishDate = null
          } else {
            _tmpStringPublishDate = _stmt.getText(_columnIndexOfStringPublishDate)
          }
          val _tmpDuration: Int?
          if (_stmt.isNull(_columnIndexOfDuration)) {
            _tmpDuration = null
          } else {
            _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          }
          val _tmp_9: String?
          if (_stmt.isNull(_columnIndexOfProgramme)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfProgramme)
          }
          val _tmpProgramme: ProgrammeEntity? = BeritaTypeConverter.stringToProgrammeEntity(_tmp_9)
          val _tmpLandingPage: String?
          if (_stmt.isNull(_columnIndexOfLandingPage)) {
            _tmpLandingPage = null
          } else {
            _tmpLandingPage = _stmt.getText(_columnIndexOfLandingPage)
          }
          val _tmpVideoProgramTitle: String?
          if (_stmt.isNull(_columnIndexOfVideoProgramTitle)) {
            _tmpVideoProgramTitle = null
          } else {
            _tmpVideoProgramTitle = _stmt.getText(_columnIndexOfVideoProgramTitle)
          }
          val _tmp_10: String?
          if (_stmt.isNull(_columnIndexOfRadioStation)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfRadioStation)
          }
          val _tmpRadioStation: MutableList<String>? = BeritaTypeConverter.stringToStringList(_tmp_10)
          val _tmp_11: String?
          if (_stmt.isNull(_columnIndexOfAudioInfo)) {
            _tmp_11 = null
          } else {
            _tmp_11 = _stmt.getText(_columnIndexOfAudioInfo)
          }
          val _tmpAudioInfo: AudioInfoEntity? = BeritaTypeConverter.stringToAudioInfo(_tmp_11)
          val _tmp_12: String?
          if (_stmt.isNull(_columnIndexOfProgramInfo)) {
            _tmp_12 = null
          } else {
            _tmp_12 = _stmt.getText(_columnIndexOfProgramInfo)
          }
          val _tmpProgramInfo: ProgramInfoEntity? = BeritaTypeConverter.stringToProgramInfo(_tmp_12)
          val _tmpContentOrigin: String?
          if (_stmt.isNull(_columnIndexOfContentOrigin)) {
            _tmpContentOrigin = null
          } else {
            _tmpContentOrigin = _stmt.getText(_columnIndexOfContentOrigin)
          }
          val _tmp_13: String?
          if (_stmt.isNull(_columnIndexOfSeason)) {
            _tmp_13 = null
          } else {
            _tmp_13 = _stmt.getText(_columnIndexOfSeason)
          }
          val _tmpSeason: SeasonEntity? = BeritaTypeConverter.stringToSeason(_tmp_13)
          val _tmpContentOriginId: String?
          if (_stmt.isNull(_columnIndexOfContentOriginId)) {
            _tmpContentOriginId = null
          } else {
            _tmpContentOriginId = _stmt.getText(_columnIndexOfContentOriginId)
          }
          val _tmpMediaType: String?
          if (_stmt.isNull(_columnIndexOfMediaType)) {
            _tmpMediaType = null
          } else {
            _tmpMediaType = _stmt.getText(_columnIndexOfMediaType)
          }
          val _tmpScheduleDate: String?
          if (_stmt.isNull(_columnIndexOfScheduleDate)) {
            _tmpScheduleDate = null
          } else {
            _tmpScheduleDate = _stmt.getText(_columnIndexOfScheduleDate)
          }
          val _tmp_14: Int?
          if (_stmt.isNull(_columnIndexOfNoAd)) {
            _tmp_14 = null
          } else {
            _tmp_14 = _stmt.getLong(_columnIndexOfNoAd).toInt()
          }
          val _tmpNoAd: Boolean?
          if (_tmp_14 == null) {
            _tmpNoAd = null
          } else {
            _tmpNoAd = _tmp_14 != 0
          }
          val _tmp_15: Int?
          if (_stmt.isNull(_columnIndexOfPrgads)) {
            _tmp_15 = null
          } else {
            _tmp_15 = _stmt.getLong(_columnIndexOfPrgads).toInt()
          }
          val _tmpPrgads: Boolean?
          if (_tmp_15 == null) {
            _tmpPrgads = null
          } else {
            _tmpPrgads = _tmp_15 != 0
          }
          val _tmp_16: String?
          if (_stmt.isNull(_columnIndexOfAuthorDetail)) {
            _tmp_16 = null
          } else {
            _tmp_16 = _stmt.getText(_columnIndexOfAuthorDetail)
          }
          val _tmpAuthorDetail: AuthorDetailEntity? = BeritaTypeConverter.stringToAuthorDetails(_tmp_16)
          val _tmpRelatedStoryType: Int?
          if (_stmt.isNull(_columnIndexOfRelatedStoryType)) {
            _tmpRelatedStoryType = null
          } else {
            _tmpRelatedStoryType = _stmt.getLong(_columnIndexOfRelatedStoryType).toInt()
          }
          val _tmpEnglishCategory: String?
          if (_stmt.isNull(_columnIndexOfEnglishCategory)) {
            _tmpEnglishCategory = null
          } else {
            _tmpEnglishCategory = _stmt.getText(_columnIndexOfEnglishCategory)
          }
          val _tmpReadTime: String?
          if (_stmt.isNull(_columnIndexOfReadTime)) {
            _tmpReadTime = null
          } else {
            _tmpReadTime = _stmt.getText(_columnIndexOfReadTime)
          }
          val _tmpFieldHideTimestamp: String?
          if (_stmt.isNull(_columnIndexOfFieldHideTimestamp)) {
            _tmpFieldHideTimestamp = null
          } else {
            _tmpFieldHideTimestamp = _stmt.getText(_columnIndexOfFieldHideTimestamp)
          }
          _tmpStory = StoryEntity(_tmpId,_tmpCategory,_tmpTitle,_tmpBrief,_tmpPublishDate,_tmpLastUpdated,_tmpImageUrl,_tmpUrl,_tmpTldr,_tmpSource,_tmpSponsorText,_tmpSponsors,_tmpAuthorIds,_tmpCategoryIds,_tmpTopicIds,_tmpContent,_tmpFlag,_tmpSelriTiaSource,_tmpHeroVideo,_tmpHeroGallery,_tmpHeroImage,_tmpHeroCaption,_tmpMobileWidgetIds,_tmpNid,_tmpTid,_tmpUuid,_tmpDescription,_tmpType,_tmpComponent,_tmpStringPublishDate,_tmpDuration,_tmpProgramme,_tmpLandingPage,_tmpVideoProgramTitle,_tmpRadioStation,_tmpAudioInfo,_tmpProgramInfo,_tmpContentOrigin,_tmpSeason,_tmpContentOriginId,_tmpMediaType,_tmpScheduleDate,_tmpNoAd,_tmpPrgads,_tmpAuthorDetail,_tmpRelatedStoryType,_tmpEnglishCategory,_tmpReadTime,_tmpFieldHideTimestamp)
          val _tmpCategoriesCollection: MutableList<CategoryEntity>
          val _tmpKey_6: String
          _tmpKey_6 = _stmt.getText(_columnIndexOfId)
          // getValue throws if the key is absent; the first pass rules that out by putting an
          // empty list under this id.
          _tmpCategoriesCollection = _collectionCategories.getValue(_tmpKey_6)
          val _tmpTopicsCollection: MutableList<TopicEntity>
          val _tmpKey_7: String
          _tmpKey_7 = _stmt.getText(_columnIndexOfId)
          _tmpTopicsCollection = _collectionTopics.getValue(_tmpKey_7)
          val _tmpAuthorsCollection: MutableList<AuthorWithDetails>
          val _tmpKey_8: String
          _tmpKey_8 = _stmt.getText(_columnIndexOfId)
          _tmpAuthorsCollection = _collectionAuthors.getValue(_tmpKey_8)
          val _tmpLiveEventsCollection: MutableList<LiveEventEntity>
          val _tmpKey_9: String?
          if (_stmt.isNull(_columnIndexOfSelriTiaSource)) {
            _tmpKey_9 = null
          } else {
            _tmpKey_9 = _stmt.getText(_columnIndexOfSelriTiaSource)
          }
          // With a NULL live_blog_source there is no map entry, so a fresh empty list is used
          // instead of calling getValue.
          if (_tmpKey_9 != null) {
            _tmpLiveEventsCollection = _collectionLiveEvents.getValue(_tmpKey_9)
          } else {
            _tmpLiveEventsCollection = mutableListOf<LiveEventEntity>()
          }
          val _tmpCiaWidgetsCollection: MutableList<CiaWidgetWithDetails>
          val _tmpKey_10: String
          _tmpKey_10 = _stmt.getText(_columnIndexOfId)
          _tmpCiaWidgetsCollection = _collectionCiaWidgets.getValue(_tmpKey_10)
          val _tmpOutBrainsCollection: MutableList<OutBrainEntity>
          val _tmpKey_11: String
          _tmpKey_11 = _stmt.getText(_columnIndexOfId)
          _tmpOutBrainsCollection = _collectionOutBrains.getValue(_tmpKey_11)
          // The relation lists passed here are the ones held by the maps, now filled by the fetch
          // calls.
          _result = StoryWithDetailsEntity(_tmpStory,_tmpCategoriesCollection,_tmpTopicsCollection,_tmpAuthorsCollection,_tmpLiveEventsCollection,_tmpCiaWidgetsCollection,_tmpOutBrainsCollection)
        } else {
          // No story row matched storyId, so the result is null.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same query and assembly as getFullStory, wrapped in a Flow. createFlow runs the block when the
   * Flow is collected and again whenever one of the listed tables changes, and it emits null while
   * the story is absent.
   */
  public override fun getFullStoryFlow(storyId: String): Flow<StoryWithDetailsEntity?> {
    val _sql: String = "\n        SELECT * FROM story\n        WHERE id = ?\n        "
    // This table list decides what triggers a new query: a write to any of these 15 tables re-runs
    // the whole block, including every relation fetch. A table that the block reads but that is
    // missing from this list would not trigger a new emission, so a new relation needs its tables
    // added here.
    return createFlow(__db, true, arrayOf("story_category", "category", "story_topic", "topic", "social_account",
        "story_author", "author", "live_event", "widget_related_article", "related_article",
        "story_cia_widget", "cia_widget", "story_out_brain", "out_brain", "story")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, storyId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfBrief: Int = getColumnIndexOrThrow(_stmt, "brief")
        val _columnIndexOfPublishDate: Int = getColumnIndexOrThrow(_stmt, "publish_date")
        val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "last_updated")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "image_url")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfTldr: Int = getColumnIndexOrThrow(_stmt, "tldr")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfSponsorText: Int = getColumnIndexOrThrow(_stmt, "sponsor_text")
        val _columnIndexOfSponsors: Int = getColumnIndexOrThrow(_stmt, "sponsors")
        val _columnIndexOfAuthorIds: Int = getColumnIndexOrThrow(_stmt, "author_ids")
        val _columnIndexOfCategoryIds: Int = getColumnIndexOrThrow(_stmt, "category_ids")
        val _columnIndexOfTopicIds: Int = getColumnIndexOrThrow(_stmt, "topic_ids")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfFlag: Int = getColumnIndexOrThrow(_stmt, "flag")
        val _columnIndexOfSelriTiaSource: Int = getColumnIndexOrThrow(_stmt, "live_blog_source")
        val _columnIndexOfHeroVideo: Int = getColumnIndexOrThrow(_stmt, "hero_video")
        val _columnIndexOfHeroGallery: Int = getColumnIndexOrThrow(_stmt, "hero_gallery")
        val _columnIndexOfHeroImage: Int = getColumnIndexOrThrow(_stmt, "hero_image")
        val _columnIndexOfHeroCaption: Int = getColumnIndexOrThrow(_stmt, "hero_caption")
        val _columnIndexOfMobileWidgetIds: Int = getColumnIndexOrThrow(_stmt, "mobile_widget_ids")
        val _columnIndexOfNid: Int = getColumnIndexOrThrow(_stmt, "nid")
        val _columnIndexOfTid: Int = getColumnIndexOrThrow(_stmt, "tid")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfComponent: Int = getColumnIndexOrThrow(_stmt, "component")
        val _columnIndexOfStringPublishDate: Int = getColumnIndexOrThrow(_stmt, "string_publish_date")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfProgramme: Int = getColumnIndexOrThrow(_stmt, "programme")
        val _columnIndexOfLandingPage: Int = getColumnIndexOrThrow(_stmt, "landing_page")
        val _columnIndexOfVideoProgramTitle: Int = getColumnIndexOrThrow(_stmt, "video_program_title")
        val _columnIndexOfRadioStation: Int = getColumnIndexOrThrow(_stmt, "radio_station")
        val _columnIndexOfAudioInfo: Int = getColumnIndexOrThrow(_stmt, "audio_info")
        val _columnIndexOfProgramInfo: Int = getColumnIndexOrThrow(_stmt, "program_info")
        val _columnIndexOfContentOrigin: Int = getColumnIndexOrThrow(_stmt, "content_origin")
        val _columnIndexOfSeason: Int = getColumnIndexOrThrow(_stmt, "season")
        val _columnIndexOfContentOriginId: Int = getColumnIndexOrThrow(_stmt, "content_origin_id")
        val _columnIndexOfMediaType: Int = getColumnIndexOrThrow(_stmt, "media_type")
        val _columnIndexOfScheduleDate: Int = getColumnIndexOrThrow(_stmt, "schedule_date")
        val _columnIndexOfNoAd: Int = getColumnIndexOrThrow(_stmt, "no_ad")
        val _columnIndexOfPrgads: Int = getColumnIndexOrThrow(_stmt, "prgads")
        val _columnIndexOfAuthorDetail: Int = getColumnIndexOrThrow(_stmt, "author_detail")
        val _columnIndexOfRelatedStoryType: Int = getColumnIndexOrThrow(_stmt, "related_story_type")
        val _columnIndexOfEnglishCategory: Int = getColumnIndexOrThrow(_stmt, "english_category")
        val _columnIndexOfReadTime: Int = getColumnIndexOrThrow(_stmt, "read_time")
        val _columnIndexOfFieldHideTimestamp: Int = getColumnIndexOrThrow(_stmt, "field_hide_timestamp")
        val _collectionCategories: ArrayMap<String, MutableList<CategoryEntity>> = ArrayMap<String, MutableList<CategoryEntity>>()
        val _collectionTopics: ArrayMap<String, MutableList<TopicEntity>> = ArrayMap<String, MutableList<TopicEntity>>()
        val _collectionAuthors: ArrayMap<String, MutableList<AuthorWithDetails>> = ArrayMap<String, MutableList<AuthorWithDetails>>()
        val _collectionLiveEvents: ArrayMap<String, MutableList<LiveEventEntity>> = ArrayMap<String, MutableList<LiveEventEntity>>()
        val _collectionCiaWidgets: ArrayMap<String, MutableList<CiaWidgetWithDetails>> = ArrayMap<String, MutableList<CiaWidgetWithDetails>>()
        val _collectionOutBrains: ArrayMap<String, MutableList<OutBrainEntity>> = ArrayMap<String, MutableList<OutBrainEntity>>()
        // First pass, as in getFullStory: register an empty list per key before any relation is
        // fetched.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          if (!_collectionCategories.containsKey(_tmpKey)) {
            _collectionCategories.put(_tmpKey, mutableListOf<CategoryEntity>())
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          if (!_collectionTopics.containsKey(_tmpKey_1)) {
            _collectionTopics.put(_tmpKey_1, mutableListOf<TopicEntity>())
          }
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfId)
          if (!_collectionAuthors.containsKey(_tmpKey_2)) {
            _collectionAuthors.put(_tmpKey_2, mutableListOf<AuthorWithDetails>())
          }
          val _tmpKey_3: String?
          if (_stmt.isNull(_columnIndexOfSelriTiaSource)) {
            _tmpKey_3 = null
          } else {
            _tmpKey_3 = _stmt.getText(_columnIndexOfSelriTiaSource)
          }
          if (_tmpKey_3 != null && !_collectionLiveEvents.containsKey(_tmpKey_3)) {
            _collectionLiveEvents.put(_tmpKey_3, mutableListOf<LiveEventEntity>())
          }
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(_columnIndexOfId)
          if (!_collectionCiaWidgets.containsKey(_tmpKey_4)) {
            _collectionCiaWidgets.put(_tmpKey_4, mutableListOf<CiaWidgetWithDetails>())
          }
          val _tmpKey_5: String
          _tmpKey_5 = _stmt.getText(_columnIndexOfId)
          if (!_collectionOutBrains.containsKey(_tmpKey_5)) {
            _collectionOutBrains.put(_tmpKey_5, mutableListOf<OutBrainEntity>())
          }
        }
        // Rewinds the statement with its binding kept, so the second pass sees the same rows.
        _stmt.reset()
        __fetchRelationshipcategoryAscomObverenContentDbEntityCategoryEntity(_connection,
            _collectionCategories)
        __fetchRelationshiptopicAscomObverenContentDbEntityTopicEntity(_connection,
            _collectionTopics)
        __fetchRelationshipauthorAscomObverenContentDbEntityAuthorWithDetails(_connection,
            _collectionAuthors)
        __fetchRelationshipliveEventAscomObverenContentDbEntityLiveEventEntity(_connection,
            _collectionLiveEvents)
        __fetchRelationshipciaWidgetAscomObverenContentDbEntityCiaWidgetWithDetails(_connection,
            _collectionCiaWidgets)
        __fetchRelationshipoutBrainAscomObverenContentDbEntityOutBrainEntity(_connection,
            _collectionOutBrains)
        // The second pass takes only the first row and yields null when the story is absent.
        val _result: StoryWithDetailsEntity?
        if (_stmt.step()) {
          val _tmpStory: StoryEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCategory: String?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpBrief: String?
          if (_stmt.isNull(_columnIndexOfBrief)) {
            _tmpBrief = null
          } else {
            _tmpBrief = _stmt.getText(_columnIndexOfBrief)
          }
          val _tmpPublishDate: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfPublishDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfPublishDate)
          }
          _tmpPublishDate = BeritaTypeConverter.longToInstant(_tmp)
          val _tmpLastUpdated: Instant?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfLastUpdated)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfLastUpdated)
          }
          _tmpLastUpdated = BeritaTypeConverter.longToInstant(_tmp_1)
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpUrl: String?
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          }
          val _tmpTldr: String?
          if (_stmt.isNull(_columnIndexOfTldr)) {
            _tmpTldr = null
          } else {
            _tmpTldr = _stmt.getText(_columnIndexOfTldr)
          }
          val _tmpSource: String?
          if (_stmt.isNull(_columnIndexOfSource)) {
            _tmpSource = null
          } else {
            _tmpSource = _stmt.getText(_columnIndexOfSource)
          }
          val _tmpSponsorText: String?
          if (_stmt.isNull(_columnIndexOfSponsorText)) {
            _tmpSponsorText = null
          } else {
            _tmpSponsorText = _stmt.getText(_columnIndexOfSponsorText)
          }
          val _tmpSponsors: String?
          if (_stmt.isNull(_columnIndexOfSponsors)) {
            _tmpSponsors = null
          } else {
            _tmpSponsors = _stmt.getText(_columnIndexOfSponsors)
          }
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfAuthorIds)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfAuthorIds)
          }
          val _tmpAuthorIds: MutableList<String>? = BeritaTypeConverter.stringToStringList(_tmp_2)
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfCategoryIds)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfCategoryIds)
          }
          val _tmpCategoryIds: MutableList<String>? = BeritaTypeConverter.stringToStringList(_tmp_3)
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfTopicIds)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfTopicIds)
          }
          val _tmpTopicIds: MutableList<String>? = BeritaTypeConverter.stringToStringList(_tmp_4)
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpFlag: String?
          if (_stmt.isNull(_columnIndexOfFlag)) {
            _tmpFlag = null
          } else {
            _tmpFlag = _stmt.getText(_columnIndexOfFlag)
          }
          val _tmpSelriTiaSource: String?
          if (_stmt.isNull(_columnIndexOfSelriTiaSource)) {
            _tmpSelriTiaSource = null
          } else {
            _tmpSelriTiaSource = _stmt.getText(_columnIndexOfSelriTiaSource)
          }
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfHeroVideo)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfHeroVideo)
          }
          val _tmpHeroVideo: HeroVideoEntity? = BeritaTypeConverter.stringToHeroVideoEntity(_tmp_5)
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfHeroGallery)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfHeroGallery)
          }
          val _tmpHeroGallery: HeroGalleryEntity? = BeritaTypeConverter.stringToHeroGalleryEntity(_tmp_6)
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfHeroImage)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfHeroImage)
          }
          val _tmpHeroImage: HeroImageEntity? = BeritaTypeConverter.stringToHeroImageEntity(_tmp_7)
          val _tmpHeroCaption: String?
          if (_stmt.isNull(_columnIndexOfHeroCaption)) {
            _tmpHeroCaption = null
          } else {
            _tmpHeroCaption = _stmt.getText(_columnIndexOfHeroCaption)
          }
          val _tmp_8: String?
          if (_stmt.isNull(_columnIndexOfMobileWidgetIds)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfMobileWidgetIds)
          }
          val _tmpMobileWidgetIds: MutableList<String>? = BeritaTypeConverter.stringToStringList(_tmp_8)
          val _tmpNid: String?
          if (_stmt.isNull(_columnIndexOfNid)) {
            _tmpNid = null
          } else {
            _tmpNid = _stmt.getText(_columnIndexOfNid)
          }
          val _tmpTid: String?
          if (_stmt.isNull(_columnIndexOfTid)) {
            _tmpTid = null
          } else {
            _tmpTid = _stmt.getText(_columnIndexOfTid)
          }
          val _tmpUuid: String?
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpComponent: String?
          if (_stmt.isNull(_columnIndexOfComponent)) {
            _tmpComponent = null
          } else {
            _tmpComponent = _stmt.getText(_columnIndexOfComponent)
          }
          val _tmpStringPublishDate: String?
          if (_stmt.isNull(_columnIndexOfStringPublishDate)) {
            _tmpStringPublishDate = null
          } else {
            _tmpStringPublishDate = _stmt.getText(_columnIndexOfStringPublishDate)
          }
          val _tmpDuration: Int?
          if (_stmt.isNull(_columnIndexOfDuration)) {
            _tmpDuration = null
          } else {
            _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          }
          val _tmp_9: String?
          if (_stmt.isNull(_columnIndexOfProgramme)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfProgramme)
          }
          val _tmpProgramme: ProgrammeEntity? = BeritaTypeConverter.stringToProgrammeEntity(_tmp_9)
          val _tmpLandingPage: String?
          if (_stmt.isNull(_columnIndexOfLandingPage)) {
            _tmpLandingPage = null
          } else {
            _tmpLandingPage = _stmt.getText(_columnIndexOfLandingPage)
          }
          val _tmpVideoProgramTitle: String?
          if (_stmt.isNull(_columnIndexOfVideoProgramTitle)) {
            _tmpVideoProgramTitle = null
          } else {
            _tmpVideoProgramTitle = _stmt.getText(_columnIndexOfVideoProgramTitle)
          }
          val _tmp_10: String?
          if (_stmt.isNull(_columnIndexOfRadioStation)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfRadioStation)
          }
          val _tmpRadioStation: MutableList<String>? = BeritaTypeConverter.stringToStringList(_tmp_10)
          val _tmp_11: String?
          if (_stmt.isNull(_columnIndexOfAudioInfo)) {
            _tmp_11 = null
          } else {
            _tmp_11 = _stmt.getText(_columnIndexOfAudioInfo)
          }
          val _tmpAudioInfo: AudioInfoEntity? = BeritaTypeConverter.stringToAudioInfo(_tmp_11)
          val _tmp_12: String?
          if (_stmt.isNull(_columnIndexOfProgramInfo)) {
            _tmp_12 = null
          } else {
            _tmp_12 = _stmt.getText(_columnIndexOfProgramInfo)
          }
          val _tmpProgramInfo: ProgramInfoEntity? = BeritaTypeConverter.stringToProgramInfo(_tmp_12)
          val _tmpContentOrigin: String?
          if (_stmt.isNull(_columnIndexOfContentOrigin)) {
            _tmpContentOrigin = null
          } else {
            _tmpContentOrigin = _stmt.getText(_columnIndexOfContentOrigin)
          }
          val _tmp_13: String?
          if (_stmt.isNull(_columnIndexOfSeason)) {
            _tmp_13 = null
          } else {
            _tmp_13 = _stmt.getText(_columnIndexOfSeason)
          }
          val _tmpSeason: SeasonEntity? = BeritaTypeConverter.stringToSeason(_tmp_13)
          val _tmpContentOriginId: String?
          if (_stmt.isNull(_columnIndexOfContentOriginId)) {
            _tmpContentOriginId = null
          } else {
            _tmpContentOriginId = _stmt.getText(_columnIndexOfContentOriginId)
          }
          val _tmpMediaType: String?
          if (_stmt.isNull(_columnIndexOfMediaType)) {
            _tmpMediaType = null
          } else {
            _tmpMediaType = _stmt.getText(_columnIndexOfMediaType)
          }
          val _tmpScheduleDate: String?
          if (_stmt.isNull(_columnIndexOfScheduleDate)) {
            _tmpScheduleDate = null
          } else {
            _tmpScheduleDate = _stmt.getText(_columnIndexOfScheduleDate)
          }
          val _tmp_14: Int?
          if (_stmt.isNull(_columnIndexOfNoAd)) {
            _tmp_14 = null
          } else {
            _tmp_14 = _stmt.getLong(_columnIndexOfNoAd).toInt()
          }
          val _tmpNoAd: Boolean?
          if (_tmp_14 == null) {
            _tmpNoAd = null
          } else {
            _tmpNoAd = _tmp_14 != 0
          }
          val _tmp_15: Int?
          if (_stmt.isNull(_columnIndexOfPrgads)) {
            _tmp_15 = null
          } else {
            _tmp_15 = _stmt.getLong(_columnIndexOfPrgads).toInt()
          }
          val _tmpPrgads: Boolean?
          if (_tmp_15 == null) {
            _tmpPrgads = null
          } else {
            _tmpPrgads = _tmp_15 != 0
          }
          val _tmp_16: String?
          if (_stmt.isNull(_columnIndexOfAuthorDetail)) {
            _tmp_16 = null
          } else {
            _tmp_16 = _stmt.getText(_columnIndexOfAuthorDetail)
          }
          val _tmpAuthorDetail: AuthorDetailEntity? = BeritaTypeConverter.stringToAuthorDetails(_tmp_16)
          val _tmpRelatedStoryType: Int?
          if (_stmt.isNull(_columnIndexOfRelatedStoryType)) {
            _tmpRelatedStoryType = null
          } else {
            _tmpRelatedStoryType = _stmt.getLong(_columnIndexOfRelatedStoryType).toInt()
          }
          val _tmpEnglishCategory: String?
          if (_stmt.isNull(_columnIndexOfEnglishCategory)) {
            _tmpEnglishCategory = null
          } else {
            _tmpEnglishCategory = _stmt.getText(_columnIndexOfEnglishCategory)
          }
          val _tmpReadTime: String?
          if (_stmt.isNull(_columnIndexOfReadTime)) {
            _tmpReadTime = null
          } else {
            _tmpReadTime = _stmt.getText(_columnIndexOfReadTime)
          }
          val _tmpFieldHideTimestamp: String?
          if (_stmt.isNull(_columnIndexOfFieldHideTimestamp)) {
            _tmpFieldHideTimestamp = null
          } else {
            _tmpFieldHideTimestamp = _stmt.getText(_columnIndexOfFieldHideTimestamp)
          }
          _tmpStory = StoryEntity(_tmpId,_tmpCategory,_tmpTitle,_tmpBrief,_tmpPublishDate,_tmpLastUpdated,_tmpImageUrl,_tmpUrl,_tmpTldr,_tmpSource,_tmpSponsorText,_tmpSponsors,_tmpAuthorIds,_tmpCategoryIds,_tmpTopicIds,_tmpContent,_tmpFlag,_tmpSelriTiaSource,_tmpHeroVideo,_tmpHeroGallery,_tmpHeroImage,_tmpHeroCaption,_tmpMobileWidgetIds,_tmpNid,_tmpTid,_tmpUuid,_tmpDescription,_tmpType,_tmpComponent,_tmpStringPublishDate,_tmpDuration,_tmpProgramme,_tmpLandingPage,_tmpVideoProgramTitle,_tmpRadioStation,_tmpAudioInfo,_tmpProgramInfo,_tmpContentOrigin,_tmpSeason,_tmpContentOriginId,_tmpMediaType,_tmpScheduleDate,_tmpNoAd,_tmpPrgads,_tmpAuthorDetail,_tmpRelatedStoryType,_tmpEnglishCategory,_tmpReadTime,_tmpFieldHideTimestamp)
          val _tmpCategoriesCollection: MutableList<CategoryEntity>
          val _tmpKey_6: String
          _tmpKey_6 = _stmt.getText(_columnIndexOfId)
          _tmpCategoriesCollection = _collectionCategories.getValue(_tmpKey_6)
          val _tmpTopicsCollection: MutableList<TopicEntity>
          val _tmpKey_7: String
          _tmpKey_7 = _stmt.getText(_columnIndexOfId)
          _tmpTopicsCollection = _collectionTopics.getValue(_tmpKey_7)
          val _tmpAuthorsCollection: MutableList<AuthorWithDetails>
          val _tmpKey_8: String
          _tmpKey_8 = _stmt.getText(_columnIndexOfId)
          _tmpAuthorsCollection = _collectionAuthors.getValue(_tmpKey_8)
          val _tmpLiveEventsCollection: MutableList<LiveEventEntity>
          val _tmpKey_9: String?
          if (_stmt.isNull(_columnIndexOfSelriTiaSource)) {
            _tmpKey_9 = null
          } else {
            _tmpKey_9 = _stmt.getText(_columnIndexOfSelriTiaSource)
          }
          // A non-null live_blog_source must have been registered in the first pass, so getValue
          // finds it.
          if (_tmpKey_9 != null) {
            _tmpLiveEventsCollection = _collectionLiveEvents.getValue(_tmpKey_9)
          } else {
            _tmpLiveEventsCollection = mutableListOf<LiveEventEntity>()
          }
          val _tmpCiaWidgetsCollection: MutableList<CiaWidgetWithDetails>
          val _tmpKey_10: String
          _tmpKey_10 = _stmt.getText(_columnIndexOfId)
          _tmpCiaWidgetsCollection = _collectionCiaWidgets.getValue(_tmpKey_10)
          val _tmpOutBrainsCollection: MutableList<OutBrainEntity>
          val _tmpKey_11: String
          _tmpKey_11 = _stmt.getText(_columnIndexOfId)
          _tmpOutBrainsCollection = _collectionOutBrains.getValue(_tmpKey_11)
          _result = StoryWithDetailsEntity(_tmpStory,_tmpCategoriesCollection,_tmpTopicsCollection,_tmpAuthorsCollection,_tmpLiveEventsCollection,_tmpCiaWidgetsCollection,_tmpOutBrainsCollection)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the component text of one story. Only that column is selected, so no other story data
   * is read.
   */
  public override suspend fun getComponentInStory(storyId: String): String {
    val _sql: String = "\n            SELECT component\n            FROM story\n            WHERE id = ?\n        "
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, storyId)
        val _result: String
        if (_stmt.step()) {
          val _tmp: String
          // Index 0 is the only selected column. The value is read as non-null text.
          _tmp = _stmt.getText(0)
          _result = _tmp
        } else {
          // No row for storyId throws IllegalStateException through error, instead of returning
          // null.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'kotlin.String'.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one story without relations. Unlike getFullStory, it throws IllegalStateException when
   * storyId is missing instead of returning null.
   */
  public override suspend fun getStory(storyId: String): StoryEntity {
    val _sql: String = "\n        SELECT * FROM story\n        WHERE id =?\n    "
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, storyId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfBrief: Int = getColumnIndexOrThrow(_stmt, "brief")
        val _columnIndexOfPublishDate: Int = getColumnIndexOrThrow(_stmt, "publish_date")
        val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "last_updated")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "image_url")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfTldr: Int = getColumnIndexOrThrow(_stmt, "tldr")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfSponsorText: Int = getColumnIndexOrThrow(_stmt, "sponsor_text")
        val _columnIndexOfSponsors: Int = getColumnIndexOrThrow(_stmt, "sponsors")
        val _columnIndexOfAuthorIds: Int = getColumnIndexOrThrow(_stmt, "author_ids")
        val _columnIndexOfCategoryIds: Int = getColumnIndexOrThrow(_stmt, "category_ids")
        val _columnIndexOfTopicIds: Int = getColumnIndexOrThrow(_stmt, "topic_ids")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfFlag: Int = getColumnIndexOrThrow(_stmt, "flag")
        val _columnIndexOfSelriTiaSource: Int = getColumnIndexOrThrow(_stmt, "live_blog_source")
        val _columnIndexOfHeroVideo: Int = getColumnIndexOrThrow(_stmt, "hero_video")
        val _columnIndexOfHeroGallery: Int = getColumnIndexOrThrow(_stmt, "hero_gallery")
        val _columnIndexOfHeroImage: Int = getColumnIndexOrThrow(_stmt, "hero_image")
        val _columnIndexOfHeroCaption: Int = getColumnIndexOrThrow(_stmt, "hero_caption")
        val _columnIndexOfMobileWidgetIds: Int = getColumnIndexOrThrow(_stmt, "mobile_widget_ids")
        val _columnIndexOfNid: Int = getColumnIndexOrThrow(_stmt, "nid")
        val _columnIndexOfTid: Int = getColumnIndexOrThrow(_stmt, "tid")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfComponent: Int = getColumnIndexOrThrow(_stmt, "component")
        val _columnIndexOfStringPublishDate: Int = getColumnIndexOrThrow(_stmt, "string_publish_date")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfProgramme: Int = getColumnIndexOrThrow(_stmt, "programme")
        val _columnIndexOfLandingPage: Int = getColumnIndexOrThrow(_stmt, "landing_page")
        val _columnIndexOfVideoProgramTitle: Int = getColumnIndexOrThrow(_stmt, "video_program_title")
        val _columnIndexOfRadioStation: Int = getColumnIndexOrThrow(_stmt, "radio_station")
        val _columnIndexOfAudioInfo: Int = getColumnIndexOrThrow(_stmt, "audio_info")
        val _columnIndexOfProgramInfo: Int = getColumnIndexOrThrow(_stmt, "program_info")
        val _columnIndexOfContentOrigin: Int = getColumnIndexOrThrow(_stmt, "content_origin")
        val _columnIndexOfSeason: Int = getColumnIndexOrThrow(_stmt, "season")
        val _columnIndexOfContentOriginId: Int = getColumnIndexOrThrow(_stmt, "content_origin_id")
        val _columnIndexOfMediaType: Int = getColumnIndexOrThrow(_stmt, "media_type")
        val _columnIndexOfScheduleDate: Int = getColumnIndexOrThrow(_stmt, "schedule_date")
        val _columnIndexOfNoAd: Int = getColumnIndexOrThrow(_stmt, "no_ad")
        val _columnIndexOfPrgads: Int = getColumnIndexOrThrow(_stmt, "prgads")
        val _columnIndexOfAuthorDetail: Int = getColumnIndexOrThrow(_stmt, "author_detail")
        val _columnIndexOfRelatedStoryType: Int = getColumnIndexOrThrow(_stmt, "related_story_type")
        val _columnIndexOfEnglishCategory: Int = getColumnIndexOrThrow(_stmt, "english_category")
        val _columnIndexOfReadTime: Int = getColumnIndexOrThrow(_stmt, "read_time")
        val _columnIndexOfFieldHideTimestamp: Int = getColumnIndexOrThrow(_stmt, "field_hide_timestamp")
        val _result: StoryEntity
        // Only the first row is used; with no row the else branch throws.
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCategory: String?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpBrief: String?
          if (_stmt.isNull(_columnIndexOfBrief)) {
            _tmpBrief = null
          } else {
            _tmpBrief = _stmt.getText(_columnIndexOfBrief)
          }
          val _tmpPublishDate: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfPublishDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfPublishDate)
          }
          _tmpPublishDate = BeritaTypeConverter.longToInstant(_tmp)
          val _tmpLastUpdated: Instant?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfLastUpdated)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfLastUpdated)
          }
          _tmpLastUpdated = BeritaTypeConverter.longToInstant(_tmp_1)
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpUrl: String?
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          }
          val _tmpTldr: String?
          if (_stmt.isNull(_columnIndexOfTldr)) {
            _tmpTldr = null
          } else {
            _tmpTldr = _stmt.getText(_columnIndexOfTldr)
          }
          val _tmpSource: String?
          if (_stmt.isNull(_columnIndexOfSource)) {
            _tmpSource = null
          } else {
            _tmpSource = _stmt.getText(_columnIndexOfSource)
          }
          val _tmpSponsorText: String?
          if (_stmt.isNull(_columnIndexOfSponsorText)) {
            _tmpSponsorText = null
          } else {
            _tmpSponsorText = _stmt.getText(_columnIndexOfSponsorText)
          }
          val _tmpSponsors: String?
          if (_stmt.isNull(_columnIndexOfSponsors)) {
            _tmpSponsors = null
          } else {
            _tmpSponsors = _stmt.getText(_columnIndexOfSponsors)
          }
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfAuthorIds)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfAuthorIds)
          }
          val _tmpAuthorIds: MutableList<String>? = BeritaTypeConverter.stringToStringList(_tmp_2)
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfCategoryIds)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfCategoryIds)
          }
          val _tmpCategoryIds: MutableList<String>? = BeritaTypeConverter.stringToStringList(_tmp_3)
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfTopicIds)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfTopicIds)
          }
          val _tmpTopicIds: MutableList<String>? = BeritaTypeConverter.stringToStringList(_tmp_4)
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpFlag: String?
          if (_stmt.isNull(_columnIndexOfFlag)) {
            _tmpFlag = null
          } else {
            _tmpFlag = _stmt.getText(_columnIndexOfFlag)
          }
          val _tmpSelriTiaSource: String?
          if (_stmt.isNull(_columnIndexOfSelriTiaSource)) {
            _tmpSelriTiaSource = null
          } else {
            _tmpSelriTiaSource = _stmt.getText(_columnIndexOfSelriTiaSource)
          }
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfHeroVideo)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfHeroVideo)
          }
          val _tmpHeroVideo: HeroVideoEntity? = BeritaTypeConverter.stringToHeroVideoEntity(_tmp_5)
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfHeroGallery)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfHeroGallery)
          }
          val _tmpHeroGallery: HeroGalleryEntity? = BeritaTypeConverter.stringToHeroGalleryEntity(_tmp_6)
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfHeroImage)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfHeroImage)
          }
          val _tmpHeroImage: HeroImageEntity? = BeritaTypeConverter.stringToHeroImageEntity(_tmp_7)
          val _tmpHeroCaption: String?
          if (_stmt.isNull(_columnIndexOfHeroCaption)) {
            _tmpHeroCaption = null
          } else {
            _tmpHeroCaption = _stmt.getText(_columnIndexOfHeroCaption)
          }
          val _tmp_8: String?
          if (_stmt.isNull(_columnIndexOfMobileWidgetIds)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfMobileWidgetIds)
          }
          val _tmpMobileWidgetIds: MutableList<String>? = BeritaTypeConverter.stringToStringList(_tmp_8)
          val _tmpNid: String?
          if (_stmt.isNull(_columnIndexOfNid)) {
            _tmpNid = null
          } else {
            _tmpNid = _stmt.getText(_columnIndexOfNid)
          }
          val _tmpTid: String?
          if (_stmt.isNull(_columnIndexOfTid)) {
            _tmpTid = null
          } else {
            _tmpTid = _stmt.getText(_columnIndexOfTid)
          }
          val _tmpUuid: String?
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpComponent: String?
          if (_stmt.isNull(_columnIndexOfComponent)) {
            _tmpComponent = null
          } else {
            _tmpComponent = _stmt.getText(_columnIndexOfComponent)
          }
          val _tmpStringPublishDate: String?
          if (_stmt.isNull(_columnIndexOfStringPublishDate)) {
            _tmpStringPublishDate = null
          } else {
            _tmpStringPublishDate = _stmt.getText(_columnIndexOfStringPublishDate)
          }
          val _tmpDuration: Int?
          if (_stmt.isNull(_columnIndexOfDuration)) {
            _tmpDuration = null
          } else {
            _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          }
          val _tmp_9: String?
          if (_stmt.isNull(_columnIndexOfProgramme)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfProgramme)
          }
          val _tmpProgramme: ProgrammeEntity? = BeritaTypeConverter.stringToProgrammeEntity(_tmp_9)
          val _tmpLandingPage: String?
          if (_stmt.isNull(_columnIndexOfLandingPage)) {
            _tmpLandingPage = null
          } else {
            _tmpLandingPage = _stmt.getText(_columnIndexOfLandingPage)
          }
          val _tmpVideoProgramTitle: String?
          if (_stmt.isNull(_columnIndexOfVideoProgramTitle)) {
            _tmpVideoProgramTitle = null
          } else {
            _tmpVideoProgramTitle = _stmt.getText(_columnIndexOfVideoProgramTitle)
          }
          val _tmp_10: String?
          if (_stmt.isNull(_columnIndexOfRadioStation)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfRadioStation)
          }
          val _tmpRadioStation: MutableList<String>? = BeritaTypeConverter.stringToStringList(_tmp_10)
          val _tmp_11: String?
          if (_stmt.isNull(_columnIndexOfAudioInfo)) {
            _tmp_11 = null
          } else {
            _tmp_11 = _stmt.getText(_columnIndexOfAudioInfo)
          }
          val _tmpAudioInfo: AudioInfoEntity? = BeritaTypeConverter.stringToAudioInfo(_tmp_11)
          val _tmp_12: String?
          if (_stmt.isNull(_columnIndexOfProgramInfo)) {
            _tmp_12 = null
          } else {
            _tmp_12 = _stmt.getText(_columnIndexOfProgramInfo)
          }
          val _tmpProgramInfo: ProgramInfoEntity? = BeritaTypeConverter.stringToProgramInfo(_tmp_12)
          val _tmpContentOrigin: String?
          if (_stmt.isNull(_columnIndexOfContentOrigin)) {
            _tmpContentOrigin = null
          } else {
            _tmpContentOrigin = _stmt.getText(_columnIndexOfContentOrigin)
          }
          val _tmp_13: String?
          if (_stmt.isNull(_columnIndexOfSeason)) {
            _tmp_13 = null
          } else {
            _tmp_13 = _stmt.getText(_columnIndexOfSeason)
          }
          val _tmpSeason: SeasonEntity? = BeritaTypeConverter.stringToSeason(_tmp_13)
          val _tmpContentOriginId: String?
          if (_stmt.isNull(_columnIndexOfContentOriginId)) {
            _tmpContentOriginId = null
          } else {
            _tmpContentOriginId = _stmt.getText(_columnIndexOfContentOriginId)
          }
          val _tmpMediaType: String?
          if (_stmt.isNull(_columnIndexOfMediaType)) {
            _tmpMediaType = null
          } else {
            _tmpMediaType = _stmt.getText(_columnIndexOfMediaType)
          }
          val _tmpScheduleDate: String?
          if (_stmt.isNull(_columnIndexOfScheduleDate)) {
            _tmpScheduleDate = null
          } else {
            _tmpScheduleDate = _stmt.getText(_columnIndexOfScheduleDate)
          }
          val _tmp_14: Int?
          if (_stmt.isNull(_columnIndexOfNoAd)) {
            _tmp_14 = null
          } else {
            _tmp_14 = _stmt.getLong(_columnIndexOfNoAd).toInt()
          }
          val _tmpNoAd: Boolean?
          if (_tmp_14 == null) {
            _tmpNoAd = null
          } else {
            _tmpNoAd = _tmp_14 != 0
          }
          val _tmp_15: Int?
          if (_stmt.isNull(_columnIndexOfPrgads)) {
            _tmp_15 = null
          } else {
            _tmp_15 = _stmt.getLong(_columnIndexOfPrgads).toInt()
          }
          val _tmpPrgads: Boolean?
          if (_tmp_15 == null) {
            _tmpPrgads = null
          } else {
            _tmpPrgads = _tmp_15 != 0
          }
          val _tmp_16: String?
          if (_stmt.isNull(_columnIndexOfAuthorDetail)) {
            _tmp_16 = null
          } else {
            _tmp_16 = _stmt.getText(_columnIndexOfAuthorDetail)
          }
          val _tmpAuthorDetail: AuthorDetailEntity? = BeritaTypeConverter.stringToAuthorDetails(_tmp_16)
          val _tmpRelatedStoryType: Int?
          if (_stmt.isNull(_columnIndexOfRelatedStoryType)) {
            _tmpRelatedStoryType = null
          } else {
            _tmpRelatedStoryType = _stmt.getLong(_columnIndexOfRelatedStoryType).toInt()
          }
          val _tmpEnglishCategory: String?
          if (_stmt.isNull(_columnIndexOfEnglishCategory)) {
            _tmpEnglishCategory = null
          } else {
            _tmpEnglishCategory = _stmt.getText(_columnIndexOfEnglishCategory)
          }
          val _tmpReadTime: String?
          if (_stmt.isNull(_columnIndexOfReadTime)) {
            _tmpReadTime = null
          } else {
            _tmpReadTime = _stmt.getText(_columnIndexOfReadTime)
          }
          val _tmpFieldHideTimestamp: String?
          if (_stmt.isNull(_columnIndexOfFieldHideTimestamp)) {
            _tmpFieldHideTimestamp = null
          } else {
            _tmpFieldHideTimestamp = _stmt.getText(_columnIndexOfFieldHideTimestamp)
          }
          _result = StoryEntity(_tmpId,_tmpCategory,_tmpTitle,_tmpBrief,_tmpPublishDate,_tmpLastUpdated,_tmpImageUrl,_tmpUrl,_tmpTldr,_tmpSource,_tmpSponsorText,_tmpSponsors,_tmpAuthorIds,_tmpCategoryIds,_tmpTopicIds,_tmpContent,_tmpFlag,_tmpSelriTiaSource,_tmpHeroVideo,_tmpHeroGallery,_tmpHeroImage,_tmpHeroCaption,_tmpMobileWidgetIds,_tmpNid,_tmpTid,_tmpUuid,_tmpDescription,_tmpType,_tmpComponent,_tmpStringPublishDate,_tmpDuration,_tmpProgramme,_tmpLandingPage,_tmpVideoProgramTitle,_tmpRadioStation,_tmpAudioInfo,_tmpProgramInfo,_tmpContentOrigin,_tmpSeason,_tmpContentOriginId,_tmpMediaType,_tmpScheduleDate,_tmpNoAd,_tmpPrgads,_tmpAuthorDetail,_tmpRelatedStoryType,_tmpEnglishCategory,_tmpReadTime,_tmpFieldHideTimestamp)
        } else {
          // A missing story is an error here, so callers must check existence first or catch the
          // exception.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.obveren.content.db.entity.StoryEntity'.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads every out_brain row, whether or not a story still links to it.
   */
  public override suspend fun getOutBrains(): List<OutBrainEntity> {
    val _sql: String = "\n        SELECT * FROM out_brain\n    "
    // Read-only and without a transaction (third argument false), unlike the other reads in this
    // class.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSourceName: Int = getColumnIndexOrThrow(_stmt, "source_name")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "image_url")
        val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfIsPaid: Int = getColumnIndexOrThrow(_stmt, "is_paid")
        val _columnIndexOfIsVideo: Int = getColumnIndexOrThrow(_stmt, "is_video")
        val _result: MutableList<OutBrainEntity> = ArrayList<OutBrainEntity>()
        while (_stmt.step()) {
          val _item: OutBrainEntity
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpSourceName: String
          _tmpSourceName = _stmt.getText(_columnIndexOfSourceName)
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpAuthor: String
          _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpIsPaid: Boolean
          val _tmp: Int
          // Flags are read as integers; any nonzero value becomes true.
          _tmp = _stmt.getLong(_columnIndexOfIsPaid).toInt()
          _tmpIsPaid = _tmp != 0
          val _tmpIsVideo: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsVideo).toInt()
          _tmpIsVideo = _tmp_1 != 0
          _item = OutBrainEntity(_tmpTitle,_tmpSourceName,_tmpImageUrl,_tmpAuthor,_tmpUrl,_tmpIsPaid,_tmpIsVideo)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills the given lists with the categories linked to each story id key. Rows come from
   * story_category joined to category, and the story id selected last routes each row to its list.
   */
  private fun __fetchRelationshipcategoryAscomObverenContentDbEntityCategoryEntity(
    _connection: SQLiteConnection,
    _map: ArrayMap<String, MutableList<CategoryEntity>>,
  ) {
    // An empty map means there are no story rows, so no query is prepared.
    if (_map.isEmpty()) {
      return
    }
    // With more than 999 keys, recursiveFetchArrayMap splits the map into smaller maps and calls
    // this method on each, so no single statement binds more than 999 values. The smaller maps
    // hold the same list objects, so the results land in the original map.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipcategoryAscomObverenContentDbEntityCategoryEntity(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Selects the six category columns followed by _junction.story_id, so indices 0 to 5 are the
    // category and index 6 is the key.
    _stringBuilder.append("SELECT `category`.`id` AS `id`,`category`.`name` AS `name`,`category`.`link` AS `link`,`category`.`uuid` AS `uuid`,`category`.`landing_page` AS `landing_page`,`category`.`english_name` AS `english_name`,_junction.`story_id` FROM `story_category` AS _junction INNER JOIN `category` ON (_junction.`category_id` = `category`.`id`) WHERE _junction.`story_id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Binds the keys in the map's key order, one per placeholder. The order does not affect which
    // list a row reaches.
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // _junction.story_id
      val _itemKeyIndex: Int = 6
      // Positions are fixed by the SELECT list above, not looked up by name, so reordering that
      // list means changing these numbers.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfName: Int = 1
      val _columnIndexOfLink: Int = 2
      val _columnIndexOfUuid: Int = 3
      val _columnIndexOfLandingPage: Int = 4
      val _columnIndexOfEnglishName: Int = 5
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // The story_id value picks the list. A row whose key is not in the map gets null here and
        // is skipped.
        val _tmpRelation: MutableList<CategoryEntity>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: CategoryEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpLink: String?
          if (_stmt.isNull(_columnIndexOfLink)) {
            _tmpLink = null
          } else {
            _tmpLink = _stmt.getText(_columnIndexOfLink)
          }
          val _tmpUuid: String?
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          }
          val _tmpLandingPage: String?
          if (_stmt.isNull(_columnIndexOfLandingPage)) {
            _tmpLandingPage = null
          } else {
            _tmpLandingPage = _stmt.getText(_columnIndexOfLandingPage)
          }
          val _tmpEnglishName: String?
          if (_stmt.isNull(_columnIndexOfEnglishName)) {
            _tmpEnglishName = null
          } else {
            _tmpEnglishName = _stmt.getText(_columnIndexOfEnglishName)
          }
          _item_1 = CategoryEntity(_tmpId,_tmpName,_tmpLink,_tmpUuid,_tmpLandingPage,_tmpEnglishName)
          // A category linked to two stories in the map is read twice and added to both lists as
          // separate objects.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same pattern as the category fetch, for topics through story_topic, with story_id at index 5
   * after the five topic columns.
   */
  private fun __fetchRelationshiptopicAscomObverenContentDbEntityTopicEntity(
    _connection: SQLiteConnection,
    _map: ArrayMap<String, MutableList<TopicEntity>>,
  ) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshiptopicAscomObverenContentDbEntityTopicEntity(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The column here is landingPage, matching the topic table, not landing_page.
    _stringBuilder.append("SELECT `topic`.`id` AS `id`,`topic`.`name` AS `name`,`topic`.`link` AS `link`,`topic`.`uuid` AS `uuid`,`topic`.`landingPage` AS `landingPage`,_junction.`story_id` FROM `story_topic` AS _junction INNER JOIN `topic` ON (_junction.`topic_id` = `topic`.`id`) WHERE _junction.`story_id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // _junction.story_id
      val _itemKeyIndex: Int = 5
      val _columnIndexOfId: Int = 0
      val _columnIndexOfName: Int = 1
      val _columnIndexOfLink: Int = 2
      val _columnIndexOfUuid: Int = 3
      val _columnIndexOfLandingPage: Int = 4
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<TopicEntity>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: TopicEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpLink: String?
          if (_stmt.isNull(_columnIndexOfLink)) {
            _tmpLink = null
          } else {
            _tmpLink = _stmt.getText(_columnIndexOfLink)
          }
          val _tmpUuid: String?
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          }
          val _tmpLandingPage: String?
          if (_stmt.isNull(_columnIndexOfLandingPage)) {
            _tmpLandingPage = null
          } else {
            _tmpLandingPage = _stmt.getText(_columnIndexOfLandingPage)
          }
          _item_1 = TopicEntity(_tmpId,_tmpName,_tmpLink,_tmpUuid,_tmpLandingPage)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fetches authors per story and nests each author's social accounts. It walks the join result
   * twice. The first pass collects author ids from index 0, then the social accounts for those ids
   * are fetched, the statement is reset, and the second pass builds AuthorWithDetails grouped by
   * story_id at index 8.
   */
  private fun __fetchRelationshipauthorAscomObverenContentDbEntityAuthorWithDetails(
    _connection: SQLiteConnection,
    _map: ArrayMap<String, MutableList<AuthorWithDetails>>,
  ) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipauthorAscomObverenContentDbEntityAuthorWithDetails(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `author`.`id` AS `id`,`author`.`name` AS `name`,`author`.`description` AS `description`,`author`.`short_description` AS `short_description`,`author`.`position` AS `position`,`author`.`url` AS `url`,`author`.`avatar_url` AS `avatar_url`,`author`.`last_updated` AS `last_updated`,_junction.`story_id` FROM `story_author` AS _junction INNER JOIN `author` ON (_junction.`author_id` = `author`.`id`) WHERE _junction.`story_id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // _junction.story_id
      val _itemKeyIndex: Int = 8
      // Keyed by author id, not story id, so an author shared by several stories gets one entry.
      val _collectionSocialAccounts: ArrayMap<String, MutableList<SocialAccountEntity>> =
          ArrayMap<String, MutableList<SocialAccountEntity>>()
      // First pass: register an empty social account list for every author id in the result.
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(0)
        if (!_collectionSocialAccounts.containsKey(_tmpKey)) {
          _collectionSocialAccounts.put(_tmpKey, mutableListOf<SocialAccountEntity>())
        }
      }
      // Rewinds the join statement, keeping its bound story ids, for the second pass.
      _stmt.reset()
      // Nested fetch on the same connection while this statement is reset but still open.
      __fetchRelationshipsocialAccountAscomObverenContentDbEntitySocialAccountEntity(_connection,
          _collectionSocialAccounts)
      // Second pass: build the authors and route them by story id.
      while (_stmt.step()) {
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<AuthorWithDetails>? = _map[_tmpKey_1]
        if (_tmpRelation != null) {
          val _item_1: AuthorWithDetails
          val _tmpAuthor: AuthorEntity
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpName: String?
          if (_stmt.isNull(1)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(1)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(2)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(2)
          }
          val _tmpShortDescription: String?
          if (_stmt.isNull(3)) {
            _tmpShortDescription = null
          } else {
            _tmpShortDescription = _stmt.getText(3)
          }
          val _tmpPosition: String?
          if (_stmt.isNull(4)) {
            _tmpPosition = null
          } else {
            _tmpPosition = _stmt.getText(4)
          }
          val _tmpUrl: String?
          if (_stmt.isNull(5)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(5)
          }
          val _tmpAvatarUrl: String?
          if (_stmt.isNull(6)) {
            _tmpAvatarUrl = null
          } else {
            _tmpAvatarUrl = _stmt.getText(6)
          }
          val _tmpLastUpdated: Instant?
          val _tmp: Long?
          if (_stmt.isNull(7)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(7)
          }
          _tmpLastUpdated = BeritaTypeConverter.longToInstant(_tmp)
          _tmpAuthor = AuthorEntity(_tmpId,_tmpName,_tmpDescription,_tmpShortDescription,_tmpPosition,_tmpUrl,_tmpAvatarUrl,_tmpLastUpdated)
          val _tmpSocialAccountsCollection: MutableList<SocialAccountEntity>
          // Authors that appear under two stories receive the same social account list instance,
          // because the map holds one list per author id.
          _tmpSocialAccountsCollection = _collectionSocialAccounts.getValue(_stmt.getText(0))
          _item_1 = AuthorWithDetails(_tmpAuthor,_tmpSocialAccountsCollection)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads social accounts for the author ids in the map straight from social_account, with no
   * junction table. author_id picks the list.
   */
  private fun __fetchRelationshipsocialAccountAscomObverenContentDbEntitySocialAccountEntity(
    _connection: SQLiteConnection,
    _map: ArrayMap<String, MutableList<SocialAccountEntity>>,
  ) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipsocialAccountAscomObverenContentDbEntitySocialAccountEntity(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // A plain SELECT of the three social_account columns, filtered by author_id.
    _stringBuilder.append("SELECT `link`,`name`,`author_id` FROM `social_account` WHERE `author_id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // getColumnIndex returns -1 instead of throwing. In that case the method returns with every
      // list left empty, and the finally block still closes the statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "author_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfLink: Int = 0
      val _columnIndexOfName: Int = 1
      val _columnIndexOfAuthorId: Int = 2
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<SocialAccountEntity>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: SocialAccountEntity
          val _tmpLink: String
          _tmpLink = _stmt.getText(_columnIndexOfLink)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpAuthorId: String
          _tmpAuthorId = _stmt.getText(_columnIndexOfAuthorId)
          _item_1 = SocialAccountEntity(_tmpLink,_tmpName,_tmpAuthorId)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads live_event rows whose source equals a key. The keys are stories' live_blog_source
   * values, not story ids.
   */
  private fun __fetchRelationshipliveEventAscomObverenContentDbEntityLiveEventEntity(
    _connection: SQLiteConnection,
    _map: ArrayMap<String, MutableList<LiveEventEntity>>,
  ) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipliveEventAscomObverenContentDbEntityLiveEventEntity(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // No ORDER BY, so events arrive in the order SQLite returns them.
    _stringBuilder.append("SELECT `id`,`title`,`created`,`url`,`content`,`key_point`,`source`,`_order` FROM `live_event` WHERE `source` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "source")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfTitle: Int = 1
      val _columnIndexOfCreated: Int = 2
      val _columnIndexOfUrl: Int = 3
      val _columnIndexOfContent: Int = 4
      val _columnIndexOfKeyPoint: Int = 5
      val _columnIndexOfSource: Int = 6
      val _columnIndexOfOrder: Int = 7
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<LiveEventEntity>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: LiveEventEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpCreated: Instant
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfCreated)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCreated)
          }
          // created must convert to a non-null Instant. A NULL created column, or a null converter
          // result, throws IllegalStateException and aborts the whole story load.
          val _tmp_1: Instant? = BeritaTypeConverter.longToInstant(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'org.threeten.bp.Instant', but it was NULL.")
          } else {
            _tmpCreated = _tmp_1
          }
          val _tmpUrl: String?
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          }
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpKeyPoint: Int?
          if (_stmt.isNull(_columnIndexOfKeyPoint)) {
            _tmpKeyPoint = null
          } else {
            _tmpKeyPoint = _stmt.getLong(_columnIndexOfKeyPoint).toInt()
          }
          val _tmpSource: String
          _tmpSource = _stmt.getText(_columnIndexOfSource)
          val _tmpOrder: Int
          // _order is non-null and read as an Int. Rows are added in query order, not sorted by
          // this value.
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          _item_1 = LiveEventEntity(_tmpId,_tmpTitle,_tmpCreated,_tmpUrl,_tmpContent,_tmpKeyPoint,_tmpSource,_tmpOrder)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fetches widgets per story and nests each widget's related articles, with the same two-pass
   * walk as the author fetch. Widget ids at index 0 are collected, the articles are fetched, the
   * statement is reset, and story_id at index 2 groups the widgets.
   */
  private fun __fetchRelationshipciaWidgetAscomObverenContentDbEntityCiaWidgetWithDetails(
    _connection: SQLiteConnection,
    _map: ArrayMap<String, MutableList<CiaWidgetWithDetails>>,
  ) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipciaWidgetAscomObverenContentDbEntityCiaWidgetWithDetails(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `cia_widget`.`id` AS `id`,`cia_widget`.`title` AS `title`,_junction.`story_id` FROM `story_cia_widget` AS _junction INNER JOIN `cia_widget` ON (_junction.`mobile_widget_id` = `cia_widget`.`id`) WHERE _junction.`story_id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // _junction.story_id
      val _itemKeyIndex: Int = 2
      val _collectionRelatedArticles: ArrayMap<String, MutableList<RelatedArticleEntity>> =
          ArrayMap<String, MutableList<RelatedArticleEntity>>()
      // First pass: register an empty article list for each widget id found.
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(0)
        if (!_collectionRelatedArticles.containsKey(_tmpKey)) {
          _collectionRelatedArticles.put(_tmpKey, mutableListOf<RelatedArticleEntity>())
        }
      }
      // Rewinds the statement so the widgets can be built after their articles are loaded.
      _stmt.reset()
      __fetchRelationshiprelatedArticleAscomObverenContentDbEntityRelatedArticleEntity(_connection,
          _collectionRelatedArticles)
      while (_stmt.step()) {
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<CiaWidgetWithDetails>? = _map[_tmpKey_1]
        if (_tmpRelation != null) {
          val _item_1: CiaWidgetWithDetails
          val _tmpWidget: CiaWidgetEntity
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpTitle: String?
          if (_stmt.isNull(1)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(1)
          }
          _tmpWidget = CiaWidgetEntity(_tmpId,_tmpTitle)
          val _tmpRelatedArticlesCollection: MutableList<RelatedArticleEntity>
          // Widgets with the same id under different stories share one article list.
          _tmpRelatedArticlesCollection = _collectionRelatedArticles.getValue(_stmt.getText(0))
          _item_1 = CiaWidgetWithDetails(_tmpWidget,_tmpRelatedArticlesCollection)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads related articles linked to widget ids through widget_related_article. The junction's id
   * column joins to related_article.id.
   */
  private fun __fetchRelationshiprelatedArticleAscomObverenContentDbEntityRelatedArticleEntity(
    _connection: SQLiteConnection,
    _map: ArrayMap<String, MutableList<RelatedArticleEntity>>,
  ) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshiprelatedArticleAscomObverenContentDbEntityRelatedArticleEntity(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Selects the thirteen article columns, then _junction.mobile_widget_id at index 13 as the
    // routing key.
    _stringBuilder.append("SELECT `related_article`.`id` AS `id`,`related_article`.`title` AS `title`,`related_article`.`site_label` AS `site_label`,`related_article`.`site` AS `site`,`related_article`.`content_id` AS `content_id`,`related_article`.`url` AS `url`,`related_article`.`click_tracker` AS `click_tracker`,`related_article`.`thumbnail` AS `thumbnail`,`related_article`.`publish_date` AS `publish_date`,`related_article`.`mobile_widget_id` AS `mobile_widget_id`,`related_article`.`duration` AS `duration`,`related_article`.`category` AS `category`,`related_article`.`type` AS `type`,_junction.`mobile_widget_id` FROM `widget_related_article` AS _junction INNER JOIN `related_article` ON (_junction.`id` = `related_article`.`id`) WHERE _junction.`mobile_widget_id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // _junction.mobile_widget_id
      val _itemKeyIndex: Int = 13
      val _columnIndexOfId: Int = 0
      val _columnIndexOfTitle: Int = 1
      val _columnIndexOfSiteLabel: Int = 2
      val _columnIndexOfSite: Int = 3
      val _columnIndexOfContentId: Int = 4
      val _columnIndexOfUrl: Int = 5
      val _columnIndexOfClickTracker: Int = 6
      val _columnIndexOfThumbnail: Int = 7
      val _columnIndexOfPublishDate: Int = 8
      // Index 9 is the article's own mobile_widget_id column, kept on the entity. The list is
      // chosen by the junction's mobile_widget_id at index 13, so the two values can differ.
      val _columnIndexOfMobileWidgetId: Int = 9
      val _columnIndexOfDuration: Int = 10
      val _columnIndexOfCategory: Int = 11
      val _columnIndexOfType: Int = 12
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<RelatedArticleEntity>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: RelatedArticleEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpSiteLabel: String?
          if (_stmt.isNull(_columnIndexOfSiteLabel)) {
            _tmpSiteLabel = null
          } else {
            _tmpSiteLabel = _stmt.getText(_columnIndexOfSiteLabel)
          }
          val _tmpSite: String?
          if (_stmt.isNull(_columnIndexOfSite)) {
            _tmpSite = null
          } else {
            _tmpSite = _stmt.getText(_columnIndexOfSite)
          }
          val _tmpContentId: String?
          if (_stmt.isNull(_columnIndexOfContentId)) {
            _tmpContentId = null
          } else {
            _tmpContentId = _stmt.getText(_columnIndexOfContentId)
          }
          val _tmpUrl: String?
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          }
          val _tmpClickTracker: String?
          if (_stmt.isNull(_columnIndexOfClickTracker)) {
            _tmpClickTracker = null
          } else {
            _tmpClickTracker = _stmt.getText(_columnIndexOfClickTracker)
          }
          val _tmpThumbnail: String?
          if (_stmt.isNull(_columnIndexOfThumbnail)) {
            _tmpThumbnail = null
          } else {
            _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
          }
          val _tmpPublishDate: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfPublishDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfPublishDate)
          }
          _tmpPublishDate = BeritaTypeConverter.longToInstant(_tmp)
          val _tmpMobileWidgetId: String?
          if (_stmt.isNull(_columnIndexOfMobileWidgetId)) {
            _tmpMobileWidgetId = null
          } else {
            _tmpMobileWidgetId = _stmt.getText(_columnIndexOfMobileWidgetId)
          }
          val _tmpDuration: Int?
          if (_stmt.isNull(_columnIndexOfDuration)) {
            _tmpDuration = null
          } else {
            _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          }
          val _tmpCategory: String?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          }
          val _tmpType: Int
          // type is non-null and read without a null check.
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          _item_1 = RelatedArticleEntity(_tmpId,_tmpTitle,_tmpSiteLabel,_tmpSite,_tmpContentId,_tmpUrl,_tmpClickTracker,_tmpThumbnail,_tmpPublishDate,_tmpMobileWidgetId,_tmpDuration,_tmpCategory,_tmpType)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads out_brain items per story. story_out_brain joins on out_brain_url = out_brain.url, and
   * story_id at index 7 groups the items.
   */
  private fun __fetchRelationshipoutBrainAscomObverenContentDbEntityOutBrainEntity(
    _connection: SQLiteConnection,
    _map: ArrayMap<String, MutableList<OutBrainEntity>>,
  ) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipoutBrainAscomObverenContentDbEntityOutBrainEntity(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The join uses url, so an out_brain row whose url is not linked from story_out_brain never
    // appears here.
    _stringBuilder.append("SELECT `out_brain`.`title` AS `title`,`out_brain`.`source_name` AS `source_name`,`out_brain`.`image_url` AS `image_url`,`out_brain`.`author` AS `author`,`out_brain`.`url` AS `url`,`out_brain`.`is_paid` AS `is_paid`,`out_brain`.`is_video` AS `is_video`,_junction.`story_id` FROM `story_out_brain` AS _junction INNER JOIN `out_brain` ON (_junction.`out_brain_url` = `out_brain`.`url`) WHERE _junction.`story_id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // _junction.story_id
      val _itemKeyIndex: Int = 7
      val _columnIndexOfTitle: Int = 0
      val _columnIndexOfSourceName: Int = 1
      val _columnIndexOfImageUrl: Int = 2
      val _columnIndexOfAuthor: Int = 3
      val _columnIndexOfUrl: Int = 4
      val _columnIndexOfIsPaid: Int = 5
      val _columnIndexOfIsVideo: Int = 6
      while (_stmt.step()) {
        val _tmpKey: String
        // story_id picks the list; rows for story ids not in the map are skipped.
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<OutBrainEntity>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: OutBrainEntity
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpSourceName: String
          _tmpSourceName = _stmt.getText(_columnIndexOfSourceName)
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpAuthor: String
          _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpIsPaid: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsPaid).toInt()
          _tmpIsPaid = _tmp != 0
          val _tmpIsVideo: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsVideo).toInt()
          _tmpIsVideo = _tmp_1 != 0
          _item_1 = OutBrainEntity(_tmpTitle,_tmpSourceName,_tmpImageUrl,_tmpAuthor,_tmpUrl,_tmpIsPaid,_tmpIsVideo)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Lists the converter classes whose instances the database must be given. It is empty because
   * this class calls BeritaTypeConverter functions on BeritaTypeConverter itself, with no
   * instance.
   */
  public companion object {
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
