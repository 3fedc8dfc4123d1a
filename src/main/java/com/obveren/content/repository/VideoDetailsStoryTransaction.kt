/*
 * Saves one article's details to the story DAO in a single call. It builds the details entity from
 * the network response and the resolved components, and adds the related articles and widgets.
 */
package com.obveren.content.repository

import com.obveren.content.db.entity.CiaWidgetEntity
import com.obveren.content.db.entity.ComponentWithDetailsEntity
import com.obveren.content.db.entity.RelatedArticleEntity
import com.obveren.content.mapper.toUpdateStoryDetailsEntity
import com.obveren.content.network.response.ArticleResponse

internal class VideoDetailsStoryTransaction(
    private val repository: VideoRepository,
    private val articleResponse: ArticleResponse,
    private val componentResources: List<ComponentWithDetailsEntity>,
    private val relatedArticles: List<RelatedArticleEntity>,
    private val ciaWidgets: List<CiaWidgetEntity>?,
) {
    suspend operator fun invoke() {
        repository.storyDao.insertOrUpdateStoryDetails(
            articleResponse.toUpdateStoryDetailsEntity(
                repository.gson, componentResources
            ),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            relatedArticles,
            ciaWidgets ?: emptyList(),
            emptyList(),
        )
    }
}
