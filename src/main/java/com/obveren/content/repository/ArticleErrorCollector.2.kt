package com.obveren.content.repository

import com.obveren.content.model.Article
import com.obveren.model.Resource
import kotlinx.coroutines.flow.FlowCollector

class ArticleErrorCollector<T>(
    private val collector: FlowCollector<Resource<Article?>>,
    private val error: Throwable,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value, null included, is wrapped as an error carrying the same throwable.
        value as Article?
        collector.emit(Resource.error(error, value))
    }
}
