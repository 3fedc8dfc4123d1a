/*
 * Inflates the item_featured_story layout and binds its eleven required children in a fixed order,
 * from the two inner ConstraintLayouts through the image views and info row to the text views. The
 * root is kept uncast as a plain View, and bind stores that same root in both rootView and
 * container. A missing child ends the lookup chain and throws an exception naming that child's
 * resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveren.ui.custom_view.HtmlTextView;
import com.obveren.ui.custom_view.TimeInfoView;
import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FeaturedStoryBinding2 implements ViewBinding {
  /**
   * Typed as plain View because bind never casts the root, so no ClassCastException can arise from
   * the root's type.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final AppCompatImageView playIcon;

  /**
   * bind passes the root view for this argument, so instances it creates hold the same object here
   * as in rootView.
   */
  @NonNull
  public final View container;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final AppCompatImageView options;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TimeInfoView timeInfo;

  @NonNull
  public final HtmlTextView brief;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView indicator;

  @NonNull
  public final TextView title;

  public FeaturedStoryBinding2(@NonNull View rootView, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout topContainer, @NonNull AppCompatImageView playIcon,
      @NonNull View container, @NonNull ShapeableImageView image,
      @NonNull AppCompatImageView options, @NonNull LinearLayout infoLayout,
      @NonNull TimeInfoView timeInfo, @NonNull HtmlTextView brief, @NonNull TextView category,
      @NonNull TextView indicator, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.topContainer = topContainer;
    this.playIcon = playIcon;
    this.container = container;
    this.image = image;
    this.options = options;
    this.infoLayout = infoLayout;
    this.timeInfo = timeInfo;
    this.brief = brief;
    this.category = category;
    this.indicator = indicator;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedStoryBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false but still passes parent, letting the inflater build layout
    // params for parent's type; attaching is then done by hand only when requested.
    View root = inflater.inflate(LayoutIds.item_featured_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so if a child is missing the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FeaturedStoryBinding2 bind(@NonNull View rootView) {
    // Holds the id currently being resolved, which is what the exception reports after a break.
    int id;
    missingId: {
      id = ViewIds.clContent;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.clTopContainer;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = ViewIds.ic_play;
      AppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.iv_options;
      AppCompatImageView options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      // The view under ll_image is expected to be a LinearLayout; a different type at that id
      // fails with ClassCastException at this assignment rather than with the missing-view
      // exception.
      id = ViewIds.ll_image;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = ViewIds.time_info_view;
      TimeInfoView timeInfo = ViewBindings.findChildViewById(rootView, id);
      if (timeInfo == null) {
        break missingId;
      }

      id = ViewIds.tv_brief;
      HtmlTextView brief = ViewBindings.findChildViewById(rootView, id);
      if (brief == null) {
        break missingId;
      }

      id = ViewIds.tv_category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = ViewIds.tv_indicator;
      TextView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The fifth argument is rootView again, filling the container field with the root itself.
      return new FeaturedStoryBinding2(rootView, contentLayout, topContainer, playIcon, rootView,
          image, options, infoLayout, timeInfo, brief, category, indicator, title);
    }
    // Resolves the failing id to its resource name, so a layout lacking tv_indicator yields a
    // message ending in that entry's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
