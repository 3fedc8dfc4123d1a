/*
 * Runs the video story-details write inside the block passed to the repository's executor. Each
 * invoke builds a new VideoDetailsStoryTransaction from the stored response and lists and calls it
 * there.
 */
package com.obveren.content.repository

import com.obveren.content.db.entity.CiaWidgetEntity
import com.obveren.content.db.entity.ComponentWithDetailsEntity
import com.obveren.content.db.entity.RelatedArticleEntity
import com.obveren.content.network.response.ArticleResponse

internal class VideoDetailsTransactionTask(
    private val repository: VideoRepository,
    private val articleResponse: ArticleResponse,
    private val componentResources: List<ComponentWithDetailsEntity>,
    private val relatedArticles: List<RelatedArticleEntity>,
    private val ciaWidgets: List<CiaWidgetEntity>?,
) {
    suspend operator fun invoke() {
        // The story write runs only as part of this executor block, not directly in invoke.
        repository.executor.execute {
            VideoDetailsStoryTransaction(
                repository,
                articleResponse,
                componentResources,
                relatedArticles,
                ciaWidgets
            )()
        }
    }
}
