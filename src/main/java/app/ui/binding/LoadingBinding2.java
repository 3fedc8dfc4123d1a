/*
 * Wraps a loading layout whose LinearLayout root holds one required text view. There is no
 * inflate, so the caller inflates the layout and passes the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class LoadingBinding2 implements ViewBinding {

  public final LinearLayout rootView;

  public final TextView tvLoading;

  public LoadingBinding2(LinearLayout rootView, TextView tvLoading) {
    this.rootView = rootView;
    this.tvLoading = tvLoading;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a single lookup, the thrown message can only name tv_loading. A root that is not a
   * LinearLayout throws ClassCastException only after tv_loading is found.
   */
  public static LoadingBinding2 bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      return new LoadingBinding2((LinearLayout) rootView, tvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
