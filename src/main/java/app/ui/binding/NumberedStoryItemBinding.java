/*
 * Binds the item_discover_numbered_story layout, whose FrameLayout root has a ConstraintLayout, a
 * rounded image, play and options icons and three text views below it. inflate produces the root
 * and delegates to bind. bind resolves the seven children one by one and only then casts the root
 * and constructs the binding, so a returned instance has every field set without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class NumberedStoryItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout itemFeaturedStory;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final AppCompatImageView ivOptions;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final TextView tvLongestTitle;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTitle;

  public NumberedStoryItemBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout itemFeaturedStory, @NonNull ShapeableImageView ivImage,
      @NonNull AppCompatImageView ivOptions, @NonNull AppCompatImageView ivPlay,
      @NonNull TextView tvLongestTitle, @NonNull TextView tvNumber, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemFeaturedStory = itemFeaturedStory;
    this.ivImage = ivImage;
    this.ivOptions = ivOptions;
    this.ivPlay = ivPlay;
    this.tvLongestTitle = tvLongestTitle;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberedStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root itself. Passing parent lets the
    // root's layout params be built for that parent, and the optional attach happens on the next
    // lines.
    View root = inflater.inflate(LayoutIds.item_discover_numbered_story, parent, false);
    if (attachToParent) {
      // The view attached here is the same object later passed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberedStoryItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each step reassigns id before its lookup, so a null result that breaks out leaves id at
    // exactly the failing ID. findChildViewById searches the root's descendants, not the root
    // itself, and returns null for a root that is not a ViewGroup.
    missingId: {
      id = ViewIds.item_featured_story;
      // The target type comes from the assignment, so a view with this ID of another class fails
      // with ClassCastException instead of taking the missing-ID path.
      ConstraintLayout itemFeaturedStory = ViewBindings.findChildViewById(rootView, id);
      if (itemFeaturedStory == null) {
        break missingId;
      }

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

      id = ViewIds.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = ViewIds.tv_longest_title;
      TextView tvLongestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLongestTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NumberedStoryItemBinding((FrameLayout) rootView, itemFeaturedStory, ivImage,
          ivOptions, ivPlay, tvLongestTitle, tvNumber, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
