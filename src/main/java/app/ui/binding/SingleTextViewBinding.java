/*
 * Binds a layout whose root is itself a single TextView, exposing it under two fields that refer
 * to the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SingleTextViewBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView rootAlias;

  public SingleTextViewBinding(@NonNull TextView rootView, @NonNull TextView rootAlias) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextViewBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView rather than later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root is not a TextView. No child lookup is made,
    // and the one object fills both fields.
    TextView rootAlias = (TextView) rootView;
    return new SingleTextViewBinding(rootAlias, rootAlias);
  }
}
