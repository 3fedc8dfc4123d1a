/*
 * Binds an account-creation screen rooted in a ConstraintLayout, finding an image, two text views
 * and a button container, and binding that container through SocialLoginBinding3 so its children
 * are reached via buttonBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class CreateAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Built from the view found under cl_button, not from rootView.
   */
  @NonNull
  public final SocialLoginBinding3 buttonBinding;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView createAccountText;

  public CreateAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull SocialLoginBinding3 buttonBinding, @NonNull ImageView image,
      @NonNull AppCompatTextView text, @NonNull AppCompatTextView createAccountText) {
    this.rootView = rootView;
    this.buttonBinding = buttonBinding;
    this.image = image;
    this.text = text;
    this.createAccountText = createAccountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateAccountBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the throw below can name whichever required view was
    // absent.
    int id;
    missingId: {
      id = ViewIds.cl_button;
      View clButton = ViewBindings.findChildViewById(rootView, id);
      if (clButton == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception thrown by
      // SocialLoginBinding3.bind propagates before a missing image or text view could be reported.
      SocialLoginBinding3 buttonBinding = SocialLoginBinding3.bind(clButton);

      id = ViewIds.imageView;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.textView;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = ViewIds.tv_create_me_connect_account;
      AppCompatTextView createAccountText = ViewBindings.findChildViewById(rootView, id);
      if (createAccountText == null) {
        break missingId;
      }

      return new CreateAccountBinding((ConstraintLayout) rootView, buttonBinding, image, text,
          createAccountText);
    }
    // Reached only through a break; when only tv_create_me_connect_account is missing, the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
