/*
 * Binds a list item layout whose ConstraintLayout root holds a RecyclerView. inflate creates the
 * view from LayoutIds.item_double_featured_story, optionally adds it to the parent, and hands it
 * to bind. bind exposes the root twice, as rootView and as container, and requires the
 * rv_double_story child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DoubleFeaturedStoryBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout container;

    public final RecyclerView rvDoubleStory;

    public DoubleFeaturedStoryBinding(ConstraintLayout rootView, ConstraintLayout container,
            RecyclerView rvDoubleStory) {
        this.rootView = rootView;
        this.container = container;
        this.rvDoubleStory = rvDoubleStory;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DoubleFeaturedStoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only lends layout parameters here; adding is left to the attachToParent check
        // so the caller decides, and a null parent is allowed only when that flag is false.
        View root = inflater.inflate(LayoutIds.item_double_featured_story, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DoubleFeaturedStoryBinding bind(View rootView) {
        // The root is cast before any lookup, so a non-ConstraintLayout root fails with
        // ClassCastException even when the RecyclerView is present.
        ConstraintLayout container = (ConstraintLayout) rootView;

        int id = ViewIds.rv_double_story;
        RecyclerView rvDoubleStory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (rvDoubleStory == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The same root object fills both rootView and container, so changes through either field
        // affect one view.
        return new DoubleFeaturedStoryBinding(container, container, rvDoubleStory);
    }
}
