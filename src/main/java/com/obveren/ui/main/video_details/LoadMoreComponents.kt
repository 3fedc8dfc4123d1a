/*
 * Emits the load-more status for a video component and season into this collector, switching to
 * the error emission when loading throws.
 */
package com.obveren.ui.main.video_details

import com.obveren.content.model.Season
import com.obveren.content.model.VideoComponent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

suspend fun FlowCollector<Any?>.emitLoadMore(pair: Pair<VideoComponent, Season>, model: VideoDetailsViewModel) {
    val component = pair.first
    val season = pair.second
    emitAll(
        flow {
            // catch handles only exceptions thrown upstream of it, so failures in
            // emitLoadMoreStatus trigger emitLoadMoreError; values already emitted before the
            // failure stay delivered.
            emitLoadMoreStatus(model, component, season)
        }.catch {
            emitLoadMoreError()
        }
    )
}
