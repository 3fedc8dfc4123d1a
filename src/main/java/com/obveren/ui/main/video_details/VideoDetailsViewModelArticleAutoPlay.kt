/*
 * Bundles a graphical article and an autoplay setting into one pair with the article first, which
 * is the input the triple-widening step takes.
 */
package com.obveren.ui.main.video_details

import app.article.GraphicalArticle
import com.obveren.settings.model.VideoAutoPlay

private fun VideoDetailsViewModel.articleAutoPlay(
    articleWithTextSize: GraphicalArticle,
    videoAutoPlay: VideoAutoPlay,
): Pair<GraphicalArticle, VideoAutoPlay> = articleWithTextSize to videoAutoPlay
