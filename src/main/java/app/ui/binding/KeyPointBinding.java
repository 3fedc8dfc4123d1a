/*
 * Binds a key-point layout that is inflated straight into a caller-supplied parent, exposing a
 * Barrier, two plain views and three text views. inflate adds the layout's views to the parent and
 * binds the parent itself, so the binding's root is the parent rather than a view of this layout.
 * bind checks six ids in order and throws a NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KeyPointBinding implements ViewBinding {
    /**
     * Typed only as View because inflate makes the caller's parent the root, so it can be any
     * container, and bind never casts it.
     */
    public final View rootView;

    public final Barrier barrier;

    public final View divider;

    public final View indicator;

    public final TextView tvDescription;

    public final TextView tvMore;

    public final TextView tvTime;

    public KeyPointBinding(View rootView, Barrier barrier, View divider, View indicator,
            TextView tvDescription, TextView tvMore, TextView tvTime) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.divider = divider;
        this.indicator = indicator;
        this.tvDescription = tvDescription;
        this.tvMore = tvMore;
        this.tvTime = tvTime;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Unlike the three-argument inflate of other bindings, this one has no attach choice: the
     * views are always added to the parent, which must not be null.
     */
    public static KeyPointBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The layout is inflated into the parent, which then serves as the root.
        inflater.inflate(LayoutIds.view_key_point, parent);
        // Calling inflate twice on the same parent adds a second copy of the views, and the
        // lookups in bind then return whichever match the search reaches first.
        return bind(parent);
    }

    public static KeyPointBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Order is barrier, divider, indicator, tv_description, tv_more, tv_time; with only
        // tv_more and tv_time absent, the message names tv_more.
        missingId: {
            id = ViewIds.barrier;
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = ViewIds.divider;
            // divider and indicator are kept as plain View, so any view type is accepted under
            // these ids without a cast.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.indicator;
            View indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = ViewIds.tv_description;
            TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = ViewIds.tv_more;
            TextView tvMore = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = ViewIds.tv_time;
            TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // rootView is passed on uncast, so this bind cannot fail with ClassCastException on
            // the root, only on a child of the wrong type.
            return new KeyPointBinding(rootView, barrier, divider, indicator, tvDescription, tvMore,
                    tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
