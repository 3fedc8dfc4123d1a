/*
 * Pairs a watch program landing component with the video auto-play setting, unchanged, so both
 * travel together downstream.
 */
package com.obveren.ui.main.tab.watch.program_landing

import app.content.WatchProgramComponent
import com.obveren.settings.model.VideoAutoPlay

class ComponentsWithAutoPlay {

    suspend operator fun invoke(
        landing: WatchProgramComponent,
        autoPlay: VideoAutoPlay,
    ): Pair<WatchProgramComponent, VideoAutoPlay> =
        landing to autoPlay
}
