/*
 * Wraps the featured-story item layout so callers get seventeen typed view fields instead of
 * repeated lookups. inflate creates the layout detached, optionally adds it to the parent, and
 * hands it to bind. bind looks up every child by id in a fixed order and builds the immutable
 * holder. Fourteen lookups are required, and the first one that is missing aborts binding with a
 * NullPointerException naming its id; only the top-stories container may be absent. rootLayout and
 * rootContainer end up as the same object, the cast root view.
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
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;
import com.obveren.ui.custom_view.HtmlTextView;
import com.obveren.ui.custom_view.TimeInfoView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding wrapper for {@code item_home_featured_story}.
 */
public final class HomeFeaturedStoryBinding implements ViewBinding {

    /**
     * Root of the inflated item, returned by getRoot; bind fills it with the same instance it puts
     * in rootContainer.
     */
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final MaterialCardView headerCard;
    public final ConstraintLayout topContainer;
    /**
     * Not a separate view: bind passes the cast root here as well, so changes made through either
     * field affect one layout.
     */
    public final ConstraintLayout rootContainer;
    public final ShapeableImageView image;
    public final AppCompatImageView optionsIcon;
    public final RelativeLayout imageContainer;
    public final RecyclerView thumbnailList;
    public final RecyclerView topStoriesList;
    /**
     * May be null, since bind stores whatever the lookup returns without checking; test it before
     * use.
     */
    public final RelativeLayout topStoriesContainer;
    public final TimeInfoView timeInfo;
    public final HtmlTextView brief;
    public final TextView category;
    public final TextView indicator;
    public final TextView title;
    public final FrameLayout videoContainer;

    /**
     * Only stores references and does no lookups or checks, so an instance built here directly can
     * hold nulls that bind would have rejected.
     */
    public HomeFeaturedStoryBinding(
            ConstraintLayout rootLayout,
            ConstraintLayout contentLayout,
            MaterialCardView headerCard,
            ConstraintLayout topContainer,
            ConstraintLayout rootContainer,
            ShapeableImageView image,
            AppCompatImageView optionsIcon,
            RelativeLayout imageContainer,
            RecyclerView thumbnailList,
            RecyclerView topStoriesList,
            RelativeLayout topStoriesContainer,
            TimeInfoView timeInfo,
            HtmlTextView brief,
            TextView category,
            TextView indicator,
            TextView title,
            FrameLayout videoContainer
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.headerCard = headerCard;
        this.topContainer = topContainer;
        this.rootContainer = rootContainer;
        this.image = image;
        this.optionsIcon = optionsIcon;
        this.imageContainer = imageContainer;
        this.thumbnailList = thumbnailList;
        this.topStoriesList = topStoriesList;
        this.topStoriesContainer = topStoriesContainer;
        this.timeInfo = timeInfo;
        this.brief = brief;
        this.category = category;
        this.indicator = indicator;
        this.title = title;
        this.videoContainer = videoContainer;
    }

    /**
     * Inflates with attachToParent false even when the flag is true, so the parent is used only to
     * build layout params, then adds the view itself; bind runs the same either way. A true flag
     * needs a non-null parent for addView.
     */
    public static HomeFeaturedStoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.item_home_featured_story, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeFeaturedStoryBinding bind(View rootView) {
        // id always holds the id of the required lookup just tried, so a failed check falls
        // through to the throw with that id still set. findChildViewById searches the root's
        // children and their descendants, never the root itself, and returns null when rootView is
        // not a ViewGroup.
        int id = ViewIds.clContent;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (contentLayout != null) {
            id = ViewIds.cl_header_story;
            MaterialCardView headerCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (headerCard != null) {
                id = ViewIds.clTopContainer;
                ConstraintLayout topContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (topContainer != null) {
                    // The cast runs only after the first three lookups succeed, so a missing early
                    // child is reported before a root that is not a ConstraintLayout throws
                    // ClassCastException.
                    ConstraintLayout root = (ConstraintLayout) rootView;
                    id = ViewIds.iv_image;
                    ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                    if (image != null) {
                        id = ViewIds.iv_options;
                        AppCompatImageView optionsIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (optionsIcon != null) {
                            id = ViewIds.ll_image;
                            RelativeLayout imageContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                            if (imageContainer != null) {
                                id = ViewIds.rv_thumbnail_stories;
                                RecyclerView thumbnailList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                if (thumbnailList != null) {
                                    id = ViewIds.rv_top_stories;
                                    RecyclerView topStoriesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                    if (topStoriesList != null) {
                                        // optional view: may be absent in some layout variants
                                        RelativeLayout topStoriesContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, ViewIds.rv_top_stories_container);
                                        // The optional lookup above leaves id unchanged, so any
                                        // failure from here on still reports the required view
                                        // being checked.
                                        id = ViewIds.time_info_view;
                                        TimeInfoView timeInfo = (TimeInfoView) ViewBindings.findChildViewById(rootView, id);
                                        if (timeInfo != null) {
                                            id = ViewIds.tv_brief;
                                            HtmlTextView brief = (HtmlTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (brief != null) {
                                                id = ViewIds.tv_category;
                                                TextView category = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (category != null) {
                                                    id = ViewIds.tv_indicator;
                                                    TextView indicator = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (indicator != null) {
                                                        id = ViewIds.tv_title;
                                                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (title != null) {
                                                            id = ViewIds.video_container;
                                                            FrameLayout videoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (videoContainer != null) {
                                                                // Argument order must match the constructor: root
                                                                // fills both the rootLayout and rootContainer slots,
                                                                // and topStoriesContainer may be null.
                                                                return new HomeFeaturedStoryBinding(root, contentLayout, headerCard, topContainer, root, image, optionsIcon, imageContainer, thumbnailList, topStoriesList, topStoriesContainer, timeInfo, brief, category, indicator, title, videoContainer);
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
                    }
                }
            }
        }
        // Example: if tv_brief is absent, every earlier check passed, id equals ViewIds.tv_brief,
        // and the message is the fixed prefix plus that id's full resource name in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root bind was given, typed as ConstraintLayout so callers need no cast.
        return rootLayout;
    }
}
