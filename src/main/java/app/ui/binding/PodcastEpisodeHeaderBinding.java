/*
 * Binds the podcast episode listing header, a ConstraintLayout with label and season text views.
 * inflate produces the view detached, attaches it to the parent on request, and calls bind. bind
 * requires both children and reports the first missing one by resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding wrapper for {@code item_podcast_episode_listing_header}.
 */
public final class PodcastEpisodeHeaderBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    public final TextView label;
    public final TextView season;

    public PodcastEpisodeHeaderBinding(ConstraintLayout rootLayout, TextView label, TextView season) {
        this.rootLayout = rootLayout;
        this.label = label;
        this.season = season;
    }

    public static PodcastEpisodeHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.item_podcast_episode_listing_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The label is checked before the season, so when both are missing the error names tv_label; a
     * found label with a missing season names tv_season.
     */
    public static PodcastEpisodeHeaderBinding bind(View rootView) {
        int id = ViewIds.tv_label;
        TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (label != null) {
            id = ViewIds.tv_season;
            TextView season = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (season != null) {
                // The root is cast only after both children exist, so a wrong root type surfaces
                // as ClassCastException rather than as a missing-view error.
                return new PodcastEpisodeHeaderBinding((ConstraintLayout) rootView, label, season);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
