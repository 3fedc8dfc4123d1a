/*
 * Turns each position of the current story list into a pager page: video and audio stories get
 * their details fragments by id, and every other type becomes an article fragment opened at the
 * story's preferred URL. setArticles replaces the list, recomputes singleArticle and notifies the
 * pager of the change.
 */
package app.article2

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.story.mapping.preferredUrl
import com.obveren.content.model.StoryType
import com.obveren.ui.BaseFragment
import com.obveren.ui.main.details.article.ArticleFragment
import com.obveren.ui.main.details.audio.AudioDetailsFragment
import com.obveren.ui.main.details.model.SwipeArticleStory
import com.obveren.ui.main.details.model.SwipeStory
import com.obveren.ui.main.video_details.VideoDetailsFragment

class ArticleSwipeAdapter(
    fm: FragmentManager,
    listOfArticle: List<SwipeStory>,
    private val initialStory: SwipeArticleStory,
    private val showTitle: Boolean,
) : FragmentStatePagerAdapter(fm, 1) {

    /**
     * Stays false for the constructor's list; only setArticles changes it, and it is true just for
     * a list of exactly one story.
     */
    var singleArticle = false
        private set
    private var articles: List<SwipeStory> = listOfArticle

    override fun getCount(): Int = articles.size

    override fun getItem(position: Int): BaseFragment<*> =
        when (articles[position].type) {
            StoryType.VIDEO -> VideoDetailsFragment.newInstance(articles[position].id)
            StoryType.AUDIO -> AudioDetailsFragment.newInstance(articles[position].id)
            else -> createArticleFragment(articles[position], initialStory.pageType)
        }

    // The page type is not used; every article page is built the same way.
    fun createArticleFragment(
        story: SwipeStory,
        pageType: String?,
    ): ArticleFragment {
        return buildArticleFragment(story)
    }

    fun buildArticleFragment(story: SwipeStory): ArticleFragment =
        ArticleFragment.newInstance(story.preferredUrl(), singleArticle, showTitle)

    fun setArticles(listOfStoryId: List<SwipeStory>) {
        articles = listOfStoryId
        // Set before notifyDataSetChanged so article fragments created afterwards get the new
        // value; an empty list gives false.
        singleArticle = listOfStoryId.size == 1
        notifyDataSetChanged()
    }
}
