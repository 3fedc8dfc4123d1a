/*
 * Runs a load-more for one season of a video component in a cold flow, bracketed by loading and
 * success statuses.
 */
package com.obveren.ui.main.video_details

import com.obveren.content.model.Season
import com.obveren.content.model.VideoComponent
import com.obveren.model.Status
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

internal fun VideoDetailsViewModel.loadMoreStatus(
    component: VideoComponent,
    season: Season,
): Flow<Status> =
    flow {
        emit(Status.LOADING)
        // Suspends until detailRequests yields a value, or throws if it completes empty, and then
        // uses that value as the repository's request.
        detailRequests.first().run {
            videoRepository.loadMore(this, component, season)
        }
        emit(Status.SUCCESS)
    }
