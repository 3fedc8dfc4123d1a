/*
 * Binds a header bar layout with a ConstraintLayout root to typed references: a divider and three
 * image views are looked up as required children. The root itself is exposed twice, as rootView
 * and as itemHeaderBar. There is only bind, so the caller must already have the inflated root
 * view. A missing child ends binding with a NullPointerException naming its resource id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

public final class HeaderBarBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View divider;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivSearch;

  public final AppCompatImageView ivSetting;

  /**
   * Same object as rootView, set from a cast of the root rather than a lookup.
   */
  public final ConstraintLayout itemHeaderBar;

  public HeaderBarBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivSearch,
      @NonNull AppCompatImageView ivSetting, @NonNull ConstraintLayout itemHeaderBar) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.ivSetting = ivSetting;
    this.itemHeaderBar = itemHeaderBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBarBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the break path reports the view that was not found; if
    // iv_search is absent, ivBack has already been found and the message names iv_search.
    missingId: {
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_search;
      AppCompatImageView ivSearch = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = ViewIds.iv_setting;
      AppCompatImageView ivSetting = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      // The root is not searched for because findChildViewById only looks at descendants, and the
      // cast yields the same object as rootView.
      ConstraintLayout itemHeaderBar = (ConstraintLayout) rootView;

      return new HeaderBarBinding((ConstraintLayout) rootView, divider, ivBack, ivSearch, ivSetting,
          itemHeaderBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
