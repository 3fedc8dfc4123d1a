/*
 * Keeps a one-way SharedPreferences flag for the article detail screen; it reads false until
 * setOnArticleDetail stores true.
 */
package app.article2

import android.content.SharedPreferences

class ArticleSwipeRepository(
    private val preferences: SharedPreferences,

) {
    fun isOnArticleDetail() =
        preferences.getBoolean(PREF_ON_ARTICLE_DETAIL, false)

    fun setOnArticleDetail() {
        val editor = preferences.edit()
        editor.putBoolean(PREF_ON_ARTICLE_DETAIL, true)
        // apply updates the in-memory value at once and writes to disk in the background.
        editor.apply()
    }

    companion object {
        private const val PREF_ON_ARTICLE_DETAIL = "pref_on_article_detail"
    }
}
