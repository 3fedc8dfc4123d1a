/*
 * Binds the video details player layout from LayoutIds.item_video_details_player: a
 * ConstraintLayout root with a thumbnail image, a RelativeLayout and a FrameLayout video
 * container. inflate creates the view and attaches it if asked. bind then finds the three children
 * in order and throws, naming the first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoDetailsPlayerBinding implements ViewBinding {
    public final ConstraintLayout rootField;

    public final ShapeableImageView thumbnail;

    public final RelativeLayout parentLayout;

    public final FrameLayout videoContainer;

    public VideoDetailsPlayerBinding(ConstraintLayout rootView, ShapeableImageView thumbnail,
        RelativeLayout parentLayout, FrameLayout videoContainer) {
        this.rootField = rootView;
        this.thumbnail = thumbnail;
        this.parentLayout = parentLayout;
        this.videoContainer = videoContainer;
    }


    public static VideoDetailsPlayerBinding bind(View rootView) {

        int id;
        // A failed search breaks out here with id still set, skipping the remaining searches and
        // the return.
        missingId: {
            id = ViewIds.iv_thumbnail;
            ShapeableImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = ViewIds.parent_rl;
            RelativeLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
            if (parentLayout == null) {
                break missingId;
            }

            id = ViewIds.video_container;
            FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            // The root is cast only after all three children are found.
            return new VideoDetailsPlayerBinding((ConstraintLayout) rootView, thumbnail,
                parentLayout, videoContainer);
        }
        // Example: with iv_thumbnail and parent_rl found but video_container absent, id is
        // ViewIds.video_container and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    public static VideoDetailsPlayerBinding inflate( LayoutInflater inflater,
         ViewGroup parent,  boolean attachToParent) {

        // attachToRoot is false so inflate returns the new root rather than parent, and bind
        // receives the item view.
        View root = inflater.inflate(LayoutIds.item_video_details_player, parent, false);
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
