/*
 * Binds the paragraph item layout: a ConstraintLayout root with a frame, a title, a holder view
 * and an embedded web view. inflate creates a detached root, adds it to parent only when asked,
 * and binds it. bind looks up the four children in order and throws naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;
import com.obveren.util.ArticleEmbedWebView;

public final class ParagraphContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vHolder;

  @NonNull
  public final ArticleEmbedWebView wvContent;

  public ParagraphContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flParent, @NonNull TextView tvTitle, @NonNull View vHolder,
      @NonNull ArticleEmbedWebView wvContent) {
    this.rootView = rootView;
    this.flParent = flParent;
    this.tvTitle = tvTitle;
    this.vHolder = vHolder;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParagraphContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done below.
    View root = inflater.inflate(LayoutIds.item_paragraph_content, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParagraphContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.fl_parent;
      FrameLayout flParent = ViewBindings.findChildViewById(rootView, id);
      if (flParent == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.v_holder;
      View vHolder = ViewBindings.findChildViewById(rootView, id);
      if (vHolder == null) {
        break missingId;
      }

      id = ViewIds.wv_content;
      // The lookup result is cast to ArticleEmbedWebView, so the layout must declare wv_content as
      // that class or this line throws ClassCastException.
      ArticleEmbedWebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // The cast runs after every lookup succeeds; a root that is not a ConstraintLayout fails
      // here.
      return new ParagraphContentBinding((ConstraintLayout) rootView, flParent, tvTitle, vHolder,
          wvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
