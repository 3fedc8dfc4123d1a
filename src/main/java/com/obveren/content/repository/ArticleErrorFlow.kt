/*
 * Turns each article from the upstream flow into an error resource that carries the same
 * throwable, by collecting upstream through an ArticleErrorCollector that forwards to the
 * downstream collector.
 */
package com.obveren.content.repository

import com.obveren.content.model.Article
import com.obveren.model.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Flow of error resources built from the upstream articles.
internal class ArticleErrorFlow(
    private val upstream: Flow<Article?>,
    private val targetException: Throwable
) : Flow<Resource<Article?>> {
    override suspend fun collect(collector: FlowCollector<Resource<Article?>>) {
        // Each collect call collects upstream again, and values pass through one at a time with no
        // buffering.
        upstream.collect(ArticleErrorCollector(collector, targetException))
    }
}
