/*
 * Wraps a view that is itself a RecyclerView, exposing the same instance as both rootView and
 * recyclerView.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding2 implements ViewBinding {
  public final RecyclerView rootView;

  public final RecyclerView recyclerView;

  public RecyclerListBinding2(RecyclerView rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  /**
   * A null view is rejected up front with the message "rootView"; a view that is not a
   * RecyclerView fails the cast instead.
   */
  public static RecyclerListBinding2 bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView view = (RecyclerView) rootView;

    return new RecyclerListBinding2((RecyclerView) rootView, view);
  }
}
