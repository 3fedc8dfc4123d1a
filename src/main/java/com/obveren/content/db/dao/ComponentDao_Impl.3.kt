package com.obveren.content.db.dao

import androidx.collection.ArrayMap
import androidx.room.util.appendPlaceholders
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import com.obveren.content.db.BeritaTypeConverter
import com.obveren.content.db.entity.ComponentEntity
import com.obveren.content.db.entity.ComponentProgramJunction
import com.obveren.content.db.entity.LiveEventEntity
import com.obveren.content.db.entity.RelatedArticleEntity
import com.obveren.content.db.entity.SeasonEntity
import com.obveren.content.db.entity.StoryEntity
import com.obveren.content.db.entity.StoryWithLiveEventEntity
import org.threeten.bp.Instant

public class ComponentDao_Impl : ComponentDao {
  /**
   * Fills, in place, each component id's list in _tmpMap with its stories and their live events,
   * joined through the component_story junction. Keys are component ids. Nothing is returned.
   */
  private fun __fetchRelationshipstoryAscomObverenContentDbEntityStoryWithLiveEventEntity(_connection: SQLiteConnection, _tmpMap: ArrayMap<String, MutableList<StoryWithLiveEventEntity>>) {
    val _mapKeySet = _tmpMap.keys
    // An empty key set would build "IN ()", so it returns before any statement is prepared.
    if (_mapKeySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in smaller chunks.
    if (_tmpMap.size > 999) {
      // 999 is SQLite's default limit on bound parameters, so larger maps are split and each chunk
      // goes through the callback. For example, 2500 keys need at least three queries. Results
      // still land in the lists held by _tmpMap.
      recursiveFetchArrayMap(_tmpMap, true) { _tmpChunk ->
        fetchStoryWithLiveEventEntityChunkCallback(this, _connection, _tmpChunk)
      }
      return
    }
    val _stmtBuilder = StringBuilder()
    // The column order in this SELECT fixes every index read below: story columns take 0 to 48,
    // and the junction's component_id comes last at 49. Adding or moving a column means shifting
    // those indices. The INNER JOIN drops junction rows whose story_id has no matching story row.
    _stmtBuilder.append("SELECT `story`.`id` AS `id`,`story`.`category` AS `category`,`story`.`title` AS `title`,`story`.`brief` AS `brief`,`story`.`publish_date` AS `publish_date`,`story`.`last_updated` AS `last_updated`,`story`.`image_url` AS `image_url`,`story`.`url` AS `url`,`story`.`tldr` AS `tldr`,`story`.`source` AS `source`,`story`.`sponsor_text` AS `sponsor_text`,`story`.`sponsors` AS `sponsors`,`story`.`author_ids` AS `author_ids`,`story`.`category_ids` AS `category_ids`,`story`.`topic_ids` AS `topic_ids`,`story`.`content` AS `content`,`story`.`flag` AS `flag`,`story`.`live_blog_source` AS `live_blog_source`,`story`.`hero_video` AS `hero_video`,`story`.`hero_gallery` AS `hero_gallery`,`story`.`hero_image` AS `hero_image`,`story`.`hero_caption` AS `hero_caption`,`story`.`mobile_widget_ids` AS `mobile_widget_ids`,`story`.`nid` AS `nid`,`story`.`tid` AS `tid`,`story`.`uuid` AS `uuid`,`story`.`description` AS `description`,`story`.`type` AS `type`,`story`.`component` AS `component`,`story`.`string_publish_date` AS `string_publish_date`,`story`.`duration` AS `duration`,`story`.`programme` AS `programme`,`story`.`landing_page` AS `landing_page`,`story`.`video_program_title` AS `video_program_title`,`story`.`radio_station` AS `radio_station`,`story`.`audio_info` AS `audio_info`,`story`.`program_info` AS `program_info`,`story`.`content_origin` AS `content_origin`,`story`.`season` AS `season`,`story`.`content_origin_id` AS `content_origin_id`,`story`.`media_type` AS `media_type`,`story`.`schedule_date` AS `schedule_date`,`story`.`no_ad` AS `no_ad`,`story`.`prgads` AS `prgads`,`story`.`author_detail` AS `author_detail`,`story`.`related_story_type` AS `related_story_type`,`story`.`english_category` AS `english_category`,`story`.`read_time` AS `read_time`,`story`.`field_hide_timestamp` AS `field_hide_timestamp`,_junction.`component_id` FROM `component_story` AS _junction INNER JOIN `story` ON (_junction.`story_id` = `story`.`id`) WHERE _junction.`component_id` IN (")
    val _inputSize = _mapKeySet.size
    // One placeholder per key, so three keys give "?,?,?" and the bind loop below must bind
    // exactly that many values.
    appendPlaceholders(_stmtBuilder, _inputSize)
    _stmtBuilder.append(")")
    val _sql = _stmtBuilder.toString()
    val _stmt = _connection.prepare(_sql)
    // SQLite parameter indices start at 1. Keys are bound in key-set order, which does not matter
    // for an IN list.
    var _argIndex = 1
    for (_item in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    // The statement is closed in finally, so it is released even if a converter or read throws
    // partway through a row.
    try {
      // _junction.component_id;
      val _itemKeyIndex = 49
      // story.id;
      val _columnIndexOfId = 0
      // story.category;
      val _columnIndexOfCategory = 1
      // story.title;
      val _columnIndexOfTitle = 2
      // story.brief;
      val _columnIndexOfBrief = 3
      // story.publish_date;
      val _columnIndexOfPublishDate = 4
      // story.last_updated;
      val _columnIndexOfLastUpdated = 5
      // story.image_url;
      val _columnIndexOfImageUrl = 6
      // story.url;
      val _columnIndexOfUrl = 7
      // story.tldr;
      val _columnIndexOfTldr = 8
      // story.source;
      val _columnIndexOfSource = 9
      // story.sponsor_text;
      val _columnIndexOfSponsorText = 10
      // story.sponsors;
      val _columnIndexOfSponsors = 11
      // story.author_ids;
      val _columnIndexOfAuthorIds = 12
      // story.category_ids;
      val _columnIndexOfCategoryIds = 13
      // story.topic_ids;
      val _columnIndexOfTopicIds = 14
      // story.content;
      val _columnIndexOfContent = 15
      // story.flag;
      val _columnIndexOfFlag = 16
      // story.live_blog_source;
      val _columnIndexOfSelriTiaSource = 17
      // story.hero_video;
      val _columnIndexOfHeroVideo = 18
      // story.hero_gallery;
      val _columnIndexOfHeroGallery = 19
      // story.hero_image;
      val _columnIndexOfHeroImage = 20
      // story.hero_caption;
      val _columnIndexOfHeroCaption = 21
      // story.mobile_widget_ids;
      val _columnIndexOfMobileWidgetIds = 22
      // story.nid;
      val _columnIndexOfNid = 23
      // story.tid;
      val _columnIndexOfTid = 24
      // story.uuid;
      val _columnIndexOfUuid = 25
      // story.description;
      val _columnIndexOfDescription = 26
      // story.type;
      val _columnIndexOfType = 27
      // story.component;
      val _columnIndexOfComponent = 28
      // story.string_publish_date;
      val _columnIndexOfStringPublishDate = 29
      // story.duration;
      val _columnIndexOfDuration = 30
      // story.programme;
      val _columnIndexOfProgramme = 31
      // story.landing_page;
      val _columnIndexOfLandingPage = 32
      // story.video_program_title;
      val _columnIndexOfVideoProgramTitle = 33
      // story.radio_station;
      val _columnIndexOfRadioStation = 34
      // story.audio_info;
      val _columnIndexOfAudioInfo = 35
      // story.program_info;
      val _columnIndexOfProgramInfo = 36
      // story.content_origin;
      val _columnIndexOfContentOrigin = 37
      // story.season;
      val _columnIndexOfSeason = 38
      // story.content_origin_id;
      val _columnIndexOfContentOriginId = 39
      // story.media_type;
      val _columnIndexOfMediaType = 40
      // story.schedule_date;
      val _columnIndexOfScheduleDate = 41
      // story.no_ad;
      val _columnIndexOfNoAd = 42
      // story.prgads;
      val _columnIndexOfPrgAds = 43
      // story.author_detail;
      val _columnIndexOfAuthorDetail = 44
      // story.related_story_type;
      val _columnIndexOfRelatedStoryType = 45
      // story.english_category;
      val _columnIndexOfEnglishCategory = 46
      // story.read_time;
      val _columnIndexOfReadTime = 47
      // story.field_hide_timestamp;
      val _columnIndexOfFieldHideTimestamp = 48
      // Collect the live blog keys first so their live events can be loaded in one pass.
      val _resultMapKeys = ArrayMap<String, MutableList<LiveEventEntity>>()
      // The first pass reads only live_blog_source, so the live events for every distinct source
      // can be loaded in one batch before any story is built. A source shared by several stories
      // is stored once.
      while(_stmt.step()) {
        if (!_stmt.isNull(_columnIndexOfSelriTiaSource)) {
          val _tmpKey: String? = _stmt.getText(_columnIndexOfSelriTiaSource)
          if (_tmpKey != null) {
            if (!_resultMapKeys.containsKey(_tmpKey)) {
              val _resultMapKeyValues: MutableList<LiveEventEntity> = ArrayList<LiveEventEntity>()
              _resultMapKeys[_tmpKey] = _resultMapKeyValues
            }
          }
        }
      }
      // reset rewinds the same prepared statement for a second read of the result set, and the
      // bound component ids are kept. Without it, the second loop would start past the last row.
      _stmt.reset()
      // This must run between the two passes. It fills the lists inside _resultMapKeys, and the
      // second pass reads those lists by key.
      __fetchRelationshipliveEventAscomObverenContentDbEntityLiveEventEntity(_connection, _resultMapKeys)
      while(_stmt.step()) {
        // component_id is read as non-null text, because it is also the IN-list key.
        val _tmpKey_1: String = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<StoryWithLiveEventEntity>? = _tmpMap[_tmpKey_1]
        // Rows are only added to lists that already exist in _tmpMap. A row whose component id is
        // not a key is skipped.
        if (_tmpRelation != null) {
          val _tmpStory: StoryEntity
          val _tmpId: String
          // story.id is read without a null check, so the column is treated as never null.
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
          // Dates are stored as integers and passed to longToInstant. A NULL column reaches the
          // converter as null rather than being skipped.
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
          val _tmpAuthorIds: List<String>?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfAuthorIds)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfAuthorIds)
          }
          // List columns are stored as text and decoded by stringToStringList. A NULL column
          // reaches the converter as null.
          _tmpAuthorIds = BeritaTypeConverter.stringToStringList(_tmp_2)
          val _tmpCategoryIds: List<String>?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfCategoryIds)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfCategoryIds)
          }
          _tmpCategoryIds = BeritaTypeConverter.stringToStringList(_tmp_3)
          val _tmpTopicIds: List<String>?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfTopicIds)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfTopicIds)
          }
          _tmpTopicIds = BeritaTypeConverter.stringToStringList(_tmp_4)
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
          val _tmpHeroVideo: StoryEntity.HeroVideoEntity?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfHeroVideo)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfHeroVideo)
          }
          // Nested objects are stored as text in a single column and rebuilt by the matching
          // converter. A NULL column reaches the converter as null.
          _tmpHeroVideo = BeritaTypeConverter.stringToHeroVideoEntity(_tmp_5)
          val _tmpHeroGallery: StoryEntity.HeroGalleryEntity?
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfHeroGallery)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfHeroGallery)
          }
          _tmpHeroGallery = BeritaTypeConverter.stringToHeroGalleryEntity(_tmp_6)
          val _tmpHeroImage: StoryEntity.HeroImageEntity?
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfHeroImage)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfHeroImage)
          }
          _tmpHeroImage = BeritaTypeConverter.stringToHeroImageEntity(_tmp_7)
          val _tmpHeroCaption: String?
          if (_stmt.isNull(_columnIndexOfHeroCaption)) {
            _tmpHeroCaption = null
          } else {
            _tmpHeroCaption = _stmt.getText(_columnIndexOfHeroCaption)
          }
          val _tmpMobileWidgetIds: List<String>?
          val _tmp_8: String?
          if (_stmt.isNull(_columnIndexOfMobileWidgetIds)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfMobileWidgetIds)
          }
          _tmpMobileWidgetIds = BeritaTypeConverter.stringToStringList(_tmp_8)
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
          val _tmp_9: Long?
          if (_stmt.isNull(_columnIndexOfDuration)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfDuration)
          }
          // toInt keeps only the low 32 bits. A stored 4294967297 becomes 1. A NULL column stays
          // null.
          _tmpDuration = _tmp_9?.toInt()
          val _tmpProgramme: StoryEntity.ProgrammeEntity?
          val _tmp_10: String?
          if (_stmt.isNull(_columnIndexOfProgramme)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfProgramme)
          }
          _tmpProgramme = BeritaTypeConverter.stringToProgrammeEntity(_tmp_10)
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
          val _tmpRadioStation: List<String>?
          val _tmp_11: String?
          if (_stmt.isNull(_columnIndexOfRadioStation)) {
            _tmp_11 = null
          } else {
            _tmp_11 = _stmt.getText(_columnIndexOfRadioStation)
          }
          _tmpRadioStation = BeritaTypeConverter.stringToStringList(_tmp_11)
          val _tmpAudioInfo: StoryEntity.AudioInfoEntity?
          val _tmp_12: String?
          if (_stmt.isNull(_columnIndexOfAudioInfo)) {
            _tmp_12 = null
          } else {
            _tmp_12 = _stmt.getText(_columnIndexOfAudioInfo)
          }
          _tmpAudioInfo = BeritaTypeConverter.stringToAudioInfo(_tmp_12)
          val _tmpProgramInfo: StoryEntity.ProgramInfoEntity?
          val _tmp_13: String?
          if (_stmt.isNull(_columnIndexOfProgramInfo)) {
            _tmp_13 = null
          } else {
            _tmp_13 = _stmt.getText(_columnIndexOfProgramInfo)
          }
          _tmpProgramInfo = BeritaTypeConverter.stringToProgramInfo(_tmp_13)
          val _tmpContentOrigin: String?
          if (_stmt.isNull(_columnIndexOfContentOrigin)) {
            _tmpContentOrigin = null
          } else {
            _tmpContentOrigin = _stmt.getText(_columnIndexOfContentOrigin)
          }
          val _tmpSeason: StoryEntity.SeasonEntity?
          val _tmp_14: String?
          if (_stmt.isNull(_columnIndexOfSeason)) {
            _tmp_14 = null
          } else {
            _tmp_14 = _stmt.getText(_columnIndexOfSeason)
          }
          _tmpSeason = BeritaTypeConverter.stringToSeason(_tmp_14)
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
          val _tmpNoAd: Boolean?
          val _tmp_15: Int?
          if (_stmt.isNull(_columnIndexOfNoAd)) {
            _tmp_15 = null
          } else {
            // The 64-bit value is narrowed to Int before the zero test. A stored 4294967296
            // narrows to 0 and reads as false.
            _tmp_15 = _stmt.getLong(_columnIndexOfNoAd).toInt()
          }
          // Any non-zero value is true, so 1 and 2 both give true. NULL stays null instead of
          // becoming false.
          _tmpNoAd = _tmp_15?.let { it != 0 }
          val _tmpPrgAds: Boolean?
          val _tmp_16: Int?
          if (_stmt.isNull(_columnIndexOfPrgAds)) {
            _tmp_16 = null
          } else {
            _tmp_16 = _stmt.getLong(_columnIndexOfPrgAds).toInt()
          }
          _tmpPrgAds = _tmp_16?.let { it != 0 }
          val _tmpAuthorDetail: StoryEntity.AuthorDetailEntity?
          val _tmp_17: String?
          if (_stmt.isNull(_columnIndexOfAuthorDetail)) {
            _tmp_17 = null
          } else {
            _tmp_17 = _stmt.getText(_columnIndexOfAuthorDetail)
          }
          _tmpAuthorDetail = BeritaTypeConverter.stringToAuthorDetails(_tmp_17)
          val _tmpRelatedStoryType: Int?
          val _tmp_18: Long?
          if (_stmt.isNull(_columnIndexOfRelatedStoryType)) {
            _tmp_18 = null
          } else {
            _tmp_18 = _stmt.getLong(_columnIndexOfRelatedStoryType)
          }
          // The same 32-bit narrowing as for duration applies here.
          _tmpRelatedStoryType = _tmp_18?.toInt()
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
          // The arguments are positional. Their order must match StoryEntity's constructor
          // parameters, and several adjacent ones share a type, so a swap would still compile.
          _tmpStory = StoryEntity(_tmpId,_tmpCategory,_tmpTitle,_tmpBrief,_tmpPublishDate,_tmpLastUpdated,_tmpImageUrl,_tmpUrl,_tmpTldr,_tmpSource,_tmpSponsorText,_tmpSponsors,_tmpAuthorIds,_tmpCategoryIds,_tmpTopicIds,_tmpContent,_tmpFlag,_tmpSelriTiaSource,_tmpHeroVideo,_tmpHeroGallery,_tmpHeroImage,_tmpHeroCaption,_tmpMobileWidgetIds,_tmpNid,_tmpTid,_tmpUuid,_tmpDescription,_tmpType,_tmpComponent,_tmpStringPublishDate,_tmpDuration,_tmpProgramme,_tmpLandingPage,_tmpVideoProgramTitle,_tmpRadioStation,_tmpAudioInfo,_tmpProgramInfo,_tmpContentOrigin,_tmpSeason,_tmpContentOriginId,_tmpMediaType,_tmpScheduleDate,_tmpNoAd,_tmpPrgAds,_tmpAuthorDetail,_tmpRelatedStoryType,_tmpEnglishCategory,_tmpReadTime,_tmpFieldHideTimestamp)
          val _tmpLiveEventsCollection: List<LiveEventEntity>
          val _tmpKey_2: String?
          if (_stmt.isNull(_columnIndexOfSelriTiaSource)) {
            _tmpKey_2 = null
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfSelriTiaSource)
          }
          // live_blog_source is read again because the value from the first pass is not kept per
          // row.
          if (_tmpKey_2 != null) {
            // getValue cannot miss here: every non-null source was added as a key in the first
            // pass. Stories with the same source share one list instance.
            _tmpLiveEventsCollection = _resultMapKeys.getValue(_tmpKey_2)
          } else {
            // A story with no live blog source gets its own empty list, never a shared one.
            _tmpLiveEventsCollection = ArrayList<LiveEventEntity>()
          }
          // Each matching row appends one entry. A story linked twice to the same component
          // appears twice in that component's list.
          _tmpRelation.add(StoryWithLiveEventEntity(_tmpStory,_tmpLiveEventsCollection))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Re-enters the fetch with a smaller map. This is the per-chunk step used when a key set
     * exceeds 999.
     */
    private fun fetchStoryWithLiveEventEntityChunk(impl: ComponentDao_Impl, _connection: SQLiteConnection, _tmpMap: ArrayMap<String, MutableList<StoryWithLiveEventEntity>>) {
      impl.__fetchRelationshipstoryAscomObverenContentDbEntityStoryWithLiveEventEntity(_connection,
          _tmpMap)
    }

    @JvmStatic
    public fun clearProgrammesByComponentIdCallback(_sql: String, componentId: String, _connection: SQLiteConnection) {
      clearProgrammesByComponentIdBlock(_sql, componentId, _connection)
    }

    @JvmStatic
    public fun fetchComponentProgramJunctionChunkCallback(impl: ComponentDao_Impl, _connection: SQLiteConnection, _tmpMap: ArrayMap<String, MutableList<ComponentProgramJunction>>) {
      fetchComponentProgramJunctionChunk(impl, _connection, _tmpMap)
    }

    @JvmStatic
    public fun clearObsoleteSeasonsCallback(_sql: String, _connection: SQLiteConnection) {
      clearObsoleteSeasonsBlock(_sql, _connection)
    }

    @JvmStatic
    public fun clearSeasonsByComponentIdCallback(_sql: String, componentId: String, _connection: SQLiteConnection) {
      clearSeasonsByComponentIdBlock(_sql, componentId, _connection)
    }

    /**
     * This overload and the one taking an Array differ only in the collection type. Both forward
     * to updateBlock and return its Int.
     */
    @JvmStatic
    public fun updateCallback(impl: ComponentDao_Impl, componentEntities: List<ComponentEntity>, _connection: SQLiteConnection): Int =
        updateBlock(impl, componentEntities, _connection)

    @JvmStatic
    public fun clearObsoleteCategoriesCallback(_sql: String, _connection: SQLiteConnection) {
      clearObsoleteCategoriesBlock(_sql, _connection)
    }

    /**
     * These blocks prepare _sql, bind any arguments, and call step once, which is enough for a
     * statement that returns no rows. finally closes the statement even when binding or stepping
     * throws.
     */
    private fun clearComponentByLandingIdBlock(_sql: String, landingId: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        // landingId fills the first and only placeholder.
        _stmt.bindText(1, landingId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * The bind order is stepId at 1, then componentId at 2. The placeholders in _sql must appear
     * in that same order.
     */
    private fun clearComponentJunctionBlock(_sql: String, stepId: String, componentId: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, stepId)
        _stmt.bindText(2, componentId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun clearComponentStoryJunctionByComponentIdBlock(_sql: String, componentId: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, componentId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * This block and the similar ones below bind nothing, so _sql must have no placeholders.
     */
    private fun clearLiveEventsBlock(_sql: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun clearObsoleteAuthorsBlock(_sql: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun clearObsoleteCategoriesBlock(_sql: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun clearObsoleteCiaWidgetsBlock(_sql: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun clearObsoleteComponentsBlock(_sql: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun clearObsoleteOutBrainsBlock(_sql: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun clearObsoleteProgrammesBlock(_sql: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun clearObsoleteRadioScheduleBlock(_sql: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun clearObsoleteRelatedArticlesBlock(_sql: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun clearObsoleteSeasonsBlock(_sql: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun clearObsoleteStoriesBlock(_sql: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun clearObsoleteTopicsBlock(_sql: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * A single text parameter is bound. The same shape is used for the related-article and season
     * deletes that follow.
     */
    private fun clearProgrammesByComponentIdBlock(_sql: String, componentId: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, componentId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun clearRelatedArticleByComponentIdBlock(_sql: String, componentId: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, componentId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun clearSeasonsByComponentIdBlock(_sql: String, componentId: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, componentId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun clearStoryAuthorJunctionBlock(_sql: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun clearStoryCategoriesJunctionBlock(_sql: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun clearStoryCiaWidgetJunctionsBlock(_sql: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun clearStoryOutBrainJunctionBlock(_sql: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun clearStoryTopicsJunctionBlock(_sql: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    @JvmStatic
    public fun getComponentCallback(_sql: String, id: String, _connection: SQLiteConnection): ComponentEntity? =
        getComponentBlock(_sql, id, _connection)

    @JvmStatic
    public fun clearComponentJunctionCallback(_sql: String, stepId: String, componentId: String, _connection: SQLiteConnection) {
      clearComponentJunctionBlock(_sql, stepId, componentId, _connection)
    }

    /**
     * Ids are bound in list order, starting at index 1. _sql must carry exactly ids.size
     * placeholders. An empty list binds nothing before step runs.
     */
    private fun deleteBlock(_sql: String, ids: List<String>, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        for (_item in ids) {
          // Each id takes the next index, so for ["a","b"] "a" is bound at 1 and "b" at 2.
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // step is called only once, after every id is bound.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    @JvmStatic
    public fun clearStoryCategoriesJunctionCallback(_sql: String, _connection: SQLiteConnection) {
      clearStoryCategoriesJunctionBlock(_sql, _connection)
    }

    @JvmStatic
    public fun updateLandingStoriesCallback(impl: ComponentDao_Impl, componentEntities: List<ComponentEntity>, _connection: SQLiteConnection): Int =
        updateLandingStoriesBlock(impl, componentEntities, _connection)

    @JvmStatic
    public fun fetchRelatedArticleEntityChunkCallback(impl: ComponentDao_Impl, _connection: SQLiteConnection, _tmpMap: ArrayMap<String, MutableList<RelatedArticleEntity>>) {
      fetchRelatedArticleEntityChunk(impl, _connection, _tmpMap)
    }

    /**
     * Both the seasons and the component entities are passed through unchanged to
     * insertSeasonsBlock on the same connection.
     */
    @JvmStatic
    public fun insertSeasonsCallback(impl: ComponentDao_Impl, seasons: List<SeasonEntity>, componentEntities: List<ComponentEntity>, _connection: SQLiteConnection) {
      insertSeasonsBlock(impl, seasons, componentEntities, _connection)
    }

    /**
     * Both the stories and the component entities are passed through unchanged to
     * insertStoriesBlock on the same connection.
     */
    @JvmStatic
    public fun insertStoriesCallback(impl: ComponentDao_Impl, stories: List<StoryEntity>, componentEntities: List<ComponentEntity>, _connection: SQLiteConnection) {
      insertStoriesBlock(impl, stories, componentEntities, _connection)
    }

    @JvmStatic
    public fun updateCallback(impl: ComponentDao_Impl, componentEntities: Array<ComponentEntity>, _connection: SQLiteConnection): Int =
        updateBlock(impl, componentEntities, _connection)
  }
}
