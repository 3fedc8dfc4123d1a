/*
 * Binds the related-topics layout: a ChipGroup and a name label under a ConstraintLayout root.
 * bind looks up the chip group first, then the label. A layout missing both therefore reports
 * group_related_topics.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class RelatedTopicsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ChipGroup groupRelatedTopics;

  public final TextView tvName;

  public RelatedTopicsBinding(ConstraintLayout rootView,
      ChipGroup groupRelatedTopics, TextView tvName) {
    this.rootView = rootView;
    this.groupRelatedTopics = groupRelatedTopics;
    this.tvName = tvName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RelatedTopicsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. The view joins parent only through
    // addView when attachToParent is true, and a null parent with true fails there.
    View root = inflater.inflate(LayoutIds.item_details_related_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RelatedTopicsBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.group_related_topics;
      ChipGroup groupRelatedTopics = ViewBindings.findChildViewById(rootView, id);
      if (groupRelatedTopics == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Both children were found; only now is the root cast, so its type is checked last.
      return new RelatedTopicsBinding((ConstraintLayout) rootView, groupRelatedTopics, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
