/*
 * Converts between a full StoryEntity and the lighter StoryLandingInfoEntity used for landing
 * lists. The first direction copies the shared fields. The second rebuilds a StoryEntity from them
 * and leaves every article-only field null. A round trip therefore loses body content, author,
 * topic and category ids, hero image, gallery and the other detail columns.
 */
package com.obveren.content.mapper

import com.obveren.content.db.entity.StoryEntity
import com.obveren.content.db.partial_entity.StoryLandingInfoEntity

object LandingStoryMapper {
    fun fromStoryEntityToLandingStoryEntity(storyEntity: StoryEntity): StoryLandingInfoEntity {
        // The arguments are positional, so their order must match StoryLandingInfoEntity's
        // constructor; two neighbouring fields of the same type in swapped order would still
        // compile.
        return StoryLandingInfoEntity(
            storyEntity.id,
            storyEntity.category,
            storyEntity.title,
            storyEntity.lastUpdated,
            storyEntity.imageUrl,
            storyEntity.url,
            storyEntity.flag,
            storyEntity.selriTiaSource,
            storyEntity.heroVideo,
            storyEntity.nid,
            storyEntity.tid,
            storyEntity.uuid,
            storyEntity.description,
            storyEntity.type,
            storyEntity.stringPublishDate,
            storyEntity.durationInSeconds,
            storyEntity.landingPage,
            storyEntity.videoProgramTitle,
            storyEntity.contentOrigin,
            storyEntity.season,
            storyEntity.contentOriginId,
            storyEntity.mediaType,
            storyEntity.scheduleDate,
            storyEntity.noad,
            storyEntity.prgads,
            storyEntity.authorDetail,
            storyEntity.relatedStoryType,
            storyEntity.englishCategory,
            storyEntity.fieldHideTimestamp
        )
    }

    /**
     * Named arguments make the order free here. The StoryEntity fields a landing story does not
     * carry are null.
     */
    fun fromLandingStoryEntityToStoryEntity(landingStory: StoryLandingInfoEntity): StoryEntity {
        // heroVideo survives the round trip, so ArticleMapper's getHeroMedia still picks type 2
        // for such an entity. Its null contentJson and componentJson make parseContentJson and
        // parseComponentJson return empty lists.
        return StoryEntity(
            id = landingStory.id,
            category = landingStory.category,
            title = landingStory.title,
            lastUpdated = landingStory.lastUpdated,
            imageUrl = landingStory.imageUrl,
            url = landingStory.url,
            flag = landingStory.flag,
            selriTiaSource = landingStory.selriTiaSource,
            heroVideo = landingStory.heroVideo,
            nid = landingStory.nid,
            tid = landingStory.tid,
            uuid = landingStory.uuid,
            description = landingStory.description,
            type = landingStory.type,
            stringPublishDate = landingStory.stringPublishDate,
            durationInSeconds = landingStory.durationInSeconds,
            landingPage = landingStory.landingPage,
            videoProgramTitle = landingStory.videoProgramTitle,
            contentOrigin = landingStory.contentOrigin,
            season = landingStory.season,
            contentOriginId = landingStory.contentOriginId,
            mediaType = landingStory.mediaType,
            scheduleDate = landingStory.scheduleDate,
            noad = landingStory.noad,
            prgads = landingStory.prgads,
            authorDetail = landingStory.authorDetail,
            relatedStoryType = landingStory.relatedStoryType,
            englishCategory = landingStory.englishCategory,
            fieldHideTimestamp = landingStory.fieldHideTimestamp,
            brief = null,
            publishDate = null,
            tldr = null,
            source = null,
            sponsorText = null,
            sponsorsJson = null,
            authorIds = null,
            categoryIds = null,
            topicIds = null,
            contentJson = null,
            heroGallery = null,
            heroImage = null,
            heroCaption = null,
            mobileWidgetIds = null,
            componentJson = null,
            programme = null,
            radioStation = null,
            audioInfo = null,
            programInfo = null,
            readTime = null,
        )
    }
}
