package com.obveren.content.repository

import com.obveren.content.model.Article
import com.obveren.model.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArticleErrorFlow(
    private val upstream: Flow<Any?>,
    private val error: Throwable,
) : Flow<Resource<Article?>> {
    /**
     * Wraps every upstream emission as an error Resource; upstream must emit Article or null.
     */
    override suspend fun collect(collector: FlowCollector<Resource<Article?>>) {
        upstream.collect(ArticleErrorCollector(collector, error))
    }
}
