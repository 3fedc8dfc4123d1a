/*
 * Writes a ComponentEntity into the `component` table as one new row through Room's insert
 * adapter. Room takes the SQL from createQuery and then calls bind for each entity. bind fills the
 * 39 placeholders by 1-based position, in the same order as the column list. Nested values are
 * first turned into text through BeritaTypeConverter, and every nullable value is bound as an
 * explicit NULL. Because the statement is INSERT OR IGNORE, an entity whose row would break a
 * constraint of the table is skipped without an error, so a conflicting existing row stays as it
 * was.
 */
package com.obveren.content.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.obveren.content.db.BeritaTypeConverter
import com.obveren.content.db.entity.ComponentEntity

/**
 * Holds no state, so one instance can bind any number of entities in turn. ComponentUpdateAdapter
 * binds the same 39 values in the same order, so a column change has to be made in both.
 */
class ComponentInsertionAdapter : EntityInsertAdapter<ComponentEntity>() {
  /**
   * The column order here is the contract for bind: the nth name takes the nth ?. Adding, removing
   * or moving a column means changing the placeholder count and every bind index after it.
   */
  public override fun createQuery(): String =
      "INSERT OR IGNORE INTO `component` (`id`,`original_id`,`label`,`label_display`,`type`,`actual_type`,`nids`,`html`,`popup_html`,`view_more_title`,`view_more_url`,`view_more_url_field_id`,`view_more_url_field_type`,`image_url`,`view_mode`,`program`,`program_file`,`landing_page_type`,`spotlight`,`ads_discover`,`ads`,`program_id`,`programme`,`background_color`,`background_image`,`classes`,`story_season`,`uuid`,`english_category`,`placeholder`,`subscription_type`,`sub_description`,`image`,`title`,`body`,`attachment`,`radio_station`,`field_hide_timestamp`,`livestreams`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Binding is by position only, so a value given the wrong index is stored silently in another
   * column; SQLite never checks it against the column name.
   */
  public override fun bind(statement: SQLiteStatement, entity: ComponentEntity) {
    // id, originalId, actualType and viewMode are bound with no null check, so the entity must
    // supply them as non-null strings.
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.originalId)
    // Read into a local so the null check smart-casts it for bindText; a null label is stored as
    // SQL NULL, not as an empty string.
    val _tmpLabel: String? = entity.label
    if (_tmpLabel == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpLabel)
    }
    // SQLite has no boolean type, so true is stored as 1 and false as 0.
    val _tmp: Int = if (entity.labelDisplay) 1 else 0
    statement.bindLong(4, _tmp.toLong())
    // type is widened to a 64-bit integer; every Int value fits, so no range is lost.
    statement.bindLong(5, entity.type.toLong())
    statement.bindText(6, entity.actualType)
    // The list is turned into one text value by BeritaTypeConverter; if that call returns null,
    // the column gets NULL.
    val _tmpNids: String? = BeritaTypeConverter.stringListToString(entity.nids)
    if (_tmpNids == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpNids)
    }
    val _tmpHtml: String? = entity.html
    if (_tmpHtml == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpHtml)
    }
    val _tmpPopUpHtml: String? = entity.popUpHtml
    if (_tmpPopUpHtml == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpPopUpHtml)
    }
    val _tmpViewMoreTitle: String? = entity.viewMoreTitle
    if (_tmpViewMoreTitle == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, _tmpViewMoreTitle)
    }
    val _tmpViewMoreUrl: String? = entity.viewMoreUrl
    if (_tmpViewMoreUrl == null) {
      statement.bindNull(11)
    } else {
      statement.bindText(11, _tmpViewMoreUrl)
    }
    val _tmpViewMoreUrlFieldId: String? = entity.viewMoreUrlFieldId
    if (_tmpViewMoreUrlFieldId == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpViewMoreUrlFieldId)
    }
    val _tmpViewMoreUrlFieldType: String? = entity.viewMoreUrlFieldType
    if (_tmpViewMoreUrlFieldType == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpViewMoreUrlFieldType)
    }
    val _tmpImageUrl: String? = entity.imageUrl
    if (_tmpImageUrl == null) {
      statement.bindNull(14)
    } else {
      statement.bindText(14, _tmpImageUrl)
    }
    statement.bindText(15, entity.viewMode)
    val _tmpProgram: String? = entity.program
    if (_tmpProgram == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpProgram)
    }
    val _tmpProgramFile: String? = entity.programFile
    if (_tmpProgramFile == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpProgramFile)
    }
    // A nullable Int keeps two cases apart: null binds NULL, while a value such as 3 binds the
    // integer 3.
    val _tmpLandingPageType: Int? = entity.landingPageType
    if (_tmpLandingPageType == null) {
      statement.bindNull(18)
    } else {
      statement.bindLong(18, _tmpLandingPageType.toLong())
    }
    // spotlightJson and adsDiscoverJson are already text on the entity, so they go to `spotlight`
    // and `ads_discover` as they are, with no converter.
    val _tmpSpotlightJson: String? = entity.spotlightJson
    if (_tmpSpotlightJson == null) {
      statement.bindNull(19)
    } else {
      statement.bindText(19, _tmpSpotlightJson)
    }
    val _tmpAdsDiscoverJson: String? = entity.adsDiscoverJson
    if (_tmpAdsDiscoverJson == null) {
      statement.bindNull(20)
    } else {
      statement.bindText(20, _tmpAdsDiscoverJson)
    }
    // ads, programme, storySeason and liveStreamBanner each pass through their own
    // BeritaTypeConverter function, so those columns hold whatever text that function builds.
    val _tmpAds: String? = BeritaTypeConverter.adsEntityToString(entity.ads)
    if (_tmpAds == null) {
      statement.bindNull(21)
    } else {
      statement.bindText(21, _tmpAds)
    }
    val _tmpProgramId: String? = entity.programId
    if (_tmpProgramId == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, _tmpProgramId)
    }
    val _tmpProgramme: String? = BeritaTypeConverter.componentProgrammeToString(entity.programme)
    if (_tmpProgramme == null) {
      statement.bindNull(23)
    } else {
      statement.bindText(23, _tmpProgramme)
    }
    val _tmpBackgroundColor: String? = entity.backgroundColor
    if (_tmpBackgroundColor == null) {
      statement.bindNull(24)
    } else {
      statement.bindText(24, _tmpBackgroundColor)
    }
    val _tmpBackgroundImage: String? = entity.backgroundImage
    if (_tmpBackgroundImage == null) {
      statement.bindNull(25)
    } else {
      statement.bindText(25, _tmpBackgroundImage)
    }
    val _tmpClasses: String? = entity.classes
    if (_tmpClasses == null) {
      statement.bindNull(26)
    } else {
      statement.bindText(26, _tmpClasses)
    }
    val _tmpStorySeason: String? = BeritaTypeConverter.componentSeasonToString(entity.storySeason)
    if (_tmpStorySeason == null) {
      statement.bindNull(27)
    } else {
      statement.bindText(27, _tmpStorySeason)
    }
    val _tmpUuid: String? = entity.uuid
    if (_tmpUuid == null) {
      statement.bindNull(28)
    } else {
      statement.bindText(28, _tmpUuid)
    }
    val _tmpEnglishCategory: String? = entity.englishCategory
    if (_tmpEnglishCategory == null) {
      statement.bindNull(29)
    } else {
      statement.bindText(29, _tmpEnglishCategory)
    }
    val _tmpPlaceHolder: String? = entity.placeHolder
    if (_tmpPlaceHolder == null) {
      statement.bindNull(30)
    } else {
      statement.bindText(30, _tmpPlaceHolder)
    }
    val _tmpSubscriptionType: String? = entity.subscriptionType
    if (_tmpSubscriptionType == null) {
      statement.bindNull(31)
    } else {
      statement.bindText(31, _tmpSubscriptionType)
    }
    val _tmpSubDescription: String? = entity.subDescription
    if (_tmpSubDescription == null) {
      statement.bindNull(32)
    } else {
      statement.bindText(32, _tmpSubDescription)
    }
    val _tmpImage: String? = entity.image
    if (_tmpImage == null) {
      statement.bindNull(33)
    } else {
      statement.bindText(33, _tmpImage)
    }
    val _tmpTitle: String? = entity.title
    if (_tmpTitle == null) {
      statement.bindNull(34)
    } else {
      statement.bindText(34, _tmpTitle)
    }
    val _tmpBody: String? = entity.body
    if (_tmpBody == null) {
      statement.bindNull(35)
    } else {
      statement.bindText(35, _tmpBody)
    }
    val _tmpAttachment: String? = entity.attachment
    if (_tmpAttachment == null) {
      statement.bindNull(36)
    } else {
      statement.bindText(36, _tmpAttachment)
    }
    val _tmpRadioStation: String? = entity.radioStation
    if (_tmpRadioStation == null) {
      statement.bindNull(37)
    } else {
      statement.bindText(37, _tmpRadioStation)
    }
    val _tmpFieldHideTimestamp: String? = entity.fieldHideTimestamp
    if (_tmpFieldHideTimestamp == null) {
      statement.bindNull(38)
    } else {
      statement.bindText(38, _tmpFieldHideTimestamp)
    }
    // liveStreamBanner is written to the column named `livestreams`. The property and column names
    // differ, so follow the column list, not the property name, when matching indexes.
    val _tmpLiveStreamBanner: String? = BeritaTypeConverter.liveStreamBannerEntityToString(entity.liveStreamBanner)
    if (_tmpLiveStreamBanner == null) {
      statement.bindNull(39)
    } else {
      statement.bindText(39, _tmpLiveStreamBanner)
    }
  }
}
