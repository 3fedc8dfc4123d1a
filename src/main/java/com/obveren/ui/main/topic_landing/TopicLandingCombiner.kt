/*
 * Merges three flows into triples. It emits only after all three have produced a value, then again
 * on each new value.
 */
package com.obveren.ui.main.topic_landing

import com.obveren.ui.main.sort_filter.SortFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

fun combineTopicLanding(
    first: Flow<Triple<Any, Any, Any>>,
    second: Flow<Int>,
    third: Flow<SortFilter>
) =
    combine(first, second, third) { a, b, c -> Triple(a, b, c) }
