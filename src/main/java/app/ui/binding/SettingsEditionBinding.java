/*
 * Binds the edition-settings screen from an inflated root. bind finds the view under the toolbar
 * id and wraps it with NameHeaderBinding, then finds the edition radio group and the swipe-refresh
 * layout. Each lookup that returns null ends the block, and the id of that lookup is named in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

/**
 * The edition settings screen (fragment_settings_edition): the settings header included under the
 * toolbar id (bound like the other settings screens' header, NameHeaderBinding), the edition radio
 * group and the swipe-refresh layout. Has no inflate method.
 */
public final class SettingsEditionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The field is named editAction but is filled from the toolbar id. That include must keep the
   * toolbar id for bind to find it.
   */
  @NonNull
  public final NameHeaderBinding editAction;

  @NonNull
  public final RadioGroup editionOptions;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public SettingsEditionBinding(@NonNull LinearLayout rootView,
      @NonNull NameHeaderBinding editAction, @NonNull RadioGroup editionOptions,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.editAction = editAction;
    this.editionOptions = editionOptions;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsEditionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.toolbar;
      // Only the outer include is checked here; NameHeaderBinding.bind handles its inner views.
      View editAction = ViewBindings.findChildViewById(rootView, id);
      if (editAction == null) {
        break missingId;
      }
      NameHeaderBinding binding_editAction = NameHeaderBinding.bind(editAction);

      id = ViewIds.rg_edition_options;
      RadioGroup editionOptions = ViewBindings.findChildViewById(rootView, id);
      if (editionOptions == null) {
        break missingId;
      }

      id = ViewIds.swipe_refresh_layout;
      // Found under swipe_refresh_layout, though the field is called swipeRefresh.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new SettingsEditionBinding((LinearLayout) rootView, binding_editAction,
          editionOptions, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
