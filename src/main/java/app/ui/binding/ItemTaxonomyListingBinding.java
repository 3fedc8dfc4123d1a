/*
 * Wraps a layout whose root is itself a RecyclerView; inflate creates item_taxonomy_listing, and
 * bind casts that root, so root and recyclerView are always the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import androidx.viewbinding.ViewBinding;

public final class ItemTaxonomyListingBinding implements ViewBinding {
    public final RecyclerView root;

    public final RecyclerView recyclerView;

    public ItemTaxonomyListingBinding(RecyclerView root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView getRoot() {
        return root;
    }

    public static ItemTaxonomyListingBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.item_taxonomy_listing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTaxonomyListingBinding bind(View rootView) {
        // No child lookups happen here, so this check is the only guard and gives a
        // NullPointerException with message rootView; a root that is not a RecyclerView fails on
        // the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RecyclerView recyclerView = (RecyclerView) rootView;
        return new ItemTaxonomyListingBinding(recyclerView, recyclerView);
    }
}
