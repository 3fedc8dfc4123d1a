/*
 * Inflates the item_related_article_list layout and binds a divider, a CyclicIndicator, a
 * RecyclerView of pages and a label inside its ConstraintLayout root, looking them up in that
 * order and throwing with the first missing view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveren.ui.main.tab.home.CyclicIndicator;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class RelatedArticleListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final CyclicIndicator indicator;

  @NonNull
  public final RecyclerView pages;

  @NonNull
  public final TextView label;

  public RelatedArticleListBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull CyclicIndicator indicator, @NonNull RecyclerView pages, @NonNull TextView label) {
    this.rootView = rootView;
    this.divider = divider;
    this.indicator = indicator;
    this.pages = pages;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelatedArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so attaching stays under the caller's control; parent is still passed
    // for layout params.
    View root = inflater.inflate(LayoutIds.item_related_article_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelatedArticleListBinding bind(@NonNull View rootView) {
    // The id being searched, declared outside the labeled block so the throw can read it after a
    // break.
    int id;
    missingId: {
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.pager_indicator;
      // The view at pager_indicator must be a CyclicIndicator; another type fails here with
      // ClassCastException rather than with the missing-view exception.
      CyclicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = ViewIds.rv_pages;
      RecyclerView pages = ViewBindings.findChildViewById(rootView, id);
      if (pages == null) {
        break missingId;
      }

      id = ViewIds.tv_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Returned only when all four views exist; the root cast requires a ConstraintLayout.
      return new RelatedArticleListBinding((ConstraintLayout) rootView, divider, indicator, pages,
          label);
    }
    // For example, a layout without rv_pages gets past divider and pager_indicator, breaks with id
    // set to rv_pages, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
