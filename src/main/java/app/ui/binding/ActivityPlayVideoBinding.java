/*
 * Binds the views of a video-player screen whose root is itself the player view, and gives typed
 * fields for the root, an ad button and a close icon. Callers can use either inflate method, and
 * both end in bind, or they can call bind on a view inflated elsewhere. bind looks up each
 * required child by id and throws if one is absent, so an instance exists only when every field is
 * filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brightcove.player.view.BrightcoveExoPlayerVideoView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ActivityPlayVideoBinding implements ViewBinding {
  @NonNull
  public final BrightcoveExoPlayerVideoView rootView;

  @NonNull
  public final BrightcoveExoPlayerVideoView rootLayout;

  @NonNull
  public final ImageView btPlayAd;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * bind passes the same object for rootView and rootLayout, so both fields name the one player
   * view.
   */
  public ActivityPlayVideoBinding(@NonNull final BrightcoveExoPlayerVideoView rootView,
      @NonNull final BrightcoveExoPlayerVideoView rootLayout, @NonNull final ImageView btPlayAd,
      @NonNull final AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.btPlayAd = btPlayAd;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public BrightcoveExoPlayerVideoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayVideoBinding inflate(@NonNull final LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayVideoBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself and not
    // parent. Attaching is done by the explicit addView below.
    final View root = inflater.inflate(LayoutIds.activity_play_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayVideoBinding bind(@NonNull final View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the id that was not found,
    // so the code after the block can name it.
    missingId: {
      // The cast throws ClassCastException if the given root is not a
      // BrightcoveExoPlayerVideoView.
      final BrightcoveExoPlayerVideoView rootLayout = (BrightcoveExoPlayerVideoView) rootView;

      id = ViewIds.bt_play_ad;
      final ImageView btPlayAd = ViewBindings.findChildViewById(rootView, id);
      if (btPlayAd == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      final AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new ActivityPlayVideoBinding((BrightcoveExoPlayerVideoView) rootView, rootLayout, btPlayAd, ivClose);
    }
    // Reached only through a break. The message names the first missing view in lookup order, so
    // if both are absent it names bt_play_ad and not iv_close.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
