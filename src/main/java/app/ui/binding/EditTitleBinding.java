/*
 * Wraps a title bar inside a ConstraintLayout that has a divider and three text views for edit,
 * select-all and the title. bind takes an inflated root and finds each child by id in declaration
 * order. It throws a NullPointerException naming the first missing id, so a built object always
 * has all four children.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class EditTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvTitle;

  public EditTitleBinding(@NonNull final ConstraintLayout rootView, @NonNull final View divider,
      @NonNull final TextView tvEdit, @NonNull final TextView tvSelectAll,
      @NonNull final TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvEdit = tvEdit;
    this.tvSelectAll = tvSelectAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTitleBinding bind(@NonNull final View rootView) {
    int id;
    // A break leaves this block with id set to the id just looked up, and the code after the block
    // turns it into a resource name for the message.
    missingId: {
      id = ViewIds.divider;
      // divider is held as a plain View, so its class is not checked.
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.tv_edit;
      final TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = ViewIds.tv_select_all;
      final TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      final TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed, so a wrong root
      // type shows up as ClassCastException rather than as a missing-view error.
      return new EditTitleBinding((ConstraintLayout) rootView, divider, tvEdit, tvSelectAll,
          tvTitle);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    // For example, if tv_edit and tv_title are both absent, the break at tv_edit comes first and
    // the message names tv_edit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
