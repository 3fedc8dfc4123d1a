/*
 * Creates or wraps a section of thumbnail stories. inflate builds the layout, adds it to parent
 * only when asked, and calls bind, which requires a single RecyclerView child. With only one
 * lookup, bind uses a plain null check instead of a labeled block.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for item_featured_top_story_section_thumbnails: the section's list of thumbnail stories.
 */
public final class ThumbnailSectionBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final RecyclerView rvStories;

    public ThumbnailSectionBinding(LinearLayout rootView, RecyclerView rvStories) {
        this.rootView = rootView;
        this.rvStories = rvStories;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ThumbnailSectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false so the returned view is the section root, then
        // attaches it by hand if requested. parent must be non-null in that case.
        View root = inflater.inflate(LayoutIds.item_featured_top_story_section_thumbnails, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ThumbnailSectionBinding bind(View rootView) {
        // The rvStories field is filled from the rv_thumbnail_stories id.
        int id = ViewIds.rv_thumbnail_stories;
        RecyclerView rvStories = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (rvStories == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ThumbnailSectionBinding((LinearLayout) rootView, rvStories);
    }
}
