/*
 * Maps the category item layout onto typed fields. inflate builds the view tree detached, adds it
 * to the parent only on request, then passes it to bind, which looks up each required child by id
 * and fails on the first one absent. Both routes end in bind, so a binding only exists when all
 * three children were found and the root is a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveren.ui.custom_view.HtmlTextView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class CategoryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCap;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final HtmlTextView tvHeader;

  public CategoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCap,
      @NonNull TextView tvCategoryName, @NonNull HtmlTextView tvHeader) {
    this.rootView = rootView;
    this.tvCap = tvCap;
    this.tvCategoryName = tvCategoryName;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params without adding the view;
    // the addView below does the adding, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItemBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    // Children are checked in field order and the first one missing ends the block: with tv_cap
    // present but tv_category_name absent, id holds tv_category_name when the message is built.
    missingId: {
      id = ViewIds.tv_cap;
      TextView tvCap = ViewBindings.findChildViewById(rootView, id);
      if (tvCap == null) {
        break missingId;
      }

      id = ViewIds.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = ViewIds.tv_header;
      HtmlTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a ConstraintLayout; any other root type
      // fails with ClassCastException.
      return new CategoryItemBinding((ConstraintLayout) rootView, tvCap, tvCategoryName, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
