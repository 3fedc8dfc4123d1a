/*
 * Wraps a layout whose only view is a PagingView, so one object is exposed as both rootView and
 * pagingView. bind checks for null and casts; it performs no child lookups.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obveren.ui.custom_view.PagingView;

public final class PagingViewBinding implements ViewBinding {
  @NonNull
  public final PagingView rootView;

  @NonNull
  public final PagingView pagingView;

  public PagingViewBinding(@NonNull PagingView rootView, @NonNull PagingView pagingView) {
    this.rootView = rootView;
    this.pagingView = pagingView;
  }

  @Override
  @NonNull
  public PagingView getRoot() {
    return rootView;
  }

  @NonNull
  public static PagingViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    PagingView pagingView = (PagingView) rootView;

    return new PagingViewBinding((PagingView) rootView, pagingView);
  }

}
