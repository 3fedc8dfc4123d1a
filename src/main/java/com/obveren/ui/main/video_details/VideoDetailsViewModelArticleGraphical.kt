/*
 * Wraps a content article and a text size into the graphical article that the autoplay pairing
 * uses.
 */
package com.obveren.ui.main.video_details

import app.article.GraphicalArticle
import com.obveren.content.model.Article
import com.obveren.settings.model.TextSize

private fun VideoDetailsViewModel.articleGraphical(article: Article, textSize: TextSize): GraphicalArticle =
    GraphicalArticle(article, textSize)
