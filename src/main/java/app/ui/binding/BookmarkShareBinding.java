/*
 * Exposes the bookmark and share text views of an already inflated layout whose root is a
 * ConstraintLayout. bind looks up tv_bookmark and then tv_share; if either is absent it throws a
 * NullPointerException naming the first missing id, otherwise it returns a binding over the given
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookmarkShareBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView tvBookmark;

    public final TextView tvShare;

    public BookmarkShareBinding(ConstraintLayout rootView, TextView tvBookmark,
            TextView tvShare) {
        this.rootView = rootView;
        this.tvBookmark = tvBookmark;
        this.tvShare = tvShare;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BookmarkShareBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Because tv_bookmark is tried first, a layout lacking both views reports tv_bookmark.
        missingId: {
            id = ViewIds.tv_bookmark;
            TextView tvBookmark = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBookmark == null) {
                break missingId;
            }

            id = ViewIds.tv_share;
            TextView tvShare = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            // The root cast happens last and throws ClassCastException if the passed view is not a
            // ConstraintLayout.
            return new BookmarkShareBinding((ConstraintLayout) rootView, tvBookmark, tvShare);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
