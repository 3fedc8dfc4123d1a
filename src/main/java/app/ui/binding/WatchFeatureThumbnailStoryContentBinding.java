/*
 * Binds a watch-feature story card built from an image with a play icon, an options button, time
 * info, category and title, plus several optional parts. The inflate method builds the item layout
 * and calls bind. Bind reads the top layout, content parent and divider without checking them,
 * then looks up the required views in a fixed order. The brief is fetched in the middle of those
 * lookups, also without a check. Optional parts can be null in the binding, and only a missing
 * required view stops it with an exception.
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

import app.res.LayoutIds;
import app.res.ViewIds;
import com.obveren.ui.custom_view.HtmlTextView;
import com.obveren.ui.custom_view.TimeInfoView;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WatchFeatureThumbnailStoryContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Left null by bind when the inflated layout has no cl_top child.
   */
  @Nullable
  public final ConstraintLayout topLayout;

  /**
   * Left null by bind when no content_parent child is found.
   */
  @Nullable
  public final ConstraintLayout contentParent;

  /**
   * Kept as a plain View and may be null; callers must check it before use.
   */
  @Nullable
  public final View divider;

  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final AppCompatImageView optionsButton;

  @NonNull
  public final TimeInfoView timeInfo;

  /**
   * May be null: the tv_brief lookup is stored without a check.
   */
  @Nullable
  public final HtmlTextView brief;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView title;

  /**
   * There are four nullable arguments (topLayout, contentParent, divider, brief); bind passes them
   * through as found.
   */
  public WatchFeatureThumbnailStoryContentBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout topLayout, @Nullable ConstraintLayout contentParent,
      @Nullable View divider, @NonNull AppCompatImageView playIcon,
      @NonNull ShapeableImageView image, @NonNull AppCompatImageView optionsButton,
      @NonNull TimeInfoView timeInfo, @Nullable HtmlTextView brief, @NonNull TextView category,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.contentParent = contentParent;
    this.divider = divider;
    this.playIcon = playIcon;
    this.image = image;
    this.optionsButton = optionsButton;
    this.timeInfo = timeInfo;
    this.brief = brief;
    this.category = category;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchFeatureThumbnailStoryContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params while the attaching is done below.
    View root = inflater.inflate(LayoutIds.item_watch_feature_thumbnail_story_content, parent, false);
    // Attaching with a null parent fails, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchFeatureThumbnailStoryContentBinding bind(@NonNull View rootView) {
    // Only required lookups assign id, so the optional ids for cl_top, content_parent, divider and
    // tv_brief never reach the error message.
    int id;
    missingId: {
      // Optional views: not checked for null
      ConstraintLayout topLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, ViewIds.cl_top);

      ConstraintLayout contentParent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, ViewIds.content_parent);

      View divider = ViewBindings.findChildViewById(rootView, ViewIds.divider);

      // Required checks run in the order play icon, image, options, time info, category, title. If
      // both the image and the title are missing, the image id is reported.
      id = ViewIds.ic_play;
      AppCompatImageView playIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_image;
      ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.iv_options;
      AppCompatImageView optionsButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      // If the view with this id is not a TimeInfoView, the cast throws ClassCastException instead
      // of breaking the block.
      id = ViewIds.time_info_view;
      TimeInfoView timeInfo = (TimeInfoView) ViewBindings.findChildViewById(rootView, id);
      if (timeInfo == null) {
        break missingId;
      }

      // The brief is looked up between two required checks but does not change id, so a missing
      // brief never stops binding.
      HtmlTextView brief = (HtmlTextView) ViewBindings.findChildViewById(rootView, ViewIds.tv_brief);

      id = ViewIds.tv_category;
      TextView category = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all six required views are found; the optional ones may still be null.
      return new WatchFeatureThumbnailStoryContentBinding((ConstraintLayout) rootView, topLayout,
          contentParent, divider, playIcon, image, optionsButton, timeInfo, brief, category, title);
    }
    // Resolves the numeric id to its resource name so the message names the missing required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
