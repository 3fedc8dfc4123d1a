/*
 * Stores stories in Room together with their linked categories, topics, authors, widgets, related
 * articles and outbrain entries, and reads them back by story id. Writes go through
 * insertOrUpdateStoryDetails. It upserts the story row from a partial entity. For each linked kind
 * it then deletes the story's link rows, inserts the new items and links with REPLACE, and calls
 * the matching clearObsolete method. Related articles are linked to widgets by mobile widget id
 * rather than to the story. Because the calls are nested, all of this shares the one transaction
 * opened by insertOrUpdateStoryDetails.
 */
package com.obveren.content.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.obveren.content.db.entity.AuthorEntity
import com.obveren.content.db.entity.CategoryEntity
import com.obveren.content.db.entity.CiaWidgetEntity
import com.obveren.content.db.entity.CiaWidgetRelatedArticleJunction
import com.obveren.content.db.entity.OutBrainEntity
import com.obveren.content.db.entity.RelatedArticleEntity
import com.obveren.content.db.entity.SocialAccountEntity
import com.obveren.content.db.entity.StoryAuthorJunction
import com.obveren.content.db.entity.StoryCategoryJunction
import com.obveren.content.db.entity.StoryCiaWidgetJunction
import com.obveren.content.db.entity.StoryEntity
import com.obveren.content.db.entity.StoryOutBrainJunction
import com.obveren.content.db.entity.StoryTopicJunction
import com.obveren.content.db.entity.StoryWithDetailsEntity
import com.obveren.content.db.entity.TopicEntity
import com.obveren.content.db.partial_entity.StoryAdditionalDetailsEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room generates the annotated methods; the methods with bodies below combine those generated
 * queries.
 */
@Dao
interface StoryDao : BaseDao<StoryEntity> {

    @Transaction
    @Query("SELECT * FROM story WHERE id = :storyId")
    fun getFullStoryFlow(storyId: String): Flow<StoryWithDetailsEntity?>

    /**
     * One-shot form of getFullStoryFlow that returns null when the id is unknown.
     */
    @Transaction
    @Query("SELECT * FROM story WHERE id = :storyId")
    suspend fun getFullStory(storyId: String): StoryWithDetailsEntity?

    @Query("SELECT * FROM story WHERE id = :storyId")
    suspend fun getStory(storyId: String): StoryEntity

    /**
     * Ids with no row are skipped, and results come in the order SQLite returns them, not in the
     * order of ids.
     */
    @Query("SELECT * FROM story WHERE id IN (:ids)")
    suspend fun getStories(ids: List<String>): List<StoryEntity>

    /**
     * Writes only the partial entity's columns into the story row with the same primary key and
     * leaves the other columns as they are; returns the number of rows changed, which is 0 when
     * the story does not exist.
     */
    @Update(entity = StoryEntity::class)
    suspend fun update(entity: StoryAdditionalDetailsEntity): Int

    @Update
    suspend fun update(entity: StoryEntity): Int

    /**
     * ABORT makes an existing id fail with an exception instead of overwriting it, so callers try
     * update first.
     */
    @Insert(entity = StoryEntity::class, onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(entity: StoryAdditionalDetailsEntity)

    /**
     * Both lists are written in one call; with REPLACE, a row whose key already exists is deleted
     * and inserted again.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRelatedArticles(
        relatedArticles: List<RelatedArticleEntity>,
        relatedArticleJunctions: List<CiaWidgetRelatedArticleJunction>
    )

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCiaWidgets(
        ciaWidgets: List<CiaWidgetEntity>,
        ciaWidgetJunctions: List<StoryCiaWidgetJunction>
    )

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOutBrains(
        outBrains: List<OutBrainEntity>,
        outBrainJunctions: List<StoryOutBrainJunction>
    )

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategories(
        categories: List<CategoryEntity>,
        categoryJunctions: List<StoryCategoryJunction>
    )

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTopics(
        topics: List<TopicEntity>,
        topicJunctions: List<StoryTopicJunction>
    )

    /**
     * Social accounts are inserted with the authors but get no junction row here.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAuthors(
        authors: List<AuthorEntity>,
        authorJunctions: List<StoryAuthorJunction>,
        socialAccounts: List<SocialAccountEntity>,
    )

    /**
     * These deletes remove only the story's link rows; the linked items themselves stay in their
     * tables.
     */
    @Query("DELETE FROM story_topic WHERE story_id = :storyId")
    suspend fun clearTopicsByStoryId(storyId: String)

    @Query("DELETE FROM story_category WHERE story_id = :storyId")
    suspend fun clearCategoriesByStoryId(storyId: String)

    @Query("DELETE FROM story_author WHERE story_id = :storyId")
    suspend fun clearAuthorsByStoryId(storyId: String)

    @Query("DELETE FROM story_cia_widget WHERE story_id = :storyId")
    suspend fun clearCiaWidgetByStoryId(storyId: String)

    @Query("DELETE FROM story_outbrain WHERE story_id = :storyId")
    suspend fun clearOutBrainsByStoryId(storyId: String)

    /**
     * Keyed by widget rather than by story, so it removes every article link of that widget.
     */
    @Query("DELETE FROM widget_related_article WHERE mobile_widget_id = :mobileWidgetId")
    suspend fun clearRelatedArticleByMobileWidgetId(mobileWidgetId: String)

    @Query("SELECT * FROM out_brain")
    suspend fun getOutBrains(): List<OutBrainEntity>

    /**
     * Returns null both when the story is missing and when its component column is null.
     */
    @Query("SELECT component FROM story WHERE id = :storyId")
    suspend fun getComponentInStory(storyId: String): String?

    @Transaction
    suspend fun insertOrUpdateRelatedArticles(
        relatedArticles: List<RelatedArticleEntity>
    ) {
        // Old links for every widget are cleared before any insert; several articles on one widget
        // repeat that widget's delete, which is harmless because no new links exist yet.
        relatedArticles.forEach { relatedArticle ->
            relatedArticle.mobileWidgetId?.let { clearRelatedArticleByMobileWidgetId(it) }
        }
        // Articles without a widget id are still stored but get no link. The order comes from the
        // position in the filtered list and is counted across all widgets: for A on w1, B with no
        // widget and C on w2, A gets order 1 and C gets order 2.
        insertRelatedArticles(
            relatedArticles = relatedArticles,
            relatedArticleJunctions = relatedArticles
                .filter { it.mobileWidgetId != null }
                .mapIndexed { index: Int, relatedArticle: RelatedArticleEntity ->
                    CiaWidgetRelatedArticleJunction(
                        mobileWidgetId = relatedArticle.mobileWidgetId!!,
                        relatedArticleId = relatedArticle.id,
                        order = index + 1,
                    )
                }
        )

        // Runs only after the new links are written.
        clearObsoleteRelatedArticles()
    }

    suspend fun insertOrUpdateCiaWidgets(
        storyId: String,
        ciaWidgets: List<CiaWidgetEntity>,
    ) {
        // The order is the 1-based list position, so the first widget gets 1.
        val ciaWidgetJunctions = ciaWidgets.mapIndexed { index, ciaWidget ->
            StoryCiaWidgetJunction(
                storyId = storyId,
                mobileWidgetId = ciaWidget.mobileWidgetId,
                order = index + 1,
            )
        }

        // The junctions are built first, but the old ones are deleted only now, just before the
        // new ones go in.
        clearCiaWidgetByStoryId(storyId = storyId)
        insertCiaWidgets(
            ciaWidgets = ciaWidgets,
            ciaWidgetJunctions = ciaWidgetJunctions,
        )

        clearObsoleteCiaWidgets()
    }

    suspend fun insertOrUpdateOutbrains(
        storyId: String,
        outBrains: List<OutBrainEntity>,
    ) {
        // Outbrain links carry no order and point at the entry by its url.
        val outBrainJunctions = outBrains.map { outBrain ->
            StoryOutBrainJunction(
                storyId = storyId,
                outBrainUrl = outBrain.url,
            )
        }

        clearOutBrainsByStoryId(storyId = storyId)
        insertOutBrains(
            outBrains = outBrains,
            outBrainJunctions = outBrainJunctions,
        )

        clearObsoleteOutBrains()
    }

    /**
     * Callers pass the full desired state: any category, topic, author, widget or outbrain missing
     * from the lists loses its link to this story.
     */
    @Transaction
    suspend fun insertOrUpdateStoryDetails(
        storyAdditionalDetailsEntity: StoryAdditionalDetailsEntity,
        categories: List<CategoryEntity>,
        topics: List<TopicEntity>,
        authors: List<AuthorEntity>,
        socialAccounts: List<SocialAccountEntity>,
        relatedArticles: List<RelatedArticleEntity>,
        ciaWidgets: List<CiaWidgetEntity>,
        outBrains: List<OutBrainEntity>,
    ) {
        // Works as an upsert. For an unknown id, update returns 0 and the insert then creates the
        // row; for an existing id, the insert is skipped.
        if (update(entity = storyAdditionalDetailsEntity) == 0) {
            insert(entity = storyAdditionalDetailsEntity)
        }

        val storyId = storyAdditionalDetailsEntity.id

        val storyCategories = categories.map {
            StoryCategoryJunction(
                storyId = storyId,
                categoryId = it.id,
            )
        }
        // The topic's id goes into the junction's categoryId field.
        val storyTopics = topics.map {
            StoryTopicJunction(
                storyId = storyId,
                categoryId = it.id,
            )
        }
        val storyAuthors = authors.map {
            StoryAuthorJunction(
                storyId = storyId,
                authorId = it.id,
            )
        }

        // Each kind follows the same order: delete this story's links, insert the items and new
        // links, then call the clearObsolete method.
        clearCategoriesByStoryId(storyId = storyId)
        insertCategories(
            categories = categories,
            categoryJunctions = storyCategories,
        )
        clearObsoleteCategories()

        clearTopicsByStoryId(storyId = storyId)
        insertTopics(
            topics = topics,
            topicJunctions = storyTopics,
        )
        clearObsoleteTopics()

        clearAuthorsByStoryId(storyId = storyId)
        insertAuthors(
            authors = authors,
            authorJunctions = storyAuthors,
            socialAccounts = socialAccounts,
        )
        clearObsoleteAuthors()

        // Widgets are written before related articles, whose links are keyed by the widgets'
        // mobile ids.
        insertOrUpdateCiaWidgets(storyId, ciaWidgets)
        insertOrUpdateRelatedArticles(relatedArticles)
        insertOrUpdateOutbrains(storyId, outBrains)
    }
}
