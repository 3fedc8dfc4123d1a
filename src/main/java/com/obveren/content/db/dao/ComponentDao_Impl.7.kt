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
import com.obveren.content.db.entity.LiveStreamEntity
import com.obveren.content.db.entity.LiveStreamRecurringEventEntity
import com.obveren.content.db.entity.ProgramEntity
import com.obveren.content.db.entity.RadioScheduleEntity
import com.obveren.content.db.entity.RelatedArticleEntity
import com.obveren.content.db.entity.SeasonEntity
import com.obveren.content.db.entity.StoryWithLiveEventEntity

@Suppress(names = "UNCHECKED_CAST")
public class ComponentDao_Impl : ComponentDao {

  // Runs the given query with one text argument and builds the components with all their related rows.
  private fun queryScheduleProgramComponent(
    _sql: String,
    programFile: String,
    _connection: SQLiteConnection,
  ): List<ComponentWithDetailsEntity> {
    // getColumnIndexOrThrow makes the SQL's result set carry every column named below. If any name
    // is missing, the call throws before a row is read. The finally block closes the statement on
    // every path, including those throws and an error() in the second pass.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // SQLite parameters are 1-based, so programFile fills the first placeholder of _sql.
      _stmt.bindText(_argIndex, programFile)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfOriginalId: Int = getColumnIndexOrThrow(_stmt, "original_id")
      val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
      val _columnIndexOfLabelDisplay: Int = getColumnIndexOrThrow(_stmt, "label_display")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfActualType: Int = getColumnIndexOrThrow(_stmt, "actual_type")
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
      val _collectionLiveStream: ArrayMap<kotlin.String, MutableList<LiveStreamEntity>> = ArrayMap<kotlin.String, MutableList<LiveStreamEntity>>()
      val _collectionRecurringEvent: ArrayMap<kotlin.String, MutableList<LiveStreamRecurringEventEntity>> = ArrayMap<kotlin.String, MutableList<LiveStreamRecurringEventEntity>>()
      val _collectionStory: ArrayMap<kotlin.String, MutableList<StoryWithLiveEventEntity>> = ArrayMap<kotlin.String, MutableList<StoryWithLiveEventEntity>>()
      val _collectionRelatedArticle: ArrayMap<kotlin.String, MutableList<RelatedArticleEntity>> = ArrayMap<kotlin.String, MutableList<RelatedArticleEntity>>()
      val _collectionProgram: ArrayMap<kotlin.String, MutableList<ProgramEntity>> = ArrayMap<kotlin.String, MutableList<ProgramEntity>>()
      val _collectionCompPro: ArrayMap<kotlin.String, MutableList<ComponentProgramJunction>> = ArrayMap<kotlin.String, MutableList<ComponentProgramJunction>>()
      val _collectionCompRel: ArrayMap<kotlin.String, MutableList<ComponentRelatedArticleJunction>> = ArrayMap<kotlin.String, MutableList<ComponentRelatedArticleJunction>>()
      val _collectionRadioSchedule: ArrayMap<kotlin.String, RadioScheduleEntity?> = ArrayMap<kotlin.String, RadioScheduleEntity?>()
      val _collectionSeason: ArrayMap<kotlin.String, MutableList<SeasonEntity>> = ArrayMap<kotlin.String, MutableList<SeasonEntity>>()
      while (_stmt.step()) {
        val _key: kotlin.String
        // Live streams and recurring events are keyed by original_id, while every other relation
        // is keyed by id. Rows that share an original_id get the very same list instance, so a
        // change to it through one row shows on the others.
        _key = _stmt.getText(_columnIndexOfOriginalId)
        // The containsKey check keeps one list per key, so a repeated key reuses the first list.
        // The second pass calls getValue, which throws if a key is absent. It never throws here,
        // because every id or original_id it reads was registered in this loop from the same rows.
        if (!_collectionLiveStream.containsKey(_key)) {
          _collectionLiveStream.put(_key, ArrayList<LiveStreamEntity>())
        }
        val _key_1: kotlin.String
        _key_1 = _stmt.getText(_columnIndexOfOriginalId)
        if (!_collectionRecurringEvent.containsKey(_key_1)) {
          _collectionRecurringEvent.put(_key_1, ArrayList<LiveStreamRecurringEventEntity>())
        }
        val _key_2: kotlin.String
        _key_2 = _stmt.getText(_columnIndexOfId)
        if (!_collectionStory.containsKey(_key_2)) {
          _collectionStory.put(_key_2, ArrayList<StoryWithLiveEventEntity>())
        }
        val _key_3: kotlin.String
        _key_3 = _stmt.getText(_columnIndexOfId)
        if (!_collectionRelatedArticle.containsKey(_key_3)) {
          _collectionRelatedArticle.put(_key_3, ArrayList<RelatedArticleEntity>())
        }
        val _key_4: kotlin.String
        _key_4 = _stmt.getText(_columnIndexOfId)
        if (!_collectionProgram.containsKey(_key_4)) {
          _collectionProgram.put(_key_4, ArrayList<ProgramEntity>())
        }
        val _key_5: kotlin.String
        _key_5 = _stmt.getText(_columnIndexOfId)
        if (!_collectionCompPro.containsKey(_key_5)) {
          _collectionCompPro.put(_key_5, ArrayList<ComponentProgramJunction>())
        }
        val _key_6: kotlin.String
        _key_6 = _stmt.getText(_columnIndexOfId)
        if (!_collectionCompRel.containsKey(_key_6)) {
          _collectionCompRel.put(_key_6, ArrayList<ComponentRelatedArticleJunction>())
        }
        // The radio schedule is keyed by program_file, not id, and it holds at most one entity per
        // key. Rows whose program_file is NULL register nothing. The key is put with a null
        // placeholder on every row, which is harmless because the fetch helper runs only after
        // this loop.
        val _tmpKey: kotlin.String?
        if (_stmt.isNull(_columnIndexOfProgramFile)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_columnIndexOfProgramFile)
        }
        if (_tmpKey != null) {
          _collectionRadioSchedule.put(_tmpKey, null)
        }
        val _key_7: kotlin.String
        _key_7 = _stmt.getText(_columnIndexOfId)
        if (!_collectionSeason.containsKey(_key_7)) {
          _collectionSeason.put(_key_7, ArrayList<SeasonEntity>())
        }
      }
      // The cursor is stepped twice. The first pass only collects keys, and reset() rewinds it so
      // the second pass can build the rows. Without the reset the second loop would see no rows
      // and return an empty list.
      _stmt.reset()
      // These fetch calls must all finish before the second pass, because that pass only reads the
      // maps back. Whatever a helper adds to a list under a key is what gets attached to every row
      // with that key. With an empty result every map is empty, the helpers are still called, and
      // the method returns an empty list.
      __fetchRelationshipliveStreamAscomObverenContentDbEntityLiveStreamEntity(_connection,
          _collectionLiveStream)
      __fetchRelationshiprecurringEventAscomObverenContentDbEntityLiveStreamRecurringEventEntity(_connection,
          _collectionRecurringEvent)
      __fetchRelationshipstoryAscomObverenContentDbEntityStoryWithLiveEventEntity(_connection,
          _collectionStory)
      __fetchRelationshiprelatedArticleAscomObverenContentDbEntityRelatedArticleEntity(_connection,
          _collectionRelatedArticle)
      __fetchRelationshipprogramAscomObverenContentDbEntityProgramEntity(_connection,
          _collectionProgram)
      __fetchRelationshipcomponentProgramAscomObverenContentDbEntityComponentProgramJunction(_connection,
          _collectionCompPro)
      __fetchRelationshipcomponentRelatedArticleAscomObverenContentDbEntityComponentRelatedArticleJunction(_connection,
          _collectionCompRel)
      __fetchRelationshipradioScheduleAscomObverenContentDbEntityRadioScheduleEntity(_connection,
          _collectionRadioSchedule)
      __fetchRelationshipseasonAscomObverenContentDbEntitySeasonEntity(_connection,
          _collectionSeason)
      // There is one result item per cursor row in query order. Rows that repeat an id are not
      // merged. They share their relation lists instead.
      val _result: MutableList<ComponentWithDetailsEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: ComponentWithDetailsEntity
        val _tmpComponent: ComponentEntity
        val _tmpFieldCount: Int?
        if (_stmt.isNull(_columnIndexOfFieldCount)) {
          _tmpFieldCount = null
        } else {
          // The column is read as a Long and narrowed with toInt(), which keeps only the low 32
          // bits. For example 4294967297 becomes 1. The same narrowing applies to field_offset,
          // type and landing_page_type.
          _tmpFieldCount = _stmt.getLong(_columnIndexOfFieldCount).toInt()
        }
        val _tmpFieldOffset: Int?
        if (_stmt.isNull(_columnIndexOfFieldOffset)) {
          _tmpFieldOffset = null
        } else {
          _tmpFieldOffset = _stmt.getLong(_columnIndexOfFieldOffset).toInt()
        }
        val _tmpExcludeDedupe: Boolean
        // Any nonzero stored value counts as true, so 2 or -1 read as true, and only 0 reads as
        // false. label_display follows the same rule.
        _tmpExcludeDedupe = _stmt.getLong(_columnIndexOfExcludeDedupe).toInt() != 0
        val _tmpBackground: String?
        if (_stmt.isNull(_columnIndexOfBackground)) {
          _tmpBackground = null
        } else {
          _tmpBackground = _stmt.getText(_columnIndexOfBackground)
        }
        val _tmpId: String
        // id, original_id, actual_type and view_mode are read with getText and no isNull check, so
        // the code takes them as non-null text. The same id and original_id values are used as the
        // relation keys below.
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpOriginalId: String
        _tmpOriginalId = _stmt.getText(_columnIndexOfOriginalId)
        val _tmpLabel: String?
        if (_stmt.isNull(_columnIndexOfLabel)) {
          _tmpLabel = null
        } else {
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
        }
        val _tmpLabelDisplay: Boolean
        _tmpLabelDisplay = _stmt.getLong(_columnIndexOfLabelDisplay).toInt() != 0
        val _tmpType: Int
        _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
        val _tmpActualType: String
        _tmpActualType = _stmt.getText(_columnIndexOfActualType)
        val _tmpNids: List<String>
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfNids)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfNids)
        }
        // nids is required on ComponentEntity. If the converter returns null, error() throws
        // IllegalStateException and the whole query fails, not just this row. The finally block
        // still closes the statement.
        val _tmpNidsConverted: List<String>? = BeritaTypeConverter.stringToStringList(_tmp)
        if (_tmpNidsConverted == null) {
          error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
        } else {
          _tmpNids = _tmpNidsConverted
        }
        val _tmpHtml: String?
        if (_stmt.isNull(_columnIndexOfHtml)) {
          _tmpHtml = null
        } else {
          _tmpHtml = _stmt.getText(_columnIndexOfHtml)
        }
        val _tmpPopupHtml: String?
        if (_stmt.isNull(_columnIndexOfPopupHtml)) {
          _tmpPopupHtml = null
        } else {
          _tmpPopupHtml = _stmt.getText(_columnIndexOfPopupHtml)
        }
        val _tmpViewMoreTitle: String?
        if (_stmt.isNull(_columnIndexOfViewMoreTitle)) {
          _tmpViewMoreTitle = null
        } else {
          _tmpViewMoreTitle = _stmt.getText(_columnIndexOfViewMoreTitle)
        }
        val _tmpViewMoreUrl: String?
        if (_stmt.isNull(_columnIndexOfViewMoreUrl)) {
          _tmpViewMoreUrl = null
        } else {
          _tmpViewMoreUrl = _stmt.getText(_columnIndexOfViewMoreUrl)
        }
        val _tmpViewMoreUrlFieldId: String?
        if (_stmt.isNull(_columnIndexOfViewMoreUrlFieldId)) {
          _tmpViewMoreUrlFieldId = null
        } else {
          _tmpViewMoreUrlFieldId = _stmt.getText(_columnIndexOfViewMoreUrlFieldId)
        }
        val _tmpViewMoreUrlFieldType: String?
        if (_stmt.isNull(_columnIndexOfViewMoreUrlFieldType)) {
          _tmpViewMoreUrlFieldType = null
        } else {
          _tmpViewMoreUrlFieldType = _stmt.getText(_columnIndexOfViewMoreUrlFieldType)
        }
        val _tmpImageUrl: String?
        if (_stmt.isNull(_columnIndexOfImageUrl)) {
          _tmpImageUrl = null
        } else {
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
        }
        val _tmpViewMode: String
        _tmpViewMode = _stmt.getText(_columnIndexOfViewMode)
        val _tmpProgram: String?
        if (_stmt.isNull(_columnIndexOfProgram)) {
          _tmpProgram = null
        } else {
          _tmpProgram = _stmt.getText(_columnIndexOfProgram)
        }
        val _tmpProgramFile: String?
        if (_stmt.isNull(_columnIndexOfProgramFile)) {
          _tmpProgramFile = null
        } else {
          _tmpProgramFile = _stmt.getText(_columnIndexOfProgramFile)
        }
        val _tmpLandingPageType: Int?
        if (_stmt.isNull(_columnIndexOfLandingPageType)) {
          _tmpLandingPageType = null
        } else {
          _tmpLandingPageType = _stmt.getLong(_columnIndexOfLandingPageType).toInt()
        }
        val _tmpSpotlight: String?
        if (_stmt.isNull(_columnIndexOfSpotlight)) {
          _tmpSpotlight = null
        } else {
          _tmpSpotlight = _stmt.getText(_columnIndexOfSpotlight)
        }
        val _tmpAdsDiscover: String?
        if (_stmt.isNull(_columnIndexOfAdsDiscover)) {
          _tmpAdsDiscover = null
        } else {
          _tmpAdsDiscover = _stmt.getText(_columnIndexOfAdsDiscover)
        }
        val _tmpAds: List<ComponentEntity.AdEntity>?
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfAds)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfAds)
        }
        // The ads, programme, story_season and livestreams columns hold serialized text that
        // BeritaTypeConverter turns into objects. Their results are nullable and are passed on
        // unchecked, unlike nids.
        _tmpAds = BeritaTypeConverter.stringToAdsEntity(_tmp_1)
        val _tmpProgramId: String?
        if (_stmt.isNull(_columnIndexOfProgramId)) {
          _tmpProgramId = null
        } else {
          _tmpProgramId = _stmt.getText(_columnIndexOfProgramId)
        }
        val _tmpProgramme: ComponentEntity.ProgrammeEntity?
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfProgramme)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfProgramme)
        }
        _tmpProgramme = BeritaTypeConverter.stringToComponentProgramme(_tmp_2)
        val _tmpBackgroundColor: String?
        if (_stmt.isNull(_columnIndexOfBackgroundColor)) {
          _tmpBackgroundColor = null
        } else {
          _tmpBackgroundColor = _stmt.getText(_columnIndexOfBackgroundColor)
        }
        val _tmpBackgroundImage: String?
        if (_stmt.isNull(_columnIndexOfBackgroundImage)) {
          _tmpBackgroundImage = null
        } else {
          _tmpBackgroundImage = _stmt.getText(_columnIndexOfBackgroundImage)
        }
        val _tmpClasses: String?
        if (_stmt.isNull(_columnIndexOfClasses)) {
          _tmpClasses = null
        } else {
          _tmpClasses = _stmt.getText(_columnIndexOfClasses)
        }
        val _tmpStorySeason: ComponentEntity.SeasonEntity?
        val _tmp_3: String?
        if (_stmt.isNull(_columnIndexOfStorySeason)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getText(_columnIndexOfStorySeason)
        }
        _tmpStorySeason = BeritaTypeConverter.stringtoComponentSeason(_tmp_3)
        val _tmpUuid: String?
        if (_stmt.isNull(_columnIndexOfUuid)) {
          _tmpUuid = null
        } else {
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        }
        val _tmpEnglishCategory: String?
        if (_stmt.isNull(_columnIndexOfEnglishCategory)) {
          _tmpEnglishCategory = null
        } else {
          _tmpEnglishCategory = _stmt.getText(_columnIndexOfEnglishCategory)
        }
        val _tmpPlaceholder: String?
        if (_stmt.isNull(_columnIndexOfPlaceholder)) {
          _tmpPlaceholder = null
        } else {
          _tmpPlaceholder = _stmt.getText(_columnIndexOfPlaceholder)
        }
        val _tmpSubscriptionType: String?
        if (_stmt.isNull(_columnIndexOfSubscriptionType)) {
          _tmpSubscriptionType = null
        } else {
          _tmpSubscriptionType = _stmt.getText(_columnIndexOfSubscriptionType)
        }
        val _tmpSubDescription: String?
        if (_stmt.isNull(_columnIndexOfSubDescription)) {
          _tmpSubDescription = null
        } else {
          _tmpSubDescription = _stmt.getText(_columnIndexOfSubDescription)
        }
        val _tmpImage: String?
        if (_stmt.isNull(_columnIndexOfImage)) {
          _tmpImage = null
        } else {
          _tmpImage = _stmt.getText(_columnIndexOfImage)
        }
        val _tmpTitle: String?
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        }
        val _tmpBody: String?
        if (_stmt.isNull(_columnIndexOfBody)) {
          _tmpBody = null
        } else {
          _tmpBody = _stmt.getText(_columnIndexOfBody)
        }
        val _tmpAttachment: String?
        if (_stmt.isNull(_columnIndexOfAttachment)) {
          _tmpAttachment = null
        } else {
          _tmpAttachment = _stmt.getText(_columnIndexOfAttachment)
        }
        val _tmpRadioStation: String?
        if (_stmt.isNull(_columnIndexOfRadioStation)) {
          _tmpRadioStation = null
        } else {
          _tmpRadioStation = _stmt.getText(_columnIndexOfRadioStation)
        }
        val _tmpFieldHideTimestamp: String?
        if (_stmt.isNull(_columnIndexOfFieldHideTimestamp)) {
          _tmpFieldHideTimestamp = null
        } else {
          _tmpFieldHideTimestamp = _stmt.getText(_columnIndexOfFieldHideTimestamp)
        }
        val _tmpLivestreams: List<ComponentEntity.LiveStreamBannerEntity>?
        val _tmp_4: String?
        if (_stmt.isNull(_columnIndexOfLivestreams)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _stmt.getText(_columnIndexOfLivestreams)
        }
        _tmpLivestreams = BeritaTypeConverter.stringToLiveStreamBannerEntity(_tmp_4)
        // The arguments are positional, so their order must match the ComponentEntity constructor.
        // If two parameters of the same type were swapped there, values would move between fields
        // with no compile error.
        _tmpComponent =
            ComponentEntity(_tmpId,_tmpOriginalId,_tmpLabel,_tmpLabelDisplay,_tmpType,_tmpActualType,_tmpNids,_tmpHtml,_tmpPopupHtml,_tmpViewMoreTitle,_tmpViewMoreUrl,_tmpViewMoreUrlFieldId,_tmpViewMoreUrlFieldType,_tmpImageUrl,_tmpViewMode,_tmpProgram,_tmpProgramFile,_tmpLandingPageType,_tmpSpotlight,_tmpAdsDiscover,_tmpAds,_tmpProgramId,_tmpProgramme,_tmpBackgroundColor,_tmpBackgroundImage,_tmpClasses,_tmpStorySeason,_tmpUuid,_tmpEnglishCategory,_tmpPlaceholder,_tmpSubscriptionType,_tmpSubDescription,_tmpImage,_tmpTitle,_tmpBody,_tmpAttachment,_tmpRadioStation,_tmpFieldHideTimestamp,_tmpLivestreams)
        val _tmpLiveStreamCollection:
            MutableList<LiveStreamEntity>
        val _tmp_5: kotlin.String
        _tmp_5 = _stmt.getText(_columnIndexOfOriginalId)
        // These lookups must use the same column as the matching key in the first pass:
        // original_id for live streams and recurring events, and id for the rest. Otherwise
        // getValue throws NoSuchElementException.
        _tmpLiveStreamCollection = _collectionLiveStream.getValue(_tmp_5)
        val _tmpRecurringEventCollection:
            MutableList<LiveStreamRecurringEventEntity>
        val _tmp_6: kotlin.String
        _tmp_6 = _stmt.getText(_columnIndexOfOriginalId)
        _tmpRecurringEventCollection = _collectionRecurringEvent.getValue(_tmp_6)
        val _tmpStoryCollection: MutableList<StoryWithLiveEventEntity>
        val _tmp_7: kotlin.String
        _tmp_7 = _stmt.getText(_columnIndexOfId)
        _tmpStoryCollection = _collectionStory.getValue(_tmp_7)
        val _tmpRelatedArticleCollection: MutableList<RelatedArticleEntity>
        val _tmp_8: kotlin.String
        _tmp_8 = _stmt.getText(_columnIndexOfId)
        _tmpRelatedArticleCollection = _collectionRelatedArticle.getValue(_tmp_8)
        val _tmpProgramCollection: MutableList<ProgramEntity>
        val _tmp_9: kotlin.String
        _tmp_9 = _stmt.getText(_columnIndexOfId)
        _tmpProgramCollection = _collectionProgram.getValue(_tmp_9)
        val _tmpComponentProgramCollection: MutableList<ComponentProgramJunction>
        val _tmp_10: kotlin.String
        _tmp_10 = _stmt.getText(_columnIndexOfId)
        _tmpComponentProgramCollection = _collectionCompPro.getValue(_tmp_10)
        val _tmpComponentRelatedArticleCollection: MutableList<ComponentRelatedArticleJunction>
        val _tmp_11: kotlin.String
        _tmp_11 = _stmt.getText(_columnIndexOfId)
        _tmpComponentRelatedArticleCollection = _collectionCompRel.getValue(_tmp_11)
        val _tmpRadioSchedule: RadioScheduleEntity?
        val _tmpKey_1: kotlin.String?
        if (_stmt.isNull(_columnIndexOfProgramFile)) {
          _tmpKey_1 = null
        } else {
          _tmpKey_1 = _stmt.getText(_columnIndexOfProgramFile)
        }
        // This lookup uses get rather than getValue, so a program_file with no schedule gives null
        // instead of throwing. A NULL program_file also gives null.
        if (_tmpKey_1 != null) {
          _tmpRadioSchedule = _collectionRadioSchedule.get(_tmpKey_1)
        } else {
          _tmpRadioSchedule = null
        }
        val _tmpSeason: MutableList<SeasonEntity>
        val _tmp_12: kotlin.String
        _tmp_12 = _stmt.getText(_columnIndexOfId)
        _tmpSeason = _collectionSeason.getValue(_tmp_12)
        // field_count, field_offset, exclude_dedupe and background are read from the same row but
        // are passed to ComponentWithDetailsEntity, not to ComponentEntity.
        _item = ComponentWithDetailsEntity(_tmpComponent,_tmpLiveStreamCollection,
            _tmpRecurringEventCollection, _tmpStoryCollection,
            _tmpRelatedArticleCollection, _tmpProgramCollection,
            _tmpComponentProgramCollection,
            _tmpComponentRelatedArticleCollection, _tmpRadioSchedule,
            _tmpSeason,_tmpFieldCount,_tmpFieldOffset,_tmpExcludeDedupe,_tmpBackground)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}
