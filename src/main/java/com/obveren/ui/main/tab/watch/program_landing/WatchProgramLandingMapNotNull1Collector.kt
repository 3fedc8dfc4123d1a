package com.obveren.ui.main.tab.watch.program_landing

import com.obveren.content.model.ComponentProgramme
import kotlinx.coroutines.flow.FlowCollector
import app.user.action.FollowItem

class WatchProgramLandingMapNotNull1Collector(private val downstream: FlowCollector<FollowItem>) : FlowCollector<ComponentProgramme> {
    override suspend fun emit(value: ComponentProgramme) {
        value.let { it1 ->
            val programme = value
            // No uuid means no FollowItem and no emission; the entity id is always null.
            programme.uuid?.let {
                FollowItem(
                    uuid = it,
                    entityId = null,
                    name = programme.name
                )
            }
        }?.let { it2 -> downstream.emit(it2) }
    }
}
