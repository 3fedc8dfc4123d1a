/*
 * Flow wrapper that does nothing until collect is called. Each call starts the upstream again and
 * sends every item through an inner collector.
 */
package com.obveren.ui.main.topic_landing

import com.obveren.model.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each resource through unchanged, reporting errors to the view model first.
 */
class TopicLandingMap1(
    private val upstream: Flow<Any?>,
    private val viewModel: TopicLandingViewModel
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // A value that is not a Resource throws ClassCastException, which ends collection.
                val resource = value as Resource<*>
                if (Resource.isError(resource)) {
                    // postValue can be called from any thread. An error resource whose error is
                    // null posts nothing but is still emitted.
                    resource.error?.let { viewModel.errorLiveData.postValue(it) }
                }
                collector.emit(resource)
            }
        })
    }
}
