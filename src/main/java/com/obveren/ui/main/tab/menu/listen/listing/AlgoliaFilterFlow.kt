/*
 * Flow that collects the upstream afresh for each collector through an AlgoliaFilterCollector, so
 * collectors see only values emitted while the mode is ALGOLIA.
 */
package com.obveren.ui.main.tab.menu.listen.listing

import com.obveren.model.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AlgoliaFilterFlow(private val upstream: Flow<Resource<*>>, private val viewModel: BaseListenListingViewModel) : Flow<Resource<*>> {

    override suspend fun collect(collector: FlowCollector<Resource<*>>) {
        return upstream.collect(AlgoliaFilterCollector(collector, viewModel))
    }
}
