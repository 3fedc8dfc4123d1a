/*
 * Binds a stack item under a ConstraintLayout root: a custom StackImageView plus count and title
 * text views. bind takes an inflated root and finds the three children in order. It either returns
 * the binding or throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.obveren.ui.custom_view.StackImageView;

public final class StackItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StackImageView ivStack;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvTitle;

  public StackItemBinding(@NonNull ConstraintLayout rootView, @NonNull StackImageView ivStack,
      @NonNull AppCompatTextView tvCount, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivStack = ivStack;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StackItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.iv_stack;
      StackImageView ivStack = ViewBindings.findChildViewById(rootView, id);
      if (ivStack == null) {
        break missingId;
      }

      id = ViewIds.tv_count;
      // The count and title are typed AppCompatTextView, so a view of another class with these ids
      // fails the assignment with ClassCastException.
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout.
      return new StackItemBinding((ConstraintLayout) rootView, ivStack, tvCount, tvTitle);
    }
    // With tv_count missing, id stays ViewIds.tv_count and tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
