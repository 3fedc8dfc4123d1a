/*
 * Binds a layout made of a single FrameLayout, either inflating it or wrapping a given view, and
 * exposes that view as both root and frameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

public final class ListenCarouselBinding2 implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout frameLayout;

  public ListenCarouselBinding2(FrameLayout rootView, FrameLayout frameLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so that bind receives the layout's own root rather than parent.
   * parent is added to only when attachToParent is true and must then be non-null.
   */
  public static ListenCarouselBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_listen_carousel_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListenCarouselBinding2 bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout frameLayout = (FrameLayout) rootView;

    return new ListenCarouselBinding2((FrameLayout) rootView, frameLayout);
  }
}
