/*
 * Binds the activity_youtube_full_screen_video layout, a RelativeLayout root with a close icon and
 * a YouTubePlayerView. The one-argument inflate serves a standalone screen root: it passes no
 * parent and does not attach. Both inflate paths end in bind, which resolves the two children and
 * returns a binding only when both exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class YoutubeFullScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final YouTubePlayerView youtubePlayerViewFullscreen;

  public YoutubeFullScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull YouTubePlayerView youtubePlayerViewFullscreen) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.youtubePlayerViewFullscreen = youtubePlayerViewFullscreen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_ attributes are not turned into layout params, and
    // nothing is attached, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoutubeFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_youtube_full_screen_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeFullScreenBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // A null iv_close breaks out at once with id at iv_close, so the player view is never looked
    // up and the exception names iv_close.
    missingId: {
      id = ViewIds.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.youtube_player_view_fullscreen;
      YouTubePlayerView youtubePlayerViewFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerViewFullscreen == null) {
        break missingId;
      }

      // The RelativeLayout cast happens last; a root of another type throws ClassCastException
      // here.
      return new YoutubeFullScreenBinding((RelativeLayout) rootView, ivClose,
          youtubePlayerViewFullscreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
