/*
 * Binds a LinearLayout root that must contain a child with ID skeleton_loading_view. bind looks it
 * up and returns the binding, or throws an exception naming that ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SkeletonLoadingBinding implements ViewBinding {
    public final LinearLayout rootField;

    public final View skeletonLoadingView;

    public SkeletonLoadingBinding(LinearLayout rootView, View skeletonLoadingView) {
        this.rootField = rootView;
        this.skeletonLoadingView = skeletonLoadingView;
    }


    public static SkeletonLoadingBinding bind(View rootView) {

        // With a single lookup there is no labelled block; the error is thrown inline.
        int id = ViewIds.skeleton_loading_view;
        View skeletonLoadingView = ViewBindings.findChildViewById(rootView, id);
        if (skeletonLoadingView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast comes after the lookup, so a root that has the child but is not a
        // LinearLayout throws ClassCastException.
        return new SkeletonLoadingBinding((LinearLayout) rootView, skeletonLoadingView);
    }


    @Override
    public LinearLayout getRoot() {
        return rootField;
    }
}
