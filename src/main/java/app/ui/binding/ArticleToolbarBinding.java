/*
 * Gives typed access to a toolbar layout whose root is a ConstraintLayout holding a divider and
 * four image views for back, bookmark, share and text resizing. Callers hand an inflated view to
 * bind. bind looks up each child by id in a fixed order and builds the binding only when all five
 * are present. Otherwise it throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class ArticleToolbarBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View divider;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivBookmark;
    public final AppCompatImageView ivShare;
    public final AppCompatImageView ivTextResize;

    public ArticleToolbarBinding(ConstraintLayout root, View divider, AppCompatImageView ivBack,
                                 AppCompatImageView ivBookmark, AppCompatImageView ivShare,
                                 AppCompatImageView ivTextResize) {
        this.root = root;
        this.divider = divider;
        this.ivBack = ivBack;
        this.ivBookmark = ivBookmark;
        this.ivShare = ivShare;
        this.ivTextResize = ivTextResize;
    }

    @Override
    public ConstraintLayout getRoot() { return root; }

    /**
     * The lookups run in the order divider, back, bookmark, share, text resize. id is set just
     * before each lookup, so when the nested chain falls out at the first null, id still holds
     * that view's id. For example, if both back and share are absent, the chain stops at back and
     * the message names back.
     */
    public static ArticleToolbarBinding bind(View view) {
        int id = ViewIds.divider;
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider != null) {
            id = ViewIds.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(view, id);
            if (ivBack != null) {
                id = ViewIds.iv_bookmark;
                AppCompatImageView ivBookmark = ViewBindings.findChildViewById(view, id);
                if (ivBookmark != null) {
                    id = ViewIds.iv_share;
                    AppCompatImageView ivShare = ViewBindings.findChildViewById(view, id);
                    if (ivShare != null) {
                        id = ViewIds.iv_text_resize;
                        AppCompatImageView ivTextResize = ViewBindings.findChildViewById(view, id);
                        if (ivTextResize != null) {
                            // The root is cast only after all children are found. A root that is
                            // not a ConstraintLayout fails here with ClassCastException instead of
                            // the missing-view error.
                            return new ArticleToolbarBinding((ConstraintLayout) view, divider,
                                    ivBack, ivBookmark, ivShare, ivTextResize);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
