/*
 * Room data-access interface for the Component table and the rows that hang off it. Landing pages
 * link to components through LandingComponentJunction, and components link to stories, related
 * articles, programmes, seasons and a radio schedule through their own junction tables. Reads
 * return either Flows that emit again when the queried tables change or one-shot suspend results,
 * and nested details are loaded under @Transaction. Writes share one order: delete a component's
 * junction rows, insert new rows carrying their list position, then delete entity rows that no
 * junction still references. The default methods chain these queries without @Transaction, so each
 * statement commits on its own and Flow observers can emit between steps.
 */
package com.obveren.content.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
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
import com.obveren.content.mapper.LandingStoryMapper
import kotlinx.coroutines.flow.Flow

@Dao
interface ComponentDao: BaseDao<ComponentEntity> {
    @Transaction
    @Query("Select * FROM Component c inner join LandingComponentJunction lc on lc.componentId = c.id where lc.landingId = :landingId")
    fun getLandingComponent(landingId: String): Flow<List<ComponentWithDetailsEntity>>

    /**
     * Same query as getLandingComponent, but it returns a single snapshot; an unknown landingId
     * gives an empty list.
     */
    @Transaction
    @Query("Select * FROM Component c inner join LandingComponentJunction lc on lc.componentId = c.id where lc.landingId = :landingId")
    suspend fun getLandingComponentAwait(landingId: String): List<ComponentWithDetailsEntity>

    /**
     * Returns null when no row has this id.
     */
    @Transaction
    @Query("select * FROM Component c where c.id = :componentId limit 1")
    suspend fun getComponent(componentId: String): ComponentEntity?

    @Query("SELECT * FROM LandingComponentJunction where landingId = :landingId and componentId = :componentId limit 1")
    suspend fun getLandingComponentJunction(landingId: String, componentId: String): LandingComponentJunction?

    @Query("DELETE FROM ComponentStoryJunction where componentId = :componentId")
    suspend fun clearComponentStoryJunctionByComponentId(componentId: String)

    @Query("DELETE FROM ComponentRelatedArticleJunction where componentId = :componentId")
    suspend fun clearRelatedArticleByComponentId(componentId: String)

    @Query("DELETE FROM ComponentProgrammeJunction where componentId = :componentId")
    suspend fun clearProgrammesByComponentId(componentId: String)

    @Query("DELETE FROM ComponentSeasonJunction where componentId = :componentId")
    suspend fun clearSeasonsByComponentId(componentId: String)

    /**
     * A programme is kept while any component links to it, so a programme shared by two components
     * survives when only one of them drops it.
     */
    @Query("DELETE FROM ProgramEntity where guid not in (select programId from ComponentProgrammeJunction)")
    suspend fun clearObsoleteProgrammes()

    /**
     * The programFile is not null filter matters: if the subquery returned a NULL, NOT IN would
     * never be true in SQL and no schedule would be deleted.
     */
    @Query("DELETE FROM RadioScheduleEntity where programFile not in (select programFile from Component where programFile is not null)")
    suspend fun clearObsoleteRadioSchedule()

    /**
     * A component is kept while any landing links to it; one shown on two landings survives when
     * only one of those landings is rebuilt.
     */
    @Query("DELETE FROM Component where id not in (select componentId from LandingComponentJunction)")
    suspend fun clearObsoleteComponents()

    /**
     * Deletes only Component rows; their junction rows are not touched by this query.
     */
    @Query("DELETE FROM Component where id in (:ids)")
    suspend fun delete(ids: List<String>)

    @Query("DELETE FROM LandingComponentJunction where landingId = :landingId and componentId = :componentId")
    suspend fun clearComponentJunction(landingId: String, componentId: String)

    @Query("DELETE FROM SeasonEntity where id not in (select seasonId from ComponentSeasonJunction)")
    suspend fun clearObsoleteSeasons()

    @Update(entity = LandingComponentJunction::class)
    suspend fun updateLandingComponentJunction(junction: LandingComponentJunction)

    /**
     * Uses Room's default ABORT strategy, so a row that clashes with an existing key throws;
     * insert clears the landing's junctions first.
     */
    @Insert
    suspend fun insertJunction(junctions: List<LandingComponentJunction>)

    /**
     * The inner joins give a result only when the component has a radio schedule and at least one
     * story link whose story has landing info; each linked story yields one row.
     */
    @Transaction
    @Query("""
            SELECT * FROM RadioScheduleEntity rs 
            INNER JOIN ComponentStoryJunction cs on cs.componentId = rs.componentId 
            INNER JOIN StoryLandingInfoEntity si on si.id = cs.storyId where rs.componentId = :componentId
        """)
    /**
     * The Flow emits an empty list while no matching row exists.
     */
    fun getRadioScheduleComponent(componentId: String): Flow<List<ComponentWithDetailsEntity>>

    /**
     * Matches rows by primary key and returns how many rows changed.
     */
    @Update
    suspend fun updateLandingStories(stories: List<StoryLandingInfoEntity>): Int

    /**
     * Reads only the listed columns into the partial entity; ids that are not stored are simply
     * absent from the result.
     */
    @Query("SELECT id, poster, firstPublished, canonicalUrl, lastUpdated, canonical_category, canonical_subCategory, archived, excluded FROM StoryEntity where id in (:guids)")
    suspend fun getCurrentStoryDetails(guids: List<String>): List<StoryAdditionalDetailsEntity>

    @Query("DELETE FROM StoryEntity where id not in (select storyId from ComponentStoryJunction)")
    suspend fun clearObsoleteStories()

    /**
     * Deletes every StoryOutbrainJunction row for all stories, then calls clearObsoleteOutBrains;
     * the four helpers below use the same junction-then-obsolete order.
     */
    suspend fun clearOutBrains() {
        clearStoryOutBrainJunction()
        clearObsoleteOutBrains()
    }

    suspend fun clearAuthors() {
        clearStoryAuthorJunction()
        clearObsoleteAuthors()
    }

    suspend fun clearCiaWidgets() {
        clearStoryCiaWidgetJunctions()
        clearObsoleteCiaWidgets()
    }

    suspend fun clearCategories() {
        clearStoryCategoriesJunction()
        clearObsoleteCategories()
    }

    suspend fun clearTopics() {
        clearStoryTopicsJunction()
        clearObsoleteTopics()
    }

    @Query("DELETE FROM StoryOutbrainJunction")
    suspend fun clearStoryOutBrainJunction()

    @Query("DELETE FROM StoryAuthorJunction")
    suspend fun clearStoryAuthorJunction()

    @Query("DELETE FROM StoryCiaWidgetJunction")
    suspend fun clearStoryCiaWidgetJunctions()

    @Query("DELETE FROM StoryCategoryJunction")
    suspend fun clearStoryCategoriesJunction()

    @Query("DELETE FROM StoryTopicsJunction")
    suspend fun clearStoryTopicsJunction()

    /**
     * For a single result Room reads the first row, so with several linked stories the value comes
     * from whichever row SQLite returns first; null when the joins match nothing.
     */
    @Transaction
    @Query("""
            SELECT * FROM RadioScheduleEntity rs 
            INNER JOIN ComponentStoryJunction cs on cs.componentId = rs.componentId 
            INNER JOIN StoryLandingInfoEntity si on si.id = cs.storyId where rs.componentId = :componentId
        """)
    suspend fun getComponentWithRadioScheduleSingleValue(componentId: String): ComponentWithRadioScheduleEntity?
    @Transaction
    @Query("""
            SELECT * FROM RadioScheduleEntity rs 
            INNER JOIN ComponentStoryJunction cs on cs.componentId = rs.componentId 
            INNER JOIN StoryLandingInfoEntity si on si.id = cs.storyId  where rs.componentId = :componentId
        """)
    /**
     * Flow form of the query above: emits null while no row matches and emits again when a joined
     * table changes.
     */
    fun getComponentWithRadioSchedule(componentId: String): Flow<ComponentWithRadioScheduleEntity?>

    /**
     * Matches the uuid column, not id, and only rows with type 11.
     */
    @Transaction
    @Query("SELECT * FROM Component c where c.type = 11 and c.uuid = :componentId")
    fun getTopStoriesPrimaryComponent(componentId: String): Flow<List<ComponentWithDetailsEntity>>

    /**
     * Matches the uuid column and only rows with type 12.
     */
    @Transaction
    @Query("SELECT * FROM Component c where c.type = 12 and c.uuid = :componentId")
    fun getScheduleProgramComponent(componentId: String): Flow<List<ComponentWithDetailsEntity>>

    /**
     * One generated method writes both lists; IGNORE skips any row whose key already exists and
     * leaves the stored row as it was.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertStories(junctions: List<ComponentStoryJunction>, stories: List<StoryEntity>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertComponentStoryJunctions(junctions: List<ComponentStoryJunction>)

    /**
     * Room returns one row id per item in list order, with -1 for each row that IGNORE skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertLandingStories(stories: List<StoryLandingInfoEntity>): List<Long>

    /**
     * Returns 0 when no StoryEntity row has this story's id.
     */
    @Update
    suspend fun updateStoryDetails(story: StoryAdditionalDetailsEntity) : Int
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertRelatedArticles(junctions: List<ComponentRelatedArticleJunction>, list: List<RelatedArticleEntity>)
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertSeasons(junctions: List<ComponentSeasonJunction>, seasons: List<SeasonEntity>)
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertProgrammes(junctions: List<ComponentProgramJunction>, programmes: List<ProgramEntity>)
    /**
     * If a schedule with the same primary key exists, the stored one is kept unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertRadioSchedule(entity: RadioScheduleEntity)

    @Query("DELETE FROM LiveEventEntity where guid not in (select eventId from StoryLiveEventsJunction)")
    suspend fun clearLiveEvents()

    /**
     * Replaces the landing's component list: old links out, new links with positions in,
     * components upserted, then components that no landing uses are removed.
     */
    suspend fun insert(landingId: String, components: List<ComponentWithDetailsEntity>) {
        // Dropping the old links first lets the new list fully set the landing's order and avoids
        // key clashes in insertJunction.
        clearComponentByLandingId(landingId)
        val enumedComponents = components.mapIndexed { index, item -> index to item }
        insertJunction(enumedComponents.map {
            val index = it.first
            val component = it.second
            LandingComponentJunction(
                landingId,
                it.second.componentEntity.id,
                it.second.fieldCount,
                it.second.fieldOffset,
                // Components of type 10 always get the highest index
                if (component.componentEntity.type == 10) {
                    // For [A type 3, B type 10, C type 5] the positions are 0, Int.MAX_VALUE and
                    // 2; C keeps 2, leaving a gap at 1.
                    Int.MAX_VALUE
                } else {
                    index
                },
                it.second.excludeDedupe,
                it.second.backgroundColor
            )
        })
        insertOrUpdate(components.map { it.componentEntity })
        // Runs after the new links exist, so only components that left every landing are deleted,
        // not the ones just written.
        clearObsoleteComponents()
    }

    @Query("DELETE FROM LandingComponentJunction where landingId = :landingId")
    suspend fun clearComponentByLandingId(landingId: String)

    /**
     * For [s1, s2, s3] with insert results [5, -1, -1], only s2 and s3 are passed to
     * updateLandingStories; if every insert succeeds, an empty list is passed.
     */
    suspend fun insertOrUpdateLandingStories(list: List<StoryLandingInfoEntity>) {
        // Stories whose insert was ignored (-1) already exist and are updated instead
        insertLandingStories(list).mapIndexed { index, landingInsertResult ->
            if (landingInsertResult == -1L) list[index] else null
        }
            .filterNotNull()
            .let { updatedItem -> updateLandingStories(updatedItem) }
    }

    /**
     * Each programme's junction position is its list index, so the list order is stored.
     */
    suspend fun insertScheduleProgram(componentId: String, programmes: List<ProgramEntity>) {
        val junctions = programmes.mapIndexed { index, item ->
            ComponentProgramJunction(componentId, item.guid, index)
        }
        clearProgrammesByComponentId(componentId)
        insertProgrammes(junctions, programmes)
        // Runs after the insert, so only programmes that lost their last link are removed.
        clearObsoleteProgrammes()
    }

    /**
     * Removes each component's link to this landing and its article, programme, season and story
     * links, then deletes rows left unlinked.
     */
    suspend fun deleteErrorComponents(landingId: String, components: List<ComponentWithDetailsEntity>) {
        components.onEach { component ->
            clearComponentJunction(landingId, component.componentEntity.id)
            // The component row itself survives if another landing still links to it, but its
            // other links below are cleared by component id either way.
            clearObsoleteComponents()
            clearRelatedArticleByComponentId(component.componentEntity.id)
            clearObsoleteRelatedArticles()
            clearProgrammesByComponentId(component.componentEntity.id)
            clearObsoleteProgrammes()
            clearObsoleteRadioSchedule()
            clearSeasonsByComponentId(component.componentEntity.id)
            clearObsoleteSeasons()
            clearComponentStoryJunctionByComponentId(component.componentEntity.id)
            clearObsoleteStories()
            // These helpers empty whole junction tables, and the cleanup runs once per component;
            // three components run it three times.
            clearAuthors()
            clearCategories()
            clearTopics()
            clearLiveEvents()
            clearCiaWidgets()
            clearOutBrains()
        }
    }

    /**
     * For each component: upsert its row, refresh its landing link, then replace each child list
     * by clearing junctions, inserting the new list with positions and deleting orphans.
     */
    suspend fun updateComponentDetails(landingId: String, components: List<ComponentWithDetailsEntity>) {
        components.forEach { component ->
            insertOrUpdate(component.componentEntity)
            // Does nothing when this landing has no stored link to the component.
            updateLandingComponentJunction(landingId, component)
            val relatedArticles = component.relatedArticles.mapIndexed { index, item ->
                ComponentRelatedArticleJunction(component.componentEntity.id, item.id, index)
            }
            clearRelatedArticleByComponentId(component.componentEntity.id)
            // IGNORE means an article that is already stored keeps its stored values; only new
            // articles are added.
            insertRelatedArticles(relatedArticles, component.relatedArticles)
            clearObsoleteRelatedArticles()
            val programmes = component.programmes.mapIndexed { index, item ->
                ComponentProgramJunction(component.componentEntity.id, item.guid, index)
            }
            clearProgrammesByComponentId(component.componentEntity.id)
            insertProgrammes(programmes, component.programmes)
            clearObsoleteProgrammes()
            // Schedule insert and cleanup happen only when the component carries a schedule.
            component.radioScheduleEntity?.let { radio ->
                insertRadioSchedule(radio)
                clearObsoleteRadioSchedule()
            }
            val seasons = component.seasons.mapIndexed { index, item ->
                ComponentSeasonJunction(component.componentEntity.id, item.seasonId, index, "${component.componentEntity.id}${item.programId}${item.seasonId}")
            }
            clearSeasonsByComponentId(component.componentEntity.id)
            insertSeasons(seasons, component.seasons)
            clearObsoleteSeasons()
            val stories = component.stories.map { story ->
                story.storyEntity
            }
            val junctions = stories.map { item ->
                ComponentStoryJunction(component.componentEntity.id, item.id)
            }
            clearComponentStoryJunctionByComponentId(component.componentEntity.id)
            // Links are written before clearObsoleteStories, so the stories this component still
            // lists are not removed.
            insertComponentStoryJunctions(junctions)
            // Story data is written in the StoryLandingInfoEntity form made by LandingStoryMapper,
            // not as whole StoryEntity rows.
            insertOrUpdateLandingStories(stories.map { LandingStoryMapper.fromStoryEntityToLandingStoryEntity(it) })
            clearObsoleteStories()
            clearAuthors()
            clearCategories()
            clearTopics()
            clearLiveEvents()
            clearCiaWidgets()
            clearOutBrains()
        }
    }

    /**
     * The copy keeps the stored landingId, componentId and position and replaces four fields; the
     * background comes from componentEntity.backgroundColor.
     */
    suspend fun updateLandingComponentJunction(landingId: String, component: ComponentWithDetailsEntity) {
        getLandingComponentJunction(landingId, component.componentEntity.id)?.let {
            updateLandingComponentJunction(it.copy(
                fieldCount = component.fieldCount,
                fieldOffset = component.fieldOffset,
                excludeDedupe = component.excludeDedupe,
                background = component.componentEntity.backgroundColor
            ))
        }
    }
}
