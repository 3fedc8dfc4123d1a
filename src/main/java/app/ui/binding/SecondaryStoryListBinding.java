/*
 * Wraps LayoutIds.item_story_secondary_list, whose root is a RecyclerView. inflate builds the view
 * and passes it to bind, which only null-checks and casts it. The one view is stored as both
 * rootView and secondaryList.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

public final class SecondaryStoryListBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView secondaryList;

  public SecondaryStoryListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView secondaryList) {
    this.rootView = rootView;
    this.secondaryList = secondaryList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryStoryListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the inflated RecyclerView itself, which bind must
    // receive; the parent argument still supplies layout params.
    View root = inflater.inflate(LayoutIds.item_story_secondary_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryStoryListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RecyclerView.
    RecyclerView secondaryList = (RecyclerView) rootView;

    return new SecondaryStoryListBinding(secondaryList, secondaryList);
  }
}
