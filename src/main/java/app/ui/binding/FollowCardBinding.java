/*
 * Collects typed references to the parts of a ConstraintLayout card: a follow button, two
 * dividers, a thumbnail, left and right containers, a recycler view and four text views. bind
 * looks each one up by id in a fixed order and returns the holder only when all eleven are
 * present. The first absent id ends the search, and its resource name goes into a
 * NullPointerException. bind only binds an existing view tree; it inflates nothing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;
import com.google.android.material.imageview.ShapeableImageView;

public final class FollowCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btFollow;

  @NonNull
  public final View divider;

  /**
   * Looked up under its own id, divider1, so it is a different view from divider.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final ShapeableImageView ivThumbnail;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final ConstraintLayout llLeftContainer;

  @NonNull
  public final ConstraintLayout llRightContainer;

  /**
   * A recycler view inside the card. This binding only holds the reference and sets up no adapter
   * or layout manager.
   */
  @NonNull
  public final RecyclerView rvPresenter;

  @NonNull
  public final TextView tvBrief;

  @NonNull
  public final TextView tvProgramName;

  @NonNull
  public final TextView tvTitle;

  public FollowCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button btFollow,
      @NonNull View divider, @NonNull View divider1, @NonNull ShapeableImageView ivThumbnail,
      @NonNull TextView labelTitle, @NonNull ConstraintLayout llLeftContainer,
      @NonNull ConstraintLayout llRightContainer, @NonNull RecyclerView rvPresenter,
      @NonNull TextView tvBrief, @NonNull TextView tvProgramName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btFollow = btFollow;
    this.divider = divider;
    this.divider1 = divider1;
    this.ivThumbnail = ivThumbnail;
    this.labelTitle = labelTitle;
    this.llLeftContainer = llLeftContainer;
    this.llRightContainer = llRightContainer;
    this.rvPresenter = rvPresenter;
    this.tvBrief = tvBrief;
    this.tvProgramName = tvProgramName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowCardBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported. With bt_follow and tv_title both
      // absent, the message names bt_follow.
      id = ViewIds.bt_follow;
      Button btFollow = ViewBindings.findChildViewById(rootView, id);
      if (btFollow == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = ViewIds.iv_thumbnail;
      ShapeableImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = ViewIds.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // These ids use camelCase entries (llLeftContainer, llRightContainer, rvPresenter), unlike
      // the others. The names must match the layout exactly, or the lookup returns null.
      id = ViewIds.llLeftContainer;
      ConstraintLayout llLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLeftContainer == null) {
        break missingId;
      }

      id = ViewIds.llRightContainer;
      ConstraintLayout llRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRightContainer == null) {
        break missingId;
      }

      id = ViewIds.rvPresenter;
      RecyclerView rvPresenter = ViewBindings.findChildViewById(rootView, id);
      if (rvPresenter == null) {
        break missingId;
      }

      id = ViewIds.tv_brief;
      TextView tvBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvBrief == null) {
        break missingId;
      }

      id = ViewIds.tv_program_name;
      TextView tvProgramName = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramName == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every child was found. The cast requires the root to be a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new FollowCardBinding((ConstraintLayout) rootView, btFollow, divider, divider1,
          ivThumbnail, labelTitle, llLeftContainer, llRightContainer, rvPresenter, tvBrief,
          tvProgramName, tvTitle);
    }
    // id holds the failing id, and getResourceName turns it into package:type/entry text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
