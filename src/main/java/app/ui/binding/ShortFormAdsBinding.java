/*
 * Binds a ConstraintLayout root holding an ad view, an inner ConstraintLayout and a swipe-up image
 * and label, each required and looked up by id. bind builds the binding only when all four are
 * found; otherwise it throws naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveren.ui.custom_view.BeritaAdsView;

import app.res.ViewIds;

public final class ShortFormAdsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Looked up by the id berita_ads_view, whose name does not follow the field's.
   */
  public final BeritaAdsView bavbShortFormAd;

  public final ConstraintLayout clShortFormRoot;

  public final ImageView ivSwipeUp;

  public final TextView tvSwipeUp;

  public ShortFormAdsBinding(ConstraintLayout rootView,
      BeritaAdsView bavbShortFormAd, ConstraintLayout clShortFormRoot,
      ImageView ivSwipeUp, TextView tvSwipeUp) {
    this.rootView = rootView;
    this.bavbShortFormAd = bavbShortFormAd;
    this.clShortFormRoot = clShortFormRoot;
    this.ivSwipeUp = ivSwipeUp;
    this.tvSwipeUp = tvSwipeUp;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ShortFormAdsBinding bind(View rootView) {
    int id;
    // The order is ad view, inner layout, image, label; for example, with the image and label both
    // absent, the exception names iv_swipe_up only.
    missingId: {
      id = ViewIds.berita_ads_view;
      BeritaAdsView bavbShortFormAd = ViewBindings.findChildViewById(rootView, id);
      if (bavbShortFormAd == null) {
        break missingId;
      }

      id = ViewIds.cl_short_form_root;
      ConstraintLayout clShortFormRoot = ViewBindings.findChildViewById(rootView, id);
      if (clShortFormRoot == null) {
        break missingId;
      }

      id = ViewIds.iv_swipe_up;
      ImageView ivSwipeUp = ViewBindings.findChildViewById(rootView, id);
      if (ivSwipeUp == null) {
        break missingId;
      }

      id = ViewIds.tv_swipe_up;
      TextView tvSwipeUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipeUp == null) {
        break missingId;
      }

      return new ShortFormAdsBinding((ConstraintLayout) rootView, bavbShortFormAd, clShortFormRoot,
          ivSwipeUp, tvSwipeUp);
    }
    // Reached only through break, when id still holds the id that was not matched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
