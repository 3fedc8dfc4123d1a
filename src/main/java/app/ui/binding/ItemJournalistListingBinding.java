/*
 * Binds a journalist list row holding two avatar images and a name text under a ConstraintLayout
 * root. inflate builds the row detached, adds it to parent only on request, then calls bind. bind
 * fetches each child by id in order. A missing child ends the labeled block, and the stored id
 * becomes the resource name in the thrown message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ItemJournalistListingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ShapeableImageView ivAvatarWhite;

  @NonNull
  public final TextView tvName;

  public ItemJournalistListingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull ShapeableImageView ivAvatarWhite,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarWhite = ivAvatarWhite;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJournalistListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_journalist_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJournalistListingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Both avatars are required. A layout that has only iv_avatar fails here, with the message
      // naming iv_avatar_white.
      id = ViewIds.iv_avatar_white;
      ShapeableImageView ivAvatarWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarWhite == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the root handed to bind is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ItemJournalistListingBinding((ConstraintLayout) rootView, ivAvatar, ivAvatarWhite,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
