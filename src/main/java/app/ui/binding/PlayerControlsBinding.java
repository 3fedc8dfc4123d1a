/*
 * Gives typed access to the player controls layout: a button frame, close, play/pause and logo
 * images, a loading progress bar, and time and title texts inside a ConstraintLayout root. Only
 * bind is provided, so the root must be inflated elsewhere. The root is also kept as
 * containerPlayerControls, so two fields point at one object. Seven children are required, and the
 * first one missing ends binding with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

public final class PlayerControlsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken from the root by a cast instead of a lookup.
   */
  @NonNull
  public final ConstraintLayout containerPlayerControls;

  @NonNull
  public final FrameLayout flPlayerButtons;

  @NonNull
  public final AppCompatImageView ivClosePlayer;

  @NonNull
  public final AppCompatImageView ivPlayPausePlayer;

  @NonNull
  public final AppCompatImageView ivPlayerLogo;

  @NonNull
  public final ProgressBar pbPlayerLoading;

  @NonNull
  public final TextView tvPlayerTime;

  @NonNull
  public final TextView tvPlayerTitle;

  public PlayerControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerPlayerControls, @NonNull FrameLayout flPlayerButtons,
      @NonNull AppCompatImageView ivClosePlayer, @NonNull AppCompatImageView ivPlayPausePlayer,
      @NonNull AppCompatImageView ivPlayerLogo, @NonNull ProgressBar pbPlayerLoading,
      @NonNull TextView tvPlayerTime, @NonNull TextView tvPlayerTitle) {
    this.rootView = rootView;
    this.containerPlayerControls = containerPlayerControls;
    this.flPlayerButtons = flPlayerButtons;
    this.ivClosePlayer = ivClosePlayer;
    this.ivPlayPausePlayer = ivPlayPausePlayer;
    this.ivPlayerLogo = ivPlayerLogo;
    this.pbPlayerLoading = pbPlayerLoading;
    this.tvPlayerTime = tvPlayerTime;
    this.tvPlayerTitle = tvPlayerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControlsBinding bind(@NonNull View rootView) {
    // Done before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any child is checked; the root cannot be found through
    // findChildViewById, which only searches descendants.
    ConstraintLayout containerPlayerControls = (ConstraintLayout) rootView;

    int id;
    // Each step sets id first; if fl_player_buttons and iv_close_player exist but
    // iv_play_pause_player does not, the third break fires and the message names
    // iv_play_pause_player.
    missingId: {
      id = ViewIds.fl_player_buttons;
      FrameLayout flPlayerButtons = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flPlayerButtons == null) {
        break missingId;
      }

      id = ViewIds.iv_close_player;
      AppCompatImageView ivClosePlayer = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClosePlayer == null) {
        break missingId;
      }

      id = ViewIds.iv_play_pause_player;
      AppCompatImageView ivPlayPausePlayer = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPausePlayer == null) {
        break missingId;
      }

      id = ViewIds.iv_player_logo;
      AppCompatImageView ivPlayerLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerLogo == null) {
        break missingId;
      }

      id = ViewIds.pb_player_loading;
      // Cast to ProgressBar, so a child of any other class under this id throws ClassCastException
      // rather than the missing-view error.
      ProgressBar pbPlayerLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbPlayerLoading == null) {
        break missingId;
      }

      id = ViewIds.tv_player_time;
      TextView tvPlayerTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerTime == null) {
        break missingId;
      }

      id = ViewIds.tv_player_title;
      TextView tvPlayerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerTitle == null) {
        break missingId;
      }

      return new PlayerControlsBinding((ConstraintLayout) rootView, containerPlayerControls,
          flPlayerButtons, ivClosePlayer, ivPlayPausePlayer, ivPlayerLogo, pbPlayerLoading,
          tvPlayerTime, tvPlayerTitle);
    }
    // Only the break path arrives here, with id naming the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
