package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.obveren.ui.custom_view.TimeInfoView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds the views of the item_story layout so callers look each one up only once. Fields a and f
 * both refer to the layout root.
 */
public final class ItemStoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout a;

  @NonNull
  public final ConstraintLayout b;

  /**
   * Null when the layout has no divider view, so callers must check c before using it.
   */
  @Nullable
  public final View c;

  @NonNull
  public final Guideline d;

  @NonNull
  public final AppCompatImageView e;

  @NonNull
  public final ConstraintLayout f;

  @NonNull
  public final ShapeableImageView g;

  @NonNull
  public final AppCompatImageView h;

  @NonNull
  public final TimeInfoView i;

  @NonNull
  public final TextView j;

  @NonNull
  public final TextView k;

  @NonNull
  public final TextView l;

  public ItemStoryBinding(@NonNull ConstraintLayout a, @NonNull ConstraintLayout b,
      @Nullable View c, @NonNull Guideline d, @NonNull AppCompatImageView e,
      @NonNull ConstraintLayout f, @NonNull ShapeableImageView g, @NonNull AppCompatImageView h,
      @NonNull TimeInfoView i, @NonNull TextView j, @NonNull TextView k, @NonNull TextView l) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return a;
  }

  @NonNull
  public static ItemStoryBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false still applies the parent's layout params, but returns
    // the layout root rather than the parent. bind needs that root; when requested, the root is
    // added to the parent afterwards.
    View root = inflater.inflate(LayoutIds.item_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup stores its ID in id first. A break therefore leaves id naming the first
    // absent view, and the message below reports it.
    missingId: {
      id = ViewIds.clTopContainer;
      ConstraintLayout b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      // The divider is optional and may be absent from the layout.
      View c = ViewBindings.findChildViewById(rootView, ViewIds.divider);

      id = ViewIds.guideline_top;
      Guideline d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = ViewIds.ic_play;
      AppCompatImageView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root is taken by cast instead. A
      // root of another type throws ClassCastException here.
      ConstraintLayout f = (ConstraintLayout) rootView;

      id = ViewIds.iv_image;
      ShapeableImageView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = ViewIds.iv_options;
      AppCompatImageView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = ViewIds.time_info_view;
      TimeInfoView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = ViewIds.tv_category;
      TextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = ViewIds.tv_indicator;
      TextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      // f appears twice because the root serves as both getRoot() and the f field.
      return new ItemStoryBinding(f, b, c, d, e, f, g, h, i, j, k, l);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
