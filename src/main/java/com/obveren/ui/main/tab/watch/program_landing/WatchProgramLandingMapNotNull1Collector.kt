package com.obveren.ui.main.tab.watch.program_landing

import com.obveren.content.model.ComponentProgramme
import kotlinx.coroutines.flow.FlowCollector
import app.user.action.FollowItem

class WatchProgramLandingMapNotNull1Collector(private val downstream: FlowCollector<FollowItem>) : FlowCollector<ComponentProgramme> {
    override suspend fun emit(value: ComponentProgramme) {
        // No uuid means no FollowItem and no emission; the entity id is always null.
        value.uuid?.let {
            FollowItem(
                uuid = it,
                entityId = null,
                name = value.name
            )
        }?.let { followItem -> downstream.emit(followItem) }
    }
}
