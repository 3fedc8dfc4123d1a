/*
 * Inflates and binds a thumbnail story item, made of a divider and an included content sub-layout.
 * inflate builds the view from its layout resource, attaches it only on request, then hands it to
 * bind. bind requires both children, wraps the included content in its own binding and sets the
 * layout field to the root itself. A missing child raises an exception naming its resource ID.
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

public final class ThumbnailStoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * A nested binding built from the view under inner_content, so the content's own views are
   * reached through ThumbnailStoryContentBinding.
   */
  @NonNull
  public final ThumbnailStoryContentBinding innerContent;

  public ThumbnailStoryBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ThumbnailStoryContentBinding innerContent, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.divider = divider;
    this.layout = layout;
    this.innerContent = innerContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbnailStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added by hand below; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(LayoutIds.item_thumbnail_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThumbnailStoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.inner_content;
      View innerContent = ViewBindings.findChildViewById(rootView, id);
      // If inner_content is absent, id still holds it here, so the error names inner_content
      // rather than the divider.
      if (innerContent == null) {
        break missingId;
      }
      // The included content is bound only after it is found, so ThumbnailStoryContentBinding.bind
      // always receives a non-null view.
      ThumbnailStoryContentBinding binding_innerContent = ThumbnailStoryContentBinding.bind(innerContent);

      // layout is the root itself, so it and rootView name the same view; a root of another type
      // fails here with a ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new ThumbnailStoryBinding((ConstraintLayout) rootView, divider, binding_innerContent,
          layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
