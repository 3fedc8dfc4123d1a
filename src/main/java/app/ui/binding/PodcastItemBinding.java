/*
 * Exposes a podcast row's listen icon, duration text and release date text from an already
 * inflated layout with a ConstraintLayout root. bind looks up ic_listen, tv_duration and
 * tv_release_date in that order. It returns a binding when all are present and otherwise throws a
 * NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PodcastItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatImageView icListen;

    public final TextView tvDuration;

    public final TextView tvReleaseDate;

    public PodcastItemBinding(ConstraintLayout rootView, AppCompatImageView icListen,
            TextView tvDuration, TextView tvReleaseDate) {
        this.rootView = rootView;
        this.icListen = icListen;
        this.tvDuration = tvDuration;
        this.tvReleaseDate = tvReleaseDate;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PodcastItemBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // With tv_duration and tv_release_date both missing, the message names tv_duration because
        // control leaves the block at the first failed check.
        missingId: {
            id = ViewIds.ic_listen;
            // The icon must be an AppCompatImageView or a subclass; a plain ImageView under
            // ic_listen would fail this cast with ClassCastException.
            AppCompatImageView icListen = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icListen == null) {
                break missingId;
            }

            id = ViewIds.tv_duration;
            TextView tvDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = ViewIds.tv_release_date;
            TextView tvReleaseDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReleaseDate == null) {
                break missingId;
            }

            // The root cast runs last, so a wrong root type is reported as ClassCastException only
            // after every child lookup has passed.
            return new PodcastItemBinding((ConstraintLayout) rootView, icListen, tvDuration,
                    tvReleaseDate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
