/*
 * Fetches the landing repository's component flow for the article's id and re-emits all its values
 * into this collector, in order.
 */
package com.obveren.ui.main.video_details

import com.obveren.content.model.ArticleDetails
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<Any?>.emitArticleComponents(
    article: ArticleDetails,
    model: VideoDetailsViewModel
) {
    val components = model.landingRepository.getComponents(article.id)
    this.emitAll(components)
}
