/*
 * Loads more content for one component and season by running loadMoreProgramStatusBody as a cold
 * flow and relaying its values downstream.
 */
package com.obveren.ui.main.tab.watch.program_landing

import com.obveren.content.model.Component
import com.obveren.content.model.Season
import com.obveren.content.repository.LandingRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal suspend fun FlowCollector<Any>.loadMoreLatest(
    repository: LandingRepository,
    pair: Pair<Component, Season>,
) {
    val (component, season) = pair
    this@loadMoreLatest.emitAll(
        flow(loadMoreProgramStatusBody(component, repository, season))
            .catch { emitLoadMoreError(component, it) },
    )
}
