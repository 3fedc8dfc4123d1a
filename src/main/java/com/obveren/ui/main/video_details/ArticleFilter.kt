/*
 * Filters an untyped flow down to Article values. Each collect re-runs upstream through a
 * Collector that forwards Article instances and drops everything else.
 */
package com.obveren.ui.main.video_details

import com.obveren.content.model.Article
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ArticleFilter(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(Collector(collector))
    }

    private class Collector(
        private val downstream: FlowCollector<Any?>
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Null fails this check, so it is dropped as well.
            if (value is Article) {
                downstream.emit(value)
            }
        }
    }
}
