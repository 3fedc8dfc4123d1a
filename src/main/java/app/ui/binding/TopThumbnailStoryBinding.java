/*
 * Binds a top-story item whose ConstraintLayout root holds an optional divider and a required
 * inner content view. The inner view is handed to TopStoryBinding.bind, so this binding nests
 * another binding as a field. inflate inflates the item layout, optionally attaches it, and then
 * binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class TopThumbnailStoryBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View divider;
    /**
     * A nested binding built from the inner_top_content child. Its own fields are reached through
     * this reference.
     */
    public final TopStoryBinding innerTopContent;
    public final ConstraintLayout layout;

    public TopThumbnailStoryBinding(ConstraintLayout root, View divider, TopStoryBinding innerTopContent, ConstraintLayout layout) {
        this.root = root;
        this.divider = divider;
        this.innerTopContent = innerTopContent;
        this.layout = layout;
    }

    @Override
    public ConstraintLayout getRoot() { return root; }

    public static TopThumbnailStoryBinding bind(View rootView) {
        int id = ViewIds.divider;
        // the divider is optional, so it is not null-checked
        View divider = ViewBindings.findChildViewById(rootView, id);
        // contentId is kept separate from id, so the throw below names inner_top_content. id only
        // ever holds the divider's id, and that view is never null-checked.
        int contentId = ViewIds.inner_top_content;
        View contentView = ViewBindings.findChildViewById(rootView, contentId);
        if (contentView != null) {
            // Any exception thrown inside TopStoryBinding.bind is not caught here and reaches the
            // caller unchanged.
            TopStoryBinding inner = TopStoryBinding.bind(contentView);
            // root and layout receive the same cast rootView, so both fields reference one object.
            return new TopThumbnailStoryBinding((ConstraintLayout) rootView, divider, inner, (ConstraintLayout) rootView);
        }
        String name = rootView.getResources().getResourceName(contentId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static TopThumbnailStoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflated against parent without attaching. attach decides the addView call, which needs
        // a non-null parent.
        View v = inflater.inflate(LayoutIds.item_top_thumbnail_story_primary, parent, false);
        if (attach) parent.addView(v);
        return bind(v);
    }
}
