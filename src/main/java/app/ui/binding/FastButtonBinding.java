/*
 * Holds typed references to the views of one card layout so callers can reach them without
 * repeated lookups. inflate builds the layout from LayoutIds.item_fast_button and passes its root
 * to bind. bind finds the four required child views by id, casts each one, and wraps them with the
 * root in a new instance. A missing child stops bind with a NullPointerException naming that
 * child's resource, so a returned instance has every view found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class FastButtonBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView enterFastButton;

  @NonNull
  public final ConstraintLayout enterFastContainer;

  @NonNull
  public final ImageView welcomeTransition;

  @NonNull
  public final TextView fastButtonDesc;

  public FastButtonBinding(@NonNull MaterialCardView rootView, @NonNull ImageView enterFastButton,
      @NonNull ConstraintLayout enterFastContainer, @NonNull ImageView welcomeTransition,
      @NonNull TextView fastButtonDesc) {
    this.rootView = rootView;
    this.enterFastButton = enterFastButton;
    this.enterFastContainer = enterFastContainer;
    this.welcomeTransition = welcomeTransition;
    this.fastButtonDesc = fastButtonDesc;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FastButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break out of this block leaves id holding the
    // first required view that was absent; for example, if btn_enter_fast is found but
    // cl_btn_enter_fast is not, the error names cl_btn_enter_fast.
    missingId: {
      id = ViewIds.btn_enter_fast;
      ImageView enterFastButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (enterFastButton == null) {
        break missingId;
      }

      id = ViewIds.cl_btn_enter_fast;
      ConstraintLayout enterFastContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (enterFastContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_welcome_transition;
      ImageView welcomeTransition = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeTransition == null) {
        break missingId;
      }

      id = ViewIds.tv_fast_btn_desc;
      TextView fastButtonDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fastButtonDesc == null) {
        break missingId;
      }

      // The root itself must be a MaterialCardView; any other root type throws ClassCastException
      // here, even after every child was found.
      return new FastButtonBinding((MaterialCardView) rootView, enterFastButton, enterFastContainer,
          welcomeTransition, fastButtonDesc);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message,
    // and throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FastButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params for the root,
    // and keeps the returned view the item root that bind expects; the add below is done by hand,
    // and a true flag with a null parent fails at parent.addView.
    View root = inflater.inflate(LayoutIds.item_fast_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
