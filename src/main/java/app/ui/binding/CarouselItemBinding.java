/*
 * Wraps an inflated carousel item, a ConstraintLayout root holding a shaped background image, two
 * image views and a title, in a holder with one final field per view. inflate builds the view tree
 * and hands it to bind. bind looks each child up by id in a fixed order and either returns a
 * filled holder or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is non-null once bind returns, because each of the four child lookups is required.
 */
public final class CarouselItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ShapeableImageView background;

  public final AppCompatImageView ivOptions;

  public final AppCompatImageView ivPlay;

  public final TextView tvTitle;

  public CarouselItemBinding(ConstraintLayout rootView, ShapeableImageView background,
      AppCompatImageView ivOptions, AppCompatImageView ivPlay, TextView tvTitle) {
    this.rootView = rootView;
    this.background = background;
    this.ivOptions = ivOptions;
    this.ivPlay = ivPlay;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CarouselItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView means bind always runs on the
    // same root; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(LayoutIds.item_discover_recommendation_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CarouselItemBinding bind(View rootView) {
    int id;
    // The labeled block works as a jump: each failed lookup breaks out with id still set to the
    // missing view, so the code after the block can name it.
    missingId: {
      id = ViewIds.background;
      // findChildViewById is generic, so the assignment casts; a view under background that is not
      // a ShapeableImageView throws ClassCastException rather than yielding null.
      ShapeableImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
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

      // The root is cast, not looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new CarouselItemBinding((ConstraintLayout) rootView, background, ivOptions, ivPlay,
          tvTitle);
    }
    // For example, if background and iv_options resolve but iv_play does not, id holds
    // ViewIds.iv_play and the message ends with its resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
