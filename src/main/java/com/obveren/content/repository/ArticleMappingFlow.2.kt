package com.obveren.content.repository

import com.obveren.content.model.Article
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArticleMappingFlow(
    private val upstream: Flow<Any?>,
    private val repository: VideoRepository,
) : Flow<Article?> {
    /**
     * Each collect subscribes to upstream again and maps every emission.
     */
    override suspend fun collect(collector: FlowCollector<Article?>) {
        upstream.collect(ArticleMappingCollector(collector, repository))
    }
}
