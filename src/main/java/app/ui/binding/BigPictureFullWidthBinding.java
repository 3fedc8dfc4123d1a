/*
 * Builds a typed holder for a row layout holding two full-width items: inflate creates the row,
 * and bind finds both included children by id and wraps each in its own FullWidthItemBinding. The
 * result exposes the row root plus both nested bindings.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveren.R;

public final class BigPictureFullWidthBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FullWidthItemBinding fullWidthOne;

  @NonNull
  public final FullWidthItemBinding fullWidthTwo;

  public BigPictureFullWidthBinding(@NonNull LinearLayout rootView,
      @NonNull FullWidthItemBinding fullWidthOne, @NonNull FullWidthItemBinding fullWidthTwo) {
    this.rootView = rootView;
    this.fullWidthOne = fullWidthOne;
    this.fullWidthTwo = fullWidthTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigPictureFullWidthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discover_big_picture_full_width_two_items, parent, false);
    // The inflate call above uses parent only for layout params, so the returned root is the row
    // itself; attaching it here needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigPictureFullWidthBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, and a failed lookup breaks out of this labeled
    // block so the code after it can report which id was missing.
    missingId: {
      id = R.id.full_width_one;
      View fullWidthOne = ViewBindings.findChildViewById(rootView, id);
      if (fullWidthOne == null) {
        break missingId;
      }
      FullWidthItemBinding binding_fullWidthOne = FullWidthItemBinding.bind(fullWidthOne);

      id = R.id.full_width_two;
      View fullWidthTwo = ViewBindings.findChildViewById(rootView, id);
      if (fullWidthTwo == null) {
        break missingId;
      }
      FullWidthItemBinding binding_fullWidthTwo = FullWidthItemBinding.bind(fullWidthTwo);

      return new BigPictureFullWidthBinding((LinearLayout) rootView, binding_fullWidthOne,
          binding_fullWidthTwo);
    }
    // Example: if full_width_one is found but full_width_two is not, id still holds
    // R.id.full_width_two here, so the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
