/*
 * Binds a sort/filter bar exposing a count text and a sort/filter text. When created through
 * inflate, the bar's contents go straight into the caller's container, and rootView and getRoot
 * are that parent rather than a new view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class SortFilterBinding2 implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView showingCountsText;

  @NonNull
  public final TextView sortFilterText;

  public SortFilterBinding2(@NonNull View rootView, @NonNull TextView showingCountsText,
      @NonNull TextView sortFilterText) {
    this.rootView = rootView;
    this.showingCountsText = showingCountsText;
    this.sortFilterText = sortFilterText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SortFilterBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated content to it, which
    // is why there is no attachToParent flag and why the lookups below search the parent itself.
    inflater.inflate(LayoutIds.view_sort_filter, parent);
    return bind(parent);
  }

  @NonNull
  public static SortFilterBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tv_showing_counts;
      TextView showingCountsText = ViewBindings.findChildViewById(rootView, id);
      if (showingCountsText == null) {
        break missingId;
      }

      id = ViewIds.tv_sort_filter;
      TextView sortFilterText = ViewBindings.findChildViewById(rootView, id);
      if (sortFilterText == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any container type works as the root.
      return new SortFilterBinding2(rootView, showingCountsText, sortFilterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
