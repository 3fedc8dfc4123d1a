/*
 * Gives typed access to the watch featured-direction story item through sixteen view fields.
 * inflate builds the view detached, attaches it on request, and hands it to bind. bind looks
 * children up in a fixed order, and ten of them are required: a missing one ends binding with a
 * NullPointerException naming its id. The feature layout, divider, content frame and both
 * carousels are optional and may be stored as null, so callers must null-check those five fields
 * before use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;
import com.obveren.ui.custom_view.TimeInfoView;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding wrapper for {@code item_watch_featured_direction_story}.
 */
public final class WatchFeaturedDirectionStoryBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    /**
     * May be null, since bind never checks it.
     */
    public final ConstraintLayout featureLayout;
    public final ConstraintLayout topLayout;
    /**
     * divider and contentFrame may be null, because bind looks them up without checks.
     */
    public final View divider;
    public final FrameLayout contentFrame;
    public final Guideline endGuideline;
    public final Guideline startGuideline;
    public final AppCompatImageView playIcon;
    public final ShapeableImageView image;
    public final AppCompatImageView optionsIcon;
    /**
     * Both carousels may be null for the same reason.
     */
    public final RecyclerView carousel;
    public final RecyclerView secondaryCarousel;
    public final TimeInfoView timeInfo;
    public final TextView category;
    public final TextView description;
    public final TextView title;

    /**
     * Stores the given references unchanged; when the instance comes from bind, the five optional
     * fields may be null.
     */
    public WatchFeaturedDirectionStoryBinding(
            ConstraintLayout rootLayout,
            ConstraintLayout featureLayout,
            ConstraintLayout topLayout,
            View divider,
            FrameLayout contentFrame,
            Guideline endGuideline,
            Guideline startGuideline,
            AppCompatImageView playIcon,
            ShapeableImageView image,
            AppCompatImageView optionsIcon,
            RecyclerView carousel,
            RecyclerView secondaryCarousel,
            TimeInfoView timeInfo,
            TextView category,
            TextView description,
            TextView title
    ) {
        this.rootLayout = rootLayout;
        this.featureLayout = featureLayout;
        this.topLayout = topLayout;
        this.divider = divider;
        this.contentFrame = contentFrame;
        this.endGuideline = endGuideline;
        this.startGuideline = startGuideline;
        this.playIcon = playIcon;
        this.image = image;
        this.optionsIcon = optionsIcon;
        this.carousel = carousel;
        this.secondaryCarousel = secondaryCarousel;
        this.timeInfo = timeInfo;
        this.category = category;
        this.description = description;
        this.title = title;
    }

    /**
     * Passes the parent only so inflation can build layout params, then adds the view itself when
     * attachToParent is true.
     */
    public static WatchFeaturedDirectionStoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.item_watch_featured_direction_story, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WatchFeaturedDirectionStoryBinding bind(View rootView) {
        // featureLayout is fetched first but never checked, and id is overwritten right away, so
        // cl_feature never appears in an error message.
        int id = ViewIds.cl_feature;
        ConstraintLayout featureLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        id = ViewIds.cl_top;
        ConstraintLayout topLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (topLayout != null) {
            // Optional lookups pass their ViewIds directly and leave id at cl_top. Any later
            // failure sets id to the required view being checked, so optional ids are never
            // reported.
            View divider = ViewBindings.findChildViewById(rootView, ViewIds.divider);
            FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, ViewIds.fl_content);
            id = ViewIds.guideline_end;
            Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (endGuideline != null) {
                id = ViewIds.guideline_start;
                Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                if (startGuideline != null) {
                    id = ViewIds.ic_play;
                    AppCompatImageView playIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (playIcon != null) {
                        id = ViewIds.iv_image;
                        ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                        if (image != null) {
                            id = ViewIds.iv_options;
                            AppCompatImageView optionsIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                            if (optionsIcon != null) {
                                // If rv_carousel or rv_carousel_secondary is absent, binding
                                // continues and that field is null.
                                RecyclerView carousel = (RecyclerView) ViewBindings.findChildViewById(rootView, ViewIds.rv_carousel);
                                RecyclerView secondaryCarousel = (RecyclerView) ViewBindings.findChildViewById(rootView, ViewIds.rv_carousel_secondary);
                                id = ViewIds.time_info_view;
                                TimeInfoView timeInfo = (TimeInfoView) ViewBindings.findChildViewById(rootView, id);
                                if (timeInfo != null) {
                                    id = ViewIds.tv_category;
                                    TextView category = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (category != null) {
                                        id = ViewIds.tv_description;
                                        TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (description != null) {
                                            id = ViewIds.tv_title;
                                            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (title != null) {
                                                // The root is cast last; a root that is not a
                                                // ConstraintLayout throws ClassCastException only
                                                // after all ten required children are found.
                                                return new WatchFeaturedDirectionStoryBinding((ConstraintLayout) rootView, featureLayout, topLayout, divider, contentFrame, endGuideline, startGuideline, playIcon, image, optionsIcon, carousel, secondaryCarousel, timeInfo, category, description, title);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with cl_top, both guidelines and ic_play present but iv_image missing, id
        // equals ViewIds.iv_image and the message is the prefix plus its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root view passed to bind, not featureLayout or topLayout.
        return rootLayout;
    }
}
