/*
 * Binds a top-stories section under a ConstraintLayout root. The section holds a RecyclerView, two
 * TextViews and a header bar wrapped in HeaderBarBinding. bind casts the root first, then checks
 * each child in order, binding the header bar as soon as it is found. The first missing child
 * aborts with its resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class TopStoriesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * This is not a separate child: bind passes the root layout for both this field and rootLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView rvTopStories;

  /**
   * A nested binding produced by HeaderBarBinding.bind from the child with the topBar id.
   */
  @NonNull
  public final HeaderBarBinding topBar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHeader;

  public TopStoriesBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout container,
      @NonNull RecyclerView rvTopStories,
      @NonNull HeaderBarBinding topBar,
      @NonNull TextView tvDescription,
      @NonNull TextView tvHeader) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.rvTopStories = rvTopStories;
    this.topBar = topBar;
    this.tvDescription = tvDescription;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TopStoriesBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type throws ClassCastException
      // even when all children exist.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = ViewIds.rv_top_stories;
      RecyclerView rvTopStories = ViewBindings.findChildViewById(rootView, id);
      if (rvTopStories == null) {
        break missingId;
      }

      id = ViewIds.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Errors thrown inside HeaderBarBinding.bind propagate directly instead of going through the
      // missing-view path.
      HeaderBarBinding binding_topBar = HeaderBarBinding.bind(topBar);

      id = ViewIds.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = ViewIds.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The same ConstraintLayout instance is passed twice, so container and rootLayout are the
      // same object.
      return new TopStoriesBinding(rootLayout, rootLayout, rvTopStories, binding_topBar,
          tvDescription, tvHeader);
    }
    // Converts the first missing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
