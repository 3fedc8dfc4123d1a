/*
 * Builds a flow for an author's topic landing page. It emits loading, fetches the author's
 * details, then fetches the landing page with query values taken from the sort filter, and emits
 * success or error. Nothing is cached between collections, and anything thrown along the way
 * becomes an error emission.
 */
package com.obveren.content.repository

import com.obveren.content.db.dao.AuthorDao
import com.obveren.content.exception.PageNotFoundException
import com.obveren.content.mapper.toAuthor
import com.obveren.content.model.Topic
import com.obveren.content.network.TopicLandingService
import com.obveren.model.Resource
import com.obveren.ui.main.sort_filter.SortFilter
import kotlinx.coroutines.flow.flow

class SoldaViaRepository(
    private val apiService: TopicLandingService,
    private val authorDao: AuthorDao
) {
    fun getAuthorTopicLanding(
        authorId: String,
        page: Int,
        sortFilter: SortFilter
    ) =
        flow {
            try {
                // Loading goes out before any network call, so collectors see it before success or
                // error.
                emit(Resource.loading(null))

                val topic = Topic(
                    "",
                    null,
                    null,
                    null,
                    null
                )
                // Only the first details item is used; an empty result gives null, which emits an
                // error and ends the flow.
                val responseDto = apiService.getAuthorDetails(authorId).firstOrNull()
                if (responseDto == null) {
                    emit(
                        Resource.error(
                            IllegalArgumentException("Author is null: $responseDto"),
                            null
                        )
                    )
                    return@flow
                }

                val author = responseDto.toAuthor(
                    authorId
                )

                // Ids are joined with '+', so [3, 7] gives "3+7"; a null list stays null.
                val contentTypes = sortFilter.contentTypeIds?.joinToString("+")
                val categories = sortFilter.categoryIds?.joinToString("+")
                // A most-recent sort is sent as "desc" and every other sort as "asc".
                val sortOrder = if (sortFilter.isMostRecentSort) {
                    "desc"
                }else "asc"

                // An empty id list joins to "", which is then sent as null, the same as a missing
                // list.
                val contentTypesOrNull = if (contentTypes.isNullOrEmpty()) {
                    null
                } else contentTypes

                val categoriesOrNull = if (categories.isNullOrEmpty()) {
                    null
                } else categories


                val landingResponseDto = apiService.getAuthorTopicLanding(page, authorId,
                    contentTypesOrNull, categoriesOrNull, sortOrder)
                emit(Resource.success(landingResponseDto.toTopicLanding(topic,author)))

            } catch (e: Throwable) {
                // A KotlinNullPointerException is reported as PageNotFoundException, and any other
                // throwable is passed on unchanged as the error.
                if (e is KotlinNullPointerException) {
                    emit(Resource.error(PageNotFoundException(), null))
                } else {
                    emit(Resource.error(e, null))
                }
            }
        }
}
