/*
 * Turns paged service responses for podcasts and programs into cold flows of UI models wrapped in
 * Resource states, so each collection repeats the service call. Both public methods emit loading,
 * call the service inside runCatching, then keep only non-null entries that map to a model with an
 * id. They derive PagingInfo from the pager using the mapped count, or use a default PagingInfo
 * when the pager is missing, and turn a service failure into one error emission.
 */
package com.obveren.content.repository

import com.obveren.content.mapper.parseDateTime
import com.obveren.content.mapper.toPagingInfo
import com.obveren.content.model.ListenPodCast
import com.obveren.content.model.ListenProgram
import com.obveren.content.model.PagingInfo
import com.obveren.content.network.BeritaEntityService
import com.obveren.content.network.response.PodCastResponse
import com.obveren.content.network.response.ProgramStoryResponse
import com.obveren.model.Resource
import com.obveren.util.formatDurationMinutes
import com.obveren.util.parseFloatToInt
import com.obveren.util.relativeTimeAgoOrNow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.threeten.bp.Instant

class BeritaEntityRepository(
    private val service: BeritaEntityService
) {

    /**
     * Get all podcast data for listen screen.
     *
     * The `sort` value passed to the service is controlled by [isMostRecent]:
     *   - `true`  -> `desc` (most recent first)
     *   - `false` -> `asc`
     */
    fun getAllPodCasts(page: Int, isMostRecent: Boolean): Flow<Resource<Pair<PagingInfo, List<ListenPodCast>>>> =
        flow {
            // Loading is emitted outside runCatching, so an exception from the collector escapes
            // the flow; one thrown by the service call ends as one error emission.
            emit(Resource.loading())
            val apiResult = runCatching {
                val sort = if (isMostRecent) "desc" else "asc"

                service.getAllPodCasts(page, sort)
            }

            // Mapping and the emit calls run outside runCatching, so an exception thrown while
            // converting entries is not turned into an error Resource.
            apiResult
                .onSuccess { pagingResponse ->
                    val uiList = pagingResponse.data
                        ?.filterNotNull()
                        ?.mapNotNull { dto -> dto.toListenPodCast() }
                        .orEmpty()

                    // toPagingInfo receives the count after filtering, so 10 raw entries with 2
                    // nulls and 1 missing nid pass 7.
                    val apiPagingInfo: PagingInfo = pagingResponse.pager
                        ?.toPagingInfo(uiList.size)
                        ?: PagingInfo()

                    emit(Resource.success(Pair(apiPagingInfo, uiList)))
                }
                .onFailure { throwable ->
                    emit(Resource.error(throwable))
                }
        }


    /**
     * Returning null for a missing nid lets mapNotNull drop the entry. The thumbnail falls back
     * from the podcast image to its program's image. timeDistance stays null when publishDate does
     * not parse and is otherwise measured against the current instant.
     */
    private fun PodCastResponse.toListenPodCast(): ListenPodCast? {
        val nid = nid ?: return null
        return ListenPodCast(
            id = nid,
            uuid = uuid,
            url = url,
            thumbnailUrl = image?.mediaImageUrl ?: (programInfo?.image?.mediaImageUrl),
            title = title,
            timeDistance = parseDateTime(publishDate)?.let { relativeTimeAgoOrNow(it, Instant.now()) },
            duration = formatDurationMinutes(audioInfo?.durationInSeconds?.parseFloatToInt()),
        )
    }

    /**
     * Get programs data.
     */
    fun getPrograms(page: Int, type: String, station: String?): Flow<Resource<Pair<PagingInfo, List<ListenProgram>>>> =
        flow {
            emit(Resource.loading())
            // No sort is passed here; type and station go to the service as given, station
            // possibly null.
            val result = runCatching {
                service.getPrograms(page, type, station)
            }

            result
                .onSuccess { pagingResponse ->
                    val uiList = pagingResponse.data
                        ?.filterNotNull()
                        ?.mapNotNull { dto -> dto.toListenProgram() }
                        .orEmpty()

                    // The pager gets the filtered list size, as in getAllPodCasts.
                    val pagingInfo = pagingResponse.pager?.toPagingInfo(uiList.size) ?: PagingInfo()
                    emit(Resource.success(Pair(pagingInfo, uiList)))
                }
                .onFailure { throwable ->
                    emit(Resource.error(throwable))
                }
        }

    private fun ProgramStoryResponse.toListenProgram(): ListenProgram? {
        val tid = tid
        // The return null inside the argument list exits the function before ListenProgram is
        // built, so entries without a tid are dropped by mapNotNull.
        return ListenProgram(
            id = tid ?: return null,
            uuid = uuid,
            url = url,
            thumbnailUrl = image?.mediaImageUrl,
            title = title
        )
    }
}
