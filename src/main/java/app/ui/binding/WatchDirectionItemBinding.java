/*
 * Binds the item_watch_direction_carousel layout: a ConstraintLayout root holding a content image,
 * play and options icons, a TimeInfoView, and category and title text. inflate always inflates
 * without attaching and delegates to bind. bind checks the six children in field order and throws
 * a NullPointerException that names the first absent ID. Only then does it cast the root and build
 * the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveren.ui.custom_view.TimeInfoView;
import com.google.android.material.imageview.ShapeableImageView;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class WatchDirectionItemBinding implements ViewBinding{

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView icPlay;

    @NonNull
    public final ShapeableImageView ivContent;

    @NonNull
    public final AppCompatImageView ivOptions;

    /**
     * The view with time_info_view must be a TimeInfoView or a subclass, or the inferred cast in
     * bind throws.
     */
    @NonNull
    public final TimeInfoView timeInfoView;

    @NonNull
    public final TextView tvCategory;

    @NonNull
    public final TextView tvTitle;

    public WatchDirectionItemBinding(@NonNull ConstraintLayout root,
                                      @NonNull AppCompatImageView icPlay, @NonNull ShapeableImageView ivContent,
                                      @NonNull AppCompatImageView ivOptions, @NonNull TimeInfoView timeInfoView,
                                      @NonNull TextView tvCategory, @NonNull TextView tvTitle) {
        this.root = root;
        this.icPlay = icPlay;
        this.ivContent = ivContent;
        this.ivOptions = ivOptions;
        this.timeInfoView = timeInfoView;
        this.tvCategory = tvCategory;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static WatchDirectionItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false gives the root layout params for that parent
        // yet returns the root itself, so bind receives the item view and not the parent.
        View root = inflater.inflate(LayoutIds.item_watch_direction_carousel, parent, false);
        // The root is added to parent only after inflation and before binding.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WatchDirectionItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        // id is reassigned before each lookup, and a null result breaks out past the return; e.g.
        // if ic_play, iv_content and iv_options are present but time_info_view is not, the
        // exception names time_info_view and the category and title lookups never run.
        missingId:
        {
            id = ViewIds.ic_play;
            AppCompatImageView icPlay = ViewBindings.findChildViewById(rootView, id);
            if (icPlay == null) {
                break missingId;
            }

            id = ViewIds.iv_content;
            ShapeableImageView ivContent = ViewBindings.findChildViewById(rootView, id);
            if (ivContent == null) {
                break missingId;
            }

            id = ViewIds.iv_options;
            AppCompatImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
            if (ivOptions == null) {
                break missingId;
            }

            id = ViewIds.time_info_view;
            TimeInfoView timeInfoView = ViewBindings.findChildViewById(rootView, id);
            if (timeInfoView == null) {
                break missingId;
            }

            id = ViewIds.tv_category;
            TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvCategory == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast is the last step, so a non-ConstraintLayout root passes all lookups
            // and throws ClassCastException here.
            return new WatchDirectionItemBinding((ConstraintLayout) rootView, icPlay, ivContent,
                    ivOptions, timeInfoView, tvCategory, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));    }
}
