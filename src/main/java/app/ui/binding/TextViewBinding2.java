/*
 * Wraps a view that is itself a TextView, so the root and textLayout refer to one object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextViewBinding2 implements ViewBinding {
  public final TextView rootView;

  public final TextView textLayout;

  public TextViewBinding2(TextView rootView, TextView textLayout) {
    this.rootView = rootView;
    this.textLayout = textLayout;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Null input throws NullPointerException("rootView"); any input that is not a TextView fails the
   * cast with ClassCastException.
   */
  public static TextViewBinding2 bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView view = (TextView) rootView;

    return new TextViewBinding2((TextView) rootView, view);
  }
}
