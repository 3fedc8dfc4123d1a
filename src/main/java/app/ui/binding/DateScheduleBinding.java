/*
 * Binds one date of the schedule strip. bind finds the date TextView under the root and throws a
 * NullPointerException naming the id when it is absent. Otherwise it wraps the root, cast to
 * LinearLayout, together with that text view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

/**
 * One date of the schedule's date strip (item_date_schedule). Has no inflate method.
 */
public final class DateScheduleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  public DateScheduleBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateScheduleBinding bind(@NonNull View rootView) {
    // With only one required view, a direct check replaces the labeled block used by multi-view
    // bindings.
    int id = ViewIds.tv_date;
    TextView dateText = ViewBindings.findChildViewById(rootView, id);
    if (dateText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a LinearLayout throws ClassCastException here.
    return new DateScheduleBinding((LinearLayout) rootView, dateText);
  }
}
