/*
 * Emits the load status for a branded infinite section into this collector, switching to the error
 * emission if loading throws.
 */
package com.obveren.ui.main.video_details

import com.obveren.content.model.BrandedSectionInfiniteComponent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

suspend fun FlowCollector<Any?>.emitLoadInfinite(
    component: BrandedSectionInfiniteComponent,
    model: VideoDetailsViewModel
) {
    emitAll(
        flow {
            // catch only handles exceptions from upstream of it, so a failure inside
            // emitLoadInfiniteStatus leads to emitLoadInfiniteError, while exceptions from the
            // downstream collector propagate.
            emitLoadInfiniteStatus(model, component)
        }.catch {
            emitLoadInfiniteError()
        }
    )
}
