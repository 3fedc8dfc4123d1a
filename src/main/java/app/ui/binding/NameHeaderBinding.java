/*
 * Binds an existing header layout, with no inflate here, holding a divider, a back icon and a name
 * text under a ConstraintLayout root. bind resolves the children by ID and throws naming the first
 * one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class NameHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView nameText;

  public NameHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView backIcon, @NonNull ConstraintLayout container,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.divider = divider;
    this.backIcon = backIcon;
    this.container = container;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NameHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      // container is the root itself, cast rather than looked up, so it and rootView are the same
      // object and it can never be the missing view; id still holds the back icon's ID here, but
      // no break follows before it is reassigned.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout twice; a root of another type has already failed at
      // the earlier container cast.
      return new NameHeaderBinding((ConstraintLayout) rootView, divider, backIcon, container,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
