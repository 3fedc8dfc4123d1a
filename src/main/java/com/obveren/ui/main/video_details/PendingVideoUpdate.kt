/*
 * Holds an article and, when invoked, passes its inner article to the fragment's model through
 * setArticle.
 */
package com.obveren.ui.main.video_details

import app.article.GraphicalArticle

internal class PendingVideoUpdate(
    private val fragment: VideoDetailsFragment,
    private val article: GraphicalArticle
) :
    () -> Unit {
    override fun invoke() {
        fragment.model.setArticle(article.article)
    }
}
