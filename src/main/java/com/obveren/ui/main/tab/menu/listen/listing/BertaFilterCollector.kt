/*
 * Passes each upstream resource on only if the view model's data flow is BERITA at that moment.
 */
package com.obveren.ui.main.tab.menu.listen.listing

import com.obveren.model.Resource
import kotlinx.coroutines.flow.FlowCollector

class BertaFilterCollector(private val collector: FlowCollector<Resource<*>>, private val viewModel: BaseListenListingViewModel) : FlowCollector<Resource<*>> {

    override suspend fun emit(value: Resource<*>) {
        // Checked per value, so a mode switch affects later values only; dropped values are not
        // replayed.
        if (viewModel.dataFlow.value == BaseListenListingViewModel.DataFlow.BERITA) {
            collector.emit(value)
        }
    }
}
