/*
 * Inflates or wraps the carousel item layout and exposes its indicator, its list and the list's
 * container as fields. inflate always inflates without attaching and then adds the root to parent
 * itself when asked. Both paths end in the same bind, which checks the three required children in
 * order and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveren.ui.main.tab.home.CyclicIndicator;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class CarouselBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final CyclicIndicator listIndicator;

  public final RecyclerView recyclerView;

  public final ConstraintLayout recyclerViewCnt;

  public CarouselBinding(LinearLayout rootView, CyclicIndicator listIndicator,
      RecyclerView recyclerView, ConstraintLayout recyclerViewCnt) {
    this.rootView = rootView;
    this.listIndicator = listIndicator;
    this.recyclerView = recyclerView;
    this.recyclerViewCnt = recyclerViewCnt;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent with attachToParent false lets the inflater build layout params from parent
   * without adding the view; addView then attaches it explicitly. With attachToParent true, parent
   * must be non-null or addView fails.
   */
  public static CarouselBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CarouselBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.list_indicator;
      CyclicIndicator listIndicator = ViewBindings.findChildViewById(rootView, id);
      if (listIndicator == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.recyclerViewCnt;
      ConstraintLayout recyclerViewCnt = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCnt == null) {
        break missingId;
      }

      // Casting the root comes last, so a missing child is reported before a wrong root type.
      return new CarouselBinding((LinearLayout) rootView, listIndicator, recyclerView, recyclerViewCnt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
