package app.story.mapping

import app.ui.hasText
import com.obveren.content.model.Story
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
