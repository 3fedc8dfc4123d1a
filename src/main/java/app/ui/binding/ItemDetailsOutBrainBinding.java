/*
 * Inflates or binds a card whose root is an OBFrameLayout and exposes its image, source-name and
 * title views as fields. inflate creates the layout without attaching it, attaches it to the
 * parent if asked, and hands the root to bind. bind needs four descendants: a top guideline, an
 * image and two text views. If one is missing it throws NullPointerException carrying that view's
 * resource name. The root is stored twice, as a and as d, so both fields refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.android.material.imageview.ShapeableImageView;
import com.outbrain.OBSDK.Viewability.OBFrameLayout;

public final class ItemDetailsOutBrainBinding implements ViewBinding {
  @NonNull
  public final OBFrameLayout a;

  @NonNull
  public final Guideline b;

  @NonNull
  public final ShapeableImageView c;

  @NonNull
  public final OBFrameLayout d;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView f;

  public ItemDetailsOutBrainBinding(@NonNull OBFrameLayout a, @NonNull Guideline b,
      @NonNull ShapeableImageView c, @NonNull OBFrameLayout d, @NonNull TextView e,
      @NonNull TextView f) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
  }

  @Override
  @NonNull
  public OBFrameLayout getRoot() {
    return a;
  }

  @NonNull
  public static ItemDetailsOutBrainBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater build layout params from the
    // parent without adding the view. The addView below then does the attaching only when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_details_out_brain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailsOutBrainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.guideline_top;
      Guideline b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = ViewIds.iv_image;
      ShapeableImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a root that is not an OBFrameLayout
      // fails here with ClassCastException, not NullPointerException.
      OBFrameLayout d = (OBFrameLayout) rootView;

      id = ViewIds.tv_source_name;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      // d is passed for both the root parameter and the fourth parameter, which makes getRoot()
      // and field d return the same view.
      return new ItemDetailsOutBrainBinding(d, b, c, d, e, f);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
