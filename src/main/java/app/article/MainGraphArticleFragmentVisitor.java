/*
 * Declares one callback that receives a MainGraphArticleFragment to act upon.
 */
package app.article;

import com.obveren.ui.main.details.article.MainGraphArticleFragment;

public interface MainGraphArticleFragmentVisitor {
    void visitArticle(MainGraphArticleFragment fragment);
}
