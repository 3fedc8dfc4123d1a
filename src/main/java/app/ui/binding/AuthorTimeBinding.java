/*
 * Wraps a byline block of avatars, author names, a sponsor label and list, and published and
 * updated time rows, all found inside a caller-supplied root view. bind checks nine children in a
 * fixed order and returns a binding only when every one is present. Each nesting level has its own
 * throw, but all of them report whatever id was last assigned, which is the first child that came
 * back null. The root is stored as a plain View and is never cast, so any view type works as the
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class AuthorTimeBinding implements ViewBinding {
    /**
     * Typed as plain View, so getRoot returns View and callers needing a layout subclass must cast
     * it themselves.
     */
    public final View root;
    public final FrameLayout flAvatars;
    public final LinearLayout publishedTimeView;
    public final RecyclerView rvSponsor;
    public final LinearLayout timeView;
    public final TextView tvAuthorNames;
    public final TextView tvSponsor;
    public final TextView tvTime;
    public final TextView tvUpdatedTime;
    public final LinearLayout updateTimeView;

    public AuthorTimeBinding(View root, FrameLayout flAvatars, LinearLayout publishedTimeView, RecyclerView rvSponsor, LinearLayout timeView, TextView tvAuthorNames, TextView tvSponsor, TextView tvTime, TextView tvUpdatedTime, LinearLayout updateTimeView) {
        this.root = root;
        this.flAvatars = flAvatars;
        this.publishedTimeView = publishedTimeView;
        this.rvSponsor = rvSponsor;
        this.timeView = timeView;
        this.tvAuthorNames = tvAuthorNames;
        this.tvSponsor = tvSponsor;
        this.tvTime = tvTime;
        this.tvUpdatedTime = tvUpdatedTime;
        this.updateTimeView = updateTimeView;
    }

    @Override
    public View getRoot() { return root; }

    /**
     * id is reassigned before every lookup and never afterwards. Whichever throw runs, id
     * therefore names the first child that was not found, in the order avatars, published time,
     * sponsor list, time row, author names, sponsor text, time, updated time, update row.
     */
    public static AuthorTimeBinding bind(View rootView) {
        int id = ViewIds.fl_avatars;
        FrameLayout flAvatars = ViewBindings.findChildViewById(rootView, id);
        if (flAvatars != null) {
            id = ViewIds.published_time_view;
            LinearLayout publishedTimeView = ViewBindings.findChildViewById(rootView, id);
            if (publishedTimeView != null) {
                id = ViewIds.rv_sponsor;
                RecyclerView rvSponsor = ViewBindings.findChildViewById(rootView, id);
                if (rvSponsor != null) {
                    id = ViewIds.time_view;
                    LinearLayout timeView = ViewBindings.findChildViewById(rootView, id);
                    if (timeView != null) {
                        id = ViewIds.tv_author_names;
                        TextView tvAuthorNames = ViewBindings.findChildViewById(rootView, id);
                        if (tvAuthorNames != null) {
                            id = ViewIds.tv_sponsor;
                            TextView tvSponsor = ViewBindings.findChildViewById(rootView, id);
                            if (tvSponsor != null) {
                                id = ViewIds.tv_time;
                                TextView tvTime = ViewBindings.findChildViewById(rootView, id);
                                if (tvTime != null) {
                                    id = ViewIds.tv_updated_time;
                                    TextView tvUpdatedTime = ViewBindings.findChildViewById(rootView, id);
                                    if (tvUpdatedTime != null) {
                                        id = ViewIds.update_time_view;
                                        LinearLayout updateTimeView = ViewBindings.findChildViewById(rootView, id);
                                        if (updateTimeView != null) {
                                            // rootView is passed without a cast, so this path
                                            // cannot raise ClassCastException.
                                            return new AuthorTimeBinding(rootView, flAvatars, publishedTimeView,
                                                    rvSponsor, timeView, tvAuthorNames, tvSponsor, tvTime,
                                                    tvUpdatedTime, updateTimeView);
                                        }
                                    }
                                    // Reached from two cases: tvUpdatedTime is null, so id is
                                    // tv_updated_time, or tvUpdatedTime was found and
                                    // updateTimeView is null, so id is update_time_view.
                                    String name = rootView.getResources().getResourceName(id);
                                    throw new NullPointerException("Missing required view with ID: ".concat(name));
                                }
                                // Reached when tvTime is null. Every earlier lookup succeeded, so
                                // id holds tv_time.
                                String name = rootView.getResources().getResourceName(id);
                                throw new NullPointerException("Missing required view with ID: ".concat(name));
                            }
                            String name = rootView.getResources().getResourceName(id);
                            throw new NullPointerException("Missing required view with ID: ".concat(name));
                        }
                        String name = rootView.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: ".concat(name));
                    }
                    // Reached when timeView is null, after the avatars, published time and sponsor
                    // list were all found.
                    String name = rootView.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(name));
                }
                String name = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(name));
            }
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        // Reached only when the very first lookup fails. id still holds fl_avatars from its
        // initial assignment.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
