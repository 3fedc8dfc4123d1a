/*
 * Holds typed references to a LinearLayout root, its delete button and its divider. bind looks up
 * each child by id and fails with the missing id's resource name if either is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res.ViewIds;

public final class DeleteItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final View divider;

  public DeleteItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnDelete,
      @NonNull View divider) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteItemBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = ViewIds.btn_delete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Both children were found. The root itself is cast, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new DeleteItemBinding((LinearLayout) rootView, btnDelete, divider);
    }
    // This is reached only through a break, so id holds the first id that failed. For example, the
    // message names btn_delete when the button is absent, even if the divider is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
