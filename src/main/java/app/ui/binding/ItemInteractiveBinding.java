/*
 * Gives typed access to an interactive-content item under a ConstraintLayout root: an expand icon,
 * a view-more button, a frame around a web view, a title and the web view itself. inflate creates
 * the item unattached, optionally adds it to the parent, and binds it. bind looks up the five
 * children in a fixed order and gives up at the first one that returns null. It then throws
 * NullPointerException whose message holds that child's resource name.
 */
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

public final class ItemInteractiveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnExpand;

  @NonNull
  public final Button btnViewMore;

  @NonNull
  public final FrameLayout flWebView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final OverScrolledWebView webView;

  public ItemInteractiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnExpand, @NonNull Button btnViewMore, @NonNull FrameLayout flWebView,
      @NonNull TextView tvTitle, @NonNull OverScrolledWebView webView) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.btnViewMore = btnViewMore;
    this.flWebView = flWebView;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteractiveBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from adding the view itself, so attachment is decided only by the
    // attachToParent check that follows.
    View root = inflater.inflate(LayoutIds.item_interactive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in this order, and because each one breaks out immediately, only the first
      // missing view is reported even if several are absent.
      id = ViewIds.btn_expand;
      AppCompatImageView btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = ViewIds.btn_view_more;
      Button btnViewMore = ViewBindings.findChildViewById(rootView, id);
      if (btnViewMore == null) {
        break missingId;
      }

      id = ViewIds.fl_web_view;
      FrameLayout flWebView = ViewBindings.findChildViewById(rootView, id);
      if (flWebView == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.web_view;
      OverScrolledWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casting rootView assumes the inflated layout's root is a ConstraintLayout; any other root
      // type throws ClassCastException instead of returning a binding.
      return new ItemInteractiveBinding((ConstraintLayout) rootView, btnExpand, btnViewMore, flWebView, tvTitle, webView);
    }
    // Runs only after a break, when id still holds the identifier whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
