/*
 * Inflates or binds a ConstraintLayout that must contain a thumbnail image, a RelativeLayout and a
 * FrameLayout. inflate builds item_video_player without attaching it, adds it to parent if asked,
 * then calls bind, which resolves the three children in order and throws for the first one it
 * cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemVideoPlayerBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ShapeableImageView thumbnail;

    public final RelativeLayout parentLayout;

    public final FrameLayout videoContainer;

    public ItemVideoPlayerBinding(ConstraintLayout root, ShapeableImageView thumbnail,
            RelativeLayout parentLayout, FrameLayout videoContainer) {
        this.root = root;
        this.thumbnail = thumbnail;
        this.parentLayout = parentLayout;
        this.videoContainer = videoContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemVideoPlayerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the new view rather than parent; attaching
        // happens through addView only when attachToParent is true.
        View root = inflater.inflate(LayoutIds.item_video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemVideoPlayerBinding bind(View rootView) {
        int id;
        missingId: {
            // The thumbnail is checked first, so when several children are missing only
            // iv_thumbnail is named in the message.
            id = ViewIds.iv_thumbnail;
            ShapeableImageView ivThumbnail = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail != null) {
                id = ViewIds.parent_rl;
                RelativeLayout parentRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                if (parentRl != null) {
                    id = ViewIds.video_container;
                    FrameLayout videoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (videoContainer != null) {
                        // All three were found; the root cast comes last, and after this the
                        // binding holds direct references and does no further lookups.
                        return new ItemVideoPlayerBinding((ConstraintLayout) rootView, ivThumbnail,
                                parentRl, videoContainer);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
