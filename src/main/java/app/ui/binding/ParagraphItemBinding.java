/*
 * Binds a paragraph item whose RelativeLayout root contains two included sub-layouts, each wrapped
 * in its own nested binding rather than exposed as a raw view. inflate creates the tree and calls
 * bind, which finds each include by id and delegates to that sub-binding's bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ParagraphItemBinding implements ViewBinding {
  public final RelativeLayout rootView;

  /**
   * A nested binding whose root is the view found under tv_paragraph.
   */
  public final HtmlTextItemBinding tvParagraph;

  /**
   * A nested binding whose root is the view found under webView.
   */
  public final WebViewBinding2 webView;

  public ParagraphItemBinding(RelativeLayout rootView, HtmlTextItemBinding tvParagraph,
      WebViewBinding2 webView) {
    this.rootView = rootView;
    this.tvParagraph = tvParagraph;
    this.webView = webView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ParagraphItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_paragraph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ParagraphItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.tv_paragraph;
      View tvParagraph = ViewBindings.findChildViewById(rootView, id);
      if (tvParagraph == null) {
        break missingId;
      }
      // Runs the nested bind at once, so any exception from the included layout propagates before
      // webView is even looked up.
      HtmlTextItemBinding binding_tvParagraph = HtmlTextItemBinding.bind(tvParagraph);

      id = ViewIds.webView;
      View webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }
      // Handled like tv_paragraph; the nested bind decides what the included layout must contain.
      WebViewBinding2 binding_webView = WebViewBinding2.bind(webView);

      // Cast to RelativeLayout; a root of another type throws ClassCastException here.
      return new ParagraphItemBinding((RelativeLayout) rootView, binding_tvParagraph, binding_webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
