/*
 * Binds an article card layout, made of an image, an options icon, a time-info view and a title,
 * to typed fields. The bind method looks up all four children as required views and, if one is
 * absent, throws with the resource name of the first missing ID. Otherwise it casts the root to
 * ConstraintLayout and passes the four views to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveren.ui.custom_view.TimeInfoView;
import com.google.android.material.imageview.ShapeableImageView;
import app.res.ViewIds;

public final class ArticleCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final AppCompatImageView options;

  @NonNull
  public final TimeInfoView timeInfo;

  @NonNull
  public final TextView title;

  public ArticleCardBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView image,
      @NonNull AppCompatImageView options, @NonNull TimeInfoView timeInfo,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.options = options;
    this.timeInfo = timeInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before its null check, so the error path below names the exact view
    // that broke the block; lookups run image, options, time info, then title.
    missingId: {
      id = ViewIds.iv_image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.iv_options;
      AppCompatImageView options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = ViewIds.time_info_view;
      TimeInfoView timeInfo = ViewBindings.findChildViewById(rootView, id);
      if (timeInfo == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs only after all four children are found, so a root of another type
      // raises a ClassCastException instead of the missing-view error.
      return new ArticleCardBinding((ConstraintLayout) rootView, image, options, timeInfo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
