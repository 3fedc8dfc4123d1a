/*
 * Widens an article and autoplay pair into a triple, keeping the pair's order and adding the given
 * map as the third element.
 */
package com.obveren.ui.main.video_details

import app.article.GraphicalArticle
import com.obveren.settings.model.VideoAutoPlay

private fun VideoDetailsViewModel.articleAndAutoPlay(
    articleAndAutoPlay: Pair<GraphicalArticle, VideoAutoPlay>,
    it: Map<*, *>,
): Triple<GraphicalArticle, VideoAutoPlay, Map<*, *>> =
    Triple(
        articleAndAutoPlay.first,
        articleAndAutoPlay.second,
        it,
    )
