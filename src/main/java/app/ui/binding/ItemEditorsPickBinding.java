package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * The root is a FrameLayout. b is the item_featured_story child ConstraintLayout, not the root.
 */
public final class ItemEditorsPickBinding implements ViewBinding {
  @NonNull
  public final FrameLayout a;

  @NonNull
  public final ConstraintLayout b;

  @NonNull
  public final ShapeableImageView c;

  @NonNull
  public final AppCompatImageView d;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView f;

  @NonNull
  public final TextView g;

  public ItemEditorsPickBinding(@NonNull FrameLayout a, @NonNull ConstraintLayout b,
      @NonNull ShapeableImageView c, @NonNull AppCompatImageView d, @NonNull TextView e,
      @NonNull TextView f, @NonNull TextView g) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return a;
  }

  @NonNull
  public static ItemEditorsPickBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root. The root is added to the parent
    // afterwards only on request.
    View root = inflater.inflate(LayoutIds.item_editors_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditorsPickBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup. After a break, it names the first absent view in this
    // order.
    missingId: {
      id = ViewIds.item_featured_story;
      ConstraintLayout b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = ViewIds.iv_image;
      ShapeableImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = ViewIds.iv_options;
      AppCompatImageView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      // tv_longest_title is required like the others, so a layout without it makes bind throw.
      id = ViewIds.tv_longest_title;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException once all children are found.
      return new ItemEditorsPickBinding((FrameLayout) rootView, b, c, d, e, f, g);
    }
    // Resolves the absent ID to its resource name so the exception states which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
