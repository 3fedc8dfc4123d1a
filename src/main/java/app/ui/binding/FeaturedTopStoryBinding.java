/*
 * Binds a story-section layout whose ConstraintLayout root holds fifteen required child views,
 * either by inflating it or by wrapping a view that is already inflated. inflate creates the view
 * tree and hands it to bind. bind looks up each child by id and builds the binding only when all
 * are present; otherwise it throws with the name of the first missing id. The constraintLayout
 * field is the root itself, so it needs no lookup.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveren.ui.custom_view.HtmlTextView;
import com.obveren.ui.custom_view.TimeInfoView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Every field is final and set once by the constructor. When the binding is built through bind,
 * rootView and constraintLayout are the same object.
 */
public final class FeaturedTopStoryBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout clContent;

  public final MaterialCardView clHeaderStory;

  public final ConstraintLayout clTopContainer;

  public final ConstraintLayout constraintLayout;

  public final ShapeableImageView ivImage;

  public final AppCompatImageView ivOptions;

  public final RelativeLayout llImage;

  public final RecyclerView rvThumbnailStories;

  public final RecyclerView rvTopStories;

  public final RelativeLayout rvTopStoriesContainer;

  public final TimeInfoView timeInfoView;

  public final HtmlTextView tvBrief;

  public final TextView tvCategory;

  public final TextView tvIndicator;

  public final TextView tvTitle;

  public final FrameLayout videoContainer;

  /**
   * The constructor checks nothing, so a caller using it directly must supply the views itself;
   * only bind makes sure none of them is null.
   */
  public FeaturedTopStoryBinding(ConstraintLayout rootView,
      ConstraintLayout clContent, MaterialCardView clHeaderStory,
      ConstraintLayout clTopContainer, ConstraintLayout constraintLayout,
      ShapeableImageView ivImage, AppCompatImageView ivOptions,
      RelativeLayout llImage, RecyclerView rvThumbnailStories,
      RecyclerView rvTopStories, RelativeLayout rvTopStoriesContainer,
      TimeInfoView timeInfoView, HtmlTextView tvBrief,
      TextView tvCategory, TextView tvIndicator, TextView tvTitle,
      FrameLayout videoContainer) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clHeaderStory = clHeaderStory;
    this.clTopContainer = clTopContainer;
    this.constraintLayout = constraintLayout;
    this.ivImage = ivImage;
    this.ivOptions = ivOptions;
    this.llImage = llImage;
    this.rvThumbnailStories = rvThumbnailStories;
    this.rvTopStories = rvTopStories;
    this.rvTopStoriesContainer = rvTopStoriesContainer;
    this.timeInfoView = timeInfoView;
    this.tvBrief = tvBrief;
    this.tvCategory = tvCategory;
    this.tvIndicator = tvIndicator;
    this.tvTitle = tvTitle;
    this.videoContainer = videoContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is given parent but told not to attach. The new view therefore gets layout params
   * from parent, while the returned view is the layout's own root, which bind needs to cast.
   * Attaching is then done separately by addView, so parent must be non-null when attachToParent
   * is true.
   */
  public static FeaturedTopStoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_featured_top_story_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeaturedTopStoryBinding bind(View rootView) {
    // id always holds the last id tried, so after a break it names the view that was not found.
    int id;
    // Leaving this labelled block by break skips the return and falls through to the exception.
    // Lookups run in declaration order and stop at the first miss: with tv_brief and tv_title both
    // absent, only tv_brief is reported.
    missingId: {
      id = ViewIds.clContent;
      // findChildViewById searches beneath rootView rather than rootView itself, so each id must
      // belong to a descendant.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = ViewIds.cl_header_story;
      MaterialCardView clHeaderStory = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderStory == null) {
        break missingId;
      }

      id = ViewIds.clTopContainer;
      ConstraintLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTopContainer == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so it cannot be missing; a root that is
      // not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = ViewIds.iv_image;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = ViewIds.iv_options;
      AppCompatImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivOptions == null) {
        break missingId;
      }

      id = ViewIds.ll_image;
      RelativeLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = ViewIds.rv_thumbnail_stories;
      RecyclerView rvThumbnailStories = ViewBindings.findChildViewById(rootView, id);
      if (rvThumbnailStories == null) {
        break missingId;
      }

      id = ViewIds.rv_top_stories;
      RecyclerView rvTopStories = ViewBindings.findChildViewById(rootView, id);
      if (rvTopStories == null) {
        break missingId;
      }

      id = ViewIds.rv_top_stories_container;
      RelativeLayout rvTopStoriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvTopStoriesContainer == null) {
        break missingId;
      }

      id = ViewIds.time_info_view;
      TimeInfoView timeInfoView = ViewBindings.findChildViewById(rootView, id);
      if (timeInfoView == null) {
        break missingId;
      }

      id = ViewIds.tv_brief;
      HtmlTextView tvBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvBrief == null) {
        break missingId;
      }

      id = ViewIds.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = ViewIds.tv_indicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      return new FeaturedTopStoryBinding((ConstraintLayout) rootView, clContent, clHeaderStory,
          clTopContainer, constraintLayout, ivImage, ivOptions, llImage, rvThumbnailStories,
          rvTopStories, rvTopStoriesContainer, timeInfoView, tvBrief, tvCategory, tvIndicator,
          tvTitle, videoContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
