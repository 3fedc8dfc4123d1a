/*
 * Binds a newsletter subscription item: a ConstraintLayout root and fourteen required children,
 * including a button, an email field, an image, containers and several text views. inflate creates
 * the layout detached, optionally adds it to the parent, and then calls bind. bind resolves each
 * child by id in a fixed sequence and aborts at the first missing one. Because each lookup is
 * assigned to a typed local, a child found with the wrong type fails with ClassCastException
 * rather than the missing-view message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class NewsletterSubscriptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button btSubscribe;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout clInput;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final LinearLayout llMessage;

  /**
   * This field is typed as plain View, so any view type carrying this id satisfies it.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvAttachment;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvSubDescription;

  @NonNull
  public final TextView tvSubscriptionMessage;

  @NonNull
  public final TextView tvSuccessMsg;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor only stores references and performs no checks. Code that calls it directly
   * instead of bind must pass real, non-null views itself.
   */
  public NewsletterSubscriptionBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull Button btSubscribe,
      @NonNull MaterialCardView cardView,
      @NonNull ConstraintLayout clInput,
      @NonNull ConstraintLayout clTitle,
      @NonNull EditText etEmail,
      @NonNull ShapeableImageView ivImage,
      @NonNull LinearLayout llMessage,
      @NonNull View topDivider,
      @NonNull TextView tvAttachment,
      @NonNull TextView tvBody,
      @NonNull TextView tvSubDescription,
      @NonNull TextView tvSubscriptionMessage,
      @NonNull TextView tvSuccessMsg,
      @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.btSubscribe = btSubscribe;
    this.cardView = cardView;
    this.clInput = clInput;
    this.clTitle = clTitle;
    this.etEmail = etEmail;
    this.ivImage = ivImage;
    this.llMessage = llMessage;
    this.topDivider = topDivider;
    this.tvAttachment = tvAttachment;
    this.tvBody = tvBody;
    this.tvSubDescription = tvSubDescription;
    this.tvSubscriptionMessage = tvSubscriptionMessage;
    this.tvSuccessMsg = tvSuccessMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static NewsletterSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false so that bind receives the item's own root. The
    // parent is still passed so the inflater can create fitting layout params.
    View root = inflater.inflate(LayoutIds.item_details_newsletter_subscription, parent, false);
    if (attachToParent) {
      // Attachment happens only after a successful inflate. A null parent combined with
      // attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    // bind runs after any attachment. If a required child is missing, the exception is thrown
    // while the root is already added to the parent.
    return bind(root);
  }

  @NonNull
  public static NewsletterSubscriptionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks out of this block. id is reassigned before every required lookup,
    // so after a break it names exactly the view that was not found.
    missingId: {
      id = ViewIds.bt_subscribe;
      // A null result means no view with this id exists under the root. That is the only condition
      // the check below treats as missing.
      Button btSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btSubscribe == null) {
        break missingId;
      }

      id = ViewIds.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.cl_input;
      ConstraintLayout clInput = ViewBindings.findChildViewById(rootView, id);
      if (clInput == null) {
        break missingId;
      }

      id = ViewIds.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = ViewIds.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = ViewIds.ivImage;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = ViewIds.ll_message;
      LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = ViewIds.top_divider;
      // The target is declared as View, so unlike the other lookups this one cannot fail on type.
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = ViewIds.tv_attachment;
      TextView tvAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachment == null) {
        break missingId;
      }

      id = ViewIds.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = ViewIds.tv_sub_description;
      TextView tvSubDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDescription == null) {
        break missingId;
      }

      id = ViewIds.tv_subscription_message;
      TextView tvSubscriptionMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionMessage == null) {
        break missingId;
      }

      id = ViewIds.tv_success_msg;
      TextView tvSuccessMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessMsg == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This point is reached only after all fourteen lookups succeed. The root is cast here, so a
      // root that is not a ConstraintLayout throws ClassCastException at this line.
      return new NewsletterSubscriptionBinding((ConstraintLayout) rootView, btSubscribe, cardView,
          clInput, clTitle, etEmail, ivImage, llMessage, topDivider, tvAttachment, tvBody,
          tvSubDescription, tvSubscriptionMessage, tvSuccessMsg, tvTitle);
    }
    // The numeric id is converted to its full resource name for the message. Only the first
    // missing view is named, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
