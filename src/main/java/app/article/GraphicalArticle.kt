/*
 * Pairs an article with the text size used to display it.
 */
package app.article

import com.obveren.content.model.Article
import com.obveren.settings.model.TextSize

data class GraphicalArticle(
    val article: Article,
    val textSize: TextSize
)
