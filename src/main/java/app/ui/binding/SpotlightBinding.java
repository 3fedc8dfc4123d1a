/*
 * Binds a spotlight item whose ConstraintLayout root holds one ShapeableImageView. inflate builds
 * the view from LayoutIds.item_spotlight, adds it to the parent only if asked, and passes it to
 * bind. bind requires iv_spotlight and throws a NullPointerException naming that id when it is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpotlightBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ShapeableImageView ivSpotlight;

    public SpotlightBinding(ConstraintLayout rootView, ShapeableImageView ivSpotlight) {
        this.rootView = rootView;
        this.ivSpotlight = ivSpotlight;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SpotlightBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent lends layout parameters without taking the view; a null parent is fine here
        // but fails on addView when attachToParent is true.
        View root = inflater.inflate(LayoutIds.item_spotlight, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SpotlightBinding bind(View rootView) {
        // With a single required child there is no labelled block: the one failure path is handled
        // inline.
        int id = ViewIds.iv_spotlight;
        ShapeableImageView ivSpotlight = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivSpotlight == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast follows the child lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException only after iv_spotlight was found.
        return new SpotlightBinding((ConstraintLayout) rootView, ivSpotlight);
    }
}
