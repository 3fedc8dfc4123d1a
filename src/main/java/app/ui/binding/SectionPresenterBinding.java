/*
 * Binds an already inflated section layout holding a divider, a title label and a RecyclerView of
 * presenters under a ConstraintLayout root. There is no inflate method, so the caller supplies the
 * root, and bind resolves the three children by ID, throwing on the first absent one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class SectionPresenterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final RecyclerView presenterList;

  public SectionPresenterBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView labelTitle, @NonNull RecyclerView presenterList) {
    this.rootView = rootView;
    this.divider = divider;
    this.labelTitle = labelTitle;
    this.presenterList = presenterList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionPresenterBinding bind(@NonNull View rootView) {
    int id;
    // The block exits early on the first null lookup; id keeps that view's ID, so the thrown
    // message names whichever of divider, label_title or rv_presenter failed first.
    missingId: {
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = ViewIds.rv_presenter;
      RecyclerView presenterList = ViewBindings.findChildViewById(rootView, id);
      if (presenterList == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException rather than
      // with the missing-view exception.
      return new SectionPresenterBinding((ConstraintLayout) rootView, divider, labelTitle,
          presenterList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
