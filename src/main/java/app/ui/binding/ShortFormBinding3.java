/*
 * Binds a ConstraintLayout root that holds an inner ConstraintLayout and a loading container. bind
 * requires both children and throws naming the first missing one.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class ShortFormBinding3 implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout clShortFormRoot;
    public final View shortsLoadingContainer;

    public ShortFormBinding3(ConstraintLayout root, ConstraintLayout clShortFormRoot, View shortsLoadingContainer) {
        this.root = root;
        this.clShortFormRoot = clShortFormRoot;
        this.shortsLoadingContainer = shortsLoadingContainer;
    }

    @Override
    public ConstraintLayout getRoot() { return root; }

    /**
     * The local called root is the inner cl_short_form_root child, not the binding's root. The
     * binding's root is rootView, cast at construction. id tracks the lookup in progress, so a
     * failure names cl_short_form_root or shorts_loading_container.
     */
    public static ShortFormBinding3 bind(View rootView) {
        int id = ViewIds.cl_short_form_root;
        ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
        if (root != null) {
            id = ViewIds.shorts_loading_container;
            View loading = ViewBindings.findChildViewById(rootView, id);
            if (loading != null) {
                return new ShortFormBinding3((ConstraintLayout) rootView, root, loading);
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
