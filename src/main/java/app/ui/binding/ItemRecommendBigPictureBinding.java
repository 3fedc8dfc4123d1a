/*
 * Binds a ConstraintLayout card that must contain an image, an options icon, a play icon and a
 * title. inflate builds item_recommend_for_you_big_picture and passes it to bind, which looks the
 * four children up in that order and stops at the first one missing. The one root object fills
 * both root and container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecommendBigPictureBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * Same instance as root; bind passes the single cast rootView for both arguments.
     */
    public final ConstraintLayout container;

    public final ShapeableImageView thumbnail;

    public final AppCompatImageView options;

    public final AppCompatImageView playButton;

    public final TextView title;

    public ItemRecommendBigPictureBinding(ConstraintLayout root, ConstraintLayout container,
            ShapeableImageView thumbnail, AppCompatImageView options, AppCompatImageView playButton,
            TextView title) {
        this.root = root;
        this.container = container;
        this.thumbnail = thumbnail;
        this.options = options;
        this.playButton = playButton;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemRecommendBigPictureBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.item_recommend_for_you_big_picture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRecommendBigPictureBinding bind(View rootView) {
        int id;
        missingId: {
            // Unlike the other bindings, this cast runs before any child is searched, so a root
            // that is not a ConstraintLayout throws ClassCastException even when every child is
            // present.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // Lookup order decides which ID is reported: with iv_image present but iv_options
            // missing, id still holds iv_options when the block breaks, and iv_play and tv_title
            // are never searched.
            id = ViewIds.iv_image;
            ShapeableImageView ivImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivImage != null) {
                id = ViewIds.iv_options;
                AppCompatImageView ivOptions = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivOptions != null) {
                    id = ViewIds.iv_play;
                    AppCompatImageView ivPlay = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivPlay != null) {
                        id = ViewIds.tv_title;
                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvTitle != null) {
                            return new ItemRecommendBigPictureBinding(container, container, ivImage,
                                    ivOptions, ivPlay, tvTitle);
                        }
                    }
                }
            }
            break missingId;
        }
        // Only reached through the break; every success path returns inside the labeled block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
