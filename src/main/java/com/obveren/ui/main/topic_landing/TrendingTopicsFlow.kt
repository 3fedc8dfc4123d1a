/*
 * Reports a trending topics fetch as status values. With no fetch needed it emits success at once.
 * Otherwise it emits loading, then success when the fetch returns, or error if it throws.
 */
package com.obveren.ui.main.topic_landing

import com.obveren.content.repository.TrendingTopicsRepository
import com.obveren.model.Status
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

fun trendingTopicsFlow(shouldFetch: Boolean, repository: TrendingTopicsRepository) =
    flow {
        if (!shouldFetch) {
            emit(Status.SUCCESS)
        } else {
            emit(Status.LOADING)
            repository.fetchTrendingTopics()
            emit(Status.SUCCESS)
        }
    }.catch { e -> emit(Status.ERROR) }
