package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.obveren.ui.custom_view.OverScrolledWebView;

/**
 * Binding for item_interactive. All five children are required, and the root must be a
 * ConstraintLayout.
 */
public final class ItemInteractiveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout a;

  @NonNull
  public final AppCompatImageView b;

  @NonNull
  public final Button c;

  @NonNull
  public final FrameLayout d;

  @NonNull
  public final TextView e;

  @NonNull
  public final OverScrolledWebView f;

  public ItemInteractiveBinding(@NonNull ConstraintLayout a,
      @NonNull AppCompatImageView b, @NonNull Button c, @NonNull FrameLayout d,
      @NonNull TextView e, @NonNull OverScrolledWebView f) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return a;
  }

  @NonNull
  public static ItemInteractiveBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind sees the layout root. The root is added to the parent afterwards
    // only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_interactive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractiveBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so the exception names the first absent view. btn_expand
    // is checked before the rest.
    missingId: {
      id = ViewIds.btn_expand;
      AppCompatImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = ViewIds.btn_view_more;
      Button c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = ViewIds.fl_web_view;
      FrameLayout d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = ViewIds.web_view;
      // The web view is looked up by ID like the other children. Absence here throws, naming
      // web_view.
      OverScrolledWebView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      // The root is cast, not looked up. Another root type throws ClassCastException.
      return new ItemInteractiveBinding((ConstraintLayout) rootView, b, c, d, e, f);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
