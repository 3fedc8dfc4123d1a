/*
 * Holds typed references to a player layout: a ConstraintLayout root containing a
 * BrightcoveSeekBar, a BrightcoveExoPlayerVideoView, a FrameLayout controller container, a play
 * icon and a ShapeableImageView. The static bind method looks up each required child by ID in a
 * fixed order. If all are found, it wraps them in a new instance. The first child that is missing
 * ends the search and raises a NullPointerException naming that ID's resource. The root is stored
 * twice, as rootView and as playerContainer, so both fields refer to one view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.brightcove.player.mediacontroller.BrightcoveSeekBar;
import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.google.android.material.imageview.ShapeableImageView;

public final class BrightcovePlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BrightcoveSeekBar brightcoveSeekbar;

  @NonNull
  public final BrightcoveExoPlayerVideoView brightcoveVideoView;

  @NonNull
  public final FrameLayout controllerContainer;

  @NonNull
  public final AppCompatImageView ic_play;

  @NonNull
  public final ShapeableImageView iv_image;

  @NonNull
  public final ConstraintLayout playerContainer;

  public BrightcovePlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BrightcoveSeekBar brightcoveSeekbar,
      @NonNull BrightcoveExoPlayerVideoView brightcoveVideoView,
      @NonNull FrameLayout controllerContainer, @NonNull AppCompatImageView ic_play,
      @NonNull ShapeableImageView iv_image, @NonNull ConstraintLayout playerContainer) {
    this.rootView = rootView;
    this.brightcoveSeekbar = brightcoveSeekbar;
    this.brightcoveVideoView = brightcoveVideoView;
    this.controllerContainer = controllerContainer;
    this.ic_play = ic_play;
    this.iv_image = iv_image;
    this.playerContainer = playerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrightcovePlayerBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after any break, it still holds the ID of
    // the view that was not found and can be turned into a resource name for the error message.
    int id;
    missingId: {
      id = ViewIds.brightcove_seekbar;
      BrightcoveSeekBar brightcoveSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (brightcoveSeekbar == null) {
        break missingId;
      }

      id = ViewIds.brightcove_video_view;
      BrightcoveExoPlayerVideoView brightcoveVideoView = ViewBindings.findChildViewById(rootView, id);
      if (brightcoveVideoView == null) {
        break missingId;
      }

      id = ViewIds.controller_container;
      FrameLayout controllerContainer = ViewBindings.findChildViewById(rootView, id);
      if (controllerContainer == null) {
        break missingId;
      }

      id = ViewIds.ic_play;
      AppCompatImageView ic_play = ViewBindings.findChildViewById(rootView, id);
      if (ic_play == null) {
        break missingId;
      }

      id = ViewIds.iv_image;
      ShapeableImageView iv_image = ViewBindings.findChildViewById(rootView, id);
      if (iv_image == null) {
        break missingId;
      }

      // The root itself serves as the player container, so the passed view must be a
      // ConstraintLayout; any other type throws ClassCastException here, after all five child
      // lookups have succeeded.
      ConstraintLayout playerContainer = (ConstraintLayout) rootView;

      return new BrightcovePlayerBinding((ConstraintLayout) rootView, brightcoveSeekbar,
          brightcoveVideoView, controllerContainer, ic_play, iv_image, playerContainer);
    }
    // Reached only through a break. For example, if the seek bar is found but the video view is
    // not, id still equals ViewIds.brightcove_video_view, and getResourceName turns it into the
    // full resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
