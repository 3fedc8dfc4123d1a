/*
 * Holds typed references for the taxonomy carousel item layout: a divider view and a FrameLayout
 * content slot inside a ConstraintLayout root. inflate creates
 * LayoutIds.item_listen_taxonomy_carousel and calls bind. bind requires both children and throws
 * NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class ListenTaxonomyCarouselBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View divider;

  /**
   * Only the container's type is bound here; nothing inside it is looked up.
   */
  public final FrameLayout flContent;

  public ListenTaxonomyCarouselBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.divider = divider;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListenTaxonomyCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_listen_taxonomy_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListenTaxonomyCarouselBinding bind(@NonNull View rootView) {
    int id;
    // If divider is missing, the break leaves id at ViewIds.divider, so fl_content is never
    // searched and the message names divider.
    missingId: {
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.fl_content;
      FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      return new ListenTaxonomyCarouselBinding((ConstraintLayout) rootView, divider, flContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
