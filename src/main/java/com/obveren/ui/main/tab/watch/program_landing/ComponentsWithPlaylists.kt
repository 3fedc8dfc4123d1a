/*
 * Destructures the landing/auto-play pair and bundles it with a playlists map into one Triple,
 * passing every value through unchanged.
 */
package com.obveren.ui.main.tab.watch.program_landing

import app.content.WatchProgramComponent
import com.obveren.settings.model.VideoAutoPlay

class ComponentsWithPlaylists {

    suspend operator fun invoke(
        landingPair: Pair<WatchProgramComponent, VideoAutoPlay>,
        playlists: Map<*, *>
    ): Triple<WatchProgramComponent, VideoAutoPlay, Map<*, *>> {
        val (landing, autoPlay) = landingPair
        // The untyped map is returned as is and never read here.
        return Triple(
            first = landing,
            second = autoPlay,
            third = playlists
        )
    }
}
