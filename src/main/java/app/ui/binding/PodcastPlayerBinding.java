/*
 * Holds the controls of a podcast player laid out in a ConstraintLayout. These are a play/pause
 * frame and icon, backward and forward icons, a close icon, a loading progress bar, a seek bar,
 * and duration, elapsed-time and title texts. bind finds all ten by id in a fixed order before
 * building the holder. The first absent id stops the search and is reported by resource name in a
 * NullPointerException. The holder only stores references and attaches no listeners.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class PodcastPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * flPlayPause and ivPlayPause are separate lookups, so the layout must carry both ids.
   */
  @NonNull
  public final FrameLayout flPlayPause;

  @NonNull
  public final AppCompatImageView ivBackward;

  @NonNull
  public final AppCompatImageView ivForward;

  @NonNull
  public final AppCompatImageView ivPlayPause;

  @NonNull
  public final AppCompatImageView ivPodcastClose;

  @NonNull
  public final ProgressBar pbPlayerLoading;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvElapsedTime;

  @NonNull
  public final TextView tvPodcastTitle;

  public PodcastPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flPlayPause, @NonNull AppCompatImageView ivBackward,
      @NonNull AppCompatImageView ivForward, @NonNull AppCompatImageView ivPlayPause,
      @NonNull AppCompatImageView ivPodcastClose, @NonNull ProgressBar pbPlayerLoading,
      @NonNull SeekBar seekBar, @NonNull TextView tvDuration, @NonNull TextView tvElapsedTime,
      @NonNull TextView tvPodcastTitle) {
    this.rootView = rootView;
    this.flPlayPause = flPlayPause;
    this.ivBackward = ivBackward;
    this.ivForward = ivForward;
    this.ivPlayPause = ivPlayPause;
    this.ivPodcastClose = ivPodcastClose;
    this.pbPlayerLoading = pbPlayerLoading;
    this.seekBar = seekBar;
    this.tvDuration = tvDuration;
    this.tvElapsedTime = tvElapsedTime;
    this.tvPodcastTitle = tvPodcastTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * bind takes a view tree that is already inflated. The lookups search only below rootView and
   * never match the root itself, which is only cast.
   */
  @NonNull
  public static PodcastPlayerBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The lookup order sets which id is reported. If fl_play_pause is absent, it is named even
      // when every later view is missing too.
      id = ViewIds.fl_play_pause;
      FrameLayout flPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (flPlayPause == null) {
        break missingId;
      }

      id = ViewIds.iv_backward;
      AppCompatImageView ivBackward = ViewBindings.findChildViewById(rootView, id);
      if (ivBackward == null) {
        break missingId;
      }

      id = ViewIds.iv_forward;
      AppCompatImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = ViewIds.iv_play_pause;
      AppCompatImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = ViewIds.iv_podcast_close;
      AppCompatImageView ivPodcastClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPodcastClose == null) {
        break missingId;
      }

      id = ViewIds.pb_player_loading;
      ProgressBar pbPlayerLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbPlayerLoading == null) {
        break missingId;
      }

      // The type is SeekBar through the inferred generic, so a view of another class under
      // seek_bar throws ClassCastException instead of the missing-view error.
      id = ViewIds.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = ViewIds.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = ViewIds.tv_elapsed_time;
      TextView tvElapsedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvElapsedTime == null) {
        break missingId;
      }

      id = ViewIds.tv_podcast_title;
      TextView tvPodcastTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPodcastTitle == null) {
        break missingId;
      }

      // All ten views were found. The root must be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new PodcastPlayerBinding((ConstraintLayout) rootView, flPlayPause, ivBackward,
          ivForward, ivPlayPause, ivPodcastClose, pbPlayerLoading, seekBar, tvDuration, tvElapsedTime,
          tvPodcastTitle);
    }
    // This is reached only through a break, with id left at the failing lookup. For example, it
    // holds tv_elapsed_time if that is the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
