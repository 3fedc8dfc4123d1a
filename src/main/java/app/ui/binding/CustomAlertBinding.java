/*
 * Wraps an inflated custom alert layout so callers reach its three button text views, description
 * and title through typed fields instead of repeated lookups. The static bind method finds each
 * required view under the given root, and the constructor only stores what bind found. There is no
 * inflate method, so the caller inflates the layout itself and passes the root view to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomAlertBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView button1;

  @NonNull
  public final AppCompatTextView button2;

  @NonNull
  public final AppCompatTextView button3;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView title;

  public CustomAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView button1, @NonNull AppCompatTextView button2,
      @NonNull AppCompatTextView button3, @NonNull AppCompatTextView description,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAlertBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so after a break it still holds the id that came back
    // null.
    int id;
    // A null lookup breaks out of this labeled block to the throw below, and only a run past all
    // five lookups returns a binding. For example, if both button 1 and button 2 are found but
    // button 3 is not, id equals the button 3 id when the message is built.
    missingId: {
      id = ViewIds.layout_custom_alert_tv_button_1;
      AppCompatTextView button1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = ViewIds.layout_custom_alert_tv_button_2;
      AppCompatTextView button2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = ViewIds.layout_custom_alert_tv_button_3;
      AppCompatTextView button3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = ViewIds.layout_custom_alert_tv_description;
      AppCompatTextView description = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.layout_custom_alert_tv_title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new CustomAlertBinding((ConstraintLayout) rootView, button1, button2, button3,
          description, title);
    }
    // getResourceName turns the numeric id into its readable resource name so the message points
    // at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
