/*
 * Declares one callback that receives a MainGraphPageNotFoundFragment to act upon.
 */
package app.article;

import com.obveren.ui.main.details.article.MainGraphPageNotFoundFragment;

public interface MainGraphPageNotFoundVisitor {
    void visitPageNotFound(MainGraphPageNotFoundFragment fragment);
}
