/*
 * Binds a trending topics screen with a LinearLayout root: a save button, a recycler view, a swipe
 * refresh layout, a nested toolbar binding and a skip text view. Only bind is offered, so the
 * layout must already be inflated. bind runs five required lookups in order and converts the
 * toolbar view with ToolbarBinding.bind. On the first null lookup, it throws NullPointerException
 * naming the missing view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class TrendingTopicsBinding3 implements ViewBinding {
  @NonNull
  public final LinearLayout a;

  @NonNull
  public final Button b;

  @NonNull
  public final RecyclerView c;

  @NonNull
  public final SwipeRefreshLayout d;

  @NonNull
  public final ToolbarBinding e;

  @NonNull
  public final TextView f;

  public TrendingTopicsBinding3(@NonNull LinearLayout a, @NonNull Button b,
      @NonNull RecyclerView c, @NonNull SwipeRefreshLayout d, @NonNull ToolbarBinding e,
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
  public LinearLayout getRoot() {
    return a;
  }

  @NonNull
  public static TrendingTopicsBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.btn_save;
      Button b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = ViewIds.rv_trending_topics;
      RecyclerView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = ViewIds.swipe_refresh_layout;
      SwipeRefreshLayout d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      // The toolbar view is null-checked here, before ToolbarBinding.bind is called on it, so a
      // missing toolbar is reported with this layout's toolbar identifier.
      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding e = ToolbarBinding.bind(toolbar);

      id = ViewIds.tv_skip;
      TextView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      // Building the binding casts the root to LinearLayout, which throws ClassCastException if
      // the layout's root has another type.
      return new TrendingTopicsBinding3((LinearLayout) rootView, b, c, d, e, f);
    }
    // id still holds the identifier of the failed lookup, and getResourceName turns it into a name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
