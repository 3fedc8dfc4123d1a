package com.obveren.content.repository

import com.obveren.content.db.entity.StoryWithDetailsEntity
import com.obveren.content.model.Article
import kotlinx.coroutines.flow.FlowCollector

// Maps each stored story to an article; a missing story is passed on as null.
internal class ArticleMappingCollector(
    private val fCollector: FlowCollector<Article?>,
    private val parent: ArticleRepository
) : FlowCollector<StoryWithDetailsEntity?> {
    override suspend fun emit(value: StoryWithDetailsEntity?) {
        // A null story skips the mapper and is still emitted as null, so downstream sees the
        // absence.
        val mappedValue = value?.let { parent.articleMapper.map(it) }
        fCollector.emit(mappedValue)
    }
}
