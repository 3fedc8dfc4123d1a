/*
 * Binds a carousel item whose ConstraintLayout root may hold different subsets of views. The
 * divider is required, while fourteen other fields are nullable and hold whatever the bound
 * hierarchy provides. inflate builds the layout, attaches it to parent only on request, and passes
 * it to bind. bind searches every id once without stopping on absences, and fails only when the
 * divider is missing. Callers must null-check each @Nullable field before use, since null just
 * means that view is not in this hierarchy.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;
import com.obveren.ui.custom_view.HtmlTextView;
import com.obveren.ui.custom_view.TimeInfoView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class WatchDirectionCarouselBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @Nullable
  public final ConstraintLayout clContent;

  @Nullable
  public final MaterialCardView clFeature;

  @Nullable
  public final ConstraintLayout clTop;

  /**
   * The one child this binding guarantees; bind throws before construction if it is absent.
   */
  @NonNull
  public final View divider;

  @Nullable
  public final FrameLayout flContent;

  @Nullable
  public final ShapeableImageView ivImage;

  @Nullable
  public final AppCompatImageView ivOptions;

  @Nullable
  public final RelativeLayout llImage;

  @Nullable
  public final RecyclerView rvCarousel;

  @Nullable
  public final RecyclerView rvCarouselSecondary;

  @Nullable
  public final TimeInfoView timeInfoView;

  @Nullable
  public final HtmlTextView tvBrief;

  @Nullable
  public final AppCompatTextView tvCategory;

  @Nullable
  public final TextView tvTitle;

  @Nullable
  public final FrameLayout videoContainer;

  /**
   * Accepts null for every view but the divider, matching bind, which passes lookup results
   * through unchanged.
   */
  public WatchDirectionCarouselBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout clContent, @Nullable MaterialCardView clFeature,
      @Nullable ConstraintLayout clTop, @NonNull View divider, @Nullable FrameLayout flContent,
      @Nullable ShapeableImageView ivImage, @Nullable AppCompatImageView ivOptions,
      @Nullable RelativeLayout llImage, @Nullable RecyclerView rvCarousel,
      @Nullable RecyclerView rvCarouselSecondary, @Nullable TimeInfoView timeInfoView,
      @Nullable HtmlTextView tvBrief, @Nullable AppCompatTextView tvCategory,
      @Nullable TextView tvTitle, @Nullable FrameLayout videoContainer) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clFeature = clFeature;
    this.clTop = clTop;
    this.divider = divider;
    this.flContent = flContent;
    this.ivImage = ivImage;
    this.ivOptions = ivOptions;
    this.llImage = llImage;
    this.rvCarousel = rvCarousel;
    this.rvCarouselSecondary = rvCarouselSecondary;
    this.timeInfoView = timeInfoView;
    this.tvBrief = tvBrief;
    this.tvCategory = tvCategory;
    this.tvTitle = tvTitle;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchDirectionCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params; addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_watch_direction_carousel_with_fs_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchDirectionCarouselBinding bind(@NonNull View rootView) {
    // Only the divider is required; the other views may be absent and stay null.
    ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, ViewIds.clContent);

    // An absent cl_feature gives null, but a view under that id of another class throws
    // ClassCastException at this assignment.
    MaterialCardView clFeature = ViewBindings.findChildViewById(rootView, ViewIds.cl_feature);

    ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, ViewIds.cl_top);

    // The id is kept in a variable only here, because it is needed again for the error message.
    int id = ViewIds.divider;
    View divider = ViewBindings.findChildViewById(rootView, id);
    if (divider == null) {
      // Converts the id to its resource name so the message names the view; this is the only error
      // path in bind.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    FrameLayout flContent = ViewBindings.findChildViewById(rootView, ViewIds.fl_content);

    ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, ViewIds.iv_image);

    AppCompatImageView ivOptions = ViewBindings.findChildViewById(rootView, ViewIds.iv_options);

    RelativeLayout llImage = ViewBindings.findChildViewById(rootView, ViewIds.ll_image);

    // Both carousels are optional and independent of each other, so a hierarchy may have either,
    // both or neither.
    RecyclerView rvCarousel = ViewBindings.findChildViewById(rootView, ViewIds.rv_carousel);

    RecyclerView rvCarouselSecondary = ViewBindings.findChildViewById(rootView,
        ViewIds.rv_carousel_secondary);

    TimeInfoView timeInfoView = ViewBindings.findChildViewById(rootView, ViewIds.time_info_view);

    HtmlTextView tvBrief = ViewBindings.findChildViewById(rootView, ViewIds.tv_brief);

    AppCompatTextView tvCategory = ViewBindings.findChildViewById(rootView, ViewIds.tv_category);

    TextView tvTitle = ViewBindings.findChildViewById(rootView, ViewIds.tv_title);

    FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, ViewIds.video_container);

    // The root cast runs last, after all lookups, so a root that is not a ConstraintLayout throws
    // ClassCastException only once the divider has been found.
    return new WatchDirectionCarouselBinding((ConstraintLayout) rootView, clContent, clFeature,
        clTop, divider, flContent, ivImage, ivOptions, llImage, rvCarousel, rvCarouselSecondary,
        timeInfoView, tvBrief, tvCategory, tvTitle, videoContainer);
  }
}
