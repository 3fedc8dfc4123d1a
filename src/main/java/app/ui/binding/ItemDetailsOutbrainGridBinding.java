/*
 * Binds a grid item whose root is an OBFrameLayout, giving typed access to one image and two text
 * views. inflate creates the layout detached, adds it to the parent only on request, then hands it
 * to bind. bind resolves the children by id and throws on the first one missing. container is the
 * root itself, not a child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.outbrain.OBSDK.Viewability.OBFrameLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ItemDetailsOutbrainGridBinding implements ViewBinding {
  @NonNull
  public final OBFrameLayout rootView;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final OBFrameLayout container;

  @NonNull
  public final TextView tvSourceName;

  @NonNull
  public final TextView tvTitle;

  public ItemDetailsOutbrainGridBinding(@NonNull OBFrameLayout rootView,
      @NonNull ShapeableImageView ivImage, @NonNull OBFrameLayout container,
      @NonNull TextView tvSourceName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.container = container;
    this.tvSourceName = tvSourceName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public OBFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailsOutbrainGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the call returns the new root itself while still taking
    // layout params from parent. Attaching is done by hand below.
    View root = inflater.inflate(LayoutIds.item_details_outbrain_grid, parent, false);
    if (attachToParent) {
      // Callers passing attachToParent true must also pass a non-null parent, because addView is
      // called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailsOutbrainGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_image;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The cast happens before the remaining lookups. A root of another type throws
      // ClassCastException even when all children exist.
      OBFrameLayout container = (OBFrameLayout) rootView;

      id = ViewIds.tv_source_name;
      TextView tvSourceName = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceName == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemDetailsOutbrainGridBinding((OBFrameLayout) rootView, ivImage, container,
          tvSourceName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
