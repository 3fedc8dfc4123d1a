/*
 * Binds the tablet featured-story item inflated from
 * LayoutIds.item_listen_taxonomy_featured_story_tablet. It collects two guidelines, a play icon,
 * an image, an options icon and a title text from under the root. bind checks each required ID in
 * order and throws with the resource name of the first one missing. inflate inflates, attaches if
 * asked, then delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeaturedStoryTabletBinding implements ViewBinding {
    public final ConstraintLayout rootField;

    /**
     * Same object as rootField; bind fills both from the one root view.
     */
    public final ConstraintLayout layout;

    public final Guideline guidelineEnd;

    public final Guideline guidelineStart;

    public final AppCompatImageView playIcon;

    public final ShapeableImageView image;

    public final AppCompatImageView optionsIcon;

    public final TextView titleText;

    public FeaturedStoryTabletBinding(ConstraintLayout rootView, ConstraintLayout layout,
        Guideline guidelineEnd, Guideline guidelineStart, AppCompatImageView playIcon,
        ShapeableImageView image, AppCompatImageView optionsIcon, TextView titleText) {
        this.rootField = rootView;
        this.layout = layout;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.playIcon = playIcon;
        this.image = image;
        this.optionsIcon = optionsIcon;
        this.titleText = titleText;
    }


    public static FeaturedStoryTabletBinding bind(View rootView) {

        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a ConstraintLayout fails
            // with ClassCastException before any missing-ID check can run.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            // Guidelines are looked up like any other child, so a layout without guideline_end
            // fails here even though a guideline draws nothing.
            id = ViewIds.guideline_end;
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = ViewIds.guideline_start;
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = ViewIds.ic_play;
            AppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_image;
            ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = ViewIds.iv_options;
            AppCompatImageView optionsIcon = ViewBindings.findChildViewById(rootView, id);
            if (optionsIcon == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new FeaturedStoryTabletBinding((ConstraintLayout) rootView, layout,
                guidelineEnd, guidelineStart, playIcon, image, optionsIcon, titleText);
        }
        // Example: if guideline_end, guideline_start and ic_play are all found but iv_image is
        // absent, id is ViewIds.iv_image here, and its resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    public static FeaturedStoryTabletBinding inflate( LayoutInflater inflater,  ViewGroup parent,
         boolean attachToParent) {

        // Inflated against parent without attaching, so the returned view is the item root that
        // bind expects. Attachment, when asked for, happens through addView and needs a non-null
        // parent.
        View root = inflater.inflate(LayoutIds.item_listen_taxonomy_featured_story_tablet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    @Override
    public ConstraintLayout getRoot() {
        return rootField;
    }
}
