/*
 * Binds a layout that consists of a single AppCompatImageView and exposes that one view both as
 * the root and as imageView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ImageBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView imageView;

  public ImageBinding(@NonNull AppCompatImageView rootView, @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageBinding bind(@NonNull View rootView) {
    // Null is checked explicitly because no lookup runs that would fail first; the message is only
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatImageView castedRootView = (AppCompatImageView) rootView;
    // The same object is passed twice, so rootView and imageView always refer to one view.
    return new ImageBinding(castedRootView, castedRootView);
  }
}
