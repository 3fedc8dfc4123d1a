/*
 * Wraps a layout whose root is itself a PagingView in a typed holder; bind only checks for null
 * and casts.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obveren.ui.custom_view.PagingView;

public final class PagingBinding implements ViewBinding {
  @NonNull
  public final PagingView rootView;

  @NonNull
  public final PagingView pagingView;

  public PagingBinding(@NonNull PagingView rootView, @NonNull PagingView pagingView) {
    this.rootView = rootView;
    this.pagingView = pagingView;
  }

  @Override
  @NonNull
  public PagingView getRoot() {
    return rootView;
  }

  @NonNull
  public static PagingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root and pagingView are the same object; a root of another type fails with
    // ClassCastException.
    PagingView pagingView = (PagingView) rootView;
     return new PagingBinding((PagingView) rootView, pagingView);
  }
}
