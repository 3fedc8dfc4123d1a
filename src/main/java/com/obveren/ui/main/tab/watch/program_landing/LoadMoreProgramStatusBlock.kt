/*
 * Emits LOADING, loads more of the season's playlist, then emits SUCCESS, each status tagged with
 * the same component.
 */
package com.obveren.ui.main.tab.watch.program_landing

import com.obveren.content.model.Component
import com.obveren.content.model.Season
import com.obveren.content.repository.LandingRepository
import com.obveren.model.Status
import kotlinx.coroutines.flow.FlowCollector

/**
 * 加载更多时，执行加载单个剧集
 * 并提供加载的状态
 */
class LoadMoreProgramStatusBlock(
    private val component: Component,
    private val repository: LandingRepository,
    private val season: Season
) {
    suspend operator fun invoke(
        collector: FlowCollector<Pair<Status, Component>>
    ) {
        // The component tag tells a collector which item a status belongs to, and a throw from the
        // load skips SUCCESS.
        collector.emit(Status.LOADING to component)
        repository.loadMoreProgramPlaylist(season)
        collector.emit(Status.SUCCESS to component)
    }
}
