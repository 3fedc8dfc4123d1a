/*
 * Gives typed access to the categories screen, whose LinearLayout root holds a scrollable category
 * list, a notification switch, two dividers, a title, a refresh container and an included header.
 * Only bind is provided, so the caller inflates the layout itself and passes in its root. bind
 * then resolves each required child in turn, stops at the first one that is absent, and wraps the
 * header include in a NameHeaderBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveren.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class CategoriesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ScrollView categoriesContainer;

  @NonNull
  public final SwitchMaterial cbNotification;

  @NonNull
  public final View div;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references together; bind
   * requires it to be present.
   */
  @NonNull
  public final Group groupCategories;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final LinearLayout llCategories;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Holds the nested binding for the included header, not a View.
   */
  @NonNull
  public final NameHeaderBinding toolbar;

  public CategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView categoriesContainer, @NonNull SwitchMaterial cbNotification,
      @NonNull View div, @NonNull View divider, @NonNull Group groupCategories,
      @NonNull TextView labelTitle, @NonNull LinearLayout llCategories,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull NameHeaderBinding toolbar) {
    this.rootView = rootView;
    this.categoriesContainer = categoriesContainer;
    this.cbNotification = cbNotification;
    this.div = div;
    this.divider = divider;
    this.groupCategories = groupCategories;
    this.labelTitle = labelTitle;
    this.llCategories = llCategories;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every missing-view check share the single throw after it; id is
    // reassigned before each lookup, so it names the view being searched whenever a break happens.
    missingId: {
      id = R.id.categories_container;
      ScrollView categoriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoriesContainer == null) {
        break missingId;
      }

      id = R.id.cb_notification;
      SwitchMaterial cbNotification = ViewBindings.findChildViewById(rootView, id);
      if (cbNotification == null) {
        break missingId;
      }

      id = R.id.div;
      View div = ViewBindings.findChildViewById(rootView, id);
      if (div == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group_categories;
      Group groupCategories = ViewBindings.findChildViewById(rootView, id);
      if (groupCategories == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.ll_categories;
      LinearLayout llCategories = ViewBindings.findChildViewById(rootView, id);
      if (llCategories == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Only the include's own id is checked here. The views inside it are handled by
      // NameHeaderBinding.bind.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      NameHeaderBinding binding_toolbar = NameHeaderBinding.bind(toolbar);

      // The root cast assumes the layout's top element is a LinearLayout; any other root type
      // fails here with ClassCastException, after all children were found.
      return new CategoriesBinding((LinearLayout) rootView, categoriesContainer, cbNotification,
          div, divider, groupCategories, labelTitle, llCategories, swipeRefreshLayout,
          binding_toolbar);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so a missing
    // R.id.div gives a message ending in id/div.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
