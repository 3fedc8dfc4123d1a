/*
 * Wraps a primary thumbnail-story item in a ConstraintLayout, combining an optional divider with a
 * nested binding for included content. inflate builds the layout, attaches it when asked, and then
 * calls bind. bind finds the inner_content view and builds its ThumbnailStoryContentBinding, so
 * the nested binding's own checks also run. At this level only inner_content is required.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ItemThumbnailStoryPrimaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Marked nullable because bind stores whatever the divider lookup returns, which is null when
   * the layout has no divider.
   */
  @Nullable
  public final View divider;

  /**
   * A nested binding built from the inner_content view, not the view itself.
   */
  @NonNull
  public final ThumbnailStoryContentBinding innerContent;

  @NonNull
  public final ConstraintLayout rootLayout;

  public ItemThumbnailStoryPrimaryBinding(@NonNull final ConstraintLayout rootView,
      @Nullable final View divider, @NonNull final ThumbnailStoryContentBinding innerContent,
      @NonNull final ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.innerContent = innerContent;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThumbnailStoryPrimaryBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The layout root is returned because the inflater does not attach it, and addView attaches it
    // only when asked.
    final View root = inflater.inflate(LayoutIds.item_thumbnail_story_primary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThumbnailStoryPrimaryBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // The divider is optional and may be null.
      final View divider = ViewBindings.findChildViewById(rootView, ViewIds.divider);

      id = ViewIds.inner_content;
      // inner_content is looked up as a plain View because it is only handed on to the nested
      // bind.
      final View innerContent = ViewBindings.findChildViewById(rootView, id);
      if (innerContent == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this method unchanged.
      final ThumbnailStoryContentBinding innerContentBinding =
          ThumbnailStoryContentBinding.bind(innerContent);

      // rootLayout is the same object as rootView.
      final ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ItemThumbnailStoryPrimaryBinding((ConstraintLayout) rootView, divider,
          innerContentBinding, rootLayout);
    }
    // Only the inner_content check can break out to here, so this message always names
    // inner_content.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
