/*
 * Binds the gallery dialog layout: previous and next arrows, a RecyclerView of images, a toolbar
 * and a position marker view. The one-argument inflate method passes no parent and no attach flag
 * to the three-argument form, which inflates the layout and then calls bind. Bind resolves the
 * five required children in a fixed order, wrapping the toolbar view in a ShareHeaderBinding. Any
 * missing child stops the binding with an exception that names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GalleryDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPrev;

  @NonNull
  public final RecyclerView gallery;

  /**
   * A nested binding around the view with the toolbar id, which gives typed access to the header's
   * own children.
   */
  @NonNull
  public final ShareHeaderBinding toolbar;

  /**
   * Kept as a plain View, so no widget type is required for this id.
   */
  @NonNull
  public final View imagePosition;

  /**
   * The parameters next and prev are stored in ivNext and ivPrev.
   */
  public GalleryDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView next,
      @NonNull AppCompatImageView prev, @NonNull RecyclerView gallery,
      @NonNull ShareHeaderBinding toolbar, @NonNull View imagePosition) {
    this.rootView = rootView;
    this.ivNext = next;
    this.ivPrev = prev;
    this.gallery = gallery;
    this.toolbar = toolbar;
    this.imagePosition = imagePosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent; this
    // suits content that a dialog will host.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_gallery, parent, false);
    // When this is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is arrows, gallery, toolbar, then position marker. When several views are
    // missing, only the first one in this order is named in the error.
    missingId: {
      id = ViewIds.iv_next;
      AppCompatImageView next = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = ViewIds.iv_prev;
      AppCompatImageView prev = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      id = ViewIds.rv_gallery;
      RecyclerView gallery = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped only after its null check, so ShareHeaderBinding.bind is never
      // handed null from here.
      ShareHeaderBinding binding_toolbar = ShareHeaderBinding.bind(toolbar);

      id = ViewIds.v_image_position;
      View imagePosition = ViewBindings.findChildViewById(rootView, id);
      if (imagePosition == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a ConstraintLayout or this
      // cast throws.
      return new GalleryDialogBinding((ConstraintLayout) rootView, next, prev, gallery,
          binding_toolbar, imagePosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
