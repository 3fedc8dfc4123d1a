/*
 * Wraps a layout whose root is itself a RadioButton, so there are no children to look up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

public final class TextScaleBinding2 implements ViewBinding {
  public final RadioButton rootView;

  public TextScaleBinding2(RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  public RadioButton getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the view is built without layout params from
   * any parent.
   */
  public static TextScaleBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TextScaleBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_text_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TextScaleBinding2 bind(View rootView) {
    // This explicit check exists because there is no child lookup to fail first. A non-null root
    // of another type throws ClassCastException in the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TextScaleBinding2((RadioButton)rootView);
  }
}
