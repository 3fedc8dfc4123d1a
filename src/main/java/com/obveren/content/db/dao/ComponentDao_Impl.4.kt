package com.obveren.content.db.dao

import androidx.collection.ArrayMap
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.obveren.content.db.BeritaTypeConverter
import com.obveren.content.db.entity.ComponentEntity
import com.obveren.content.db.entity.ComponentEntity.AdEntity
import com.obveren.content.db.entity.ComponentEntity.LiveStreamBannerEntity
import com.obveren.content.db.entity.ComponentEntity.ProgrammeEntity
import com.obveren.content.db.entity.ComponentEntity.SeasonEntity
import com.obveren.content.db.entity.ComponentWithRadioScheduleEntity
import com.obveren.content.db.entity.RadioScheduleEntity

/**
 * Maps component rows into ComponentEntity. Every helper here follows the same steps: prepare sql,
 * bind one text value, read at most one row, and close the statement before returning. Columns are
 * looked up by name, so the sql can select them in any order, but it must select every one of
 * them. The suppressions cover unchecked casts and the underscore-prefixed local names used
 * throughout.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class ComponentDao_Impl : ComponentDao {
  /**
   * Returns the first row of sql, with value bound to its single parameter. Throws when the result
   * is empty, when a selected column is missing, or when nids converts to null. Rows after the
   * first are never stepped.
   */
  private fun getComponentRow(
    sql: String,
    value: String,
    _connection: SQLiteConnection,
  ): ComponentEntity {
    // prepare runs before the try block. If it throws, there is no statement to close and the
    // finally block is never reached.
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      // SQLite parameters are numbered from 1. Only the first placeholder in sql is bound, and it
      // receives value as text.
      _stmt.bindText(_argIndex, value)
      // Column indexes are resolved once, before any step(). getColumnIndexOrThrow throws if the
      // query does not return a column of that name, so a query that leaves out any of the columns
      // below fails before any row is read.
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
      val _columnIndexOfViewMoreUrlFieldId: Int = getColumnIndexOrThrow(_stmt,
          "view_more_url_field_id")
      val _columnIndexOfViewMoreUrlFieldType: Int = getColumnIndexOrThrow(_stmt,
          "view_more_url_field_type")
      val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "image_url")
      val _columnIndexOfViewMode: Int = getColumnIndexOrThrow(_stmt, "view_mode")
      val _columnIndexOfProgram: Int = getColumnIndexOrThrow(_stmt, "program")
      val _columnIndexOfProgramFile: Int = getColumnIndexOrThrow(_stmt, "program_file")
      val _columnIndexOfLandingPageType: Int = getColumnIndexOrThrow(_stmt,
          "landing_page_type")
      val _columnIndexOfSpotlight: Int = getColumnIndexOrThrow(_stmt, "spotlight")
      val _columnIndexOfAdsDiscover: Int = getColumnIndexOrThrow(_stmt, "ads_discover")
      val _columnIndexOfAds: Int = getColumnIndexOrThrow(_stmt, "ads")
      val _columnIndexOfProgramId: Int = getColumnIndexOrThrow(_stmt, "program_id")
      val _columnIndexOfProgramme: Int = getColumnIndexOrThrow(_stmt, "programme")
      val _columnIndexOfBackgroundColor: Int = getColumnIndexOrThrow(_stmt,
          "background_color")
      val _columnIndexOfBackgroundImage: Int = getColumnIndexOrThrow(_stmt,
          "background_image")
      val _columnIndexOfClasses: Int = getColumnIndexOrThrow(_stmt, "classes")
      val _columnIndexOfStorySeason: Int = getColumnIndexOrThrow(_stmt, "story_season")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfEnglishCategory: Int = getColumnIndexOrThrow(_stmt,
          "english_category")
      val _columnIndexOfPlaceholder: Int = getColumnIndexOrThrow(_stmt, "placeholder")
      val _columnIndexOfSubscriptionType: Int = getColumnIndexOrThrow(_stmt,
          "subscription_type")
      val _columnIndexOfSubDescription: Int = getColumnIndexOrThrow(_stmt, "sub_description")
      val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
      val _columnIndexOfAttachment: Int = getColumnIndexOrThrow(_stmt, "attachment")
      val _columnIndexOfRadioStation: Int = getColumnIndexOrThrow(_stmt, "radio_station")
      val _columnIndexOfFieldHideTimestamp: Int = getColumnIndexOrThrow(_stmt,
          "field_hide_timestamp")
      val _columnIndexOfLivestreams: Int = getColumnIndexOrThrow(_stmt, "livestreams")
      val _result: ComponentEntity
      if (_stmt.step()) {
        val _tmpId: String
        // Read without an isNull check, as are original_id, actual_type and view_mode. These
        // columns are treated as never NULL.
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
        // Any non-zero integer reads as true, so 1 and 2 both give true. toInt keeps only the low
        // 32 bits before the comparison, so a stored 4294967296 becomes 0 and reads as false.
        _tmpLabelDisplay = (_stmt.getLong(_columnIndexOfLabelDisplay)).toInt() != 0
        val _tmpType: Int
        // Read without an isNull check. toInt keeps the low 32 bits, so a stored 4294967297
        // becomes 1.
        _tmpType = (_stmt.getLong(_columnIndexOfType)).toInt()
        val _tmpActualType: String
        _tmpActualType = _stmt.getText(_columnIndexOfActualType)
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfNids)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfNids)
        }
        // The converter receives null when the nids column is NULL. Whether that becomes a list or
        // null is decided by the converter.
        val _tmpNids: List<String>? = BeritaTypeConverter.stringToStringList(_tmp)
        // The converter can return null, but nids is non-null in the entity. A null result
        // therefore throws IllegalStateException and no entity is returned. A NULL nids column
        // reaches the converter as null.
        if (_tmpNids == null) {
          error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
        } else {
          _tmpNids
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
          // Unlike type, a NULL landing_page_type stays null instead of being read as a number.
          _tmpLandingPageType = (_stmt.getLong(_columnIndexOfLandingPageType)).toInt()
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
        if (_stmt.isNull(_columnIndexOfAds)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfAds)
        }
        // A NULL ads column is passed on as null, while the declared result is non-null. The
        // converter decides what an absent value becomes.
        val _tmpAds: List<AdEntity> = BeritaTypeConverter.stringToAdsEntity(_tmp_1)
        val _tmpProgramId: String?
        if (_stmt.isNull(_columnIndexOfProgramId)) {
          _tmpProgramId = null
        } else {
          _tmpProgramId = _stmt.getText(_columnIndexOfProgramId)
        }
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfProgramme)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfProgramme)
        }
        // A NULL programme column reaches the converter as null. The entity field is non-null, so
        // the converter must produce a ProgrammeEntity either way.
        val _tmpProgramme: ProgrammeEntity = BeritaTypeConverter.stringToComponentProgramme(_tmp_2)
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
        // A NULL story_season column reaches the converter as null, and a non-null SeasonEntity is
        // still expected back.
        val _tmpStorySeason: SeasonEntity = BeritaTypeConverter.stringtoComponentSeason(_tmp_3)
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
        val _tmp_4: String?
        if (_stmt.isNull(_columnIndexOfLivestreams)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _stmt.getText(_columnIndexOfLivestreams)
        }
        // A NULL livestreams column reaches the converter as null, and a non-null list is still
        // expected back.
        val _tmpLivestreams: List<LiveStreamBannerEntity> =
            BeritaTypeConverter.stringToLiveStreamBannerEntity(_tmp_4)
        _result = ComponentEntity(
          id = _tmpId,
          originalId = _tmpOriginalId,
          label = _tmpLabel,
          labelDisplay = _tmpLabelDisplay,
          type = _tmpType,
          actualType = _tmpActualType,
          nids = _tmpNids,
          html = _tmpHtml,
          popupHtml = _tmpPopupHtml,
          viewMoreTitle = _tmpViewMoreTitle,
          viewMoreUrl = _tmpViewMoreUrl,
          viewMoreUrlFieldId = _tmpViewMoreUrlFieldId,
          viewMoreUrlFieldType = _tmpViewMoreUrlFieldType,
          imageUrl = _tmpImageUrl,
          viewMode = _tmpViewMode,
          program = _tmpProgram,
          programFile = _tmpProgramFile,
          landingPageType = _tmpLandingPageType,
          spotlight = _tmpSpotlight,
          adsDiscover = _tmpAdsDiscover,
          ads = _tmpAds,
          programId = _tmpProgramId,
          programme = _tmpProgramme,
          backgroundColor = _tmpBackgroundColor,
          backgroundImage = _tmpBackgroundImage,
          classes = _tmpClasses,
          storySeason = _tmpStorySeason,
          uuid = _tmpUuid,
          englishCategory = _tmpEnglishCategory,
          placeholder = _tmpPlaceholder,
          subscriptionType = _tmpSubscriptionType,
          subDescription = _tmpSubDescription,
          image = _tmpImage,
          title = _tmpTitle,
          body = _tmpBody,
          attachment = _tmpAttachment,
          radioStation = _tmpRadioStation,
          fieldHideTimestamp = _tmpFieldHideTimestamp,
          livestreams = _tmpLivestreams,
        )
      } else {
        // error() throws IllegalStateException, so this helper never returns normally when no row
        // matches. The radio-schedule helpers return null in that case instead.
        error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.obveren.content.db.entity.ComponentEntity'.")
      }
      return _result
    } finally {
      // Runs on every path out of the try, including the error() throws and failures from
      // getColumnIndexOrThrow or a converter, so the prepared statement is always closed.
      _stmt.close()
    }
  }

  /**
   * Like getComponentRow, but also attaches the RadioScheduleEntity whose key matches the row's
   * program_file. Returns null instead of throwing on an empty result. The result is stepped
   * through twice: once to collect every key, and once to map the first row.
   */
  private fun getComponentWithRadioScheduleRow(
    sql: String,
    value: String,
    _connection: SQLiteConnection,
  ): ComponentWithRadioScheduleEntity? {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      // Parameters are numbered from 1, and only the first placeholder receives value. The binding
      // survives the reset below.
      _stmt.bindText(_argIndex, value)
      // Indexes are resolved once before either pass. A missing column throws before any key is
      // collected.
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
      val _columnIndexOfViewMoreUrlFieldId: Int = getColumnIndexOrThrow(_stmt,
          "view_more_url_field_id")
      val _columnIndexOfViewMoreUrlFieldType: Int = getColumnIndexOrThrow(_stmt,
          "view_more_url_field_type")
      val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "image_url")
      val _columnIndexOfViewMode: Int = getColumnIndexOrThrow(_stmt, "view_mode")
      val _columnIndexOfProgram: Int = getColumnIndexOrThrow(_stmt, "program")
      val _columnIndexOfProgramFile: Int = getColumnIndexOrThrow(_stmt, "program_file")
      val _columnIndexOfLandingPageType: Int = getColumnIndexOrThrow(_stmt,
          "landing_page_type")
      val _columnIndexOfSpotlight: Int = getColumnIndexOrThrow(_stmt, "spotlight")
      val _columnIndexOfAdsDiscover: Int = getColumnIndexOrThrow(_stmt, "ads_discover")
      val _columnIndexOfAds: Int = getColumnIndexOrThrow(_stmt, "ads")
      val _columnIndexOfProgramId: Int = getColumnIndexOrThrow(_stmt, "program_id")
      val _columnIndexOfProgramme: Int = getColumnIndexOrThrow(_stmt, "programme")
      val _columnIndexOfBackgroundColor: Int = getColumnIndexOrThrow(_stmt,
          "background_color")
      val _columnIndexOfBackgroundImage: Int = getColumnIndexOrThrow(_stmt,
          "background_image")
      val _columnIndexOfClasses: Int = getColumnIndexOrThrow(_stmt, "classes")
      val _columnIndexOfStorySeason: Int = getColumnIndexOrThrow(_stmt, "story_season")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfEnglishCategory: Int = getColumnIndexOrThrow(_stmt,
          "english_category")
      val _columnIndexOfPlaceholder: Int = getColumnIndexOrThrow(_stmt, "placeholder")
      val _columnIndexOfSubscriptionType: Int = getColumnIndexOrThrow(_stmt,
          "subscription_type")
      val _columnIndexOfSubDescription: Int = getColumnIndexOrThrow(_stmt, "sub_description")
      val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
      val _columnIndexOfAttachment: Int = getColumnIndexOrThrow(_stmt, "attachment")
      val _columnIndexOfRadioStation: Int = getColumnIndexOrThrow(_stmt, "radio_station")
      val _columnIndexOfFieldHideTimestamp: Int = getColumnIndexOrThrow(_stmt,
          "field_hide_timestamp")
      val _columnIndexOfLivestreams: Int = getColumnIndexOrThrow(_stmt, "livestreams")
      // Keyed by program_file. Values stay null until the batch fetch below fills them.
      val _collectionRadioSchedule: ArrayMap<String, RadioScheduleEntity?> =
          ArrayMap<String, RadioScheduleEntity?>()
      // First pass: collect program_file keys so the related radio schedules load in one batch
      while (_stmt.step()) {
        // Only non-null program_file values become keys. A row whose program_file is NULL never
        // has a schedule looked up for it.
        val _tmpKey: String?
        if (_stmt.isNull(_columnIndexOfProgramFile)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_columnIndexOfProgramFile)
        }
        if (_tmpKey != null) {
          // Stores null as a placeholder value to be filled by the fetch. Because keys are unique,
          // rows with program_file a, a, NULL, b leave two keys, a and b, and each schedule is
          // requested only once.
          _collectionRadioSchedule.put(_tmpKey, null)
        }
      }
      // Rewinds the statement so the second pass starts again at the first row. Values bound with
      // bindText are kept across reset, so value does not need to be bound again. Without this
      // call, the step() below would not begin from the first row, and the key-collecting loop
      // would already have used up the result.
      _stmt.reset()
      // The map's values are read back by key when the row is built, so this call must come after
      // the first pass has collected every key and before the second pass. An empty result, or one
      // where every program_file is NULL, leaves the map empty. The second pass then still runs,
      // and any row it maps gets a null radioSchedule.
      __fetchRelationshipradioScheduleAscomObverenContentDbEntityRadioScheduleEntity(_connection,
          _collectionRadioSchedule)
      val _result: ComponentWithRadioScheduleEntity?
      if (_stmt.step()) {
        val _tmpComponent: ComponentEntity
        val _tmpId: String
        // Read without an isNull check, as are original_id, actual_type and view_mode. These
        // columns are treated as never NULL.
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
        // Non-zero reads as true, after toInt has kept only the low 32 bits.
        _tmpLabelDisplay = (_stmt.getLong(_columnIndexOfLabelDisplay)).toInt() != 0
        val _tmpType: Int
        _tmpType = (_stmt.getLong(_columnIndexOfType)).toInt()
        val _tmpActualType: String
        _tmpActualType = _stmt.getText(_columnIndexOfActualType)
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfNids)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfNids)
        }
        // As in getComponentRow, a NULL nids column reaches the converter as null.
        val _tmpNids: List<String>? = BeritaTypeConverter.stringToStringList(_tmp)
        // A null list throws IllegalStateException here. The schedule map has already been filled
        // by this point, but nothing is returned.
        if (_tmpNids == null) {
          error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
        } else {
          _tmpNids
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
          // A NULL landing_page_type stays null rather than being read as a number.
          _tmpLandingPageType = (_stmt.getLong(_columnIndexOfLandingPageType)).toInt()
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
        if (_stmt.isNull(_columnIndexOfAds)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfAds)
        }
        // A NULL ads column reaches the converter as null, and a non-null list is still expected
        // back.
        val _tmpAds: List<AdEntity> = BeritaTypeConverter.stringToAdsEntity(_tmp_1)
        val _tmpProgramId: String?
        if (_stmt.isNull(_columnIndexOfProgramId)) {
          _tmpProgramId = null
        } else {
          _tmpProgramId = _stmt.getText(_columnIndexOfProgramId)
        }
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfProgramme)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfProgramme)
        }
        val _tmpProgramme: ProgrammeEntity = BeritaTypeConverter.stringToComponentProgramme(_tmp_2)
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
        val _tmpStorySeason: SeasonEntity = BeritaTypeConverter.stringtoComponentSeason(_tmp_3)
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
        val _tmp_4: String?
        if (_stmt.isNull(_columnIndexOfLivestreams)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _stmt.getText(_columnIndexOfLivestreams)
        }
        val _tmpLivestreams: List<LiveStreamBannerEntity> =
            BeritaTypeConverter.stringToLiveStreamBannerEntity(_tmp_4)
        _tmpComponent = ComponentEntity(
          id = _tmpId,
          originalId = _tmpOriginalId,
          label = _tmpLabel,
          labelDisplay = _tmpLabelDisplay,
          type = _tmpType,
          actualType = _tmpActualType,
          nids = _tmpNids,
          html = _tmpHtml,
          popupHtml = _tmpPopupHtml,
          viewMoreTitle = _tmpViewMoreTitle,
          viewMoreUrl = _tmpViewMoreUrl,
          viewMoreUrlFieldId = _tmpViewMoreUrlFieldId,
          viewMoreUrlFieldType = _tmpViewMoreUrlFieldType,
          imageUrl = _tmpImageUrl,
          viewMode = _tmpViewMode,
          program = _tmpProgram,
          programFile = _tmpProgramFile,
          landingPageType = _tmpLandingPageType,
          spotlight = _tmpSpotlight,
          adsDiscover = _tmpAdsDiscover,
          ads = _tmpAds,
          programId = _tmpProgramId,
          programme = _tmpProgramme,
          backgroundColor = _tmpBackgroundColor,
          backgroundImage = _tmpBackgroundImage,
          classes = _tmpClasses,
          storySeason = _tmpStorySeason,
          uuid = _tmpUuid,
          englishCategory = _tmpEnglishCategory,
          placeholder = _tmpPlaceholder,
          subscriptionType = _tmpSubscriptionType,
          subDescription = _tmpSubDescription,
          image = _tmpImage,
          title = _tmpTitle,
          body = _tmpBody,
          attachment = _tmpAttachment,
          radioStation = _tmpRadioStation,
          fieldHideTimestamp = _tmpFieldHideTimestamp,
          livestreams = _tmpLivestreams,
        )
        // program_file is read a second time because it is both a component field and the join
        // key. A NULL key, a key absent from the map, or a key whose value stayed null all give a
        // null radioSchedule. ArrayMap.get returns null for a missing key.
        val _radioSchedule: RadioScheduleEntity?
        val _tmpKey_1: String?
        if (_stmt.isNull(_columnIndexOfProgramFile)) {
          _tmpKey_1 = null
        } else {
          _tmpKey_1 = _stmt.getText(_columnIndexOfProgramFile)
        }
        // Skips the lookup for a NULL key. Such a key was never put into the map in the first
        // pass.
        if (_tmpKey_1 != null) {
          _radioSchedule = _collectionRadioSchedule.get(_tmpKey_1)
        } else {
          _radioSchedule = null
        }
        // component is always set here, and radioSchedule may be null.
        _result = ComponentWithRadioScheduleEntity(
          component = _tmpComponent,
          radioSchedule = _radioSchedule,
        )
      } else {
        // An empty result gives null here, whereas getComponentRow throws in the same case.
        _result = null
      }
      return _result
    } finally {
      // Closes the statement on every exit, including throws from column lookup, converters or
      // error().
      _stmt.close()
    }
  }

  /**
   * Same steps and row mapping as getComponentWithRadioScheduleRow. A column added to
   * ComponentEntity must be read in all three helpers, or the new field will be missing from some
   * of the results.
   */
  private fun getComponentWithRadioScheduleSingleValueRow(
    sql: String,
    value: String,
    _connection: SQLiteConnection,
  ): ComponentWithRadioScheduleEntity? {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      // Parameters are numbered from 1, and only the first placeholder receives value. The binding
      // survives the reset below.
      _stmt.bindText(_argIndex, value)
      // Indexes are resolved once before either pass. A missing column throws before any key is
      // collected.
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
      val _columnIndexOfViewMoreUrlFieldId: Int = getColumnIndexOrThrow(_stmt,
          "view_more_url_field_id")
      val _columnIndexOfViewMoreUrlFieldType: Int = getColumnIndexOrThrow(_stmt,
          "view_more_url_field_type")
      val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "image_url")
      val _columnIndexOfViewMode: Int = getColumnIndexOrThrow(_stmt, "view_mode")
      val _columnIndexOfProgram: Int = getColumnIndexOrThrow(_stmt, "program")
      val _columnIndexOfProgramFile: Int = getColumnIndexOrThrow(_stmt, "program_file")
      val _columnIndexOfLandingPageType: Int = getColumnIndexOrThrow(_stmt,
          "landing_page_type")
      val _columnIndexOfSpotlight: Int = getColumnIndexOrThrow(_stmt, "spotlight")
      val _columnIndexOfAdsDiscover: Int = getColumnIndexOrThrow(_stmt, "ads_discover")
      val _columnIndexOfAds: Int = getColumnIndexOrThrow(_stmt, "ads")
      val _columnIndexOfProgramId: Int = getColumnIndexOrThrow(_stmt, "program_id")
      val _columnIndexOfProgramme: Int = getColumnIndexOrThrow(_stmt, "programme")
      val _columnIndexOfBackgroundColor: Int = getColumnIndexOrThrow(_stmt,
          "background_color")
      val _columnIndexOfBackgroundImage: Int = getColumnIndexOrThrow(_stmt,
          "background_image")
      val _columnIndexOfClasses: Int = getColumnIndexOrThrow(_stmt, "classes")
      val _columnIndexOfStorySeason: Int = getColumnIndexOrThrow(_stmt, "story_season")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfEnglishCategory: Int = getColumnIndexOrThrow(_stmt,
          "english_category")
      val _columnIndexOfPlaceholder: Int = getColumnIndexOrThrow(_stmt, "placeholder")
      val _columnIndexOfSubscriptionType: Int = getColumnIndexOrThrow(_stmt,
          "subscription_type")
      val _columnIndexOfSubDescription: Int = getColumnIndexOrThrow(_stmt, "sub_description")
      val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
      val _columnIndexOfAttachment: Int = getColumnIndexOrThrow(_stmt, "attachment")
      val _columnIndexOfRadioStation: Int = getColumnIndexOrThrow(_stmt, "radio_station")
      val _columnIndexOfFieldHideTimestamp: Int = getColumnIndexOrThrow(_stmt,
          "field_hide_timestamp")
      val _columnIndexOfLivestreams: Int = getColumnIndexOrThrow(_stmt, "livestreams")
      val _collectionRadioSchedule: ArrayMap<String, RadioScheduleEntity?> =
          ArrayMap<String, RadioScheduleEntity?>()
      // First pass: collect program_file keys so the related radio schedules load in one batch
      while (_stmt.step()) {
        // A NULL program_file adds no key, and that row gets a null schedule.
        val _tmpKey: String?
        if (_stmt.isNull(_columnIndexOfProgramFile)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_columnIndexOfProgramFile)
        }
        if (_tmpKey != null) {
          // Duplicate program_file values collapse into one key, so each schedule is fetched once.
          _collectionRadioSchedule.put(_tmpKey, null)
        }
      }
      // Rewinds to the first row for the mapping pass. The value bound at the top is kept, so it
      // is not bound again.
      _stmt.reset()
      // Must run after every key has been collected and before the row is built, because the
      // lookup below reads the map's values by key.
      __fetchRelationshipradioScheduleAscomObverenContentDbEntityRadioScheduleEntity(_connection,
          _collectionRadioSchedule)
      val _result: ComponentWithRadioScheduleEntity?
      if (_stmt.step()) {
        val _tmpComponent: ComponentEntity
        val _tmpId: String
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
        // Non-zero reads as true, after toInt has kept only the low 32 bits.
        _tmpLabelDisplay = (_stmt.getLong(_columnIndexOfLabelDisplay)).toInt() != 0
        val _tmpType: Int
        _tmpType = (_stmt.getLong(_columnIndexOfType)).toInt()
        val _tmpActualType: String
        _tmpActualType = _stmt.getText(_columnIndexOfActualType)
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfNids)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfNids)
        }
        val _tmpNids: List<String>? = BeritaTypeConverter.stringToStringList(_tmp)
        // A null list from the converter throws IllegalStateException, as in the other helpers.
        if (_tmpNids == null) {
          error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
        } else {
          _tmpNids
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
          // A NULL landing_page_type stays null rather than being read as a number.
          _tmpLandingPageType = (_stmt.getLong(_columnIndexOfLandingPageType)).toInt()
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
        if (_stmt.isNull(_columnIndexOfAds)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfAds)
        }
        val _tmpAds: List<AdEntity> = BeritaTypeConverter.stringToAdsEntity(_tmp_1)
        val _tmpProgramId: String?
        if (_stmt.isNull(_columnIndexOfProgramId)) {
          _tmpProgramId = null
        } else {
          _tmpProgramId = _stmt.getText(_columnIndexOfProgramId)
        }
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfProgramme)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfProgramme)
        }
        val _tmpProgramme: ProgrammeEntity = BeritaTypeConverter.stringToComponentProgramme(_tmp_2)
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
        val _tmpStorySeason: SeasonEntity = BeritaTypeConverter.stringtoComponentSeason(_tmp_3)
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
        val _tmp_4: String?
        if (_stmt.isNull(_columnIndexOfLivestreams)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _stmt.getText(_columnIndexOfLivestreams)
        }
        val _tmpLivestreams: List<LiveStreamBannerEntity> =
            BeritaTypeConverter.stringToLiveStreamBannerEntity(_tmp_4)
        _tmpComponent = ComponentEntity(
          id = _tmpId,
          originalId = _tmpOriginalId,
          label = _tmpLabel,
          labelDisplay = _tmpLabelDisplay,
          type = _tmpType,
          actualType = _tmpActualType,
          nids = _tmpNids,
          html = _tmpHtml,
          popupHtml = _tmpPopupHtml,
          viewMoreTitle = _tmpViewMoreTitle,
          viewMoreUrl = _tmpViewMoreUrl,
          viewMoreUrlFieldId = _tmpViewMoreUrlFieldId,
          viewMoreUrlFieldType = _tmpViewMoreUrlFieldType,
          imageUrl = _tmpImageUrl,
          viewMode = _tmpViewMode,
          program = _tmpProgram,
          programFile = _tmpProgramFile,
          landingPageType = _tmpLandingPageType,
          spotlight = _tmpSpotlight,
          adsDiscover = _tmpAdsDiscover,
          ads = _tmpAds,
          programId = _tmpProgramId,
          programme = _tmpProgramme,
          backgroundColor = _tmpBackgroundColor,
          backgroundImage = _tmpBackgroundImage,
          classes = _tmpClasses,
          storySeason = _tmpStorySeason,
          uuid = _tmpUuid,
          englishCategory = _tmpEnglishCategory,
          placeholder = _tmpPlaceholder,
          subscriptionType = _tmpSubscriptionType,
          subDescription = _tmpSubDescription,
          image = _tmpImage,
          title = _tmpTitle,
          body = _tmpBody,
          attachment = _tmpAttachment,
          radioStation = _tmpRadioStation,
          fieldHideTimestamp = _tmpFieldHideTimestamp,
          livestreams = _tmpLivestreams,
        )
        // program_file is read again as the join key. A NULL or unmatched key leaves radioSchedule
        // null.
        val _radioSchedule: RadioScheduleEntity?
        val _tmpKey_1: String?
        if (_stmt.isNull(_columnIndexOfProgramFile)) {
          _tmpKey_1 = null
        } else {
          _tmpKey_1 = _stmt.getText(_columnIndexOfProgramFile)
        }
        if (_tmpKey_1 != null) {
          _radioSchedule = _collectionRadioSchedule.get(_tmpKey_1)
        } else {
          _radioSchedule = null
        }
        _result = ComponentWithRadioScheduleEntity(
          component = _tmpComponent,
          radioSchedule = _radioSchedule,
        )
      } else {
        // An empty result gives null here rather than an error.
        _result = null
      }
      return _result
    } finally {
      // Closes the statement on every exit, including throws from column lookup, converters or
      // error().
      _stmt.close()
    }
  }
}
