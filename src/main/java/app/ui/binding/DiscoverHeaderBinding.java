/*
 * Binds the big picture card. bind uses the root itself as cardLayout, then looks up the image,
 * play button, play icon and title by id in that order. The first missing view ends the labeled
 * block, and the throw names it by its resource name. On success, the same root object is passed
 * as both rootView and cardLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * The big picture card at the head of the grid list (item_recommend_for_you_big_picture), bound
 * from the discover_big_picture include. Has no inflate method. cardLayout and rootView are the
 * same object.
 */
public final class DiscoverHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final AppCompatImageView playButton;

  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final TextView title;

  public DiscoverHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardLayout, @NonNull ShapeableImageView image,
      @NonNull AppCompatImageView playButton, @NonNull AppCompatImageView playIcon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.image = image;
    this.playButton = playButton;
    this.playIcon = playIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cardLayout is the root cast rather than a looked-up child, so it can never be missing. A
      // root of another type throws ClassCastException here, before any lookup runs.
      ConstraintLayout cardLayout = (ConstraintLayout) rootView;

      id = ViewIds.iv_image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // iv_play and ic_play are different ids bound to two distinct views, and both must be
      // present.
      id = ViewIds.iv_play;
      AppCompatImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = ViewIds.ic_play;
      AppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The second cast repeats the one above on the same object, so both fields refer to one
      // ConstraintLayout.
      return new DiscoverHeaderBinding((ConstraintLayout) rootView, cardLayout, image, playButton,
          playIcon, title);
    }
    // id still holds the failed lookup's id, which the message turns into that view's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
