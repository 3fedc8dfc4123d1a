package com.obveren.content.mapper

import com.obveren.content.db.dao.StoryDao
import com.obveren.content.model.Article
import com.obveren.content.model.ImageContent
import com.obveren.content.model.RelatedStoryContent

/**
 * Returns null when list is null or no stored story matches; otherwise one "Read Also" section.
 */
suspend fun getReadAlsoStories(dao: StoryDao, list: List<String>?): List<RelatedStoryContent>? {
    if (list != null) {
        // Keep the stories in the order of the requested ids; unknown ids go last
        val result = dao.getStories(list).sortedWith(Comparator { o1, o2 ->
            val articleList = list
            // Example: list ["a","b","c"] puts story a (index 0) before c (index 2); an id not in
            // list sorts after both.
            val firstIndex = articleList.indexOf(o1.id).takeIf { it != -1 } ?: Int.MAX_VALUE
            val secondIndex = articleList.indexOf(o2.id).takeIf { it != -1 } ?: Int.MAX_VALUE

            return@Comparator firstIndex.compareTo(secondIndex)
        })
        if (result.isNotEmpty()) {
            return listOf(
                RelatedStoryContent(
                    title = "Read Also",
                    storyListing = result.map { it.toLiteStory() }
                )
            )
        }
    }
    return null
}

/**
 * Wraps this hero media as a single-item gallery.
 */
fun Article.HeroMedia.toGalleryList(): List<Article.HeroMedia.GalleryItem> {
    return listOf(
        Article.HeroMedia.GalleryItem(
            type, heroImageUrl, caption, videoDuration, videoUrl = videoUrl, mediaId = mediaid,
            brightcoveId = brightcoveId, brightcoveAccount = brightcoveAccount, player = player
        )
    )
}

/**
 * Every image becomes a gallery item of type 1 with all video fields null.
 */
fun List<ImageContent>.toGalleryList(): List<Article.HeroMedia.GalleryItem> {
    val items = mutableListOf<Article.HeroMedia.GalleryItem>()
    forEach {
        items.add(Article.HeroMedia.GalleryItem(
            1, it.url, it.description, null, videoUrl = null, mediaId = it.mediaId,
            brightcoveId = null, brightcoveAccount = null, player = null
            )
        )
    }

    return items
}
