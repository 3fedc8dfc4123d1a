/*
 * Builds typed references to an article details screen from a root view that is already inflated.
 * bind looks up four required views under the root in a fixed order and wraps the toolbar view in
 * a nested ArticleToolsBinding. It returns a filled instance, or throws NullPointerException
 * naming the first view it could not find. The root must be a ConstraintLayout, and there is no
 * inflate method, so callers inflate the layout first.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.obveren.ui.custom_view.ArticleToastLayout;

public final class ArticleDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout a;

  @NonNull
  public final ArticleToastLayout articleToastLayout;

  @NonNull
  public final ViewPager detailsViewPager;

  @NonNull
  public final ArticleToolsBinding toolbar;

  @NonNull
  public final View viewFullView;

  public ArticleDetailsBinding(@NonNull ConstraintLayout a,
      @NonNull ArticleToastLayout b, @NonNull ViewPager c, @NonNull ArticleToolsBinding d,
      @NonNull View e) {
    this.a = a;
    this.articleToastLayout = b;
    this.detailsViewPager = c;
    this.toolbar = d;
    this.viewFullView = e;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return a;
  }

  @NonNull
  public static ArticleDetailsBinding bind(@NonNull View rootView) {
    // Set before each lookup and left unchanged by the break, so the code after the labeled block
    // knows which identifier failed.
    int id;
    missingId: {
      id = ViewIds.articleToastLayout;
      ArticleToastLayout b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = ViewIds.details_view_pager;
      ViewPager c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Only the toolbar's own view is null-checked at this level; that view is then passed to
      // ArticleToolsBinding.bind and the result goes into the toolbar field.
      ArticleToolsBinding d = ArticleToolsBinding.bind(toolbar);

      id = ViewIds.view_full_view;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      return new ArticleDetailsBinding((ConstraintLayout) rootView, b, c, d, e);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
