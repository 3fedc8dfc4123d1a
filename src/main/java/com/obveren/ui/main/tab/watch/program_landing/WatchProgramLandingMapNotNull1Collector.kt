package com.obveren.ui.main.tab.watch.program_landing

import com.obveren.content.model.ComponentProgramme
import kotlinx.coroutines.flow.FlowCollector
import follow.FollowItem

class WatchProgramLandingMapNotNull1Collector(private val downstream: FlowCollector<FollowItem>) : FlowCollector<ComponentProgramme> {
    override suspend fun emit(value: ComponentProgramme) {
        value.let { it1 ->
            val programme = value
            // No uuid means no FollowItem and no emission; the uuid becomes contentId, and type is
            // always null.
            programme.uuid?.let {
                FollowItem(
                    contentId = it,
                    type = null,
                    name = programme.name
                )
            }
        }?.let { it2 -> downstream.emit(it2) }
    }
}
