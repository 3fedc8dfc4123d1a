/*
 * Loads article pages for a story through Paging, one article per load. Each load asks
 * StoryService for the article at the key's offset and fallback. It saves the article's details,
 * categories and topics through StoryDao, reads the full story back and maps it to an Article. The
 * next key takes its offset and fallback from the response, so each load continues from the
 * previous one. Any exception becomes an error result.
 */
package com.obveren.content.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.obveren.content.mapper.ArticleMapper
import com.obveren.content.mapper.toCategoryEntity
import com.obveren.content.mapper.toStoryDetailsEntity
import com.obveren.content.mapper.toTopicEntity
import com.obveren.content.mapper.toUpdateStoryDetailsEntity
import com.obveren.content.model.Article
import com.obveren.content.network.StoryService
import com.obveren.content.db.dao.StoryDao
import com.google.gson.Gson

class ArticlePagingSource(
    private val storyId: String,
    private val gson: Gson,
    private val articleMapper: ArticleMapper,
    private val storyService: StoryService,
    private val storyDao: StoryDao
) : PagingSource<ArticlePagingSource.ArticleLoadMoreKey, Article>() {

    /**
     * One request's arguments to getArticle. Keys after the first copy offset and fallback from
     * the previous response.
     */
    data class ArticleLoadMoreKey(
        val storyId: String,
        val offset: Int,
        val fallback: Int
    )

    /**
     * Null makes a refresh restart from load's default key instead of near the visible position.
     */
    override fun getRefreshKey(state: PagingState<ArticleLoadMoreKey, Article>): ArticleLoadMoreKey? {
        return null
    }

    override suspend fun load(params: LoadParams<ArticleLoadMoreKey>): LoadResult<ArticleLoadMoreKey, Article> {
        // The first load has no key, so it starts at offset 0 with fallback 1 for the
        // constructor's story.
        val key = params.key ?: ArticleLoadMoreKey(storyId = storyId, offset = 0, fallback = 1)
        return try {
            val queries = storyService.getArticle(key.storyId, key.offset, key.fallback)
            val responses = queries.data
            val articleResponse = responses?.article?.firstOrNull()

            if (articleResponse == null) {
                // No article in the response gives an empty page with nextKey null, which ends
                // appending. Every key built here uses the constructor's storyId, so prevKey comes
                // out null.
                LoadResult.Page(
                    data = emptyList(),
                    prevKey = if (key.storyId == storyId) null else key,
                    nextKey = null
                )
            } else {
                // A microsite article is not shown, but nextKey still advances, so paging moves on
                // to the following article.
                if (articleResponse.microSite == true) {
                    LoadResult.Page(
                        data = emptyList(),
                        prevKey = if (key.storyId == storyId) null else key,
                        nextKey = ArticleLoadMoreKey(
                            storyId = storyId,
                            offset = responses.offset,
                            fallback = responses.fallback
                        )
                    )
                } else {
                    val categoryEntity =
                        articleResponse.categories?.map { c ->
                            c.toCategoryEntity()
                        } ?: emptyList()

                    val topicEntity =
                        articleResponse.topics?.map { t ->
                            t.toTopicEntity()
                        } ?: emptyList()

                    // Used only if the stored story can't be read back after the write below.
                    val storyDetailsEntity = articleResponse.toUpdateStoryDetailsEntity(
                        gson,
                        componentResources = emptyList()
                    )
                    val updateStoryDetailsEntity = articleResponse.toUpdateStoryDetailsEntity(
                        gson,
                        componentResources = emptyList()
                    )
                    // The write comes before the read, so the mapper sees the stored row together
                    // with its categories and topics. The other lists are written empty.
                    storyDao.insertOrUpdateStoryDetails(
                        storyAdditionalDetailsEntity = updateStoryDetailsEntity,
                        categories = categoryEntity,
                        topics = topicEntity,
                        authors = emptyList(),
                        socialAccounts = emptyList(),
                        relatedArticles = emptyList(),
                        ciaWidgets = emptyList(),
                        outBrains = emptyList()
                    )
                    // The lookup uses the response's nid, not the key's storyId. A null nid throws
                    // here, and the catch turns that into an Error result.
                    val storyWithDetails = storyDao.getFullStory(storyId = articleResponse.nid!!)
                    val article = articleMapper.map(storyWithDetails ?: storyDetailsEntity.toStoryDetailsEntity())

                    LoadResult.Page(
                        data = listOf(article),
                        prevKey = if (key.storyId == storyId) null else key,
                        nextKey = ArticleLoadMoreKey(
                            storyId = storyId,
                            offset = responses.offset,
                            fallback = responses.fallback
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Paging surfaces this result as a load failure, which can be retried.
            LoadResult.Error(e)
        }
    }
}
