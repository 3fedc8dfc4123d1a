/*
 * Binds a radio group of sort choices that offers most recent and oldest to newest. bind needs the
 * two radio buttons under the given root and treats the root itself as the RadioGroup. That group
 * is stored in both a and d, so the two fields always refer to the same group.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class SortOptionsBinding2 implements ViewBinding {
  @NonNull
  public final RadioGroup a;

  @NonNull
  public final RadioButton b;

  @NonNull
  public final RadioButton c;

  @NonNull
  public final RadioGroup d;

  public SortOptionsBinding2(@NonNull RadioGroup a, @NonNull RadioButton b,
      @NonNull RadioButton c, @NonNull RadioGroup d) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return a;
  }

  @NonNull
  public static SortOptionsBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.option_most_recent;
      RadioButton b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = ViewIds.option_oldest_to_newest;
      RadioButton c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      // The group is the root view itself rather than a child, so it is cast instead of looked up;
      // a root that is not a RadioGroup throws ClassCastException.
      RadioGroup d = (RadioGroup) rootView;

      // The same group d fills both the root slot and the fourth slot.
      return new SortOptionsBinding2(d, b, c, d);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
