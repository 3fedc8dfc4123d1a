/*
 * Holds typed references for the full-screen video screen: a FrameLayout root containing the video
 * player view, a play icon and a close icon. The one-argument inflate creates a detached view,
 * while the three-argument form can attach it. Both end in bind, which resolves the children and
 * throws if any required one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveren.R;

import com.brightcove.player.view.BrightcoveExoPlayerVideoView;

public final class FullscreenVideoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BrightcoveExoPlayerVideoView brightcoveVideoView;

  /**
   * Not a separate child: bind sets it to the root FrameLayout, so videoContainer and rootView
   * refer to the same view.
   */
  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final ImageView icPlay;

  @NonNull
  public final ImageView ivClose;

  public FullscreenVideoBinding(@NonNull FrameLayout rootView,
      @NonNull BrightcoveExoPlayerVideoView brightcoveVideoView,
      @NonNull FrameLayout videoContainer, @NonNull ImageView icPlay, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.brightcoveVideoView = brightcoveVideoView;
    this.videoContainer = videoContainer;
    this.icPlay = icPlay;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, and the
    // returned view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fullscreen_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.brightcove_video_view;
      BrightcoveExoPlayerVideoView brightcoveVideoView = ViewBindings.findChildViewById(rootView, id);
      if (brightcoveVideoView == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds R.id.brightcove_video_view; if the root is not a
      // FrameLayout, the cast throws ClassCastException rather than the missing-view exception.
      FrameLayout videoContainer = (FrameLayout) rootView;

      id = R.id.ic_play;
      ImageView icPlay = ViewBindings.findChildViewById(rootView, id);
      if (icPlay == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new FullscreenVideoBinding((FrameLayout) rootView, brightcoveVideoView, videoContainer,
          icPlay, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
