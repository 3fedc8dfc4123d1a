/*
 * Binds a header bar whose root is a ConstraintLayout, finding a divider and four icon views by id
 * and failing on the first one absent. There is no inflate, so bind works on a view tree the
 * caller already has. The root is stored twice, as rootView and as containerInner.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class HeaderBarBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final ConstraintLayout containerInner;

  public HeaderBarBinding2(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivLogo,
      @NonNull AppCompatImageView ivSearch, @NonNull AppCompatImageView ivSetting,
      @NonNull ConstraintLayout containerInner) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivSearch = ivSearch;
    this.ivSetting = ivSetting;
    this.containerInner = containerInner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBarBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which missing id is reported. If both divider and iv_back are absent,
      // the exception names divider.
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = ViewIds.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = ViewIds.iv_setting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      // containerInner is not looked up. It is the same object as rootView, so changes made
      // through either field affect one view.
      ConstraintLayout containerInner = (ConstraintLayout) rootView;

      return new HeaderBarBinding2((ConstraintLayout) rootView, divider, ivBack, ivLogo, ivSearch,
          ivSetting, containerInner);
    }
    // id still holds the value set just before the break, which is exactly the id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
