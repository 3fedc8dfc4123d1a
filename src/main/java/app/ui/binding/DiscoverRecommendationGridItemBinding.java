/*
 * Holds typed references to the four child views of a grid item whose root is a ConstraintLayout.
 * inflate builds the view tree from the item layout and hands its root to bind. bind looks up each
 * required id in a fixed order and either returns a binding with every field set or throws, naming
 * the first id it could not find.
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

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class DiscoverRecommendationGridItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final AppCompatImageView ivOptions;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final TextView tvTitle;

  public DiscoverRecommendationGridItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivImage, @NonNull AppCompatImageView ivOptions,
      @NonNull AppCompatImageView ivPlay, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivOptions = ivOptions;
    this.ivPlay = ivPlay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverRecommendationGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated item itself rather than the parent,
    // while a non-null parent still supplies layout parameters. Attaching is done by hand below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_discover_recommendation_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverRecommendationGridItemBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so the code after the labeled block can name whichever
    // lookup failed. For example, if iv_play is absent, the break leaves id at ViewIds.iv_play and
    // the message names that entry.
    int id;
    missingId: {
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

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a ConstraintLayout fails with ClassCastException
      // instead of the missing-view message.
      return new DiscoverRecommendationGridItemBinding((ConstraintLayout) rootView, ivImage,
          ivOptions, ivPlay, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
