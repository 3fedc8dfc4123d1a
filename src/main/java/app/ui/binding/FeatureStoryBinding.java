/*
 * Holds the views of one feature-story item layout: the root plus ten required children. Among
 * them are layout helpers, a barrier and two guidelines, which are looked up like any other view.
 * inflate creates the layout against parent without attaching it, optionally adds it, and passes
 * it to bind. bind may also be called alone on a root inflated elsewhere. bind either returns with
 * every child field non-null or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveren.ui.custom_view.TimeInfoView;
import com.google.android.material.imageview.ShapeableImageView;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class FeatureStoryBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Barrier barrier;

  public final FrameLayout flContent;

  public final Guideline guidelineEnd;

  public final Guideline guidelineStart;

  public final View innerDivider;

  public final AppCompatImageView ivOptions;

  public final ShapeableImageView ivThumbnail;

  public final TimeInfoView timeInfoView;

  public final TextView tvTitle;

  public final View vFeatureStory;

  public FeatureStoryBinding(ConstraintLayout rootView, Barrier barrier,
      FrameLayout flContent, Guideline guidelineEnd,
      Guideline guidelineStart, View innerDivider,
      AppCompatImageView ivOptions, ShapeableImageView ivThumbnail,
      TimeInfoView timeInfoView, TextView tvTitle, View vFeatureStory) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.flContent = flContent;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.innerDivider = innerDivider;
    this.ivOptions = ivOptions;
    this.ivThumbnail = ivThumbnail;
    this.timeInfoView = timeInfoView;
    this.tvTitle = tvTitle;
    this.vFeatureStory = vFeatureStory;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Every id checked in bind must exist in this layout, or inflate throws right after inflating.
   */
  public static FeatureStoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_feature_listing_cia_widget_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of checks follows the field order, not the view tree, and decides which id is
   * reported when several are missing. With both fl_content and tv_title absent, the error names
   * fl_content, because it is checked second and the search stops there.
   */
  public static FeatureStoryBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Barrier and Guideline are layout helpers but are still required. A layout without them
      // fails bind even if nothing visible is missing.
      id = ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = ViewIds.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = ViewIds.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = ViewIds.inner_divider;
      View innerDivider = ViewBindings.findChildViewById(rootView, id);
      if (innerDivider == null) {
        break missingId;
      }

      id = ViewIds.iv_options;
      AppCompatImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivOptions == null) {
        break missingId;
      }

      id = ViewIds.iv_thumbnail;
      ShapeableImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = ViewIds.time_info_view;
      TimeInfoView timeInfoView = ViewBindings.findChildViewById(rootView, id);
      if (timeInfoView == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.v_feature_story;
      View vFeatureStory = ViewBindings.findChildViewById(rootView, id);
      if (vFeatureStory == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root runs last, after all ten lookups. A root of another
      // type throws ClassCastException only when every child was found.
      return new FeatureStoryBinding((ConstraintLayout) rootView, barrier, flContent, guidelineEnd,
          guidelineStart, innerDivider, ivOptions, ivThumbnail, timeInfoView, tvTitle,
          vFeatureStory);
    }
    // id still holds the id assigned just before the failed lookup. That is why each step writes
    // id before calling findChildViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
