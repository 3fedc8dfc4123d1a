package com.obveren.content.repository

import com.obveren.content.model.Article
import com.obveren.model.Resource
import kotlinx.coroutines.flow.FlowCollector

// Wraps each article in an error resource carrying the given throwable.
internal class ArticleErrorCollector(
    private val fCollector: FlowCollector<Resource<Article?>>,
    private val targetException: Throwable
) : FlowCollector<Article?> {
    override suspend fun emit(value: Article?) {
        // Every value, even a present article, becomes an error resource, with the article carried
        // as its data.
        val errorResource = Resource.error(targetException, value)
        fCollector.emit(errorResource)
    }
}
