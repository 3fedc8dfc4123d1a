package com.obveren.content.db.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import com.obveren.content.db.entity.ComponentEntity
import com.obveren.content.db.entity.ComponentProgramJunction
import com.obveren.content.db.entity.ComponentRelatedArticleJunction
import com.obveren.content.db.entity.ComponentSeasonJunction
import com.obveren.content.db.entity.ComponentStoryJunction
import com.obveren.content.db.entity.ComponentWithDetailsEntity
import com.obveren.content.db.entity.ComponentWithRadioScheduleEntity
import com.obveren.content.db.entity.LandingComponentJunction
import com.obveren.content.db.entity.ProgramEntity
import com.obveren.content.db.entity.RadioScheduleEntity
import com.obveren.content.db.entity.RelatedArticleEntity
import com.obveren.content.db.entity.SeasonEntity
import com.obveren.content.db.entity.StoryEntity
import com.obveren.content.db.partial_entity.StoryAdditionalDetailsEntity
import com.obveren.content.db.partial_entity.StoryLandingInfoEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ComponentDao_Impl(
    __db: RoomDatabase,
) : ComponentDao {
    private val __db: RoomDatabase

    init {
        this.__db = __db
    }

    /**
     * The flags are (db, read-only false, in transaction true); every write in this class uses
     * them. This removes all of the landing's component links but keeps the component rows, which
     * clearObsoleteComponents later deletes once no landing uses them.
     */
    public override suspend fun clearComponentByLandingId(landingId: String): Unit = performSuspending(__db, false, true) { connection ->
        connection.deleteLandingComponentsByLandingId(
            """
        DELETE FROM landing_component
        WHERE landing_id = ?
        """, landingId
        )
    }

    public override suspend fun clearComponentJunction(
        landingId: String,
        componentId: String,
    ): Unit = performSuspending(__db, false, true) { connection ->
        connection.deleteLandingComponentJunction(
            """
        DELETE FROM landing_component
        WHERE landing_id = ?
        AND component_id = ?
        """, landingId, componentId
        )
    }

    public override suspend fun clearComponentStoryJunctionByComponentId(componentId: String): Unit = performSuspending(__db, false, true) { connection ->
        connection.deleteComponentStoryJunctions(
            """
        DELETE FROM component_story
        WHERE component_id = ?
        """, componentId
        )
    }

    /**
     * A live event survives only while some story names its source in live_blog_source, so stories
     * deleted earlier no longer protect theirs. If any story has a NULL live_blog_source, NOT IN
     * is never true and no row is deleted.
     */
    public override suspend fun clearLiveEvents(): Unit = performSuspending(__db, false, true) { connection ->
        connection.deleteOrphanLiveEvents(
            """
        DELETE FROM live_event
        WHERE source
        NOT IN (
            SELECT DISTINCT(live_blog_source)
            FROM story
        )
        """
        )
    }

    /**
     * Authors are kept only while story_author still points at them. Links from removed stories go
     * in clearStoryAuthorJunction, so that must run first for their authors to be freed.
     */
    public override suspend fun clearObsoleteAuthors(): Unit = performSuspending(__db, false, true) { connection ->
        connection.deleteOrphanAuthors(
            """
        DELETE FROM author
        WHERE id
        NOT IN (
            SELECT DISTINCT(author_id)
            FROM story_author
        )
    """
        )
    }

    public override suspend fun clearObsoleteCategories(): Unit = performSuspending(__db, false, true) { connection ->
        connection.deleteOrphanCategories(
            """
        DELETE FROM category
        WHERE id
        NOT IN (
            SELECT DISTINCT(category_id)
            FROM story_category
        )
    """
        )
    }

    public override suspend fun clearObsoleteCiaWidgets(): Unit = performSuspending(__db, false, true) { connection ->
        connection.deleteOrphanCiaWidgets(
            """
        DELETE FROM cia_widget
        WHERE id NOT IN (
            SELECT DISTINCT(mobile_widget_id)
            FROM story_cia_widget
        )
        """
        )
    }

    /**
     * Components stay while any landing links to them. Clearing a landing's links first, with
     * clearComponentByLandingId or clearComponentJunction, is what lets this remove them.
     */
    public override suspend fun clearObsoleteComponents(): Unit = performSuspending(__db, false, true) { connection ->
        connection.deleteOrphanComponents(
            """
        DELETE FROM component
        WHERE id NOT IN (
            SELECT DISTINCT(component_id)
            FROM landing_component
        )
        """
        )
    }

    public override suspend fun clearObsoleteOutBrains(): Unit = performSuspending(__db, false, true) { connection ->
        connection.deleteOrphanOutBrains(
            """
            DELETE FROM out_brain
            WHERE url
            NOT IN (
            SELECT DISTINCT(out_brain_url)
            FROM story_out_brain
            )
        """
        )
    }

    /**
     * Programmes are matched on guid against component_program.program_id, so
     * clearProgrammesByComponentId has to run first for a removed component's programmes to go.
     */
    public override suspend fun clearObsoleteProgrammes(): Unit = performSuspending(__db, false, true) { connection ->
        connection.deleteOrphanProgrammes(
            """
        DELETE FROM program
        WHERE guid NOT IN (
            SELECT DISTINCT(program_id)
            FROM component_program
        )
        """
        )
    }

    /**
     * Radio schedules depend on component.program_file rather than on a junction table, so they
     * are released only once the components naming that file are deleted.
     */
    public override suspend fun clearObsoleteRadioSchedule(): Unit = performSuspending(__db, false, true) { connection ->
        connection.deleteOrphanRadioSchedules(
            """
            DELETE FROM radio_schedule
            WHERE program_file NOT IN (
                SELECT DISTINCT (program_file)
                FROM component
            )
        """
        )
    }

    /**
     * A related article is kept if either component_related_article or widget_related_article
     * still references it.
     */
    public override suspend fun clearObsoleteRelatedArticles(): Unit = performSuspending(__db, false, true) { connection ->
        connection.deleteOrphanRelatedArticles(
            """
        DELETE FROM related_article
        WHERE id NOT IN (
            SELECT DISTINCT(related_article_id)
            FROM component_related_article
        ) AND id NOT IN (
            SELECT DISTINCT(id)
            FROM widget_related_article
        )
        """
        )
    }

    public override suspend fun clearObsoleteSeasons(): Unit = performSuspending(__db, false, true) { connection ->
        connection.deleteOrphanSeasons(
            """
        DELETE FROM season
        WHERE id NOT IN (
            SELECT DISTINCT(component_id)
            FROM component_season
        )
        """
        )
    }

    /**
     * Stories stay only while component_story links them. Removing a component's links with
     * clearComponentStoryJunctionByComponentId is what frees its stories here.
     */
    public override suspend fun clearObsoleteStories(): Unit = performSuspending(__db, false, true) { connection ->
        connection.deleteOrphanStories(
            """
        DELETE FROM story
        WHERE id NOT IN (
            SELECT DISTINCT(story_id)
            FROM component_story
        )
        """
        )
    }

    /**
     * A topic is kept while it appears in story_topic or in topic_order; both must drop it before
     * it is deleted.
     */
    public override suspend fun clearObsoleteTopics(): Unit = performSuspending(__db, false, true) { connection ->
        connection.deleteOrphanTopics(
            """
        DELETE FROM topic
        WHERE 
        id NOT IN (
            SELECT DISTINCT(topic_id)
            FROM story_topic
        )
        AND
        id NOT IN (
            SELECT DISTINCT(topic_id)
            FROM topic_order
        )
    """
        )
    }

    public override suspend fun clearProgrammesByComponentId(componentId: String): Unit = performSuspending(__db, false, true) { connection ->
        connection.deleteComponentProgrammes(
            """
        DELETE FROM component_program
        WHERE component_id = ?
        """, componentId
        )
    }

    public override suspend fun clearRelatedArticleByComponentId(componentId: String): Unit = performSuspending(__db, false, true) { connection ->
        connection.deleteComponentRelatedArticles(
            """
        DELETE FROM component_related_article
        WHERE component_id = ?
        """, componentId
        )
    }

    public override suspend fun clearSeasonsByComponentId(componentId: String): Unit = performSuspending(__db, false, true) { connection ->
        connection.deleteComponentSeasons(
            """
        DELETE FROM component_season
        WHERE component_id = ?
        """, componentId
        )
    }

    /**
     * This drops author links whose story no longer exists. Run it after clearObsoleteStories and
     * before clearObsoleteAuthors, since each step only sees what the previous one left. The other
     * story_* junction clears follow the same rule for their own orphan cleanups.
     */
    public override suspend fun clearStoryAuthorJunction(): Unit = performSuspending(__db, false, true) { connection ->
        connection.deleteStoryAuthorJunctions(
            """
        DELETE FROM story_author
        WHERE story_id
        NOT IN (
            SELECT DISTINCT(id)
            FROM story
        )
    """
        )
    }

    public override suspend fun clearStoryCategoriesJunction(): Unit = performSuspending(__db, false, true) { connection ->
        connection.deleteStoryCategoryJunctions(
            """
        DELETE FROM story_category
        WHERE story_id
        NOT IN (
            SELECT DISTINCT(id)
            FROM story
        )
    """
        )
    }

    public override suspend fun clearStoryCiaWidgetJunctions(): Unit = performSuspending(__db, false, true) { connection ->
        connection.deleteStoryCiaWidgetJunctions(
            """
            DELETE FROM story_cia_widget
            WHERE story_id
            NOT IN (
                SELECT DISTINCT(id)
                FROM story
            )
            
        """
        )
    }

    public override suspend fun clearStoryOutBrainJunction(): Unit = performSuspending(__db, false, true) { connection ->
        connection.deleteStoryOutBrainJunctions(
            """
        DELETE FROM story_out_brain
        WHERE story_id
        NOT IN (
            SELECT DISTINCT(id)
            FROM story
        )
        """
        )
    }

    public override suspend fun clearStoryTopicsJunction(): Unit = performSuspending(__db, false, true) { connection ->
        connection.deleteStoryTopicJunctions(
            """
        DELETE FROM story_topic
        WHERE story_id
        NOT IN (
            SELECT DISTINCT(id)
            FROM story
        )
    """
        )
    }

    /**
     * The IN list is sized to ids at call time, so three ids give "WHERE id IN (?,?,?)". Only the
     * length of ids shapes the string, so it is built before the write transaction opens. A list
     * longer than SQLite's bound-parameter limit cannot be run.
     */
    public override suspend fun delete(ids: List<String>): Unit {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("\n")
        _stringBuilder.append("        DELETE FROM component")
        _stringBuilder.append("\n")
        _stringBuilder.append("        WHERE id IN (")
        val _inputSize: Int = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        _stringBuilder.append("        ")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(__db, false, true) { _connection ->
            _connection.deleteComponentsByIds(_sql, ids)
        }
    }

    public override suspend fun getComponent(componentId: String): ComponentEntity = performSuspending(__db, true, true) { _connection ->
        _connection.queryComponent(
            """
        SELECT * 
        FROM component
        WHERE id = ?
        """, componentId
        )
    }

    /**
     * The flow emits again whenever component or radio_schedule changes.
     */
    public override fun getComponentWithRadioSchedule(componentId: String): Flow<ComponentWithRadioScheduleEntity?> = createFlow(__db,
            true, arrayOf("radio_schedule","component")
        ) { _connection ->
        _connection.queryComponentWithRadioSchedule(
            """
        SELECT * 
        FROM component
        WHERE id = ?
        """, componentId, this
        )
    }

    public override suspend fun getComponentWithRadioScheduleSingleValue(componentId: String): ComponentWithRadioScheduleEntity? = performSuspending(__db, true, true) { _connection ->
        _connection.queryComponentWithRadioScheduleSingle(
            """
        SELECT * 
        FROM component
        WHERE id = ?
        """, componentId, this
        )
    }

    /**
     * Placeholders are expanded the same way as in delete. Unlike the other reads here, this one
     * runs outside a transaction (third argument false).
     */
    public override suspend fun getCurrentStoryDetails(ids: List<String>): List<StoryAdditionalDetailsEntity> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("\n")
        _stringBuilder.append("            SELECT * FROM story")
        _stringBuilder.append("\n")
        _stringBuilder.append("            WHERE id IN (")
        val _inputSize: Int = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        _stringBuilder.append("        ")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(__db, true, false) { _connection ->
            _connection.queryStoryDetails(_sql, ids)
        }
    }

    /**
     * The flow emits again whenever any listed table changes. The list must name every table the
     * component details are loaded from, or writes to a missing table would not refresh
     * subscribers. Rows come back sorted by _order.
     */
    public override fun getLandingComponent(landingId: String): Flow<List<ComponentWithDetailsEntity>> = createFlow(__db, true,
            arrayOf("component_live_stream", "live_stream", "recurring_event","live_event", "component_story", "story","component_related_article", "related_article",
                "component_program", "program","radio_schedule", "component_season", "season", "component", "landing_component")
        ) { _connection ->
        _connection.queryLandingComponents(
            """
        SELECT * 
        FROM component 
        JOIN landing_component
        ON component.id = landing_component.component_id
        WHERE landing_id = ?
        ORDER BY _order
        """, landingId, this
        )
    }

    /**
     * This one-shot read runs in a read transaction, so the components and the rows loaded with
     * them reflect a single database state.
     */
    public override suspend fun getLandingComponentAwait(landingId: String): List<ComponentWithDetailsEntity> = performSuspending(__db, true, true) { _connection ->
        _connection.queryLandingComponentsAwait(
            """
        SELECT * 
        FROM component 
        JOIN landing_component
        ON component.id = landing_component.component_id
        WHERE landing_id = ?
        ORDER BY _order
        """, landingId, this
        )
    }

    public override suspend fun getLandingComponentJunction(landingId: String, componentId: String): LandingComponentJunction? =
            performSuspending(__db, true, true) { _connection ->
        _connection.queryLandingComponentJunction(
            """
        SELECT * FROM landing_component
        WHERE landing_id = ?
        AND component_id = ?
        """, landingId, componentId
        )
    }

    /**
     * This uses the same join and watched tables as getLandingComponent, but keeps a single
     * component.type value and has no ORDER BY, so row order is not fixed.
     */
    public override fun getRadioScheduleComponent(landingId: String): Flow<List<ComponentWithDetailsEntity>> = createFlow(__db, true,
            arrayOf("component_live_stream", "live_stream","recurring_event", "live_event", "component_story", "story","component_related_article",
                "related_article", "component_program", "program", "radio_schedule", "component_season", "season", "component",
                "landing_component")
        ) { _connection ->
        _connection.queryRadioScheduleComponents(
            """
            SELECT *
            FROM component JOIN landing_component
            ON component.id = landing_component.component_id
            WHERE landing_id = ? AND component.type = 36
        """, landingId, this
        )
    }

    public override fun getScheduleProgramComponent(landingId: String): Flow<List<ComponentWithDetailsEntity>> = createFlow(__db, true,
            arrayOf("component_live_stream", "live_stream","recurring_event", "live_event", "component_story", "story","component_related_article",
                "related_article", "component_program", "program", "radio_schedule", "component_season", "season", "component",
                "landing_component")
        ) { _connection ->
        _connection.queryScheduleProgramComponents(
            """
            SELECT *
            FROM component JOIN landing_component
            ON component.id = landing_component.component_id
            WHERE landing_id = ? AND component.type = 23
        """, landingId, this
        )
    }

    public override fun getTopStoriesPrimaryComponent(landingId: String): Flow<List<ComponentWithDetailsEntity>> = createFlow(__db, true,
            arrayOf("component_live_stream", "live_stream","recurring_event", "live_event", "component_story", "story","component_related_article",
                "related_article", "component_program", "program", "radio_schedule", "component_season", "season", "component",
                "landing_component")
        ) { _connection ->
        _connection.queryTopStoriesPrimaryComponents(
            """
            SELECT *
            FROM component JOIN landing_component
            ON component.id = landing_component.component_id
            WHERE landing_id = ? AND component.type = 1
        """, landingId, this
        )
    }

    public override suspend fun insertComponentStoryJunctions(junctions: List<ComponentStoryJunction>): Unit =
            performSuspending(__db, false, true) { _connection ->
        _connection.writeComponentStoryJunctions(this, junctions)
    }

    public override suspend fun insertJunction(junctions: List<LandingComponentJunction>): Unit = performSuspending(__db, false, true) { _connection ->
        _connection.writeJunctions(this, junctions)
    }

    public override suspend fun insertLandingStories(stories: List<StoryLandingInfoEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
        _connection.writeLandingStories(this, stories)
    }

    /**
     * Junctions and programmes are written in one transaction, so a failure leaves neither half.
     * insertRelatedArticles, insertSeasons and insertStories pair their rows the same way.
     */
    public override suspend fun insertProgrammes(junctions: List<ComponentProgramJunction>, programs: List<ProgramEntity>): Unit =
            performSuspending(__db, false, true) { _connection ->
        _connection.writeProgrammes(this, junctions, programs)
    }

    public override suspend fun insertRadioSchedule(entity: RadioScheduleEntity): Unit = performSuspending(__db, false, true) { _connection ->
        _connection.writeRadioSchedule(this, entity)
    }

    public override suspend fun insertRelatedArticles(junctions: List<ComponentRelatedArticleJunction>,
            articles: List<RelatedArticleEntity>): Unit = performSuspending(__db, false, true) { _connection ->
        _connection.writeRelatedArticles(this, junctions, articles)
    }

    public override suspend fun insertSeasons(junctions: List<ComponentSeasonJunction>, seasons: List<SeasonEntity>): Unit =
            performSuspending(__db, false, true) { _connection ->
        _connection.writeSeasons(this, junctions, seasons)
    }

    public override suspend fun insertStories(junctions: List<ComponentStoryJunction>, stories: List<StoryEntity>): Unit = performSuspending(__db, false, true) { _connection ->
        _connection.writeStories(this, junctions, stories)
    }

    public override suspend fun updateLandingComponentJunction(junction: LandingComponentJunction): Unit = performSuspending(__db, false, true) { _connection ->
        _connection.writeLandingComponentJunction(this, junction)
    }

    public override suspend fun updateLandingStories(stories: List<StoryLandingInfoEntity>): Int = performSuspending(__db, false, true) { _connection ->
        _connection.rewriteLandingStories(this, stories)
    }

    public override suspend fun updateStoryDetails(entity: StoryAdditionalDetailsEntity): Int = performSuspending(__db, false, true) { _connection ->
        _connection.rewriteStoryDetails(this, entity)
    }

    public override suspend fun insert(entities: Array<ComponentEntity>): List<Long> = performSuspending(__db, false,
        true) { _connection ->
        _connection.writeComponents(this, entities)
    }

    public override suspend fun update(entities: Array<ComponentEntity>): Int = performSuspending(__db, false, true) { _connection ->
        _connection.rewriteComponents(this, entities)
    }

    public override suspend fun insert(components: List<ComponentEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
        _connection.writeComponentList(this, components)
    }

    public override suspend fun update(components: List<ComponentEntity>): Int = performSuspending(__db, false, true) { _connection ->
        _connection.rewriteComponentList(this, components)
    }

    public companion object {
        /**
         * No type converters are needed by these queries.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
