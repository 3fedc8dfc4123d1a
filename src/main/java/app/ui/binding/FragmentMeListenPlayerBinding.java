/*
 * Binds an inflated radio-player layout. bind finds seven child views in a fixed order (back,
 * title, time, play/pause, loading spinner, seek bar, share) and passes them to the constructor,
 * which also exposes the root a second time as contentLayout. A missing view ends the lookups at
 * once and is reported by resource name in a NullPointerException. Callers read the public final
 * fields directly, and nothing here changes them after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

/**
 * Binding for the full radio player (fragment_me_listen_player): back and share buttons, the
 * programme's title and time, play/pause with its loading spinner and the volume bar.
 * contentLayout is the root itself.
 */
public final class FragmentMeListenPlayerBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * This is not a separate view: the constructor sets it to rootView, so both fields refer to the
   * same LinearLayout.
   */
  public final LinearLayout contentLayout;

  public final AppCompatImageView backImage;

  public final TextView titleText;

  public final TextView timeText;

  public final AppCompatImageView ivPlayPause;

  /**
   * This spinner is looked up separately from ivPlayPause. The binding sets no visibility on
   * either, so callers decide which one shows.
   */
  public final ProgressBar pbLoading;

  public final SeekBar seekBar;

  public final AppCompatImageView shareImage;

  /**
   * There is no contentLayout parameter because that field is derived from rootView.
   */
  public FragmentMeListenPlayerBinding(LinearLayout rootView, AppCompatImageView backImage,
      TextView titleText, TextView timeText, AppCompatImageView ivPlayPause, ProgressBar pbLoading,
      SeekBar seekBar, AppCompatImageView shareImage) {
    this.rootView = rootView;
    this.contentLayout = rootView;
    this.backImage = backImage;
    this.titleText = titleText;
    this.timeText = timeText;
    this.ivPlayPause = ivPlayPause;
    this.pbLoading = pbLoading;
    this.seekBar = seekBar;
    this.shareImage = shareImage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentMeListenPlayerBinding bind(View rootView) {
    int id;
    // This is a labeled block. A break skips the return below and leaves id at the view that was
    // not found, so only the first missing view is reported even if several are absent.
    missingId: {
      id = ViewIds.iv_back;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ViewIds.iv_play_pause;
      AppCompatImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = ViewIds.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = ViewIds.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = ViewIds.iv_share;
      AppCompatImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      // The cast to LinearLayout matches the field type. A different layout root throws
      // ClassCastException here.
      return new FragmentMeListenPlayerBinding((LinearLayout) rootView, backImage, titleText,
          timeText, ivPlayPause, pbLoading, seekBar, shareImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
