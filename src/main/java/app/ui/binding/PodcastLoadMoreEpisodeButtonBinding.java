/*
 * Binds the item_podcast_load_more_episode_button layout: a ConstraintLayout root holding a Button
 * and a ProgressBar. inflate creates the view with the parent's layout params, adds it to parent
 * only when attachToParent is true, and passes it to bind. bind requires both children and throws
 * NullPointerException naming the first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class PodcastLoadMoreEpisodeButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btLoadMore;

  @NonNull
  public final ProgressBar pbLoading;

  public PodcastLoadMoreEpisodeButtonBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button btLoadMore, @NonNull final ProgressBar pbLoading) {
    this.rootView = rootView;
    this.btLoadMore = btLoadMore;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastLoadMoreEpisodeButtonBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.item_podcast_load_more_episode_button, parent, false);
    // Passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastLoadMoreEpisodeButtonBinding bind(@NonNull final View rootView) {
    int id;
    id = ViewIds.bt_load_more;
    final Button btLoadMore = ViewBindings.findChildViewById(rootView, id);
    if (btLoadMore == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = ViewIds.pb_loading;
    // A view under this ID that is not a ProgressBar throws ClassCastException at this assignment
    // rather than NullPointerException.
    final ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
    if (pbLoading == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The binding sets no visibility or state; it only holds the two references, and the root cast
    // throws ClassCastException for a root that is not a ConstraintLayout.
    return new PodcastLoadMoreEpisodeButtonBinding((ConstraintLayout) rootView, btLoadMore, pbLoading);
  }
}
