package com.obveren.content.db.dao

import androidx.collection.ArrayMap
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.obveren.content.db.BeritaTypeConverter
import com.obveren.content.db.entity.ComponentEntity
import com.obveren.content.db.entity.ComponentProgramJunction
import com.obveren.content.db.entity.ComponentRelatedArticleJunction
import com.obveren.content.db.entity.ComponentWithDetailsEntity
import com.obveren.content.db.entity.LandingComponentJunction
import com.obveren.content.db.entity.LiveStreamEntity
import com.obveren.content.db.entity.LiveStreamRecurringEventEntity
import com.obveren.content.db.entity.ProgramEntity
import com.obveren.content.db.entity.RadioScheduleEntity
import com.obveren.content.db.entity.RelatedArticleEntity
import com.obveren.content.db.entity.SeasonEntity
import com.obveren.content.db.entity.StoryWithLiveEventEntity

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ComponentDao_Impl : ComponentDao {

  // Reads the components of one landing page and loads all their related rows.
  private fun readLandingComponents(_sql: String, landingId: String, _connection: SQLiteConnection): List<ComponentWithDetailsEntity> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindText(1, landingId)
      // Every index is resolved once, before stepping. If the query returns no column with this
      // exact name, getColumnIndexOrThrow throws before any row is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfOriginalId: Int = getColumnIndexOrThrow(_stmt, "original_id")
      val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
      val _columnIndexOfShowLabel: Int = getColumnIndexOrThrow(_stmt, "label_display")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfActualType: Int = getColumnIndexOrThrow(_stmt, "actual_type")
      // nids, ads, programme, story_season and livestreams are stored as text and turned into
      // objects by BeritaTypeConverter while the second pass runs.
      val _columnIndexOfNids: Int = getColumnIndexOrThrow(_stmt, "nids")
      val _columnIndexOfHtml: Int = getColumnIndexOrThrow(_stmt, "html")
      val _columnIndexOfPopupHtml: Int = getColumnIndexOrThrow(_stmt, "popup_html")
      val _columnIndexOfViewMoreTitle: Int = getColumnIndexOrThrow(_stmt, "view_more_title")
      val _columnIndexOfViewMoreUrl: Int = getColumnIndexOrThrow(_stmt, "view_more_url")
      val _columnIndexOfViewMoreUrlFieldId: Int = getColumnIndexOrThrow(_stmt, "view_more_url_field_id")
      val _columnIndexOfViewMoreUrlFieldType: Int = getColumnIndexOrThrow(_stmt, "view_more_url_field_type")
      val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "image_url")
      val _columnIndexOfViewMode: Int = getColumnIndexOrThrow(_stmt, "view_mode")
      val _columnIndexOfProgram: Int = getColumnIndexOrThrow(_stmt, "program")
      val _columnIndexOfProgramFile: Int = getColumnIndexOrThrow(_stmt, "program_file")
      val _columnIndexOfLandingPageType: Int = getColumnIndexOrThrow(_stmt, "landing_page_type")
      val _columnIndexOfSpotlight: Int = getColumnIndexOrThrow(_stmt, "spotlight")
      val _columnIndexOfAdsDiscover: Int = getColumnIndexOrThrow(_stmt, "ads_discover")
      val _columnIndexOfAds: Int = getColumnIndexOrThrow(_stmt, "ads")
      val _columnIndexOfProgramId: Int = getColumnIndexOrThrow(_stmt, "program_id")
      val _columnIndexOfProgramme: Int = getColumnIndexOrThrow(_stmt, "programme")
      val _columnIndexOfBackgroundColor: Int = getColumnIndexOrThrow(_stmt, "background_color")
      val _columnIndexOfBackgroundImage: Int = getColumnIndexOrThrow(_stmt, "background_image")
      val _columnIndexOfClasses: Int = getColumnIndexOrThrow(_stmt, "classes")
      val _columnIndexOfStorySeason: Int = getColumnIndexOrThrow(_stmt, "story_season")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfEnglishCategory: Int = getColumnIndexOrThrow(_stmt, "english_category")
      val _columnIndexOfPlaceholder: Int = getColumnIndexOrThrow(_stmt, "placeholder")
      val _columnIndexOfSubscriptionType: Int = getColumnIndexOrThrow(_stmt, "subscription_type")
      val _columnIndexOfSubDescription: Int = getColumnIndexOrThrow(_stmt, "sub_description")
      val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
      val _columnIndexOfAttachment: Int = getColumnIndexOrThrow(_stmt, "attachment")
      val _columnIndexOfRadioStation: Int = getColumnIndexOrThrow(_stmt, "radio_station")
      val _columnIndexOfFieldHideTimestamp: Int = getColumnIndexOrThrow(_stmt, "field_hide_timestamp")
      val _columnIndexOfLivestreams: Int = getColumnIndexOrThrow(_stmt, "livestreams")
      val _columnIndexOfFieldCount: Int = getColumnIndexOrThrow(_stmt, "field_count")
      val _columnIndexOfFieldOffset: Int = getColumnIndexOrThrow(_stmt, "field_offset")
      val _columnIndexOfExcludeDedupe: Int = getColumnIndexOrThrow(_stmt, "exclude_dedupe")
      val _columnIndexOfBackground: Int = getColumnIndexOrThrow(_stmt, "background")
      val _collectionLiveStream: ArrayMap<String, ArrayList<LiveStreamEntity>> = ArrayMap<String, ArrayList<LiveStreamEntity>>()
      val _collectionRecurringEvent: ArrayMap<String, ArrayList<LiveStreamRecurringEventEntity>> = ArrayMap<String, ArrayList<LiveStreamRecurringEventEntity>>()
      val _collectionStory: ArrayMap<String, ArrayList<StoryWithLiveEventEntity>> = ArrayMap<String, ArrayList<StoryWithLiveEventEntity>>()
      val _collectionRelatedArticle: ArrayMap<String, ArrayList<RelatedArticleEntity>> = ArrayMap<String, ArrayList<RelatedArticleEntity>>()
      val _collectionProgram: ArrayMap<String, ArrayList<ProgramEntity>> = ArrayMap<String, ArrayList<ProgramEntity>>()
      val _collectionComponentProgram: ArrayMap<String, ArrayList<ComponentProgramJunction>> = ArrayMap<String, ArrayList<ComponentProgramJunction>>()
      val _collectionComponentRelatedArticle: ArrayMap<String, ArrayList<ComponentRelatedArticleJunction>> = ArrayMap<String, ArrayList<ComponentRelatedArticleJunction>>()
      val _collectionRadioSchedule: ArrayMap<String, RadioScheduleEntity?> = ArrayMap<String, RadioScheduleEntity?>()
      val _collectionSeason: ArrayMap<String, ArrayList<SeasonEntity>> = ArrayMap<String, ArrayList<SeasonEntity>>()
      // First pass: collect the keys of every relation
      while (_stmt.step()) {
        // Live streams and recurring events are keyed by original_id, while the other list
        // relations use id. Components that share an original_id share one list object.
        val _tmpLiveStreamKey: String = _stmt.getText(_columnIndexOfOriginalId)
        // The containsKey check keeps the first list for a repeated key, so a duplicate row does
        // not replace a list that the fetch below will fill.
        if (!_collectionLiveStream.containsKey(_tmpLiveStreamKey)) {
          _collectionLiveStream.put(_tmpLiveStreamKey, ArrayList<LiveStreamEntity>())
        }
        val _tmpRecurringEventKey: String = _stmt.getText(_columnIndexOfOriginalId)
        if (!_collectionRecurringEvent.containsKey(_tmpRecurringEventKey)) {
          _collectionRecurringEvent.put(_tmpRecurringEventKey, ArrayList<LiveStreamRecurringEventEntity>())
        }
        val _tmpStoryKey: String = _stmt.getText(_columnIndexOfId)
        if (!_collectionStory.containsKey(_tmpStoryKey)) {
          _collectionStory.put(_tmpStoryKey, ArrayList<StoryWithLiveEventEntity>())
        }
        val _tmpRelatedArticleKey: String = _stmt.getText(_columnIndexOfId)
        if (!_collectionRelatedArticle.containsKey(_tmpRelatedArticleKey)) {
          _collectionRelatedArticle.put(_tmpRelatedArticleKey, ArrayList<RelatedArticleEntity>())
        }
        val _tmpProgramKey: String = _stmt.getText(_columnIndexOfId)
        if (!_collectionProgram.containsKey(_tmpProgramKey)) {
          _collectionProgram.put(_tmpProgramKey, ArrayList<ProgramEntity>())
        }
        val _tmpComponentProgramKey: String = _stmt.getText(_columnIndexOfId)
        if (!_collectionComponentProgram.containsKey(_tmpComponentProgramKey)) {
          _collectionComponentProgram.put(_tmpComponentProgramKey, ArrayList<ComponentProgramJunction>())
        }
        val _tmpComponentRelatedArticleKey: String = _stmt.getText(_columnIndexOfId)
        if (!_collectionComponentRelatedArticle.containsKey(_tmpComponentRelatedArticleKey)) {
          _collectionComponentRelatedArticle.put(_tmpComponentRelatedArticleKey, ArrayList<ComponentRelatedArticleJunction>())
        }
        // program_file is nullable, so its key is nullable too, unlike id and original_id, which
        // are read straight as non-null text.
        val _tmpRadioScheduleKey: String?
        if (_stmt.isNull(_columnIndexOfProgramFile)) {
          _tmpRadioScheduleKey = null
        } else {
          _tmpRadioScheduleKey = _stmt.getText(_columnIndexOfProgramFile)
        }
        if (_tmpRadioScheduleKey != null) {
          // A null value marks the key as wanted. The fetch below swaps it for the matching
          // schedule, and a key with no match stays null. A row with a NULL program_file adds no
          // key and later gets no schedule.
          _collectionRadioSchedule.put(_tmpRadioScheduleKey, null)
        }
        val _tmpSeasonKey: String = _stmt.getText(_columnIndexOfId)
        if (!_collectionSeason.containsKey(_tmpSeasonKey)) {
          _collectionSeason.put(_tmpSeasonKey, ArrayList<SeasonEntity>())
        }
      }
      // Rewinds the statement so the second loop walks the same rows again. The landing id bound
      // earlier stays bound, because reset does not clear bindings. Without this call the second
      // loop would find no rows.
      _stmt.reset()
      // Each relation is loaded here, after every key has been gathered and before any row is
      // built. That makes it one lookup per map instead of one per component. When the query
      // returns no rows, every map is empty and the result is an empty list.
      __fetchRelationshipliveStreamAscomObverenContentDbEntityLiveStreamEntity(_connection, _collectionLiveStream)
      __fetchRelationshiprecurringEventAscomObverenContentDbEntityLiveStreamRecurringEventEntity(_connection, _collectionRecurringEvent)
      __fetchRelationshipstoryAscomObverenContentDbEntityStoryWithLiveEventEntity(_connection, _collectionStory)
      __fetchRelationshiprelatedArticleAscomObverenContentDbEntityRelatedArticleEntity(_connection, _collectionRelatedArticle)
      __fetchRelationshipprogramAscomObverenContentDbEntityProgramEntity(_connection, _collectionProgram)
      __fetchRelationshipcomponentProgramAscomObverenContentDbEntityComponentProgramJunction(_connection, _collectionComponentProgram)
      __fetchRelationshipcomponentRelatedArticleAscomObverenContentDbEntityComponentRelatedArticleJunction(_connection, _collectionComponentRelatedArticle)
      __fetchRelationshipradioScheduleAscomObverenContentDbEntityRadioScheduleEntity(_connection, _collectionRadioSchedule)
      __fetchRelationshipseasonAscomObverenContentDbEntitySeasonEntity(_connection, _collectionSeason)
      // Second pass: build the rows with their loaded relations
      val _result: MutableList<ComponentWithDetailsEntity> = mutableListOf()
      while (_stmt.step()) {
        val _tmpFieldCount: Int?
        if (_stmt.isNull(_columnIndexOfFieldCount)) {
          _tmpFieldCount = null
        } else {
          // getLong returns a 64-bit value and toInt keeps only its low 32 bits, so 4294967297
          // reads as 1. Values already within Int range pass through unchanged.
          _tmpFieldCount = _stmt.getLong(_columnIndexOfFieldCount).toInt()
        }
        val _tmpFieldOffset: Int?
        if (_stmt.isNull(_columnIndexOfFieldOffset)) {
          _tmpFieldOffset = null
        } else {
          _tmpFieldOffset = _stmt.getLong(_columnIndexOfFieldOffset).toInt()
        }
        // Booleans are stored as integers, and any value whose low 32 bits are non-zero reads as
        // true, for example 2 or -1. Because toInt runs before the comparison, 4294967296 reads as
        // false, the same as 0.
        val _tmpExcludeDedupe: Boolean = _stmt.getLong(_columnIndexOfExcludeDedupe).toInt() != 0
        val _tmpBackground: String? = if (_stmt.isNull(_columnIndexOfBackground)) null else _stmt.getText(_columnIndexOfBackground)
        val _tmpId: String = _stmt.getText(_columnIndexOfId)
        val _tmpOriginalId: String = _stmt.getText(_columnIndexOfOriginalId)
        val _tmpLabel: String?
        if (_stmt.isNull(_columnIndexOfLabel)) {
          _tmpLabel = null
        } else {
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
        }
        val _tmpShowLabel: Boolean = _stmt.getLong(_columnIndexOfShowLabel).toInt() != 0
        val _tmpType: Int = _stmt.getLong(_columnIndexOfType).toInt()
        val _tmpActualType: String = _stmt.getText(_columnIndexOfActualType)
        val _tmpNids: List<String>? = BeritaTypeConverter.stringToStringList(if (_stmt.isNull(_columnIndexOfNids)) null else _stmt.getText(_columnIndexOfNids))
        // nids is the one converted column that must not be null. A NULL column, or text the
        // converter turns into null, ends the whole read with this exception.
        if (_tmpNids == null) {
          throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
        }
        val _tmpHtml: String? = if (_stmt.isNull(_columnIndexOfHtml)) null else _stmt.getText(_columnIndexOfHtml)
        val _tmpPopupHtml: String? = if (_stmt.isNull(_columnIndexOfPopupHtml)) null else _stmt.getText(_columnIndexOfPopupHtml)
        val _tmpViewMoreTitle: String? = if (_stmt.isNull(_columnIndexOfViewMoreTitle)) null else _stmt.getText(_columnIndexOfViewMoreTitle)
        val _tmpViewMoreUrl: String? = if (_stmt.isNull(_columnIndexOfViewMoreUrl)) null else _stmt.getText(_columnIndexOfViewMoreUrl)
        val _tmpViewMoreUrlFieldId: String? = if (_stmt.isNull(_columnIndexOfViewMoreUrlFieldId)) null else _stmt.getText(_columnIndexOfViewMoreUrlFieldId)
        val _tmpViewMoreUrlFieldType: String? = if (_stmt.isNull(_columnIndexOfViewMoreUrlFieldType)) null else _stmt.getText(_columnIndexOfViewMoreUrlFieldType)
        val _tmpImageUrl: String? = if (_stmt.isNull(_columnIndexOfImageUrl)) null else _stmt.getText(_columnIndexOfImageUrl)
        val _tmpViewMode: String = _stmt.getText(_columnIndexOfViewMode)
        val _tmpProgram: String? = if (_stmt.isNull(_columnIndexOfProgram)) null else _stmt.getText(_columnIndexOfProgram)
        val _tmpProgramFile: String? = if (_stmt.isNull(_columnIndexOfProgramFile)) null else _stmt.getText(_columnIndexOfProgramFile)
        val _tmpLandingPageType: Int?
        if (_stmt.isNull(_columnIndexOfLandingPageType)) {
          _tmpLandingPageType = null
        } else {
          _tmpLandingPageType = _stmt.getLong(_columnIndexOfLandingPageType).toInt()
        }
        val _tmpSpotlight: String? = if (_stmt.isNull(_columnIndexOfSpotlight)) null else _stmt.getText(_columnIndexOfSpotlight)
        val _tmpAdsDiscover: String? = if (_stmt.isNull(_columnIndexOfAdsDiscover)) null else _stmt.getText(_columnIndexOfAdsDiscover)
        val _tmpAds: List<ComponentEntity.AdEntity>? = BeritaTypeConverter.stringToAdsEntity(if (_stmt.isNull(_columnIndexOfAds)) null else _stmt.getText(_columnIndexOfAds))
        val _tmpProgramId: String? = if (_stmt.isNull(_columnIndexOfProgramId)) null else _stmt.getText(_columnIndexOfProgramId)
        val _tmpProgramme: ComponentEntity.ProgrammeEntity? = BeritaTypeConverter.stringToComponentProgramme(if (_stmt.isNull(_columnIndexOfProgramme)) null else _stmt.getText(_columnIndexOfProgramme))
        val _tmpBackgroundColor: String? = if (_stmt.isNull(_columnIndexOfBackgroundColor)) null else _stmt.getText(_columnIndexOfBackgroundColor)
        val _tmpBackgroundImage: String? = if (_stmt.isNull(_columnIndexOfBackgroundImage)) null else _stmt.getText(_columnIndexOfBackgroundImage)
        val _tmpClasses: String? = if (_stmt.isNull(_columnIndexOfClasses)) null else _stmt.getText(_columnIndexOfClasses)
        val _tmpStorySeason: ComponentEntity.SeasonEntity? = BeritaTypeConverter.stringtoComponentSeason(if (_stmt.isNull(_columnIndexOfStorySeason)) null else _stmt.getText(_columnIndexOfStorySeason))
        val _tmpUuid: String? = if (_stmt.isNull(_columnIndexOfUuid)) null else _stmt.getText(_columnIndexOfUuid)
        val _tmpEnglishCategory: String? = if (_stmt.isNull(_columnIndexOfEnglishCategory)) null else _stmt.getText(_columnIndexOfEnglishCategory)
        val _tmpPlaceholder: String? = if (_stmt.isNull(_columnIndexOfPlaceholder)) null else _stmt.getText(_columnIndexOfPlaceholder)
        val _tmpSubscriptionType: String? = if (_stmt.isNull(_columnIndexOfSubscriptionType)) null else _stmt.getText(_columnIndexOfSubscriptionType)
        val _tmpSubDescription: String? = if (_stmt.isNull(_columnIndexOfSubDescription)) null else _stmt.getText(_columnIndexOfSubDescription)
        val _tmpImage: String? = if (_stmt.isNull(_columnIndexOfImage)) null else _stmt.getText(_columnIndexOfImage)
        val _tmpTitle: String? = if (_stmt.isNull(_columnIndexOfTitle)) null else _stmt.getText(_columnIndexOfTitle)
        val _tmpBody: String? = if (_stmt.isNull(_columnIndexOfBody)) null else _stmt.getText(_columnIndexOfBody)
        val _tmpAttachment: String? = if (_stmt.isNull(_columnIndexOfAttachment)) null else _stmt.getText(_columnIndexOfAttachment)
        val _tmpRadioStation: String? = if (_stmt.isNull(_columnIndexOfRadioStation)) null else _stmt.getText(_columnIndexOfRadioStation)
        val _tmpFieldHideTimestamp: String? = if (_stmt.isNull(_columnIndexOfFieldHideTimestamp)) null else _stmt.getText(_columnIndexOfFieldHideTimestamp)
        val _tmpLivestreams: List<ComponentEntity.LiveStreamBannerEntity>? = BeritaTypeConverter.stringToLiveStreamBannerEntity(if (_stmt.isNull(_columnIndexOfLivestreams)) null else _stmt.getText(_columnIndexOfLivestreams))
        // The arguments are positional and must follow the order of the ComponentEntity
        // constructor's parameters. Swapping two of the same type, such as two nullable Strings,
        // still compiles.
        val _tmpComponent: ComponentEntity = ComponentEntity(_tmpId, _tmpOriginalId, _tmpLabel, _tmpShowLabel, _tmpType, _tmpActualType, _tmpNids, _tmpHtml, _tmpPopupHtml, _tmpViewMoreTitle, _tmpViewMoreUrl, _tmpViewMoreUrlFieldId, _tmpViewMoreUrlFieldType, _tmpImageUrl, _tmpViewMode, _tmpProgram, _tmpProgramFile, _tmpLandingPageType, _tmpSpotlight, _tmpAdsDiscover, _tmpAds, _tmpProgramId, _tmpProgramme, _tmpBackgroundColor, _tmpBackgroundImage, _tmpClasses, _tmpStorySeason, _tmpUuid, _tmpEnglishCategory, _tmpPlaceholder, _tmpSubscriptionType, _tmpSubDescription, _tmpImage, _tmpTitle, _tmpBody, _tmpAttachment, _tmpRadioStation, _tmpFieldHideTimestamp, _tmpLivestreams)
        // getValue throws when the key is absent. The first pass put every key of these same rows
        // into each map, so the lookup always finds a list, though it may be empty.
        val _tmpLiveStreamCollection: ArrayList<LiveStreamEntity> = _collectionLiveStream.getValue(_stmt.getText(_columnIndexOfOriginalId))
        val _tmpRecurringEventCollection: ArrayList<LiveStreamRecurringEventEntity> = _collectionRecurringEvent.getValue(_stmt.getText(_columnIndexOfOriginalId))
        val _tmpStoryCollection: ArrayList<StoryWithLiveEventEntity> = _collectionStory.getValue(_stmt.getText(_columnIndexOfId))
        val _tmpRelatedArticleCollection: ArrayList<RelatedArticleEntity> = _collectionRelatedArticle.getValue(_stmt.getText(_columnIndexOfId))
        val _tmpProgramCollection: ArrayList<ProgramEntity> = _collectionProgram.getValue(_stmt.getText(_columnIndexOfId))
        val _tmpComponentProgramCollection: ArrayList<ComponentProgramJunction> = _collectionComponentProgram.getValue(_stmt.getText(_columnIndexOfId))
        val _tmpComponentRelatedArticleCollection: ArrayList<ComponentRelatedArticleJunction> = _collectionComponentRelatedArticle.getValue(_stmt.getText(_columnIndexOfId))
        // The radio schedule key is read again the same way as in the first pass, so each row
        // finds the entry it registered there.
        val _tmpRadioScheduleKey: String?
        if (_stmt.isNull(_columnIndexOfProgramFile)) {
          _tmpRadioScheduleKey = null
        } else {
          _tmpRadioScheduleKey = _stmt.getText(_columnIndexOfProgramFile)
        }
        val _tmpRadioSchedule: RadioScheduleEntity?
        if (_tmpRadioScheduleKey != null) {
          // get returns null both for a key the fetch left unmatched and for a key never added, so
          // a missing schedule gives null, not an exception.
          _tmpRadioSchedule = _collectionRadioSchedule.get(_tmpRadioScheduleKey)
        } else {
          _tmpRadioSchedule = null
        }
        val _tmpSeasonCollection: ArrayList<SeasonEntity> = _collectionSeason.getValue(_stmt.getText(_columnIndexOfId))
        // The field count, offset, exclude flag and background are passed to the wrapper beside
        // the component, not stored inside it.
        _result.add(ComponentWithDetailsEntity(_tmpComponent, _tmpLiveStreamCollection, _tmpRecurringEventCollection, _tmpStoryCollection, _tmpRelatedArticleCollection, _tmpProgramCollection, _tmpComponentProgramCollection, _tmpComponentRelatedArticleCollection, _tmpRadioSchedule, _tmpSeasonCollection, _tmpFieldCount, _tmpFieldOffset, _tmpExcludeDedupe, _tmpBackground))
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  // Reads the junction row linking one landing page to one component, or null if there is none.
  private fun readLandingComponentJunction(_sql: String, landingId: String, componentId: String, _connection: SQLiteConnection): LandingComponentJunction? {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Bind positions are 1-based and map to the placeholders of _sql in order, so landingId
      // fills the first and componentId the second.
      _stmt.bindText(1, landingId)
      _stmt.bindText(2, componentId)
      val _columnIndexOfLandingId: Int = getColumnIndexOrThrow(_stmt, "landing_id")
      val _columnIndexOfComponentId: Int = getColumnIndexOrThrow(_stmt, "component_id")
      val _columnIndexOfFieldCount: Int = getColumnIndexOrThrow(_stmt, "field_count")
      val _columnIndexOfFieldOffset: Int = getColumnIndexOrThrow(_stmt, "field_offset")
      val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "_order")
      val _columnIndexOfExcludeDedupe: Int = getColumnIndexOrThrow(_stmt, "exclude_dedupe")
      val _columnIndexOfBackground: Int = getColumnIndexOrThrow(_stmt, "background")
      val _result: LandingComponentJunction?
      if (_stmt.step()) {
        val _tmpLandingId: String = _stmt.getText(_columnIndexOfLandingId)
        val _tmpComponentId: String = _stmt.getText(_columnIndexOfComponentId)
        val _tmpFieldCount: Int? = if (_stmt.isNull(_columnIndexOfFieldCount)) null else _stmt.getLong(_columnIndexOfFieldCount).toInt()
        val _tmpFieldOffset: Int? = if (_stmt.isNull(_columnIndexOfFieldOffset)) null else _stmt.getLong(_columnIndexOfFieldOffset).toInt()
        // _order has no null check, unlike the count and offset above, so a NULL here is read
        // through getLong as SQLite's integer value for NULL, which is 0.
        val _tmpOrder: Int = _stmt.getLong(_columnIndexOfOrder).toInt()
        val _tmpExcludeDedupe: Boolean = _stmt.getLong(_columnIndexOfExcludeDedupe).toInt() != 0
        val _tmpBackground: String? = if (_stmt.isNull(_columnIndexOfBackground)) null else _stmt.getText(_columnIndexOfBackground)
        _result = LandingComponentJunction(_tmpLandingId, _tmpComponentId, _tmpFieldCount, _tmpFieldOffset, _tmpOrder, _tmpExcludeDedupe, _tmpBackground)
      } else {
        _result = null
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}
