/*
 * Re-emits the repository's video-details flow for the given string, "video" and the model's
 * category.
 */
package com.obveren.ui.main.video_details

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun FlowCollector<Any?>.emitVideoDetails(it: String, model: VideoDetailsViewModel) {
    emitAll(model.videoRepository.getVideoDetails(it, "video", model.category))
}
