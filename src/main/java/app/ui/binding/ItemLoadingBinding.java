/*
 * Wraps a FrameLayout that has no required children: bind only null-checks and casts the root, and
 * inflate creates item_loading and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.res.LayoutIds;
import androidx.viewbinding.ViewBinding;

public final class ItemLoadingBinding implements ViewBinding {
    public final FrameLayout root;

    public ItemLoadingBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ItemLoadingBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.item_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemLoadingBinding bind(View rootView) {
        // With no child lookups there is no ID to report, so a null rootView gets its own
        // NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemLoadingBinding((FrameLayout) rootView);
    }
}
