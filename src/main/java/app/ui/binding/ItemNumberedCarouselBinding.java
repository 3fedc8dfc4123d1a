/*
 * Wraps a layout whose root is a FrameLayout and exposes that same root a second time as
 * svContainer. No children are looked up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

public final class ItemNumberedCarouselBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout svContainer;

  public ItemNumberedCarouselBinding(@NonNull final FrameLayout rootView,
      @NonNull final FrameLayout svContainer) {
    this.rootView = rootView;
    this.svContainer = svContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNumberedCarouselBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The layout is not attached by the inflater, so the returned view is the FrameLayout root,
    // and addView attaches it when asked.
    final View root = inflater.inflate(LayoutIds.item_numbered_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNumberedCarouselBinding bind(@NonNull final View rootView) {
    // This null check is the only validation because bind searches for no child ids.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields get the same object, so svContainer and rootView are identical. A root of any
    // other class throws ClassCastException.
    return new ItemNumberedCarouselBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
