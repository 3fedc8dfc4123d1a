/*
 * Flow that emits the data of each Resource from the source, one value per element, dropping the
 * status and error.
 */
package com.obveren.ui.main.topic_landing

import com.obveren.model.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

public class SpecialInlinedMap6<T, R>(
    private val source: Flow<Resource<R>>,
) : Flow<R?> {
    public override suspend fun collect(collector: FlowCollector<R?>) {
        source.map { it.data }.collect(collector)
    }
}
