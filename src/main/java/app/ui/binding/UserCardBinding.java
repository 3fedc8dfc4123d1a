/*
 * Binds an already inflated user card view that has eight required children: a card, a content
 * container, a divider, a user image, a toggle button and three text views. bind resolves them in
 * a fixed order, and on the first miss it throws a NullPointerException naming that id's resource.
 * When all are found, it casts the root to ConstraintLayout and returns the binding with every
 * field non-null.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.res.ViewIds;

public final class UserCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView tvBrief;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTwitter;

  @NonNull
  public final ShapeableImageView userImage;

  /**
   * The binding only holds the toggle button. Nothing here sets its checked state or attaches a
   * listener to it.
   */
  @NonNull
  public final AppCompatToggleButton tglShowMore;

  /**
   * The three AppCompatTextViews (brief, name, twitter) are matched only by position, so
   * reordering them at the call in bind would mislabel the fields without a compile error.
   */
  public UserCardBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardView,
      @NonNull ConstraintLayout clContent, @NonNull View divider,
      @NonNull ShapeableImageView userImage, @NonNull AppCompatToggleButton tglShowMore,
      @NonNull AppCompatTextView tvBrief, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvTwitter) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clContent = clContent;
    this.divider = divider;
    this.tvBrief = tvBrief;
    this.tvName = tvName;
    this.tvTwitter = tvTwitter;
    this.userImage = userImage;
    this.tglShowMore = tglShowMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No inflate method exists here, so the caller must supply the inflated card view. Its root has
   * to be a ConstraintLayout.
   */
  @NonNull
  public static UserCardBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = ViewIds.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.iv_user;
      ShapeableImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = ViewIds.tglShowMore;
      AppCompatToggleButton tglShowMore = ViewBindings.findChildViewById(rootView, id);
      if (tglShowMore == null) {
        break missingId;
      }

      id = ViewIds.tv_brief;
      AppCompatTextView tvBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvBrief == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.tv_twitter;
      AppCompatTextView tvTwitter = ViewBindings.findChildViewById(rootView, id);
      if (tvTwitter == null) {
        break missingId;
      }

      // All eight children have been found by now. A root of another type still fails this cast
      // with a ClassCastException.
      return new UserCardBinding((ConstraintLayout) rootView, cardView, clContent, divider,
          userImage, tglShowMore, tvBrief, tvName, tvTwitter);
    }
    // id holds the first lookup that came back null. For example, a card without tv_twitter yields
    // a message ending in id/tv_twitter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
