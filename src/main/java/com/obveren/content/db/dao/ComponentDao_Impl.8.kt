package com.obveren.content.db.dao

import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.obveren.content.db.BeritaTypeConverter
import com.obveren.content.db.entity.ComponentEntity
import com.obveren.content.db.entity.ComponentProgramJunction
import com.obveren.content.db.entity.ComponentRelatedArticleJunction
import com.obveren.content.db.entity.ComponentSeasonJunction
import com.obveren.content.db.entity.ComponentStoryJunction
import com.obveren.content.db.entity.ComponentWithDetailsEntity
import com.obveren.content.db.entity.LandingComponentJunction
import com.obveren.content.db.entity.LiveStreamEntity
import com.obveren.content.db.entity.LiveStreamRecurringEventEntity
import com.obveren.content.db.entity.ProgramEntity
import com.obveren.content.db.entity.RadioScheduleEntity
import com.obveren.content.db.entity.RelatedArticleEntity
import com.obveren.content.db.entity.SeasonEntity
import com.obveren.content.db.entity.StoryEntity
import com.obveren.content.db.entity.StoryWithLiveEventEntity
import com.obveren.content.db.partial_entity.StoryAdditionalDetailsEntity
import com.obveren.content.db.partial_entity.StoryLandingInfoEntity
import androidx.room.util.getColumnIndexOrThrow

class ComponentDao_Impl : ComponentDao {
    /**
     * The "AsStoryEntity" adapters write partial story objects into the story entity's table,
     * touching only the columns those partial types declare.
     */
    private val __insertAdapterOfComponentEntity: EntityInsertAdapter<ComponentEntity>
    private val __insertAdapterOfLandingComponentJunction: EntityInsertAdapter<LandingComponentJunction>
    private val __insertAdapterOfComponentRelatedArticleJunction: EntityInsertAdapter<ComponentRelatedArticleJunction>
    private val __insertAdapterOfRelatedArticleEntity: EntityInsertAdapter<RelatedArticleEntity>
    private val __insertAdapterOfComponentStoryJunction: EntityInsertAdapter<ComponentStoryJunction>
    private val __insertAdapterOfStoryEntity: EntityInsertAdapter<StoryEntity>
    private val __insertAdapterOfComponentProgramJunction: EntityInsertAdapter<ComponentProgramJunction>
    private val __insertAdapterOfProgramEntity: EntityInsertAdapter<ProgramEntity>
    private val __insertAdapterOfRadioScheduleEntity: EntityInsertAdapter<RadioScheduleEntity>
    private val __insertAdapterOfComponentSeasonJunction: EntityInsertAdapter<ComponentSeasonJunction>
    private val __insertAdapterOfSeasonEntity: EntityInsertAdapter<SeasonEntity>
    private val __insertAdapterOfStoryLandingInfoEntityAsStoryEntity: EntityInsertAdapter<StoryLandingInfoEntity>
    private val __updateAdapterOfComponentEntity: EntityDeleteOrUpdateAdapter<ComponentEntity>
    private val __updateAdapterOfStoryAdditionalDetailsEntityAsStoryEntity: EntityDeleteOrUpdateAdapter<StoryAdditionalDetailsEntity>
    private val __updateAdapterOfLandingComponentJunction: EntityDeleteOrUpdateAdapter<LandingComponentJunction>
    private val __updateAdapterOfStoryLandingInfoEntityAsStoryEntity: EntityDeleteOrUpdateAdapter<StoryLandingInfoEntity>

    /**
     * These bodies take the DAO instance explicitly to reach its adapters and relation loaders.
     */
    private companion object {
        // Binds argument to placeholder 1, runs sql, and returns one ComponentWithDetailsEntity
        // per result row, in row order. With no rows, every relation map stays empty and the
        // result is an empty list.
        private fun runGetTopStoriesPrimaryComponent(
            sql: String,
            argument: String,
            impl: ComponentDao_Impl,
            connection: SQLiteConnection
        ): List<ComponentWithDetailsEntity> {
            val statement: SQLiteStatement = connection.prepare(sql)
            try {
                statement.bindText(1, argument)
                val columnIndexOfId = getColumnIndexOrThrow(statement, "id")
                val columnIndexOfOriginalId = getColumnIndexOrThrow(statement, "original_id")
                val columnIndexOfLabel = getColumnIndexOrThrow(statement, "label")
                val columnIndexOfLabelDisplay = getColumnIndexOrThrow(statement, "label_display")
                val columnIndexOfType = getColumnIndexOrThrow(statement, "type")
                val columnIndexOfActualType = getColumnIndexOrThrow(statement, "actual_type")
                val columnIndexOfNids = getColumnIndexOrThrow(statement, "nids")
                val columnIndexOfHtml = getColumnIndexOrThrow(statement, "html")
                val columnIndexOfPopupHtml = getColumnIndexOrThrow(statement, "popup_html")
                val columnIndexOfViewMoreTitle = getColumnIndexOrThrow(statement, "view_more_title")
                val columnIndexOfViewMoreUrl = getColumnIndexOrThrow(statement, "view_more_url")
                val columnIndexOfViewMoreUrlFieldId = getColumnIndexOrThrow(statement, "view_more_url_field_id")
                val columnIndexOfViewMoreUrlFieldType = getColumnIndexOrThrow(statement, "view_more_url_field_type")
                val columnIndexOfImageUrl = getColumnIndexOrThrow(statement, "image_url")
                val columnIndexOfViewMode = getColumnIndexOrThrow(statement, "view_mode")
                val columnIndexOfProgram = getColumnIndexOrThrow(statement, "program")
                val columnIndexOfProgramFile = getColumnIndexOrThrow(statement, "program_file")
                val columnIndexOfLandingPageType = getColumnIndexOrThrow(statement, "landing_page_type")
                val columnIndexOfSpotlight = getColumnIndexOrThrow(statement, "spotlight")
                val columnIndexOfAdsDiscover = getColumnIndexOrThrow(statement, "ads_discover")
                val columnIndexOfAds = getColumnIndexOrThrow(statement, "ads")
                val columnIndexOfProgramId = getColumnIndexOrThrow(statement, "program_id")
                val columnIndexOfProgramme = getColumnIndexOrThrow(statement, "programme")
                val columnIndexOfBackgroundColor = getColumnIndexOrThrow(statement, "background_color")
                val columnIndexOfBackgroundImage = getColumnIndexOrThrow(statement, "background_image")
                val columnIndexOfClasses = getColumnIndexOrThrow(statement, "classes")
                val columnIndexOfStorySeason = getColumnIndexOrThrow(statement, "story_season")
                val columnIndexOfUuid = getColumnIndexOrThrow(statement, "uuid")
                val columnIndexOfEnglishCategory = getColumnIndexOrThrow(statement, "english_category")
                val columnIndexOfPlaceholder = getColumnIndexOrThrow(statement, "placeholder")
                val columnIndexOfSubscriptionType = getColumnIndexOrThrow(statement, "subscription_type")
                val columnIndexOfSubDescription = getColumnIndexOrThrow(statement, "sub_description")
                val columnIndexOfImage = getColumnIndexOrThrow(statement, "image")
                val columnIndexOfTitle = getColumnIndexOrThrow(statement, "title")
                val columnIndexOfBody = getColumnIndexOrThrow(statement, "body")
                val columnIndexOfAttachment = getColumnIndexOrThrow(statement, "attachment")
                val columnIndexOfRadioStation = getColumnIndexOrThrow(statement, "radio_station")
                val columnIndexOfFieldHideTimestamp = getColumnIndexOrThrow(statement, "field_hide_timestamp")
                val columnIndexOfLivestreams = getColumnIndexOrThrow(statement, "livestreams")
                val columnIndexOfFieldCount = getColumnIndexOrThrow(statement, "field_count")
                val columnIndexOfFieldOffset = getColumnIndexOrThrow(statement, "field_offset")
                val columnIndexOfExcludeDedupe = getColumnIndexOrThrow(statement, "exclude_dedupe")
                val columnIndexOfBackground = getColumnIndexOrThrow(statement, "background")
                // List maps hold one-to-many children. The radio schedule map holds at most one
                // nullable entity per key.
                val collectionLiveStream = ArrayMap<String, ArrayList<LiveStreamEntity>>()
                val collectionRecurringEvent = ArrayMap<String, ArrayList<LiveStreamRecurringEventEntity>>()
                val collectionStory = ArrayMap<String, ArrayList<StoryWithLiveEventEntity>>()
                val collectionRelatedArticle = ArrayMap<String, ArrayList<RelatedArticleEntity>>()
                val collectionProgram = ArrayMap<String, ArrayList<ProgramEntity>>()
                val collectionComponentProgram = ArrayMap<String, ArrayList<ComponentProgramJunction>>()
                val collectionComponentRelatedArticle = ArrayMap<String, ArrayList<ComponentRelatedArticleJunction>>()
                val collectionRadioSchedule = ArrayMap<String, RadioScheduleEntity?>()
                val collectionSeason = ArrayMap<String, ArrayList<SeasonEntity>>()
                // First pass: collect the keys of every relation to load
                while (statement.step()) {
                    // Live streams and recurring events are keyed by original_id. Every other list
                    // relation is keyed by id, so mixing up the two key columns attaches the wrong
                    // children.
                    val liveStreamKey = statement.getText(columnIndexOfOriginalId)
                    // Rows that share a key share one list, so components with the same id or
                    // original_id get the same child objects.
                    if (!collectionLiveStream.containsKey(liveStreamKey)) {
                        collectionLiveStream.put(liveStreamKey, ArrayList())
                    }
                    val recurringEventKey = statement.getText(columnIndexOfOriginalId)
                    if (!collectionRecurringEvent.containsKey(recurringEventKey)) {
                        collectionRecurringEvent.put(recurringEventKey, ArrayList())
                    }
                    val storyKey = statement.getText(columnIndexOfId)
                    if (!collectionStory.containsKey(storyKey)) {
                        collectionStory.put(storyKey, ArrayList())
                    }
                    val relatedArticleKey = statement.getText(columnIndexOfId)
                    if (!collectionRelatedArticle.containsKey(relatedArticleKey)) {
                        collectionRelatedArticle.put(relatedArticleKey, ArrayList())
                    }
                    val programKey = statement.getText(columnIndexOfId)
                    if (!collectionProgram.containsKey(programKey)) {
                        collectionProgram.put(programKey, ArrayList())
                    }
                    val componentProgramKey = statement.getText(columnIndexOfId)
                    if (!collectionComponentProgram.containsKey(componentProgramKey)) {
                        collectionComponentProgram.put(componentProgramKey, ArrayList())
                    }
                    val componentRelatedArticleKey = statement.getText(columnIndexOfId)
                    if (!collectionComponentRelatedArticle.containsKey(componentRelatedArticleKey)) {
                        collectionComponentRelatedArticle.put(componentRelatedArticleKey, ArrayList())
                    }
                    // The radio schedule is at most one row per program_file. Rows with a NULL
                    // program_file add no key and later get a null schedule.
                    val radioScheduleKey: String?
                    if (statement.isNull(columnIndexOfProgramFile)) {
                        radioScheduleKey = null
                    } else {
                        radioScheduleKey = statement.getText(columnIndexOfProgramFile)
                    }
                    if (radioScheduleKey != null) {
                        // Every value is null before loading, so putting the same key again only
                        // overwrites null with null.
                        collectionRadioSchedule.put(radioScheduleKey, null)
                    }
                    val seasonKey = statement.getText(columnIndexOfId)
                    if (!collectionSeason.containsKey(seasonKey)) {
                        collectionSeason.put(seasonKey, ArrayList())
                    }
                }
                // Rewinds the statement so the second loop re-reads the same rows from the start.
                // Without it the second loop would see no rows and the result would always be
                // empty.
                statement.reset()
                // Relations are loaded between the two passes, once per relation, for every key
                // collected in the first pass, instead of one lookup per row.
                impl.__fetchRelationshipliveStreamAscomObverenContentDbEntityLiveStreamEntity(connection, collectionLiveStream)
                impl.__fetchRelationshiprecurringEventAscomObverenContentDbEntityLiveStreamRecurringEventEntity(connection,
                        collectionRecurringEvent)
                impl.__fetchRelationshipstoryAscomObverenContentDbEntityStoryWithLiveEventEntity(connection, collectionStory)
                impl.__fetchRelationshiprelatedArticleAscomObverenContentDbEntityRelatedArticleEntity(connection,
                        collectionRelatedArticle)
                impl.__fetchRelationshipprogramAscomObverenContentDbEntityProgramEntity(connection, collectionProgram)
                impl.__fetchRelationshipcomponentProgramAscomObverenContentDbEntityComponentProgramJunction(connection,
                        collectionComponentProgram)
                impl.__fetchRelationshipcomponentRelatedArticleAscomObverenContentDbEntityComponentRelatedArticleJunction(connection,
                        collectionComponentRelatedArticle)
                impl.__fetchRelationshipradioScheduleAscomObverenContentDbEntityRadioScheduleEntity(connection,
                        collectionRadioSchedule)
                impl.__fetchRelationshipseasonAscomObverenContentDbEntitySeasonEntity(connection, collectionSeason)
                // Second pass: build each row together with its loaded relations
                val result = ArrayList<ComponentWithDetailsEntity>()
                while (statement.step()) {
                    // toInt keeps only the low 32 bits of the stored long. For example, 4294967297
                    // becomes 1. A NULL column gives null rather than 0.
                    val fieldCount: Int? = if (statement.isNull(columnIndexOfFieldCount)) null
                        else statement.getLong(columnIndexOfFieldCount).toInt()
                    val fieldOffset: Int?
                    if (statement.isNull(columnIndexOfFieldOffset)) {
                        fieldOffset = null
                    } else {
                        fieldOffset = statement.getLong(columnIndexOfFieldOffset).toInt()
                    }
                    // Stored as an integer: any non-zero value reads as true. The column is read
                    // without a NULL check.
                    val excludeDedupe = statement.getLong(columnIndexOfExcludeDedupe).toInt() != 0
                    val background = if (statement.isNull(columnIndexOfBackground)) null else statement.getText(columnIndexOfBackground)
                    val id = statement.getText(columnIndexOfId)
                    val originalId = statement.getText(columnIndexOfOriginalId)
                    val label: String?
                    if (statement.isNull(columnIndexOfLabel)) {
                        label = null
                    } else {
                        label = statement.getText(columnIndexOfLabel)
                    }
                    // Any non-zero value reads as true.
                    val labelDisplay = statement.getLong(columnIndexOfLabelDisplay).toInt() != 0
                    val type = statement.getLong(columnIndexOfType).toInt()
                    val actualType = statement.getText(columnIndexOfActualType)
                    val nids = BeritaTypeConverter.stringToStringList(
                        if (statement.isNull(columnIndexOfNids)) null else statement.getText(columnIndexOfNids)
                    )
                    // A NULL nids column, or one the converter turns into null, aborts the whole
                    // query with IllegalStateException instead of skipping the row.
                    if (nids == null) {
                        throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                    }
                    val html = if (statement.isNull(columnIndexOfHtml)) null else statement.getText(columnIndexOfHtml)
                    val popupHtml = if (statement.isNull(columnIndexOfPopupHtml)) null else statement.getText(columnIndexOfPopupHtml)
                    val viewMoreTitle = if (statement.isNull(columnIndexOfViewMoreTitle)) null
                        else statement.getText(columnIndexOfViewMoreTitle)
                    val viewMoreUrl = if (statement.isNull(columnIndexOfViewMoreUrl)) null
                        else statement.getText(columnIndexOfViewMoreUrl)
                    val viewMoreUrlFieldId = if (statement.isNull(columnIndexOfViewMoreUrlFieldId)) null
                        else statement.getText(columnIndexOfViewMoreUrlFieldId)
                    val viewMoreUrlFieldType = if (statement.isNull(columnIndexOfViewMoreUrlFieldType)) null
                        else statement.getText(columnIndexOfViewMoreUrlFieldType)
                    val imageUrl = if (statement.isNull(columnIndexOfImageUrl)) null else statement.getText(columnIndexOfImageUrl)
                    val viewMode = statement.getText(columnIndexOfViewMode)
                    val program = if (statement.isNull(columnIndexOfProgram)) null else statement.getText(columnIndexOfProgram)
                    val programFile = if (statement.isNull(columnIndexOfProgramFile)) null
                        else statement.getText(columnIndexOfProgramFile)
                    val landingPageType: Int?
                    if (statement.isNull(columnIndexOfLandingPageType)) {
                        landingPageType = null
                    } else {
                        landingPageType = statement.getLong(columnIndexOfLandingPageType).toInt()
                    }
                    val spotlight = if (statement.isNull(columnIndexOfSpotlight)) null else statement.getText(columnIndexOfSpotlight)
                    val adsDiscover = if (statement.isNull(columnIndexOfAdsDiscover)) null
                        else statement.getText(columnIndexOfAdsDiscover)
                    val ads = BeritaTypeConverter.stringToAdsEntity(
                        if (statement.isNull(columnIndexOfAds)) null else statement.getText(columnIndexOfAds)
                    )
                    val programId = if (statement.isNull(columnIndexOfProgramId)) null else statement.getText(columnIndexOfProgramId)
                    val programme = BeritaTypeConverter.stringToComponentProgramme(
                        if (statement.isNull(columnIndexOfProgramme)) null else statement.getText(columnIndexOfProgramme)
                    )
                    val backgroundColor = if (statement.isNull(columnIndexOfBackgroundColor)) null
                        else statement.getText(columnIndexOfBackgroundColor)
                    val backgroundImage = if (statement.isNull(columnIndexOfBackgroundImage)) null
                        else statement.getText(columnIndexOfBackgroundImage)
                    val classes = if (statement.isNull(columnIndexOfClasses)) null else statement.getText(columnIndexOfClasses)
                    val storySeason = BeritaTypeConverter.stringtoComponentSeason(
                        if (statement.isNull(columnIndexOfStorySeason)) null else statement.getText(columnIndexOfStorySeason)
                    )
                    val uuid = if (statement.isNull(columnIndexOfUuid)) null else statement.getText(columnIndexOfUuid)
                    val englishCategory = if (statement.isNull(columnIndexOfEnglishCategory)) null
                        else statement.getText(columnIndexOfEnglishCategory)
                    val placeholder = if (statement.isNull(columnIndexOfPlaceholder)) null
                        else statement.getText(columnIndexOfPlaceholder)
                    val subscriptionType = if (statement.isNull(columnIndexOfSubscriptionType)) null
                        else statement.getText(columnIndexOfSubscriptionType)
                    val subDescription = if (statement.isNull(columnIndexOfSubDescription)) null
                        else statement.getText(columnIndexOfSubDescription)
                    val image = if (statement.isNull(columnIndexOfImage)) null else statement.getText(columnIndexOfImage)
                    val title = if (statement.isNull(columnIndexOfTitle)) null else statement.getText(columnIndexOfTitle)
                    val body = if (statement.isNull(columnIndexOfBody)) null else statement.getText(columnIndexOfBody)
                    val attachment = if (statement.isNull(columnIndexOfAttachment)) null
                        else statement.getText(columnIndexOfAttachment)
                    val radioStation = if (statement.isNull(columnIndexOfRadioStation)) null
                        else statement.getText(columnIndexOfRadioStation)
                    val fieldHideTimestamp = if (statement.isNull(columnIndexOfFieldHideTimestamp)) null
                        else statement.getText(columnIndexOfFieldHideTimestamp)
                    val livestreams = BeritaTypeConverter.stringToLiveStreamBannerEntity(
                        if (statement.isNull(columnIndexOfLivestreams)) null else statement.getText(columnIndexOfLivestreams)
                    )
                    // Only table columns go into ComponentEntity. field_count, field_offset,
                    // exclude_dedupe and background are passed separately to
                    // ComponentWithDetailsEntity.
                    val component = ComponentEntity(id, originalId, label, labelDisplay, type, actualType, nids, html,
                            popupHtml, viewMoreTitle, viewMoreUrl, viewMoreUrlFieldId, viewMoreUrlFieldType, imageUrl,
                            viewMode, program, programFile, landingPageType, spotlight, adsDiscover, ads, programId,
                            programme, backgroundColor, backgroundImage, classes, storySeason, uuid, englishCategory,
                            placeholder, subscriptionType, subDescription, image, title, body, attachment, radioStation,
                            fieldHideTimestamp, livestreams)
                    // getValue throws NoSuchElementException for an absent key. Every key read
                    // here came from the same row in the first pass, so it is present while the
                    // rows match between passes.
                    val liveStreams = collectionLiveStream.getValue(statement.getText(columnIndexOfOriginalId))
                    val recurringEvents = collectionRecurringEvent.getValue(statement.getText(columnIndexOfOriginalId))
                    val stories = collectionStory.getValue(statement.getText(columnIndexOfId))
                    val relatedArticles = collectionRelatedArticle.getValue(statement.getText(columnIndexOfId))
                    val programs = collectionProgram.getValue(statement.getText(columnIndexOfId))
                    val componentPrograms = collectionComponentProgram.getValue(statement.getText(columnIndexOfId))
                    val componentRelatedArticles = collectionComponentRelatedArticle.getValue(statement.getText(columnIndexOfId))
                    val radioScheduleKey: String?
                    if (statement.isNull(columnIndexOfProgramFile)) {
                        radioScheduleKey = null
                    } else {
                        radioScheduleKey = statement.getText(columnIndexOfProgramFile)
                    }
                    val radioSchedule: RadioScheduleEntity?
                    if (radioScheduleKey != null) {
                        // Stays null when no schedule was loaded for this program_file.
                        radioSchedule = collectionRadioSchedule.get(radioScheduleKey)
                    } else {
                        radioSchedule = null
                    }
                    val seasons = collectionSeason.getValue(statement.getText(columnIndexOfId))
                    // Rows are appended in the order the query returned them.
                    result.add(ComponentWithDetailsEntity(component, liveStreams, recurringEvents, stories, relatedArticles,
                            programs, componentPrograms, componentRelatedArticles, radioSchedule, seasons, fieldCount,
                            fieldOffset, excludeDedupe, background))
                }
                return result
            } finally {
                // Runs on both return and throw, including the IllegalStateException for NULL
                // nids.
                statement.close()
            }
        }

        // Returns one row id per entity, in the order given. The array and list overloads share
        // the same adapter.
        private fun runInsert(impl: ComponentDao_Impl, entitys: Array<out ComponentEntity>, connection: SQLiteConnection): List<Long> {
            return impl.__insertAdapterOfComponentEntity.insertAndReturnIdsList(connection, entitys)
        }

        // List form of the array overload above, with the same adapter and result.
        private fun runInsert(impl: ComponentDao_Impl, entities: List<ComponentEntity>, connection: SQLiteConnection): List<Long> {
            return impl.__insertAdapterOfComponentEntity.insertAndReturnIdsList(connection, entities)
        }

        // Writes only junction rows. The matching stories are not inserted here.
        private fun runInsertComponentStoryJunctions(
            impl: ComponentDao_Impl,
            junctions: List<ComponentStoryJunction>,
            connection: SQLiteConnection
        ) {
            impl.__insertAdapterOfComponentStoryJunction.insert(connection, junctions)
        }

        // Writes only landing-to-component junction rows.
        private fun runInsertJunction(
            impl: ComponentDao_Impl,
            junctions: List<LandingComponentJunction>,
            connection: SQLiteConnection
        ) {
            impl.__insertAdapterOfLandingComponentJunction.insert(connection, junctions)
        }

        private fun runInsertLandingStories(
            impl: ComponentDao_Impl,
            stories: List<StoryLandingInfoEntity>,
            connection: SQLiteConnection
        ): List<Long> {
            // Inserts only the columns StoryLandingInfoEntity declares into the story table. Story
            // columns it does not declare are not given values by this insert.
            return impl.__insertAdapterOfStoryLandingInfoEntityAsStoryEntity.insertAndReturnIdsList(connection, stories)
        }

        private fun runInsertProgrammes(
            impl: ComponentDao_Impl,
            junctions: List<ComponentProgramJunction>,
            programmes: List<ProgramEntity>,
            connection: SQLiteConnection
        ) {
            // Junction rows are written before the programmes on the same connection. If the
            // second insert throws, whether the first stays depends on the caller's transaction.
            impl.__insertAdapterOfComponentProgramJunction.insert(connection, junctions)
            impl.__insertAdapterOfProgramEntity.insert(connection, programmes)
        }

        private fun runInsertRadioSchedule(
            impl: ComponentDao_Impl,
            schedule: RadioScheduleEntity,
            connection: SQLiteConnection
        ) {
            // Inserts a single schedule row.
            impl.__insertAdapterOfRadioScheduleEntity.insert(connection, schedule)
        }

        private fun runInsertRelatedArticles(
            impl: ComponentDao_Impl,
            junctions: List<ComponentRelatedArticleJunction>,
            relatedArticles: List<RelatedArticleEntity>,
            connection: SQLiteConnection
        ) {
            // Same order as the programme insert: junctions first, then the related articles.
            impl.__insertAdapterOfComponentRelatedArticleJunction.insert(connection, junctions)
            impl.__insertAdapterOfRelatedArticleEntity.insert(connection, relatedArticles)
        }

        private fun runInsertSeasons(
            impl: ComponentDao_Impl,
            junctions: List<ComponentSeasonJunction>,
            seasons: List<SeasonEntity>,
            connection: SQLiteConnection
        ) {
            // Same order again: junctions first, then the seasons.
            impl.__insertAdapterOfComponentSeasonJunction.insert(connection, junctions)
            impl.__insertAdapterOfSeasonEntity.insert(connection, seasons)
        }

        private fun runInsertStories(
            impl: ComponentDao_Impl,
            junctions: List<ComponentStoryJunction>,
            stories: List<StoryEntity>,
            connection: SQLiteConnection
        ) {
            // Junctions first, then stories. runInsertComponentStoryJunctions writes the same
            // junction table without stories.
            impl.__insertAdapterOfComponentStoryJunction.insert(connection, junctions)
            impl.__insertAdapterOfStoryEntity.insert(connection, stories)
        }

        private fun runUpdate(impl: ComponentDao_Impl, entitys: Array<out ComponentEntity>, connection: SQLiteConnection): Int {
            // Returns the total number of rows changed. Entities with no matching row add 0.
            return impl.__updateAdapterOfComponentEntity.handleMultiple(connection, entitys)
        }

        private fun runUpdate(impl: ComponentDao_Impl, entities: List<ComponentEntity>, connection: SQLiteConnection): Int {
            // List form of the array update, with the same adapter and count.
            return impl.__updateAdapterOfComponentEntity.handleMultiple(connection, entities)
        }

        private fun runUpdateLandingComponentJunction(
            impl: ComponentDao_Impl,
            junction: LandingComponentJunction,
            connection: SQLiteConnection
        ) {
            // Updates one junction row. The affected count is discarded.
            impl.__updateAdapterOfLandingComponentJunction.handle(connection, junction)
        }

        private fun runUpdateLandingStories(
            impl: ComponentDao_Impl,
            stories: List<StoryLandingInfoEntity>,
            connection: SQLiteConnection
        ): Int {
            // Changes only the columns declared by StoryLandingInfoEntity. Other story columns
            // keep their stored values.
            return impl.__updateAdapterOfStoryLandingInfoEntityAsStoryEntity.handleMultiple(connection, stories)
        }

        private fun runUpdateStoryDetails(
            impl: ComponentDao_Impl,
            entity: StoryAdditionalDetailsEntity,
            connection: SQLiteConnection
        ): Int {
            // Updates only the columns declared by StoryAdditionalDetailsEntity on the matching
            // story row. Returns 0 when no row matches.
            return impl.__updateAdapterOfStoryAdditionalDetailsEntityAsStoryEntity.handle(connection, entity)
        }
    }
}
