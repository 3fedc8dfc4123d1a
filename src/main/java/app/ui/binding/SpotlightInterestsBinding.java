/*
 * Binds an existing spotlight layout with a manage-interests button, an optional image and a text
 * under a ConstraintLayout root; bind resolves them by ID and throws only if the button or the
 * text is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class SpotlightInterestsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button manageInterestsButton;

  /**
   * Null when the bound layout has no view with this ID; callers must check before using it.
   */
  @Nullable
  public final AppCompatImageView spotlightImage;

  @NonNull
  public final TextView textView;

  public SpotlightInterestsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button manageInterestsButton, @Nullable AppCompatImageView spotlightImage,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.manageInterestsButton = manageInterestsButton;
    this.spotlightImage = spotlightImage;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpotlightInterestsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.btn_manage_interests;
      Button manageInterestsButton = ViewBindings.findChildViewById(rootView, id);
      if (manageInterestsButton == null) {
        break missingId;
      }

      // Optional view, may be null.
      id = ViewIds.iv_spotlight;
      // A null result is kept instead of breaking, and id is overwritten by the next step before
      // any break can read it, so an absent image never triggers the exception or appears in its
      // message.
      AppCompatImageView spotlightImage = ViewBindings.findChildViewById(rootView, id);

      id = ViewIds.tv_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // spotlightImage may be null here, while the button and text are guaranteed non-null by the
      // checks above.
      return new SpotlightInterestsBinding((ConstraintLayout) rootView, manageInterestsButton,
          spotlightImage, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
