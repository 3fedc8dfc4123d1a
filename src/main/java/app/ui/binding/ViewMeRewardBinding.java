/*
 * Binds a small reward view: a ConstraintLayout root holding one required AppCompatTextView.
 * inflate inflates the layout unattached, adds it to the parent when asked, and passes it to bind.
 * bind returns a binding with the root in a and the text view in b, or throws NullPointerException
 * naming tv_me_reward if that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ViewMeRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout a;

  @NonNull
  public final AppCompatTextView b;

  public ViewMeRewardBinding(@NonNull ConstraintLayout a, @NonNull AppCompatTextView b) {
    this.a = a;
    this.b = b;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return a;
  }

  @NonNull
  public static ViewMeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that attachment depends only on attachToParent, while the
    // parent still supplies layout params.
    View root = inflater.inflate(LayoutIds.view_me_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMeRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tv_me_reward;
      AppCompatTextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      // Reached only when tv_me_reward was found; the cast requires a ConstraintLayout root.
      return new ViewMeRewardBinding((ConstraintLayout) rootView, b);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
