/*
 * Binds the journal-listing item layout. Its root doubles as the container field, and it has a
 * single required child, the list. inflate creates it unattached, optionally adds it to parent,
 * then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class JournalListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final RecyclerView rvComponentJournalist;

  public JournalListBinding(ConstraintLayout rootView, ConstraintLayout container,
      RecyclerView rvComponentJournalist) {
    this.rootView = rootView;
    this.container = container;
    this.rvComponentJournalist = rvComponentJournalist;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static JournalListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_layout_journal_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static JournalListBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // container is the root itself, cast rather than searched, so rootView and container always
      // refer to the same object. A root that is not a ConstraintLayout throws ClassCastException
      // here, before any lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.rv_component_journalist;
      RecyclerView rvComponentJournalist = ViewBindings.findChildViewById(rootView, id);
      if (rvComponentJournalist == null) {
        break missingId;
      }

      return new JournalListBinding((ConstraintLayout) rootView, container, rvComponentJournalist);
    }
    // Only rv_component_journalist can reach this line, since it is the only id ever assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
