/*
 * Binds the playlist more-button item, a ConstraintLayout holding an expand button and a progress
 * bar. inflate builds the tree without attaching it, adds it to the parent only on request and
 * passes it to bind, which resolves both children by id and names the first one missing.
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

public final class WatchProgramPlaylistMoreButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Resolved from the bt_expand id, not an id spelled like the field.
   */
  @NonNull
  public final Button btnExpand;

  @NonNull
  public final ProgressBar progressBar;

  public WatchProgramPlaylistMoreButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnExpand, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchProgramPlaylistMoreButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; when attachToParent is
    // true, the parent must be non-null for the addView below.
    View root = inflater.inflate(LayoutIds.item_watch_program_playlist_more_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchProgramPlaylistMoreButtonBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = ViewIds.bt_expand;
      Button btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = ViewIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast is reached only after both children are found, so a missing child is reported
      // before a wrong root type.
      return new WatchProgramPlaylistMoreButtonBinding((ConstraintLayout) rootView, btnExpand,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
