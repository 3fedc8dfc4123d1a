/*
 * Binds a recommendation section made of a header and a RecyclerView, stacked in a vertical
 * LinearLayout root. The inflate method builds the layout and passes it to bind. Bind finds the
 * header view and hands it to DiscoverHeaderBinding.bind, so the header's own child views are
 * reached through a nested binding. The list is then stored as a plain RecyclerView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DiscoverBigPictureBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding built from the child view with the discover_big_picture id, not the child
   * view itself.
   */
  @NonNull
  public final DiscoverHeaderBinding header;

  @NonNull
  public final RecyclerView list;

  public DiscoverBigPictureBinding(@NonNull LinearLayout rootView,
      @NonNull DiscoverHeaderBinding header, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.header = header;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverBigPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_discover_recommendation_grid_list_with_big_image, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverBigPictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.discover_big_picture;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a found view.
      DiscoverHeaderBinding binding_header = DiscoverHeaderBinding.bind(header);

      id = ViewIds.rv;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new DiscoverBigPictureBinding((LinearLayout) rootView, binding_header, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
