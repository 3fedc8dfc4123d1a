/*
 * Returns a copy of the article with only its title replaced.
 */
package com.obveren.ui.main.video_details

import com.obveren.content.model.Article

private fun VideoDetailsViewModel.articleCopy(article: Article, title: String): Article =
    article.copy(title = title)
