/*
 * Binds the time info layout, which holds an author, a duration, a time and a profile picture.
 * inflate attaches the layout's views directly into the given parent and then binds that parent,
 * so the root is the caller's ViewGroup rather than a view this layout creates. bind then resolves
 * six children by id and fails on the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class TimeInfoBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever parent the layout was inflated into, not a view of
   * a fixed type.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout layPic;

  @NonNull
  public final ConstraintLayout layProfile;

  @NonNull
  public final ShapeableImageView profilPic;

  @NonNull
  public final AppCompatTextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvTime;

  public TimeInfoBinding(@NonNull View rootView, @NonNull ConstraintLayout layPic,
      @NonNull ConstraintLayout layProfile, @NonNull ShapeableImageView profilPic,
      @NonNull AppCompatTextView tvAuthor, @NonNull AppCompatTextView tvDuration,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.layPic = layPic;
    this.layProfile = layProfile;
    this.profilPic = profilPic;
    this.tvAuthor = tvAuthor;
    this.tvDuration = tvDuration;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeInfoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent is required: the layout is always attached to it, and it becomes the binding's
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the new views become its children, and
    // binding the parent then finds them among its descendants.
    inflater.inflate(LayoutIds.view_time_info, parent);
    return bind(parent);
  }

  @NonNull
  public static TimeInfoBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    // Checks run in field order; with layPic and layProfile present but profilPic absent, id holds
    // profilPic when the message is built.
    missingId: {
      id = ViewIds.layPic;
      ConstraintLayout layPic = ViewBindings.findChildViewById(rootView, id);
      if (layPic == null) {
        break missingId;
      }

      id = ViewIds.layProfile;
      ConstraintLayout layProfile = ViewBindings.findChildViewById(rootView, id);
      if (layProfile == null) {
        break missingId;
      }

      id = ViewIds.profilPic;
      ShapeableImageView profilPic = ViewBindings.findChildViewById(rootView, id);
      if (profilPic == null) {
        break missingId;
      }

      id = ViewIds.tv_author;
      AppCompatTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = ViewIds.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // No cast is applied, so any View whose tree contains the six ids is accepted as the root.
      return new TimeInfoBinding(rootView, layPic, layProfile, profilPic, tvAuthor, tvDuration,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
