/*
 * Binds a video thumbnail item whose root is a ConstraintLayout, exposing a play icon, a content
 * image, an options icon and a title. There is only a bind method, so the caller inflates the
 * layout and passes in its root. bind checks the four children in the order play icon, content
 * image, options icon, title. The first null result ends the search with NullPointerException
 * naming that view; otherwise every field is filled.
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

public final class ItemVideoThumbnailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icPlay;

  @NonNull
  public final ShapeableImageView ivContent;

  @NonNull
  public final AppCompatImageView ivOptions;

  @NonNull
  public final TextView tvTitle;

  public ItemVideoThumbnailBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icPlay,
      @NonNull ShapeableImageView ivContent, @NonNull AppCompatImageView ivOptions, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icPlay = icPlay;
    this.ivContent = ivContent;
    this.ivOptions = ivOptions;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup assigns id before searching, which keeps id equal to the identifier of whichever
   * lookup broke out of the block.
   */
  @NonNull
  public static ItemVideoThumbnailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.ic_play;
      AppCompatImageView icPlay = ViewBindings.findChildViewById(rootView, id);
      if (icPlay == null) {
        break missingId;
      }

      id = ViewIds.iv_content;
      ShapeableImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = ViewIds.iv_options;
      AppCompatImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivOptions == null) {
        break missingId;
      }

      // The last required child; if every earlier lookup passed but this one fails, the message
      // names tv_title.
      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only with four non-null children. The root cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ItemVideoThumbnailBinding((ConstraintLayout) rootView, icPlay, ivContent, ivOptions, tvTitle);
    }
    // getResourceName converts the failing numeric id into a readable resource name, which concat
    // appends to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
