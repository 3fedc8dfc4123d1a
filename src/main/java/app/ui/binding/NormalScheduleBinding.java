/*
 * Binds a programme row that was inflated elsewhere. bind looks up the description, time, episode
 * and title text views in that order and passes them, with the ConstraintLayout root, to the
 * constructor. The lookup order matters only for the error: the first absent id is the one named
 * in the thrown NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

/**
 * One programme row of the schedule (item_normal_schedule_program): time, title, episode and
 * description. Has no inflate method.
 */
public final class NormalScheduleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tvEpisode;

  @NonNull
  public final TextView tvTitle;

  public NormalScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionText, @NonNull TextView timeText, @NonNull TextView tvEpisode,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.timeText = timeText;
    this.tvEpisode = tvEpisode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalScheduleBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block bypasses the return, so execution falls through to the error path
    // with id naming the failed lookup. Reassigning id before each lookup keeps that true.
    missingId: {
      id = ViewIds.tv_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ViewIds.tv_episode;
      TextView tvEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisode == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeed. The root must be a ConstraintLayout,
      // or the cast throws.
      return new NormalScheduleBinding((ConstraintLayout) rootView, descriptionText, timeText,
          tvEpisode, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
