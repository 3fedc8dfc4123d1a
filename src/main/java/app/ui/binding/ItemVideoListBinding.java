/*
 * Binds an existing ConstraintLayout row that must contain an options icon, a thumbnail, a
 * TimeInfoView and a title. This class offers only bind, so the view must already exist; bind
 * checks the four children in that order and returns only when all are found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import com.obveren.ui.custom_view.TimeInfoView;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemVideoListBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final AppCompatImageView options;

    public final ShapeableImageView thumbnail;

    public final TimeInfoView timeInfo;

    public final TextView title;

    public ItemVideoListBinding(ConstraintLayout root, AppCompatImageView options,
            ShapeableImageView thumbnail, TimeInfoView timeInfo, TextView title) {
        this.root = root;
        this.options = options;
        this.thumbnail = thumbnail;
        this.timeInfo = timeInfo;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemVideoListBinding bind(View rootView) {
        int id;
        // Each nested if guards one lookup, and a null at any level falls through to the break
        // with id holding that lookup's ID. Example: options found, thumbnail missing, so id
        // equals iv_thumbnail, and time_info_view and tv_title are never searched.
        missingId: {
            id = ViewIds.iv_options;
            AppCompatImageView ivOptions = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivOptions != null) {
                id = ViewIds.iv_thumbnail;
                ShapeableImageView ivThumbnail = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivThumbnail != null) {
                    id = ViewIds.time_info_view;
                    TimeInfoView timeInfoView = (TimeInfoView) ViewBindings.findChildViewById(rootView, id);
                    if (timeInfoView != null) {
                        id = ViewIds.tv_title;
                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvTitle != null) {
                            // rootView is cast only after all four lookups succeed; a root that is
                            // not a ConstraintLayout then throws ClassCastException.
                            return new ItemVideoListBinding((ConstraintLayout) rootView, ivOptions,
                                    ivThumbnail, timeInfoView, tvTitle);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
