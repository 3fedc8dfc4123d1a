/*
 * Binds nine child views of an already-built hierarchy to typed fields, so callers can reach them
 * without repeated lookups. inflate adds the layout's views straight into the given parent and
 * then binds against that parent, so the parent itself becomes the binding's root. bind can also
 * be called on its own with any view whose subtree holds the required ids. bind resolves the ids
 * in a fixed order and stops at the first one it cannot find, throwing with that id's resource
 * name; a binding is built only once every view is present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class AdViewBinding implements ViewBinding {
  /**
   * Typed as plain View because inflate passes the caller's parent here, and that can be any
   * ViewGroup; getRoot returns this same object.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final TextView adsMessage;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AppCompatImageView imgAdFail;

  @NonNull
  public final ConstraintLayout itemAdContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout reserveHeightLayout;

  @NonNull
  public final View topDivider;

  /**
   * Stores the views exactly as bind found them, in the same order as the fields.
   */
  public AdViewBinding(@NonNull View rootView, @NonNull LinearLayout adContainer,
      @NonNull TextView adTitle, @NonNull TextView adsMessage, @NonNull View bottomDivider,
      @NonNull AppCompatImageView imgAdFail, @NonNull ConstraintLayout itemAdContainer,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout reserveHeightLayout,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adTitle = adTitle;
    this.adsMessage = adsMessage;
    this.bottomDivider = bottomDivider;
    this.imgAdFail = imgAdFail;
    this.itemAdContainer = itemAdContainer;
    this.progressBar = progressBar;
    this.reserveHeightLayout = reserveHeightLayout;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, because the layout's views are added directly to it and it
    // becomes the binding root; with null there would be nothing to attach to or to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the inflated views to parent; the
    // returned view is not kept, since binding runs against parent.
    inflater.inflate(LayoutIds.view_berita_ads, parent);
    return bind(parent);
  }

  @NonNull
  public static AdViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path; id always holds
    // the id of the lookup that failed, e.g. if ad_title is missing, id is ViewIds.ad_title when
    // the block is left and later ids are never searched.
    missingId: {
      id = ViewIds.ad_container;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = ViewIds.ad_title;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = ViewIds.ads_message;
      TextView adsMessage = ViewBindings.findChildViewById(rootView, id);
      if (adsMessage == null) {
        break missingId;
      }

      id = ViewIds.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = ViewIds.img_ad_fail;
      AppCompatImageView imgAdFail = ViewBindings.findChildViewById(rootView, id);
      if (imgAdFail == null) {
        break missingId;
      }

      id = ViewIds.item_ad_container;
      ConstraintLayout itemAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemAdContainer == null) {
        break missingId;
      }

      id = ViewIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.reserveHeightLayout;
      RelativeLayout reserveHeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (reserveHeightLayout == null) {
        break missingId;
      }

      id = ViewIds.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views, which matches the @NonNull
      // promise on every field.
      return new AdViewBinding(rootView, adContainer, adTitle, adsMessage, bottomDivider,
          imgAdFail, itemAdContainer, progressBar, reserveHeightLayout, topDivider);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception names
    // the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
