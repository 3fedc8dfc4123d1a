/*
 * Binds a story container that holds content and feature blocks, a top bar, image and play
 * overlays, an options icon, two carousel lists, time info, category, title and description texts,
 * and a video frame. bind looks up all eighteen children but enforces only the divider. Every
 * other field may be null, depending on which of these views the inflated layout contains. inflate
 * inflates the container layout, optionally attaches it, and then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;
import com.obveren.ui.custom_view.TimeInfoView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Only root and divider are guaranteed non-null after bind. Callers must null-check every other
 * view field before using it.
 */
public final class WatchDirectionCarouselStoryBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout clContent;
    public final ConstraintLayout clFeature;
    public final ConstraintLayout clTop;
    public final View divider;
    public final FrameLayout flContent;
    public final Guideline guidelineEnd;
    public final Guideline guidelineStart;
    public final AppCompatImageView icPlay;
    public final ShapeableImageView ivImage;
    public final AppCompatImageView ivOptions;
    public final RelativeLayout llImage;
    public final RecyclerView rvCarousel;
    public final RecyclerView rvCarouselSecondary;
    public final TimeInfoView timeInfoView;
    public final TextView tvCategory;
    public final TextView tvDescription;
    public final TextView tvTitle;
    public final FrameLayout videoContainer;

    public WatchDirectionCarouselStoryBinding(ConstraintLayout root, ConstraintLayout clContent, ConstraintLayout clFeature, ConstraintLayout clTop, View divider, FrameLayout flContent, Guideline guidelineEnd, Guideline guidelineStart, AppCompatImageView icPlay, ShapeableImageView ivImage, AppCompatImageView ivOptions, RelativeLayout llImage, RecyclerView rvCarousel, RecyclerView rvCarouselSecondary, TimeInfoView timeInfoView, TextView tvCategory, TextView tvDescription, TextView tvTitle, FrameLayout videoContainer) {
        this.root = root;
        this.clContent = clContent;
        this.clFeature = clFeature;
        this.clTop = clTop;
        this.divider = divider;
        this.flContent = flContent;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.icPlay = icPlay;
        this.ivImage = ivImage;
        this.ivOptions = ivOptions;
        this.llImage = llImage;
        this.rvCarousel = rvCarousel;
        this.rvCarouselSecondary = rvCarouselSecondary;
        this.timeInfoView = timeInfoView;
        this.tvCategory = tvCategory;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        this.videoContainer = videoContainer;
    }

    @Override
    public ConstraintLayout getRoot() { return root; }

    /**
     * clContent, clFeature and clTop are looked up before the divider check. Their results are
     * simply discarded if the divider turns out to be missing.
     */
    public static WatchDirectionCarouselStoryBinding bind(View view) {
        int id = ViewIds.cl_content;
        ConstraintLayout clContent = ViewBindings.findChildViewById(view, id);
        int id2 = ViewIds.cl_feature;
        ConstraintLayout clFeature = ViewBindings.findChildViewById(view, id2);
        int id3 = ViewIds.cl_top;
        ConstraintLayout clTop = ViewBindings.findChildViewById(view, id3);
        int id4 = ViewIds.divider;
        // only the divider is required in every variant of this layout
        View divider = ViewBindings.findChildViewById(view, id4);
        // This is the one throw in this bind. Its message names the divider id.
        if (divider == null) {
            String name = view.getResources().getResourceName(id4);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        // From here on no lookup is checked, so a missing child is stored as null rather than
        // reported.
        int id5 = ViewIds.fl_content;
        FrameLayout flContent = ViewBindings.findChildViewById(view, id5);
        int id6 = ViewIds.guideline_end;
        Guideline guidelineEnd = ViewBindings.findChildViewById(view, id6);
        int id7 = ViewIds.guideline_start;
        Guideline guidelineStart = ViewBindings.findChildViewById(view, id7);
        int id8 = ViewIds.ic_play;
        AppCompatImageView icPlay = ViewBindings.findChildViewById(view, id8);
        int id9 = ViewIds.iv_image;
        ShapeableImageView ivImage = ViewBindings.findChildViewById(view, id9);
        int id10 = ViewIds.iv_options;
        AppCompatImageView ivOptions = ViewBindings.findChildViewById(view, id10);
        int id11 = ViewIds.ll_image;
        RelativeLayout llImage = ViewBindings.findChildViewById(view, id11);
        int id12 = ViewIds.rv_carousel;
        RecyclerView rvCarousel = ViewBindings.findChildViewById(view, id12);
        int id13 = ViewIds.rv_carousel_secondary;
        RecyclerView rvCarouselSecondary = ViewBindings.findChildViewById(view, id13);
        int id14 = ViewIds.time_info_view;
        TimeInfoView timeInfoView = ViewBindings.findChildViewById(view, id14);
        int id15 = ViewIds.tv_category;
        TextView tvCategory = ViewBindings.findChildViewById(view, id15);
        int id16 = ViewIds.tv_description;
        TextView tvDescription = ViewBindings.findChildViewById(view, id16);
        int id17 = ViewIds.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(view, id17);
        int id18 = ViewIds.video_container;
        FrameLayout videoContainer = ViewBindings.findChildViewById(view, id18);
        // rootView is cast only at this point. A root that is not a ConstraintLayout throws
        // ClassCastException after all eighteen lookups have run.
        return new WatchDirectionCarouselStoryBinding((ConstraintLayout) view, clContent, clFeature, clTop, divider, flContent, guidelineEnd, guidelineStart, icPlay, ivImage, ivOptions, llImage, rvCarousel, rvCarouselSecondary, timeInfoView, tvCategory, tvDescription, tvTitle, videoContainer);
    }

    public static WatchDirectionCarouselStoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used for inflation with attach false, and attachToParent decides addView.
        // When attaching, parent must be non-null.
        View v = inflater.inflate(LayoutIds.item_watch_direction_carousel_story_container, parent, false);
        if (attachToParent) parent.addView(v);
        return bind(v);
    }
}
