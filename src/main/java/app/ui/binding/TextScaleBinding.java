/*
 * Binds a layout whose root is itself the RadioGroup, exposing it both as rootView and as group;
 * nothing below the root is looked up. inflate creates the view with optional attachment, and bind
 * checks and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

public final class TextScaleBinding implements ViewBinding {
  @NonNull
  public final RadioGroup rootView;

  @NonNull
  public final RadioGroup group;

  public TextScaleBinding(@NonNull RadioGroup rootView, @NonNull RadioGroup group) {
    this.rootView = rootView;
    this.group = group;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static TextScaleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one; callers set them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_text_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextScaleBinding bind(@NonNull View rootView) {
    // The explicit check gives the message "rootView" instead of a failure later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // group and rootView are one object; a root that is not a RadioGroup throws ClassCastException
    // here.
    RadioGroup group = (RadioGroup) rootView;

    return new TextScaleBinding((RadioGroup) rootView, group);
  }
}
