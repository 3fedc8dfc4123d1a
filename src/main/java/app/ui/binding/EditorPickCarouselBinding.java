/*
 * Wraps a layout whose root view is itself a RecyclerView. inflate builds the view detached,
 * attaches it to the parent by hand when asked, then passes it to bind. bind casts the root and
 * stores that one instance in both fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

public final class EditorPickCarouselBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  public EditorPickCarouselBinding(@NonNull RecyclerView rootRecyclerView,
      @NonNull RecyclerView recyclerView) {
    this.rootRecyclerView = rootRecyclerView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootRecyclerView;
  }

  @NonNull
  public static EditorPickCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false so that bind always receives the new root
    // rather than the parent. Passing parent still lets the inflater create matching layout
    // params.
    View root = inflater.inflate(LayoutIds.item_editor_pick_carousel, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorPickCarouselBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding whose
    // fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recyclerView = (RecyclerView) rootView;
    // Both fields receive the same RecyclerView, so rootRecyclerView and recyclerView are
    // interchangeable. A root of any other view type throws ClassCastException here.
    return new EditorPickCarouselBinding(recyclerView, recyclerView);
  }
}
