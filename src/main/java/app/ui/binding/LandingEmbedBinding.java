/*
 * Binds the views of an item built from LayoutIds.item_landing_embed: a LinearLayout root holding
 * a LinearLayout data holder, two text views and an ArticleEmbedWebView. inflate creates the root
 * without attaching it, optionally adds it to the parent, then hands it to bind. bind finds each
 * child by id and fails fast with a NullPointerException on the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obveren.util.ArticleEmbedWebView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class LandingEmbedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout dataHolder;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  @NonNull
  public final ArticleEmbedWebView webContent;

  /**
   * Plain field assignment with no checks; the binding keeps these references, the web view
   * included, for as long as the binding itself is reachable.
   */
  public LandingEmbedBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dataHolder,
      @NonNull TextView description, @NonNull TextView title,
      @NonNull ArticleEmbedWebView webContent) {
    this.rootView = rootView;
    this.dataHolder = dataHolder;
    this.description = description;
    this.title = title;
    this.webContent = webContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandingEmbedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run data_holder, tv_description, tv_title, then wv_content; the first null leaves
    // this block with id still set to that view's id.
    missingId: {
      id = ViewIds.data_holder;
      LinearLayout dataHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dataHolder == null) {
        break missingId;
      }

      id = ViewIds.tv_description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.wv_content;
      // The cast requires the view at wv_content to be an ArticleEmbedWebView or a subclass; a
      // view of another class there throws ClassCastException.
      ArticleEmbedWebView webContent = (ArticleEmbedWebView) ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      return new LandingEmbedBinding((LinearLayout) rootView, dataHolder, description, title, webContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LandingEmbedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching here would make the inflater return
    // the parent instead of the item root, so the add is done below. A true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(LayoutIds.item_landing_embed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
