/*
 * Turns a ComponentProgramme flow into FollowItem values and drops elements without a uuid, so
 * downstream may see fewer items. Each collect call collects the source again through a new
 * collector.
 */
package com.obveren.ui.main.tab.watch.program_landing

import com.obveren.content.model.ComponentProgramme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.user.action.FollowItem

class WatchProgramLandingMapNotNull1(private val source: Flow<ComponentProgramme>) : Flow<FollowItem> {
    override suspend fun collect(collector: FlowCollector<FollowItem>) {
        source.collect(WatchProgramLandingMapNotNull1Collector(collector))
    }
}
