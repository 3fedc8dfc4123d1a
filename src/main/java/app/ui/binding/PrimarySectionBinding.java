/*
 * Binds the primary section layout into one holder of final fields: a ConstraintLayout holding a
 * header card, image and video containers, two RecyclerViews, key points, category views, brief,
 * title and time info. inflate builds the tree and passes it to bind, which walks the ids in the
 * same order as the fields. Fifteen lookups are required and abort with a NullPointerException
 * naming the first absent id; three are optional and leave their field null. The root is stored
 * twice, as rootView and container, so callers must null-check only clHeaderContainer, layCategory
 * and rvTopStoriesContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.obveren.ui.custom_view.HtmlTextView;
import com.obveren.ui.custom_view.TimeInfoView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrimarySectionBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout clContent;

  /**
   * May be null: bind looks cl_header_container up without a check.
   */
  public final MaterialCardView clHeaderContainer;

  /**
   * Typed as View, so whatever view class carries cl_header_story is accepted.
   */
  public final View clHeaderStory;

  public final ConstraintLayout clTopContainer;

  /**
   * Same object as rootView, set by casting the root in bind.
   */
  public final ConstraintLayout container;

  public final ShapeableImageView ivImage;

  public final AppCompatImageView ivOptions;

  /**
   * May be null, like clHeaderContainer.
   */
  public final FlexboxLayout layCategory;

  public final RelativeLayout llImage;

  public final LinearLayout llKeyPoints;

  public final RecyclerView rvThumbnailStories;

  public final RecyclerView rvTopStories;

  /**
   * A RelativeLayout that may be null; bind does not require it.
   */
  public final RelativeLayout rvTopStoriesContainer;

  public final TimeInfoView timeInfoView;

  public final HtmlTextView tvBrief;

  public final TextView tvCategory;

  public final TextView tvIndicator;

  public final TextView tvTitle;

  public final FrameLayout videoContainer;

  public PrimarySectionBinding(ConstraintLayout rootView, ConstraintLayout clContent,
      MaterialCardView clHeaderContainer, View clHeaderStory, ConstraintLayout clTopContainer,
      ConstraintLayout container, ShapeableImageView ivImage, AppCompatImageView ivOptions,
      FlexboxLayout layCategory, RelativeLayout llImage, LinearLayout llKeyPoints,
      RecyclerView rvThumbnailStories, RecyclerView rvTopStories,
      RelativeLayout rvTopStoriesContainer, TimeInfoView timeInfoView, HtmlTextView tvBrief,
      TextView tvCategory, TextView tvIndicator, TextView tvTitle, FrameLayout videoContainer) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clHeaderContainer = clHeaderContainer;
    this.clHeaderStory = clHeaderStory;
    this.clTopContainer = clTopContainer;
    this.container = container;
    this.ivImage = ivImage;
    this.ivOptions = ivOptions;
    this.layCategory = layCategory;
    this.llImage = llImage;
    this.llKeyPoints = llKeyPoints;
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

  public static PrimarySectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, then attached only when attachToParent is true, so one bind call handles
    // both cases; parent must be non-null in the attaching case.
    View root = inflater.inflate(LayoutIds.layout_primary_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PrimarySectionBinding bind(View rootView) {
    int id;
    // id is assigned only before required lookups, so after a break it names the required view
    // that was null.
    missingId: {
      id = ViewIds.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      MaterialCardView clHeaderContainer = ViewBindings.findChildViewById(rootView,
          ViewIds.cl_header_container);

      // The optional lookup above leaves id untouched, so a missing cl_header_container can never
      // reach the error message.
      id = ViewIds.cl_header_story;
      View clHeaderStory = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderStory == null) {
        break missingId;
      }

      id = ViewIds.clTopContainer;
      ConstraintLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTopContainer == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, so it needs no null check; a
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      // Optional view: may be absent in some layout variants
      FlexboxLayout layCategory = ViewBindings.findChildViewById(rootView, ViewIds.lay_category);

      // Checked after the optional lay_category lookup, whose result can neither abort bind nor
      // change id.
      id = ViewIds.ll_image;
      RelativeLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = ViewIds.ll_key_points;
      LinearLayout llKeyPoints = ViewBindings.findChildViewById(rootView, id);
      if (llKeyPoints == null) {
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

      // Optional view: may be absent in some layout variants
      RelativeLayout rvTopStoriesContainer = ViewBindings.findChildViewById(rootView,
          ViewIds.rv_top_stories_container);

      id = ViewIds.time_info_view;
      TimeInfoView timeInfoView = ViewBindings.findChildViewById(rootView, id);
      if (timeInfoView == null) {
        break missingId;
      }

      id = ViewIds.tv_brief;
      // HtmlTextView is a custom class; a view of another class under tv_brief fails the generic
      // cast with ClassCastException instead of yielding null.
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
      // Last required check; reaching the return means all fifteen required views were found.
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The three optional fields are passed through as found, null included.
      return new PrimarySectionBinding((ConstraintLayout) rootView, clContent, clHeaderContainer,
          clHeaderStory, clTopContainer, container, ivImage, ivOptions, layCategory, llImage, llKeyPoints,
          rvThumbnailStories, rvTopStories, rvTopStoriesContainer, timeInfoView, tvBrief, tvCategory,
          tvIndicator, tvTitle, videoContainer);
    }
    // Example: if clContent through tv_indicator all resolve but tv_title is missing, id holds
    // ViewIds.tv_title and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
