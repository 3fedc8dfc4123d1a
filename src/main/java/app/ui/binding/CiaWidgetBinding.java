/*
 * Binds the widget row layout, a divider view, a RecyclerView and a section-name label under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind, which resolves the three
 * children in field order and throws on the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CiaWidgetBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under bottom_divider is accepted without a cast
   * failure.
   */
  public final View bottomDivider;

  public final RecyclerView rvCiaWidget;

  public final TextView tvSectionName;

  public CiaWidgetBinding(ConstraintLayout rootView, View bottomDivider,
      RecyclerView rvCiaWidget, TextView tvSectionName) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.rvCiaWidget = rvCiaWidget;
    this.tvSectionName = tvSectionName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CiaWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is still passed while attachToRoot is false, so the inflater can build layout params
    // for the root from parent; attaching happens only through addView below.
    View root = inflater.inflate(LayoutIds.item_details_cia_widgets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CiaWidgetBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = ViewIds.rv_cia_widget;
      // Because findChildViewById is generic, a view found under this id but of another class
      // fails with ClassCastException on assignment.
      RecyclerView rvCiaWidget = ViewBindings.findChildViewById(rootView, id);
      if (rvCiaWidget == null) {
        break missingId;
      }

      id = ViewIds.tv_section_name;
      TextView tvSectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionName == null) {
        break missingId;
      }

      return new CiaWidgetBinding((ConstraintLayout) rootView, bottomDivider, rvCiaWidget,
          tvSectionName);
    }
    // Resolves the id saved before the break into its resource name; an id unknown to the
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
