package app.story.mapping

import app.ui.hasText
import com.obveren.content.mapper.getArticleFlag
import com.obveren.content.model.Story
import com.obveren.content.model.StoryMediaType
import com.obveren.content.model.StoryType
import com.obveren.short_forms.models.ShortForm
import com.obveren.ui.main.details.model.SwipeStory

/**
 * Prefers contentOriginId when hasText accepts it, otherwise falls back to id.
 */
internal fun SwipeStory.preferredUrl(): String {
    return (if (contentOriginId.hasText()) contentOriginId else id) ?: id
}

/**
 * Copies each field one to one, with no conversion or defaults.
 */
internal fun Story.toSwipeStory(): SwipeStory =
    SwipeStory(
        id = id,
        nid = nid,
        tid = tid,
        uuid = uuid,
        type = type,
        mediaType = mediaType,
        title = title,
        timeDistance = timeDistance,
        imageUrl = imageUrl,
        category = category,
        url = url,
        flag = flag,
        description = description,
        durationInSeconds = durationInSeconds,
        landingPage = landingPage,
        releaseDate = releaseDate,
        videoProgramTitle = videoProgramTitle,
        contentOrigin = contentOrigin,
        contentOriginId = contentOriginId
    )

internal fun List<Story>.toSwipeStories(): List<SwipeStory> {
    return map { it.toSwipeStory() }
}

/**
 * A short-form card as the article swipe pages take it, remembering its page in the short-form
 * pager. The card stands for its article (nid, as the article details screen is opened with it),
 * so the swipe page shows it as an article.
 */
internal fun ShortForm.toSwipeStory(shortPagePosition: Int): SwipeStory =
    SwipeStory(
        id = nid ?: uuid.orEmpty(),
        nid = nid,
        tid = null,
        uuid = uuid,
        type = StoryType.ARTICLE,
        mediaType = StoryMediaType.ARTICLE,
        title = title,
        timeDistance = null,
        imageUrl = image,
        category = category,
        url = url,
        flag = getArticleFlag(flag),
        description = description,
        durationInSeconds = null,
        landingPage = null,
        releaseDate = releaseDate,
        videoProgramTitle = null,
        contentOrigin = contentOrigin,
        contentOriginId = contentOriginId,
        shortPagePosition = shortPagePosition
    )
