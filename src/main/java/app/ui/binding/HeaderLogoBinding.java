/*
 * Wraps an inflated header view, fetching a logo image, a header text view and a divider by id,
 * and fails with the missing id's resource name if any of them is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class HeaderLogoBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivAppLogo;

  public final AppCompatTextView tvHeader1;

  public final View vDivider;

  public HeaderLogoBinding(ConstraintLayout rootView, ImageView ivAppLogo,
      AppCompatTextView tvHeader1, View vDivider) {
    this.rootView = rootView;
    this.ivAppLogo = ivAppLogo;
    this.tvHeader1 = tvHeader1;
    this.vDivider = vDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only bind is offered, so callers must inflate the layout themselves or get the view from an
   * include, and the root must be a ConstraintLayout for the final cast. Lookups go logo, header
   * text, divider, and the first null one is named in the exception.
   */
  public static HeaderLogoBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_app_logo;
      ImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = ViewIds.tv_header_1;
      AppCompatTextView tvHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader1 == null) {
        break missingId;
      }

      id = ViewIds.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new HeaderLogoBinding((ConstraintLayout) rootView, ivAppLogo, tvHeader1, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
