/*
 * Binds a zoomable image page, a ConstraintLayout root with a ZoomImageView, an HtmlTextView
 * caption and duration and page labels. bind resolves the four ids in order and throws a
 * NullPointerException naming the first missing one; bind is the only factory, so the root comes
 * from the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;

import com.obveren.ui.custom_view.HtmlTextView;
import com.obveren.ui.custom_view.ZoomImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ZoomImageBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ZoomImageView ivContent;

  public final HtmlTextView tvCaption;

  public final TextView tvDuration;

  public final TextView tvPage;

  public ZoomImageBinding(ConstraintLayout rootView, ZoomImageView ivContent,
      HtmlTextView tvCaption, TextView tvDuration, TextView tvPage) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.tvCaption = tvCaption;
    this.tvDuration = tvDuration;
    this.tvPage = tvPage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ZoomImageBinding bind(View rootView) {
    int id;
    // Each lookup writes id first, so a break leaves id at the missing view; for example, a
    // missing tv_duration after iv_content and tv_caption succeed reports tv_duration.
    missingId: {
      id = ViewIds.iv_content;
      // ZoomImageView and HtmlTextView are custom classes; a view of another class under these ids
      // fails the generic cast with ClassCastException.
      ZoomImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = ViewIds.tv_caption;
      HtmlTextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      id = ViewIds.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = ViewIds.tv_page;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      // The root cast comes last, so missing children are reported before a wrong root type.
      return new ZoomImageBinding((ConstraintLayout) rootView, ivContent, tvCaption, tvDuration,
          tvPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failure always ends in this exception, so bind never returns a partly filled holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
