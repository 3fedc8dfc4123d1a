/*
 * Binds an embed item made of a ConstraintLayout root, a nested loading binding and an
 * ArticleEmbedWebView. inflate creates the tree and calls bind, which requires both ids and throws
 * naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obveren.util.ArticleEmbedWebView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ItemDetailsEmbedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LoadingBinding loading;

  @NonNull
  public final ArticleEmbedWebView wvContent;

  public ItemDetailsEmbedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingBinding loading, @NonNull ArticleEmbedWebView wvContent) {
    this.rootView = rootView;
    this.loading = loading;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailsEmbedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the item itself is returned. With attachToParent true, parent must
    // not be null.
    View root = inflater.inflate(LayoutIds.item_details_embed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailsEmbedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The loading subtree is wrapped through LoadingBinding.bind as soon as it is found, before
      // wv_content is checked. That call therefore runs even when the web view turns out to be
      // missing.
      LoadingBinding binding_loading = LoadingBinding.bind(loading);

      id = ViewIds.wv_content;
      ArticleEmbedWebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // The root is cast, so a non-ConstraintLayout root throws ClassCastException after both
      // lookups succeed.
      return new ItemDetailsEmbedBinding((ConstraintLayout) rootView, binding_loading, wvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
