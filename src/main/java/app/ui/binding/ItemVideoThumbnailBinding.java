package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * There is no inflate method, so bind needs a view already inflated from the matching layout. The
 * root must be a ConstraintLayout.
 */
public final class ItemVideoThumbnailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout a;

  @NonNull
  public final AppCompatImageView b;

  @NonNull
  public final ShapeableImageView c;

  @NonNull
  public final AppCompatImageView d;

  @NonNull
  public final TextView e;

  public ItemVideoThumbnailBinding(@NonNull ConstraintLayout a, @NonNull AppCompatImageView b,
      @NonNull ShapeableImageView c, @NonNull AppCompatImageView d, @NonNull TextView e) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return a;
  }

  @NonNull
  public static ItemVideoThumbnailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and the first absent one decides the ID named in the
      // exception.
      id = ViewIds.ic_play;
      AppCompatImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = ViewIds.iv_content;
      ShapeableImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = ViewIds.iv_options;
      AppCompatImageView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      // The cast happens only after all four children are found, so an absent child is reported
      // before a wrong root type.
      return new ItemVideoThumbnailBinding((ConstraintLayout) rootView, b, c, d, e);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
