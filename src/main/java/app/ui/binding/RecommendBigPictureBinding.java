/*
 * Binds the big-picture recommendation item layout: an image, an options icon, a play icon and a
 * title under a ConstraintLayout root that also serves as the container field. inflate and bind
 * follow the same path as the other bindings. bind fails on the first of its four child lookups
 * that returns null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class RecommendBigPictureBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final ShapeableImageView ivImage;

  public final AppCompatImageView ivOptions;

  public final AppCompatImageView ivPlay;

  public final TextView tvTitle;

  public RecommendBigPictureBinding(ConstraintLayout rootView,
      ConstraintLayout container, ShapeableImageView ivImage,
      AppCompatImageView ivOptions, AppCompatImageView ivPlay,
      TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivImage = ivImage;
    this.ivOptions = ivOptions;
    this.ivPlay = ivPlay;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RecommendBigPictureBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the root is added at most once, by the explicit
    // addView below.
    View root = inflater.inflate(LayoutIds.item_recommend_for_you_load_more_big_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecommendBigPictureBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast here, before any lookup, so a wrong root type throws ClassCastException
      // even when all children exist. container and rootView are the same object.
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

      // ivPlay is required like the others. A layout variant without the play icon cannot be bound
      // by this class.
      id = ViewIds.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RecommendBigPictureBinding((ConstraintLayout) rootView, container, ivImage,
          ivOptions, ivPlay, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
