/*
 * Binds the journalist list item layout, whose ConstraintLayout root holds two avatar images, name
 * and story texts, a card and a further image. inflate builds the view from
 * LayoutIds.item_journalist and calls bind; bind can also be used on a root that is already
 * inflated. Six lookups run in declaration order and stop at the first missing view, whose
 * resource name is put in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class JournalistItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ShapeableImageView ivAvatar;

  public final ShapeableImageView ivAvatarWhite;

  public final TextView tvName;

  public final TextView tvStory;

  /**
   * Typed as MaterialCardView while vPurpleBackground is a ShapeableImageView; each cast in bind
   * must match the actual view class under that id or bind throws ClassCastException.
   */
  public final MaterialCardView vGreyBackground;

  public final ShapeableImageView vPurpleBackground;

  public JournalistItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull ShapeableImageView ivAvatarWhite,
      @NonNull TextView tvName, @NonNull TextView tvStory,
      @NonNull MaterialCardView vGreyBackground,
      @NonNull ShapeableImageView vPurpleBackground) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarWhite = ivAvatarWhite;
    this.tvName = tvName;
    this.tvStory = tvStory;
    this.vGreyBackground = vGreyBackground;
    this.vPurpleBackground = vPurpleBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JournalistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; it is passed to the inflater only so the root gets layout
    // parameters, and attaching happens separately below.
    View root = inflater.inflate(LayoutIds.item_journalist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JournalistItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported when several views are missing: with both tv_name
    // and tv_story absent, the break happens at tv_name and the message names only that one.
    missingId: {
      id = ViewIds.iv_avatar;
      ShapeableImageView ivAvatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ViewIds.iv_avatar_white;
      ShapeableImageView ivAvatarWhite = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarWhite == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.tv_story;
      TextView tvStory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStory == null) {
        break missingId;
      }

      id = ViewIds.v_grey_background;
      MaterialCardView vGreyBackground = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (vGreyBackground == null) {
        break missingId;
      }

      id = ViewIds.v_purple_background;
      ShapeableImageView vPurpleBackground = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (vPurpleBackground == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, which is what keeps the fields
      // non-null.
      return new JournalistItemBinding((ConstraintLayout) rootView, ivAvatar, ivAvatarWhite, tvName,
          tvStory, vGreyBackground, vPurpleBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
