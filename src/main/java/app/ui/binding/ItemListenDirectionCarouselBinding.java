/*
 * Wraps a carousel row in a ConstraintLayout that holds a divider and a list of stories. inflate
 * builds the layout, attaches it by hand when asked, and passes the root to bind. bind looks up
 * divider and then rv_thumbnail_stories, and throws naming the first one it does not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ItemListenDirectionCarouselBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView storiesList;

  public ItemListenDirectionCarouselBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final View divider, @NonNull final RecyclerView storiesList) {
    this.rootView = rootView;
    this.divider = divider;
    this.storiesList = storiesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListenDirectionCarouselBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself rather than parent, and the
    // addView below does the attaching.
    final View root = inflater.inflate(LayoutIds.item_listen_direction_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so a missing child throws even after
    // the view has been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemListenDirectionCarouselBinding bind(@NonNull final View rootView) {
    int id;
    // A failed lookup breaks out here with id still set, so a layout missing both children reports
    // divider.
    missingId: {
      id = ViewIds.divider;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.rv_thumbnail_stories;
      // storiesList is filled from the view whose id is rv_thumbnail_stories.
      final RecyclerView storiesList = ViewBindings.findChildViewById(rootView, id);
      if (storiesList == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, and the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ItemListenDirectionCarouselBinding((ConstraintLayout) rootView, divider,
          storiesList);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
