/*
 * Binds a ConstraintLayout that holds two image views, two LinearLayouts and two bare Views, all
 * located by ID through bind. No inflate is offered, so the layout is inflated elsewhere and its
 * root passed in. bind checks the six IDs in order and either returns a fully populated instance
 * or throws for the first one it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class PairLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivOne;

  @NonNull
  public final AppCompatImageView ivTwo;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llTwo;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  public PairLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivOne,
      @NonNull AppCompatImageView ivTwo, @NonNull LinearLayout llOne, @NonNull LinearLayout llTwo,
      @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.ivOne = ivOne;
    this.ivTwo = ivTwo;
    this.llOne = llOne;
    this.llTwo = llTwo;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PairLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Example: if iv_one and iv_two resolve but ll_one does not, the break leaves id at
    // ViewIds.ll_one and the ll_two, view and view2 lookups never run.
    missingId: {
      id = ViewIds.iv_one;
      AppCompatImageView ivOne = ViewBindings.findChildViewById(rootView, id);
      if (ivOne == null) {
        break missingId;
      }

      id = ViewIds.iv_two;
      AppCompatImageView ivTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTwo == null) {
        break missingId;
      }

      id = ViewIds.ll_one;
      LinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
      if (llOne == null) {
        break missingId;
      }

      id = ViewIds.ll_two;
      LinearLayout llTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTwo == null) {
        break missingId;
      }

      // view and view2 are taken as plain View, so a widget of any class with these IDs passes;
      // only absence fails.
      id = ViewIds.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = ViewIds.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all six lookups are non-null; the root cast is the last check.
      return new PairLayoutBinding((ConstraintLayout) rootView, ivOne, ivTwo, llOne, llTwo, view,
          view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
