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

public class ComponentDao_Impl : ComponentDao {

  public companion object {
    // Runs the component query, loads every relation of the returned rows and
    // builds one ComponentWithDetailsEntity per row.
    private fun getRadioScheduleComponentLambda22(
      __query: String,
      _argLiveStreamId: String,
      _cls: ComponentDao_Impl,
      _connection: SQLiteConnection,
    ): List<ComponentWithDetailsEntity> {
      val _stmt: SQLiteStatement = _connection.prepare(__query)
      try {
        var _argIndex: Int = 1
        // SQLite parameter indices start at 1, and this query binds only the live stream id.
        _stmt.bindText(_argIndex, _argLiveStreamId)
        // Every column index is resolved before the first step(). If the query lacks any of these
        // columns, the call throws before any row is read.
        val _columnIndexOfLiveStreamId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOriginalId: Int = getColumnIndexOrThrow(_stmt, "original_id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfLabelDisplay: Int = getColumnIndexOrThrow(_stmt, "label_display")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfInternalActualType: Int = getColumnIndexOrThrow(_stmt, "actual_type")
        val _columnIndexOfNids: Int = getColumnIndexOrThrow(_stmt, "nids")
        // This index reads the "html" column and feeds _tmpHtml. The popup_html column is read
        // through the index with the _1 suffix.
        val _columnIndexOfPopupHtml: Int = getColumnIndexOrThrow(_stmt, "html")
        val _columnIndexOfPopupHtml_1: Int = getColumnIndexOrThrow(_stmt, "popup_html")
        val _columnIndexOfViewMoreTitle: Int = getColumnIndexOrThrow(_stmt, "view_more_title")
        val _columnIndexOfViewMoreUrl: Int = getColumnIndexOrThrow(_stmt, "view_more_url")
        val _columnIndexOfViewMoreFieldId: Int = getColumnIndexOrThrow(_stmt, "view_more_url_field_id")
        val _columnIndexOfViewMoreFieldType: Int = getColumnIndexOrThrow(_stmt, "view_more_url_field_type")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image_url")
        val _columnIndexOfViewMode: Int = getColumnIndexOrThrow(_stmt, "view_mode")
        val _columnIndexOfProgramReference: Int = getColumnIndexOrThrow(_stmt, "program")
        val _columnIndexOfProgramFileReference: Int = getColumnIndexOrThrow(_stmt, "program_file")
        val _columnIndexOfLandingPageType: Int = getColumnIndexOrThrow(_stmt, "landing_page_type")
        val _columnIndexOfSpotlight: Int = getColumnIndexOrThrow(_stmt, "spotlight")
        val _columnIndexOfAdsDiscover: Int = getColumnIndexOrThrow(_stmt, "ads_discover")
        val _columnIndexOfInternalAds: Int = getColumnIndexOrThrow(_stmt, "ads")
        val _columnIndexOfProgramId: Int = getColumnIndexOrThrow(_stmt, "program_id")
        val _columnIndexOfInternalProgramme: Int = getColumnIndexOrThrow(_stmt, "programme")
        val _columnIndexOfBackgroundColor: Int = getColumnIndexOrThrow(_stmt, "background_color")
        val _columnIndexOfBackgroundImage: Int = getColumnIndexOrThrow(_stmt, "background_image")
        val _columnIndexOfClasses: Int = getColumnIndexOrThrow(_stmt, "classes")
        val _columnIndexOfStorySeason: Int = getColumnIndexOrThrow(_stmt, "story_season")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfEnglishCategory: Int = getColumnIndexOrThrow(_stmt, "english_category")
        val _columnIndexOfPlaceholder: Int = getColumnIndexOrThrow(_stmt, "placeholder")
        val _columnIndexOfSubscriptionType: Int = getColumnIndexOrThrow(_stmt, "subscription_type")
        val _columnIndexOfSubDescription: Int = getColumnIndexOrThrow(_stmt, "sub_description")
        val _columnIndexOfImage_1: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
        val _columnIndexOfAttachment: Int = getColumnIndexOrThrow(_stmt, "attachment")
        val _columnIndexOfRadioStation: Int = getColumnIndexOrThrow(_stmt, "radio_station")
        val _columnIndexOfFieldHideTimestamp: Int = getColumnIndexOrThrow(_stmt, "field_hide_timestamp")
        val _columnIndexOfLiveStreams: Int = getColumnIndexOrThrow(_stmt, "livestreams")
        val _columnIndexOfPageViewCount: Int = getColumnIndexOrThrow(_stmt, "field_count")
        val _columnIndexOfPageViewOffset: Int = getColumnIndexOrThrow(_stmt, "field_offset")
        val _columnIndexOfExcludeDedupe: Int = getColumnIndexOrThrow(_stmt, "exclude_dedupe")
        val _columnIndexOfBackground: Int = getColumnIndexOrThrow(_stmt, "background")
        // Each map goes from a parent key to the related rows that its fetch fills in. ArrayMap
        // keeps one entry per key, so duplicate ids in the result share one list.
        val _collectionLiveStream: ArrayMap<String, MutableList<Any>> = ArrayMap<String, MutableList<Any>>()
        val _collectionRecurringEvents: ArrayMap<String, MutableList<Any>> = ArrayMap<String, MutableList<Any>>()
        val _collectionStory: ArrayMap<String, MutableList<Any>> = ArrayMap<String, MutableList<Any>>()
        val _collectionRelatedArticle: ArrayMap<String, MutableList<Any>> = ArrayMap<String, MutableList<Any>>()
        val _collectionProgram: ArrayMap<String, MutableList<Any>> = ArrayMap<String, MutableList<Any>>()
        val _collectionPrograms: ArrayMap<String, MutableList<Any>> = ArrayMap<String, MutableList<Any>>()
        val _collectionRelatedArticles: ArrayMap<String, MutableList<Any>> = ArrayMap<String, MutableList<Any>>()
        val _collectionRadioSchedule: ArrayMap<String, RadioScheduleEntity?> = ArrayMap<String, RadioScheduleEntity?>()
        val _collectionSeason: ArrayMap<String, MutableList<Any>> = ArrayMap<String, MutableList<Any>>()
        // The first pass only collects relation keys and builds no entities.
        while (_stmt.step()) {
          // The live stream and recurring event maps are keyed by original_id. The story, article,
          // program, junction and season maps are keyed by id. The second loop must read the same
          // column for each map, or getValue will not find the entry.
          val _tmpKey: String = _stmt.getText(_columnIndexOfOriginalId)
          if (!_collectionLiveStream.containsKey(_tmpKey)) {
            _collectionLiveStream.put(_tmpKey, ArrayList<Any>())
          }
          val _tmpKey_1: String = _stmt.getText(_columnIndexOfOriginalId)
          if (!_collectionRecurringEvents.containsKey(_tmpKey_1)) {
            _collectionRecurringEvents.put(_tmpKey_1, ArrayList<Any>())
          }
          val _tmpKey_2: String = _stmt.getText(_columnIndexOfLiveStreamId)
          if (!_collectionStory.containsKey(_tmpKey_2)) {
            _collectionStory.put(_tmpKey_2, ArrayList<Any>())
          }
          val _tmpKey_3: String = _stmt.getText(_columnIndexOfLiveStreamId)
          if (!_collectionRelatedArticle.containsKey(_tmpKey_3)) {
            _collectionRelatedArticle.put(_tmpKey_3, ArrayList<Any>())
          }
          val _tmpKey_4: String = _stmt.getText(_columnIndexOfLiveStreamId)
          if (!_collectionProgram.containsKey(_tmpKey_4)) {
            _collectionProgram.put(_tmpKey_4, ArrayList<Any>())
          }
          val _tmpKey_5: String = _stmt.getText(_columnIndexOfLiveStreamId)
          if (!_collectionPrograms.containsKey(_tmpKey_5)) {
            _collectionPrograms.put(_tmpKey_5, ArrayList<Any>())
          }
          val _tmpKey_6: String = _stmt.getText(_columnIndexOfLiveStreamId)
          if (!_collectionRelatedArticles.containsKey(_tmpKey_6)) {
            _collectionRelatedArticles.put(_tmpKey_6, ArrayList<Any>())
          }
          // A radio schedule key is registered only when program_file is non-null. It is seeded
          // with null, so if the fetch stores nothing for it, the row still ends up with a null
          // schedule.
          val _tmpKey_7: String? = if (_stmt.isNull(_columnIndexOfProgramFileReference)) {
            null
          } else {
            _stmt.getText(_columnIndexOfProgramFileReference)
          }
          if (_tmpKey_7 != null) {
            _collectionRadioSchedule.put(_tmpKey_7, null)
          }
          val _tmpKey_8: String = _stmt.getText(_columnIndexOfLiveStreamId)
          if (!_collectionSeason.containsKey(_tmpKey_8)) {
            _collectionSeason.put(_tmpKey_8, ArrayList<Any>())
          }
        }
        // reset() rewinds the same prepared statement so the second loop reads the same rows
        // again. Under SQLite's reset rules the bound live stream id stays in place, so it does
        // not need binding again.
        _stmt.reset()
        // The relation fetches must run after the first loop has collected every key and before
        // the second loop reads the maps. Each fetch receives the whole key set at once instead of
        // running a query per row.
        _cls.__fetchRelationshipliveStreamAscomObverenContentDbEntityLiveStreamEntity(_connection,
            _collectionLiveStream)
        _cls.__fetchRelationshiprecurringEventAscomObverenContentDbEntityLiveStreamRecurringEventEntity(_connection,
            _collectionRecurringEvents)
        _cls.__fetchRelationshipstoryAscomObverenContentDbEntityStoryWithLiveEventEntity(_connection,
            _collectionStory)
        _cls.__fetchRelationshiprelatedArticleAscomObverenContentDbEntityRelatedArticleEntity(_connection,
            _collectionRelatedArticle)
        _cls.__fetchRelationshipprogramAscomObverenContentDbEntityProgramEntity(_connection,
            _collectionProgram)
        _cls.__fetchRelationshipcomponentProgramAscomObverenContentDbEntityComponentProgramJunction(_connection,
            _collectionPrograms)
        _cls.__fetchRelationshipcomponentRelatedArticleAscomObverenContentDbEntityComponentRelatedArticleJunction(_connection,
            _collectionRelatedArticles)
        _cls.__fetchRelationshipradioScheduleAscomObverenContentDbEntityRadioScheduleEntity(_connection,
            _collectionRadioSchedule)
        _cls.__fetchRelationshipseasonAscomObverenContentDbEntitySeasonEntity(_connection,
            _collectionSeason)
        val _result: MutableList<ComponentWithDetailsEntity> = ArrayList<ComponentWithDetailsEntity>()
        // The second pass builds one ComponentWithDetailsEntity per row, in query order, from the
        // maps the fetches have filled.
        while (_stmt.step()) {
          val _tmpPageViewCount: Int?
          if (_stmt.isNull(_columnIndexOfPageViewCount)) {
            _tmpPageViewCount = null
          } else {
            // toInt() keeps the low 32 bits of the stored value, so a count beyond Int range
            // wraps. For example, 4294967297 becomes 1.
            _tmpPageViewCount = _stmt.getLong(_columnIndexOfPageViewCount).toInt()
          }
          val _tmpPageViewOffset: Int?
          if (_stmt.isNull(_columnIndexOfPageViewOffset)) {
            _tmpPageViewOffset = null
          } else {
            _tmpPageViewOffset = _stmt.getLong(_columnIndexOfPageViewOffset).toInt()
          }
          val _tmpExcludeDedupe: Boolean
          // Any non-zero stored value reads as true, so 2 maps to true and 0 maps to false.
          _tmpExcludeDedupe = _stmt.getLong(_columnIndexOfExcludeDedupe).toInt() != 0
          val _tmpBackground: String?
          if (_stmt.isNull(_columnIndexOfBackground)) {
            _tmpBackground = null
          } else {
            _tmpBackground = _stmt.getText(_columnIndexOfBackground)
          }
          val _tmpComponentEntity: ComponentEntity
          val _tmpId: String
          // id, original_id, actual_type and view_mode are read without a null check. This code
          // assumes these columns are never null in the result.
          _tmpId = _stmt.getText(_columnIndexOfLiveStreamId)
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
          val _tmpComponentType: Int
          _tmpComponentType = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpActualType: String
          _tmpActualType = _stmt.getText(_columnIndexOfInternalActualType)
          val _tmpNids: List<String>
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfNids)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfNids)
          }
          // If the converter yields null for this row, the whole call fails with
          // IllegalStateException and no partial list is returned.
          _tmpNids = checkNotNull(BeritaTypeConverter.stringToStringList(_tmp)) {
              "Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL."
          }
          val _tmpHtml: String?
          if (_stmt.isNull(_columnIndexOfPopupHtml)) {
            _tmpHtml = null
          } else {
            _tmpHtml = _stmt.getText(_columnIndexOfPopupHtml)
          }
          val _tmpPopupHtml: String?
          if (_stmt.isNull(_columnIndexOfPopupHtml_1)) {
            _tmpPopupHtml = null
          } else {
            _tmpPopupHtml = _stmt.getText(_columnIndexOfPopupHtml_1)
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
          val _tmpViewMoreFieldId: String?
          if (_stmt.isNull(_columnIndexOfViewMoreFieldId)) {
            _tmpViewMoreFieldId = null
          } else {
            _tmpViewMoreFieldId = _stmt.getText(_columnIndexOfViewMoreFieldId)
          }
          val _tmpViewMoreFieldType: String?
          if (_stmt.isNull(_columnIndexOfViewMoreFieldType)) {
            _tmpViewMoreFieldType = null
          } else {
            _tmpViewMoreFieldType = _stmt.getText(_columnIndexOfViewMoreFieldType)
          }
          val _tmpImage: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage)
          }
          val _tmpViewMode: String
          _tmpViewMode = _stmt.getText(_columnIndexOfViewMode)
          val _tmpProgramReference: String?
          if (_stmt.isNull(_columnIndexOfProgramReference)) {
            _tmpProgramReference = null
          } else {
            _tmpProgramReference = _stmt.getText(_columnIndexOfProgramReference)
          }
          val _tmpProgramFileReference: String?
          if (_stmt.isNull(_columnIndexOfProgramFileReference)) {
            _tmpProgramFileReference = null
          } else {
            _tmpProgramFileReference = _stmt.getText(_columnIndexOfProgramFileReference)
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
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfInternalAds)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfInternalAds)
          }
          val _tmpAds: List<ComponentEntity.AdEntity>?
          _tmpAds = BeritaTypeConverter.stringToAdsEntity(_tmp_1)
          val _tmpProgramId: String?
          if (_stmt.isNull(_columnIndexOfProgramId)) {
            _tmpProgramId = null
          } else {
            _tmpProgramId = _stmt.getText(_columnIndexOfProgramId)
          }
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfInternalProgramme)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfInternalProgramme)
          }
          val _tmpProgramme: ComponentEntity.ProgrammeEntity?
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
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfStorySeason)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfStorySeason)
          }
          val _tmpStorySeason: ComponentEntity.SeasonEntity?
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
          val _tmpImage_1: String?
          if (_stmt.isNull(_columnIndexOfImage_1)) {
            _tmpImage_1 = null
          } else {
            _tmpImage_1 = _stmt.getText(_columnIndexOfImage_1)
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
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfLiveStreams)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfLiveStreams)
          }
          val _tmpLiveStreams: List<ComponentEntity.LiveStreamBannerEntity>?
          _tmpLiveStreams = BeritaTypeConverter.stringToLiveStreamBannerEntity(_tmp_4)
          // The arguments are positional and must follow the ComponentEntity constructor's
          // parameter order exactly. A swap between two String? fields would compile and silently
          // mix up the values.
          _tmpComponentEntity = ComponentEntity(_tmpId,_tmpOriginalId,_tmpLabel,_tmpLabelDisplay,_tmpComponentType,_tmpActualType,_tmpNids,_tmpHtml,_tmpPopupHtml,_tmpViewMoreTitle,_tmpViewMoreUrl,_tmpViewMoreFieldId,_tmpViewMoreFieldType,_tmpImage,_tmpViewMode,_tmpProgramReference,_tmpProgramFileReference,_tmpLandingPageType,_tmpSpotlight,_tmpAdsDiscover,_tmpAds,_tmpProgramId,_tmpProgramme,_tmpBackgroundColor,_tmpBackgroundImage,_tmpClasses,_tmpStorySeason,_tmpUuid,_tmpEnglishCategory,_tmpPlaceholder,_tmpSubscriptionType,_tmpSubDescription,_tmpImage_1,_tmpTitle,_tmpBody,_tmpAttachment,_tmpRadioStation,_tmpFieldHideTimestamp,_tmpLiveStreams)
          val _tmpLiveStreamsCollection: MutableList<LiveStreamEntity>
          val _key: String = _stmt.getText(_columnIndexOfOriginalId)
          // getValue cannot throw here, because the first loop created an entry for every
          // original_id. A component with no related rows gets the empty list created then. Rows
          // sharing a key get the same list instance. The cast does not check elements; the list
          // holds whatever the matching fetch added.
          _tmpLiveStreamsCollection = _collectionLiveStream.getValue(_key) as MutableList<LiveStreamEntity>
          val _tmpRecurringEvents: MutableList<LiveStreamRecurringEventEntity>
          val _key_1: String = _stmt.getText(_columnIndexOfOriginalId)
          _tmpRecurringEvents = _collectionRecurringEvents.getValue(_key_1) as
              MutableList<LiveStreamRecurringEventEntity>
          val _tmpStory: MutableList<StoryWithLiveEventEntity>
          val _key_2: String = _stmt.getText(_columnIndexOfLiveStreamId)
          _tmpStory = _collectionStory.getValue(_key_2) as MutableList<StoryWithLiveEventEntity>
          val _tmpRelatedArticles: MutableList<RelatedArticleEntity>
          val _key_3: String = _stmt.getText(_columnIndexOfLiveStreamId)
          _tmpRelatedArticles = _collectionRelatedArticle.getValue(_key_3) as
              MutableList<RelatedArticleEntity>
          val _tmpProgram: MutableList<ProgramEntity>
          val _key_4: String = _stmt.getText(_columnIndexOfLiveStreamId)
          _tmpProgram = _collectionProgram.getValue(_key_4) as MutableList<ProgramEntity>
          val _tmpPrograms: MutableList<ComponentProgramJunction>
          val _key_5: String = _stmt.getText(_columnIndexOfLiveStreamId)
          _tmpPrograms = _collectionPrograms.getValue(_key_5) as MutableList<ComponentProgramJunction>
          val _tmpRelatedArticles_1: MutableList<ComponentRelatedArticleJunction>
          val _key_6: String = _stmt.getText(_columnIndexOfLiveStreamId)
          _tmpRelatedArticles_1 = _collectionRelatedArticles.getValue(_key_6) as
              MutableList<ComponentRelatedArticleJunction>
          val _tmpRadioScheduleCollection: RadioScheduleEntity?
          val _key_7: String? = if (_stmt.isNull(_columnIndexOfProgramFileReference)) {
            null
          } else {
            _stmt.getText(_columnIndexOfProgramFileReference)
          }
          // A null program_file gives a null schedule without touching the map. Otherwise the
          // result is whatever the fetch stored for that key, which may still be the null seeded
          // in the first loop.
          if (_key_7 != null) {
            _tmpRadioScheduleCollection = _collectionRadioSchedule.get(_key_7)
          } else {
            _tmpRadioScheduleCollection = null
          }
          val _tmpSeason: MutableList<SeasonEntity>
          val _key_8: String = _stmt.getText(_columnIndexOfLiveStreamId)
          _tmpSeason = _collectionSeason.getValue(_key_8) as MutableList<SeasonEntity>
          _result.add(ComponentWithDetailsEntity(_tmpComponentEntity,_tmpLiveStreamsCollection,_tmpRecurringEvents,_tmpStory,_tmpRelatedArticles,_tmpProgram,_tmpPrograms,_tmpRelatedArticles_1,_tmpRadioScheduleCollection,_tmpSeason,_tmpPageViewCount,_tmpPageViewOffset,_tmpExcludeDedupe,_tmpBackground))
        }
        // When the query matches no rows, both loops are skipped, the fetches receive empty maps
        // and the result is an empty list.
        return _result
      } finally {
        // The statement is closed in finally, so it is released even when a fetch, a converter or
        // checkNotNull throws.
        _stmt.close()
      }
    }
  }
}
