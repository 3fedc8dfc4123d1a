/*
 * Wraps a layout whose root is itself a RecyclerView and exposes that one view under two field
 * names; bind only checks for null and casts, with no child lookups.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Simple binding wrapper for layouts that contain only a RecyclerView root.
 */
public final class SingleRecyclerBinding implements ViewBinding {

    public final RecyclerView recyclerView;

    public final RecyclerView recyclerRoot;

    public SingleRecyclerBinding(RecyclerView recyclerView, RecyclerView recyclerRoot) {
        this.recyclerView = recyclerView;
        this.recyclerRoot = recyclerRoot;
    }

    public static SingleRecyclerBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Anything other than a RecyclerView throws ClassCastException. The same instance fills
        // both fields and is what getRoot returns.
        RecyclerView recycler = (RecyclerView) rootView;
        return new SingleRecyclerBinding(recycler, recycler);
    }

    @Override
    public RecyclerView getRoot() {
        return recyclerView;
    }
}
