/*
 * Holds typed references to a player screen: a ConstraintLayout root with a button frame, back,
 * image, play-pause, share and volume icons, a loading bar, a seek bar, time and title texts, and
 * a gradient view. bind fetches each of the twelve children by id in field order and throws a
 * NullPointerException naming the first one it cannot find; playerLayout is not looked up but is
 * the root itself. The constructor only stores the fourteen references. Only bind exists, so the
 * caller inflates the layout.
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

public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flButtons;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivPlayPause;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivVolDown;

  @NonNull
  public final AppCompatImageView ivVolUp;

  /**
   * Same object as rootView; bind assigns both from the root.
   */
  @NonNull
  public final ConstraintLayout playerLayout;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so any view class under v_gradient is accepted without a cast failure.
   */
  @NonNull
  public final View vGradient;

  public VideoPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flButtons,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatImageView ivPlayPause, @NonNull AppCompatImageView ivShare,
      @NonNull AppCompatImageView ivVolDown, @NonNull AppCompatImageView ivVolUp,
      @NonNull ConstraintLayout playerLayout, @NonNull ProgressBar pbLoading,
      @NonNull SeekBar seekBar, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull View vGradient) {
    this.rootView = rootView;
    this.flButtons = flButtons;
    this.ivBack = ivBack;
    this.ivImage = ivImage;
    this.ivPlayPause = ivPlayPause;
    this.ivShare = ivShare;
    this.ivVolDown = ivVolDown;
    this.ivVolUp = ivVolUp;
    this.playerLayout = playerLayout;
    this.pbLoading = pbLoading;
    this.seekBar = seekBar;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vGradient = vGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // All failures leave through the one throw after the block; each of the twelve lookups sets id
    // first, so the message names exactly the view that was missing.
    missingId: {
      id = ViewIds.fl_buttons;
      FrameLayout flButtons = ViewBindings.findChildViewById(rootView, id);
      if (flButtons == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = ViewIds.iv_play_pause;
      AppCompatImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = ViewIds.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = ViewIds.iv_vol_down;
      AppCompatImageView ivVolDown = ViewBindings.findChildViewById(rootView, id);
      if (ivVolDown == null) {
        break missingId;
      }

      id = ViewIds.iv_vol_up;
      AppCompatImageView ivVolUp = ViewBindings.findChildViewById(rootView, id);
      if (ivVolUp == null) {
        break missingId;
      }

      // Cast from the root between the volume and loading lookups. It leaves id unchanged and has
      // no null check, so it can fail only with ClassCastException.
      ConstraintLayout playerLayout = (ConstraintLayout) rootView;

      id = ViewIds.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // A view of another class under seek_bar throws ClassCastException here instead of breaking.
      id = ViewIds.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.v_gradient;
      View vGradient = ViewBindings.findChildViewById(rootView, id);
      if (vGradient == null) {
        break missingId;
      }

      return new VideoPlayerBinding((ConstraintLayout) rootView, flButtons, ivBack, ivImage,
          ivPlayPause, ivShare, ivVolDown, ivVolUp, playerLayout, pbLoading, seekBar, tvTime,
          tvTitle, vGradient);
    }
    // For example, if tv_time is missing, the nine views already found are discarded, the message
    // names tv_time, and tv_title and v_gradient are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
