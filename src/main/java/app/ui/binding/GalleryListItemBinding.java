/*
 * Binds a list item laid out in a ConstraintLayout with previous and next image buttons, a
 * CircleIndicator2 page indicator, a RecyclerView and a Space. inflate reads the
 * item_details_galery_list layout, adds it to the parent if asked, then calls bind, which resolves
 * the five children by id in turn. The first child not found stops the lookups and produces a
 * NullPointerException with that child's resource name; otherwise all five go to the constructor
 * together with the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import me.relex.circleindicator.CircleIndicator2;

public final class GalleryListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnNext;

  @NonNull
  public final AppCompatImageView btnPrevious;

  @NonNull
  public final CircleIndicator2 pagerIndicator;

  @NonNull
  public final RecyclerView rvGallery;

  /**
   * Required like the other children: a layout without v_16_9 fails bind, even though a Space
   * draws nothing.
   */
  @NonNull
  public final Space v169;

  public GalleryListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnNext, @NonNull AppCompatImageView btnPrevious,
      @NonNull CircleIndicator2 pagerIndicator, @NonNull RecyclerView rvGallery,
      @NonNull Space v169) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.pagerIndicator = pagerIndicator;
    this.rvGallery = rvGallery;
    this.v169 = v169;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout parameters; adding to it is done by
    // hand below when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(LayoutIds.item_details_galery_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryListItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = ViewIds.btn_next;
      AppCompatImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = ViewIds.btn_previous;
      AppCompatImageView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = ViewIds.pager_indicator;
      // CircleIndicator2 comes from an external library; a view of another class under
      // pager_indicator throws ClassCastException at this assignment.
      CircleIndicator2 pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = ViewIds.rv_gallery;
      RecyclerView rvGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvGallery == null) {
        break missingId;
      }

      id = ViewIds.v_16_9;
      Space v169 = ViewBindings.findChildViewById(rootView, id);
      if (v169 == null) {
        break missingId;
      }

      return new GalleryListItemBinding((ConstraintLayout) rootView, btnNext, btnPrevious,
          pagerIndicator, rvGallery, v169);
    }
    // For example, if rv_gallery is missing, btn_next, btn_previous and pager_indicator were
    // already found but are discarded, and the message names rv_gallery.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
