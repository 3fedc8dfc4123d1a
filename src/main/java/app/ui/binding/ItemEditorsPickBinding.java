/*
 * Holds the views of an editors-pick list item: a featured-story container, an image, an options
 * icon and three text views, under a FrameLayout root. inflate creates the layout with the
 * parent's layout params, adds it to the parent only when asked, and then delegates to bind. bind
 * checks six required descendants one after another and casts the root. It stops at the first
 * missing view and throws with that view's resource name in the message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemEditorsPickBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout itemFeaturedStory;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final AppCompatImageView ivOptions;

  @NonNull
  public final TextView tvLongestTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores its arguments and performs no checks. The bind path is what guarantees that none
   * of them is null.
   */
  public ItemEditorsPickBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout itemFeaturedStory,
      @NonNull ShapeableImageView ivImage, @NonNull AppCompatImageView ivOptions, @NonNull TextView tvLongestTitle,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemFeaturedStory = itemFeaturedStory;
    this.ivImage = ivImage;
    this.ivOptions = ivOptions;
    this.tvLongestTitle = tvLongestTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditorsPickBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind runs on a complete view whether or not it is later
    // added to parent. When attachToParent is true, the view is already in parent before bind
    // starts its lookups.
    View root = inflater.inflate(LayoutIds.item_editors_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditorsPickBinding bind(@NonNull View rootView) {
    // Holds the identifier currently being looked up, so the exception message can name it after a
    // break leaves the block.
    int id;
    missingId: {
      id = ViewIds.item_featured_story;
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

      id = ViewIds.tv_longest_title;
      TextView tvLongestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLongestTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views. The root cast throws
      // ClassCastException if the layout's root is not a FrameLayout.
      return new ItemEditorsPickBinding((FrameLayout) rootView, itemFeaturedStory, ivImage, ivOptions, tvLongestTitle, tvTime, tvTitle);
    }
    // Worked case: if the layout lacks tv_time, the first four lookups succeed, id is left at
    // ViewIds.tv_time, and the break lands here. getResourceName then gives a name of the form
    // package:id/tv_time, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
