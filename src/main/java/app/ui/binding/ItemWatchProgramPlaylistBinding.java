/*
 * Inflates or binds a ConstraintLayout that must contain a divider view, a RecyclerView and two
 * TextViews. bind resolves divider, rv_program_list, tv_label and tv_seasonInfo in that order and
 * returns a binding only when all four exist; otherwise it throws a NullPointerException naming
 * the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemWatchProgramPlaylistBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * Typed as plain View: bind stores the lookup result without a cast, so any View subclass
     * under the divider ID is accepted.
     */
    public final View divider;

    public final RecyclerView programList;

    public final TextView label;

    public final TextView seasonInfo;

    public ItemWatchProgramPlaylistBinding(ConstraintLayout root, View divider,
            RecyclerView programList, TextView label, TextView seasonInfo) {
        this.root = root;
        this.divider = divider;
        this.programList = programList;
        this.label = label;
        this.seasonInfo = seasonInfo;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemWatchProgramPlaylistBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned binding's root is this view and not parent; addView
        // attaches it only when asked.
        View root = inflater.inflate(LayoutIds.item_watch_program_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemWatchProgramPlaylistBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                id = ViewIds.rv_program_list;
                // Example: divider present, program list missing, so id is rv_program_list at the
                // break and the message names it; the two TextViews are never looked up.
                RecyclerView rvProgramList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (rvProgramList != null) {
                    id = ViewIds.tv_label;
                    TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvLabel != null) {
                        id = ViewIds.tv_seasonInfo;
                        TextView tvSeasonInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvSeasonInfo != null) {
                            return new ItemWatchProgramPlaylistBinding((ConstraintLayout) rootView,
                                    divider, rvProgramList, tvLabel, tvSeasonInfo);
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName expands the last assigned int ID into its full resource name, so the
        // message ends with that view's package:id/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
