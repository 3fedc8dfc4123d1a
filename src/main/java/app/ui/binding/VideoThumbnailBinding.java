/*
 * Binds a thumbnail layout whose ConstraintLayout root contains a play icon, a ShapeableImageView
 * and an HtmlTextView title. bind finds the three children by id in that order and returns a
 * binding, or throws a NullPointerException naming the first that is absent. It takes an already
 * inflated root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obveren.ui.custom_view.HtmlTextView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

public final class VideoThumbnailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final ShapeableImageView thumbnail;

  /**
   * The view at tv_title must be an HtmlTextView or a subclass; a plain TextView there would fail
   * the cast in bind.
   */
  @NonNull
  public final HtmlTextView title;

  public VideoThumbnailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView playIcon, @NonNull ShapeableImageView thumbnail,
      @NonNull HtmlTextView title) {
    this.rootView = rootView;
    this.playIcon = playIcon;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoThumbnailBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the first missing one of ic_play, iv_thumbnail and tv_title, checked in
    // that order.
    missingId: {
      id = ViewIds.ic_play;
      AppCompatImageView playIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_thumbnail;
      ShapeableImageView thumbnail = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      HtmlTextView title = (HtmlTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs after the children were found, so a wrong root type shows up as
      // ClassCastException rather than as the missing-view message.
      return new VideoThumbnailBinding((ConstraintLayout) rootView, playIcon, thumbnail, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
