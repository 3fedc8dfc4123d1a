package app.article2;

import com.obveren.ui.main.details.article_swipe.ArticleSwipeFragment;

/**
 * What Hilt_ArticleSwipeFragment asks of its fragment component.
 */
public interface ArticleSwipeFragmentVisitor {
    void visitArticleSwipeFragment(ArticleSwipeFragment fragment);
}
