/*
 * Binds a player control bar holding pause and play buttons under a FrameLayout root. bind finds
 * both buttons by id and throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class PlayerControlsBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnPause;

  @NonNull
  public final AppCompatButton btnPlay;

  public PlayerControlsBinding2(@NonNull FrameLayout rootView, @NonNull AppCompatButton btnPause,
      @NonNull AppCompatButton btnPlay) {
    this.rootView = rootView;
    this.btnPause = btnPause;
    this.btnPlay = btnPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControlsBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnPause is read from the id bt_pause and btnPlay from bt_play, so the field names do not
      // match the ids.
      id = ViewIds.bt_pause;
      AppCompatButton btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = ViewIds.bt_play;
      AppCompatButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after both buttons are found.
      return new PlayerControlsBinding2((FrameLayout) rootView, btnPause, btnPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
