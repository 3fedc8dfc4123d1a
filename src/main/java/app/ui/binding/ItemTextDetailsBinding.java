/*
 * Wraps a text block in a ConstraintLayout with six text views: description, episode, live, time,
 * a second time view and title. Callers pass an already inflated root to bind, which looks the six
 * up in that order and throws a NullPointerException naming the first missing one, so a built
 * object never has a null field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class ItemTextDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEpisode;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvTime;

  /**
   * Filled from the view whose id is tv_time_fake, and required in the same way as tvTime.
   */
  @NonNull
  public final TextView tvTimeFake;

  @NonNull
  public final TextView tvTitle;

  public ItemTextDetailsBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView tvDescription, @NonNull final TextView tvEpisode,
      @NonNull final TextView tvLive, @NonNull final TextView tvTime,
      @NonNull final TextView tvTimeFake, @NonNull final TextView tvTitle) {
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.tvEpisode = tvEpisode;
    this.tvLive = tvLive;
    this.tvTime = tvTime;
    this.tvTimeFake = tvTimeFake;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextDetailsBinding bind(@NonNull final View rootView) {
    int id;
    // Each failed check breaks out here with id holding that view's id. For example, if tv_live
    // and tv_title are both absent, the message names tv_live, the earlier of the two.
    missingId: {
      id = ViewIds.tv_description;
      // Each result is assigned to a TextView, so a view of another class under one of these ids
      // throws ClassCastException instead of producing the missing-view message.
      final TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = ViewIds.tv_episode;
      final TextView tvEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisode == null) {
        break missingId;
      }

      id = ViewIds.tv_live;
      final TextView tvLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      final TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.tv_time_fake;
      final TextView tvTimeFake = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeFake == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      final TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a wrong root type is reported as
      // ClassCastException.
      return new ItemTextDetailsBinding((ConstraintLayout) rootView, tvDescription, tvEpisode,
          tvLive, tvTime, tvTimeFake, tvTitle);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
