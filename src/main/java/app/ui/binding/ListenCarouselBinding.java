/*
 * Inflates the item_listen_carousel layout under an optional parent and binds its play icon,
 * image, options icon and two text views, throwing an exception that names the resource of the
 * first missing view and requiring the root to be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ListenCarouselBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView playIcon;

  /**
   * A ShapeableImageView found under iv_content.
   */
  @NonNull
  public final ShapeableImageView content;

  @NonNull
  public final AppCompatImageView options;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  public ListenCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView playIcon, @NonNull ShapeableImageView content,
      @NonNull AppCompatImageView options, @NonNull TextView description,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.playIcon = playIcon;
    this.content = content;
    this.options = options;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListenCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params for
    // parent without adding it yet.
    View root = inflater.inflate(LayoutIds.item_listen_carousel, parent, false);
    // Attachment precedes bind, so when bind throws, the inflated root has already been added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListenCarouselBinding bind(@NonNull View rootView) {
    // Carries the id of the lookup in progress into the throw after the block.
    int id;
    missingId: {
      id = ViewIds.ic_play;
      AppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_content;
      ShapeableImageView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.iv_options;
      AppCompatImageView options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = ViewIds.tv_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new ListenCarouselBinding((ConstraintLayout) rootView, playIcon, content, options,
          description, title);
    }
    // Only reached via break; if iv_content is absent, id was last set to it and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
