/*
 * Binds an already inflated layout with a ConstraintLayout root and three required TextViews. bind
 * looks each one up in the order see-less, see-more, share and stops at the first that is missing.
 * It then throws with that view's resource name; when all three are found, it casts the root and
 * builds the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class SeeMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvSeeLess;

  @NonNull
  public final TextView tvSeeMore;

  @NonNull
  public final TextView tvShare;

  public SeeMoreBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvSeeLess,
      @NonNull TextView tvSeeMore,
      @NonNull TextView tvShare) {
    this.rootLayout = rootLayout;
    this.tvSeeLess = tvSeeLess;
    this.tvSeeMore = tvSeeMore;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SeeMoreBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks here. id is left holding the id that failed, and the error path below
    // relies on that.
    missingId: {
      id = ViewIds.tv_see_less;
      // The assignment casts the found view to TextView. A view with this id but an unrelated type
      // throws ClassCastException rather than the missing-view error.
      TextView tvSeeLess = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeLess == null) {
        break missingId;
      }

      id = ViewIds.tv_see_more;
      TextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      id = ViewIds.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // All three children are present at this point. A root that is not a ConstraintLayout fails
      // on this cast.
      return new SeeMoreBinding((ConstraintLayout) rootView, tvSeeLess, tvSeeMore, tvShare);
    }
    // If tv_see_more and tv_share are both missing, only tv_see_more is reported, because the
    // lookups stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
