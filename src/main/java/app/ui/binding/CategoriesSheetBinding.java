/*
 * Wraps a sheet-style layout rooted in a RelativeLayout, with fields for a ConstraintLayout
 * parent, a close icon, a list, a heading text and a grabber view. Callers inflate the layout
 * themselves and pass the root to bind. bind looks the children up in a fixed order and throws on
 * the first one that is absent, so every field of a built object is non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class CategoriesSheetBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView rvComponents;

  @NonNull
  public final AppCompatTextView tvCategories;

  @NonNull
  public final View viewGrabber;

  /**
   * The parameter rootLayout is stored in contentLayout. bind passes the root itself for it, so
   * contentLayout and rootView are the same object.
   */
  public CategoriesSheetBinding(@NonNull final RelativeLayout rootView,
      @NonNull final ConstraintLayout clParent, @NonNull final RelativeLayout rootLayout,
      @NonNull final AppCompatImageView ivClose, @NonNull final RecyclerView rvComponents,
      @NonNull final AppCompatTextView tvCategories, @NonNull final View viewGrabber) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.contentLayout = rootLayout;
    this.ivClose = ivClose;
    this.rvComponents = rvComponents;
    this.tvCategories = tvCategories;
    this.viewGrabber = viewGrabber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriesSheetBinding bind(@NonNull final View rootView) {
    int id;
    // Each failed check breaks out here with id holding the missing view's id. The order is
    // cl_parent, iv_close, rv_components, tv_categories, view_grabber, so if iv_close and
    // view_grabber are both absent only iv_close is reported.
    missingId: {
      id = ViewIds.cl_parent;
      final ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      // The cast comes after the first lookup, so a root that is not a RelativeLayout throws
      // ClassCastException only once cl_parent has been found.
      final RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = ViewIds.iv_close;
      final AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.rv_components;
      final RecyclerView rvComponents = ViewBindings.findChildViewById(rootView, id);
      if (rvComponents == null) {
        break missingId;
      }

      id = ViewIds.tv_categories;
      final AppCompatTextView tvCategories = ViewBindings.findChildViewById(rootView, id);
      if (tvCategories == null) {
        break missingId;
      }

      id = ViewIds.view_grabber;
      // viewGrabber is typed as a plain View, so a view of any class with this id is accepted.
      final View viewGrabber = ViewBindings.findChildViewById(rootView, id);
      if (viewGrabber == null) {
        break missingId;
      }

      return new CategoriesSheetBinding((RelativeLayout) rootView, clParent, rootLayout, ivClose,
          rvComponents, tvCategories, viewGrabber);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
