/*
 * Turns each stored story from the upstream flow into an article, by collecting upstream through
 * an ArticleMappingCollector that uses the repository's mapper.
 */
package com.obveren.content.repository

import com.obveren.content.db.entity.StoryWithDetailsEntity
import com.obveren.content.model.Article
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Flow of articles mapped from the upstream stored stories.
internal class ArticleMappingFlow(
    private val upstream: Flow<StoryWithDetailsEntity?>,
    private val parent: ArticleRepository
) : Flow<Article?> {
    override suspend fun collect(collector: FlowCollector<Article?>) {
        // Each collect call collects upstream again, so the mapping runs anew for every collector.
        upstream.collect(ArticleMappingCollector(collector, parent))
    }
}
