/*
 * Gives typed access to the upcoming-radio item: a schedule link, a time and a title text view
 * under a LinearLayout root. inflate creates the row detached, optionally adds it to the parent,
 * and defers to bind. bind finds the three text views in order and fails on the first one that is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding wrapper for {@code item_listen_hero_radio_upcoming}.
 */
public final class ListenHeroRadioUpcomingBinding implements ViewBinding {

    public final LinearLayout rootLayout;
    public final TextView fullScheduleLink;
    public final TextView time;
    public final TextView title;

    public ListenHeroRadioUpcomingBinding(
            LinearLayout rootLayout,
            TextView fullScheduleLink,
            TextView time,
            TextView title
    ) {
        this.rootLayout = rootLayout;
        this.fullScheduleLink = fullScheduleLink;
        this.time = time;
        this.title = title;
    }

    public static ListenHeroRadioUpcomingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.item_listen_hero_radio_upcoming, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run schedule link, then time, then title, with id holding the last one tried. For
     * example, with the link and time present but tv_title missing, the throw at the end names
     * tv_title.
     */
    public static ListenHeroRadioUpcomingBinding bind(View rootView) {
        int id = ViewIds.tv_full_schedule;
        TextView fullScheduleLink = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (fullScheduleLink != null) {
            id = ViewIds.tv_time;
            TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (time != null) {
                id = ViewIds.tv_title;
                TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    // Reached only when all three lookups succeed; the root must be a LinearLayout
                    // or the cast throws.
                    return new ListenHeroRadioUpcomingBinding((LinearLayout) rootView, fullScheduleLink, time, title);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
