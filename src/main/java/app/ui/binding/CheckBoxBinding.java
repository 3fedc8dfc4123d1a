/*
 * Wraps a layout whose root is itself an AppCompatCheckBox, so the binding holds that one view
 * under two fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

public final class CheckBoxBinding implements ViewBinding {
  public final AppCompatCheckBox rootView;

  public final AppCompatCheckBox cbxLayout;

  public CheckBoxBinding(AppCompatCheckBox rootView, AppCompatCheckBox cbxLayout) {
    this.rootView = rootView;
    this.cbxLayout = cbxLayout;
  }

  @Override
  public AppCompatCheckBox getRoot() {
    return rootView;
  }

  /**
   * Both fields end up referencing the same object. A root of any other class passes the null
   * check and then fails the cast with ClassCastException.
   */
  public static CheckBoxBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatCheckBox view = (AppCompatCheckBox) rootView;

    return new CheckBoxBinding((AppCompatCheckBox) rootView, view);
  }
}
