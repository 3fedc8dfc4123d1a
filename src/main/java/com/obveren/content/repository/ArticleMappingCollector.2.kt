package com.obveren.content.repository

import com.obveren.content.db.entity.StoryWithDetailsEntity
import com.obveren.content.model.Article
import kotlinx.coroutines.flow.FlowCollector

class ArticleMappingCollector<T>(
    private val collector: FlowCollector<Article?>,
    private val repository: VideoRepository,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null story passes the cast and is emitted as a null Article; any other type throws.
        value as StoryWithDetailsEntity?
        collector.emit(value?.let {
            repository.articleMapper.map(it)
        })
    }
}
