/*
 * Declares one callback that receives a PageNotFoundFragment to act upon.
 */
package app.article;

import com.obveren.ui.main.details.article.PageNotFoundFragment;

public interface PageNotFoundFragmentVisitor {
    void visitPageNotFoundFragment(PageNotFoundFragment fragment);
}
