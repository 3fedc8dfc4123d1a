/*
 * Binds a carousel container item whose ConstraintLayout root holds a divider view and a
 * FrameLayout content area. inflate builds the tree from
 * LayoutIds.item_listen_popular_podcasts_carousel_story_container and hands the root to bind. bind
 * checks divider and then fl_content, and throws a NullPointerException naming the first missing
 * id, otherwise returning the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PodcastCarouselStoryBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final View divider;

    public final FrameLayout flContent;

    public PodcastCarouselStoryBinding(ConstraintLayout rootView, View divider,
            FrameLayout flContent) {
        this.rootView = rootView;
        this.divider = divider;
        this.flContent = flContent;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PodcastCarouselStoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout parameters; the view joins the
        // parent below only when attachToParent is true, and a null parent then fails on addView.
        View root = inflater.inflate(
                LayoutIds.item_listen_popular_podcasts_carousel_story_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PodcastCarouselStoryBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // divider is tried first, so a layout missing both views reports divider; it is kept
            // as a plain View, so no cast can fail for it.
            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.fl_content;
            FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            // The ConstraintLayout cast of the root comes last and throws ClassCastException for
            // any other root type.
            return new PodcastCarouselStoryBinding((ConstraintLayout) rootView, divider, flContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
