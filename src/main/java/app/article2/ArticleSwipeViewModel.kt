/*
 * Passes the repository's article-detail flag read and one-way set straight through, with no
 * caching.
 */
package app.article2

import androidx.lifecycle.ViewModel

class ArticleSwipeViewModel(private val repository: ArticleSwipeRepository) : ViewModel() {

    fun isOnArticleDetail() = repository.isOnArticleDetail()

    fun setOnArticleDetail() = repository.setOnArticleDetail()
}
