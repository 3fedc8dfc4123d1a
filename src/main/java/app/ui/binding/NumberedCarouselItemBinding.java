/*
 * Binds the numbered carousel item, whose layout from LayoutIds.item_watch_numbered_carousel is a
 * single FrameLayout. bind casts the root and stores it as both rootField and frame. inflate
 * builds the view and adds it to parent if asked before binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.res.LayoutIds;
import androidx.viewbinding.ViewBinding;

public final class NumberedCarouselItemBinding implements ViewBinding {
    public final FrameLayout rootField;

    public final FrameLayout frame;

    public NumberedCarouselItemBinding(FrameLayout rootView, FrameLayout frame) {
        this.rootField = rootView;
        this.frame = frame;
    }


    public static NumberedCarouselItemBinding bind( View rootView) {

        // Null must be rejected explicitly because the cast below accepts it.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout frame = (FrameLayout) rootView;

        return new NumberedCarouselItemBinding((FrameLayout) rootView, frame);
    }


    public static NumberedCarouselItemBinding inflate( LayoutInflater inflater,  ViewGroup parent, boolean attachToParent) {

        View root = inflater.inflate(LayoutIds.item_watch_numbered_carousel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    @Override
    public FrameLayout getRoot() {
        return rootField;
    }
}
