/*
 * Declares one callback that receives an ArticleFragment to act upon.
 */
package app.article;

import com.obveren.ui.main.details.article.ArticleFragment;

public interface ArticleFragmentVisitor {
    void visitArticleFragment(ArticleFragment fragment);
}
