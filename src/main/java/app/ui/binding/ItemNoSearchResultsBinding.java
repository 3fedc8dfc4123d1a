/*
 * Wraps a root that is itself a TextView, exposing it twice, as rootView and textAlias, without
 * any child lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout item_no_search_results, whose root is the message TextView itself.
 */
public final class ItemNoSearchResultsBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textAlias;

  public ItemNoSearchResultsBinding(@NonNull TextView rootView, @NonNull TextView textAlias) {
    this.rootView = rootView;
    this.textAlias = textAlias;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoSearchResultsBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard against a null root. A root
    // that is not a TextView fails instead at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    TextView textAlias = (TextView) rootView;
    return new ItemNoSearchResultsBinding((TextView) rootView, textAlias);
  }
}
