/*
 * Inflates and binds a dialog layout whose root is a LinearLayout holding a close image, a card, a
 * profile ConstraintLayout, an avatar and three text views. inflate builds the view tree from
 * LayoutIds.dialog_author_details and passes its root to bind. bind looks up each of the seven
 * children by id and either returns a binding holding them or throws a NullPointerException naming
 * the first one that is absent. The constructor only stores the references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogAuthorDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btClose;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout clProfile;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShortDescription;

  public DialogAuthorDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btClose, @NonNull MaterialCardView cardView,
      @NonNull ConstraintLayout clProfile, @NonNull ShapeableImageView ivAvatar,
      @NonNull TextView tvDescription, @NonNull TextView tvName,
      @NonNull TextView tvShortDescription) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.cardView = cardView;
    this.clProfile = clProfile;
    this.ivAvatar = ivAvatar;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvShortDescription = tvShortDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is called on it
   * directly.
   */
  @NonNull
  public static DialogAuthorDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that parent only supplies layout parameters. Attaching
    // is done separately below, so bind receives the inflated root itself rather than the parent
    // that inflate returns when it attaches.
    View root = inflater.inflate(LayoutIds.dialog_author_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the new tree at once, so a layout that lacks one of the seven ids fails during
    // inflation rather than later.
    return bind(root);
  }

  @NonNull
  public static DialogAuthorDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = ViewIds.bt_close;
      AppCompatImageView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = ViewIds.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.clProfile;
      ConstraintLayout clProfile = ViewBindings.findChildViewById(rootView, id);
      if (clProfile == null) {
        break missingId;
      }

      id = ViewIds.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ViewIds.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.tv_short_description;
      TextView tvShortDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvShortDescription == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, for example when
      // bind is given a view from a different layout.
      return new DialogAuthorDetailsBinding((LinearLayout) rootView, btClose, cardView, clProfile,
          ivAvatar, tvDescription, tvName, tvShortDescription);
    }
    // For example, if tv_name is missing, the five views already found are dropped, the message
    // names tv_name, and tv_short_description is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
