/*
 * Fills caller-supplied lists and a holder from one article response. Related stories and authors
 * are fetched through the repository at the same time; then social accounts, categories and topics
 * are derived and appended, and finally the additional-details entity is built and put in the
 * holder. The lists are only appended to and never cleared.
 */
package com.obveren.content.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import com.obveren.content.db.entity.AuthorEntity
import com.obveren.content.db.entity.CategoryEntity
import com.obveren.content.db.entity.SocialAccountEntity
import com.obveren.content.db.entity.StoryEntity
import com.obveren.content.db.entity.TopicEntity
import com.obveren.content.db.partial_entity.StoryAdditionalDetailsEntity
import com.obveren.content.mapper.toAuthorEntity
import com.obveren.content.mapper.toCategoryEntity
import com.obveren.content.mapper.toTopicEntity
import com.obveren.content.mapper.toUpdateStoryDetailsEntity
import com.obveren.content.network.response.ArticleResponse
import kotlin.jvm.internal.Ref

internal class ArticleDetailsLoader(
    private val repository: ArticleRepository,
    private val articleResponse: ArticleResponse,
    private val relatedStories : MutableList<StoryEntity>,
    private val authors: MutableList<AuthorEntity>,
    private val socialAccounts: MutableList<SocialAccountEntity>,
    private val categories: MutableList<CategoryEntity>,
    private val topics: MutableList<TopicEntity>,
    private val storyAdditionalDetailsEntity: Ref.ObjectRef<StoryAdditionalDetailsEntity?>
) {

    suspend fun load(scope: CoroutineScope) {

        // Stays null when contents is null; otherwise null content entries are dropped and the
        // article lists of the rest are joined into one list.
        val relatedStoryIds =  articleResponse.contents?.mapNotNull {
            it?.articles
        }?.flatten()
        // Both requests are started before either is awaited, so they can run concurrently in the
        // given scope.
        val storiesDeferred = scope.async {
            repository.fetchRelatedStories(relatedStoryIds)
        }

        val authorsDeferred = scope.async {
            repository.fetchAuthor(articleResponse.byline)
        }

        relatedStories.addAll(storiesDeferred.await())
        // A failure in either fetch is rethrown at its await, and nothing after that point runs.
        val authorResponses = authorsDeferred.await()
        authors.addAll(authorResponses.map { it.toAuthorEntity() })

        val socialAccountEntities = authorResponses.map { author->
            with(repository) { author.socialAccounts() }
        }.flatten()

        socialAccounts.addAll(socialAccountEntities)

        // A missing categories or topics list adds nothing rather than failing.
        categories.addAll(articleResponse.categories?.map { response->
            response.toCategoryEntity()
        }?: emptyList())

        topics.addAll(articleResponse.topics?.map { response->
            response.toTopicEntity()
        }?: emptyList())

        storyAdditionalDetailsEntity.element = articleResponse.toUpdateStoryDetailsEntity(
            repository.gson,
            emptyList()
        )
    }
}
