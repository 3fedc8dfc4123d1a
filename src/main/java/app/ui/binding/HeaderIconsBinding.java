/*
 * Binds a header bar with back, logo, search and settings image views. The bind method resolves
 * the four icons in that order and stops at the first one that is missing. The root is stored
 * twice, as rootView and as container, because the container is the root layout itself. There is
 * no inflate method, so the header is bound from a view that already exists.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderIconsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatImageView search;

  @NonNull
  public final AppCompatImageView settings;

  /**
   * Not looked up by id: bind assigns the root itself here, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  public HeaderIconsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView back,
      @NonNull AppCompatImageView logo, @NonNull AppCompatImageView search,
      @NonNull AppCompatImageView settings, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.back = back;
    this.logo = logo;
    this.search = search;
    this.settings = settings;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderIconsBinding bind(@NonNull View rootView) {
    int id;
    // A null icon breaks to the throw below, while id still holds that icon's id for the message.
    missingId: {
      id = ViewIds.iv_back;
      AppCompatImageView back = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = ViewIds.iv_logo;
      AppCompatImageView logo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = ViewIds.iv_search;
      AppCompatImageView search = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // The field is named settings, but its lookup uses the iv_setting id.
      id = ViewIds.iv_setting;
      AppCompatImageView settings = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      // This cast cannot fail on a missing view, only with ClassCastException when the root is
      // another type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new HeaderIconsBinding((ConstraintLayout) rootView, back, logo, search, settings,
          container);
    }
    // Converts the failing numeric id to its resource name, for example the back icon's name if
    // iv_back was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
