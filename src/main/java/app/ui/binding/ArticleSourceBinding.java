/*
 * Gives typed access to the article-source layout, whose root is itself a TextView; inflate
 * creates the view and bind wraps it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obveren.R;

public final class ArticleSourceBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView sourceText;

  public ArticleSourceBinding(@NonNull TextView rootView, @NonNull TextView sourceText) {
    this.rootView = rootView;
    this.sourceText = sourceText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_details_article_source, parent, false);
    // Inflating with attach false makes LayoutInflater return the new view instead of the parent;
    // attaching happens here, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleSourceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // sourceText and rootView are the same object; a root that is not a TextView throws
    // ClassCastException.
    TextView sourceText = (TextView) rootView;
     return new ArticleSourceBinding((TextView) rootView, sourceText);
  }
}
