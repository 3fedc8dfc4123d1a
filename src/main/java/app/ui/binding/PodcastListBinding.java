/*
 * Wraps a ConstraintLayout root and its podcast RecyclerView so callers get the list as a typed
 * field; bind performs the single lookup and throws when it fails.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class PodcastListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPodcastList;

  public PodcastListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPodcastList) {
    this.rootView = rootView;
    this.rvPodcastList = rvPodcastList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // With one lookup the labeled block has one exit: a null rv_podcast_list skips the return, and
    // the exception names that ID.
    missingId: {
      id = ViewIds.rv_podcast_list;
      RecyclerView rvPodcastList = ViewBindings.findChildViewById(rootView, id);
      if (rvPodcastList == null) {
        break missingId;
      }

      // The cast follows the lookup, so a non-ConstraintLayout root throws ClassCastException
      // here.
      return new PodcastListBinding((ConstraintLayout) rootView, rvPodcastList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
