/*
 * Wraps a carousel container layout with a divider, a CyclicIndicator, a RecyclerView of pages and
 * a label, all under a ConstraintLayout root. inflate creates it and passes the root to bind,
 * which resolves the four children by ID in that order and throws on the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;
import com.obveren.ui.main.tab.home.CyclicIndicator;

public final class LandingDirectionCarouselBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final CyclicIndicator pagerIndicator;

  @NonNull
  public final RecyclerView rvPages;

  @NonNull
  public final TextView tvLabel;

  public LandingDirectionCarouselBinding2(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull CyclicIndicator pagerIndicator,
      @NonNull RecyclerView rvPages, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.divider = divider;
    this.pagerIndicator = pagerIndicator;
    this.rvPages = rvPages;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandingDirectionCarouselBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only shapes layout params; the binding wraps the new
    // container whether or not it is then added to parent.
    View root = inflater.inflate(LayoutIds.item_landing_direction_carousel_story_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingDirectionCarouselBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.divider;
      // divider is typed as a plain View, so any view type under this ID passes; the three typed
      // lookups below fail with ClassCastException at assignment if the found view has another
      // type.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.pager_indicator;
      CyclicIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = ViewIds.rv_pages;
      RecyclerView rvPages = ViewBindings.findChildViewById(rootView, id);
      if (rvPages == null) {
        break missingId;
      }

      id = ViewIds.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Reaching here means all four children exist; the root must also be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new LandingDirectionCarouselBinding2((ConstraintLayout) rootView, divider,
          pagerIndicator, rvPages, tvLabel);
    }
    // getResourceName turns the stored id into its full resource name, so the message names the
    // missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
