/*
 * Wraps a layout rooted at a LinearLayout that holds a divider view and a TextView with id
 * tv_content. bind looks up divider first and then tv_content. If either is absent, it throws a
 * NullPointerException naming the first one it fails to find. getRoot returns the root that was
 * passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class ContentItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvContent;

  /**
   * Stores the three references unchecked; bind is the path that guarantees they come from one
   * matching layout.
   */
  public ContentItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout fails with
      // ClassCastException only once both children have been found.
      return new ContentItemBinding((LinearLayout) rootView, divider, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
