/*
 * Wraps a quote item layout, a ConstraintLayout root holding a quote-sign image and a quote text.
 * inflate creates the item and feeds its root to bind, which resolves both children by ID and
 * throws if either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class DetailsQuoteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView quoteSignImage;

  @NonNull
  public final AppCompatTextView quoteText;

  public DetailsQuoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView quoteSignImage, @NonNull AppCompatTextView quoteText) {
    this.rootView = rootView;
    this.quoteSignImage = quoteSignImage;
    this.quoteText = quoteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the item is added with addView when
    // attachToParent is true, and the binding wraps the item either way.
    View root = inflater.inflate(LayoutIds.item_details_quote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsQuoteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null; id then still holds that view's ID,
    // which getResourceName turns into the readable name in the exception.
    missingId: {
      id = ViewIds.iv_quote_sign;
      AppCompatImageView quoteSignImage = ViewBindings.findChildViewById(rootView, id);
      if (quoteSignImage == null) {
        break missingId;
      }

      id = ViewIds.tv_quote;
      AppCompatTextView quoteText = ViewBindings.findChildViewById(rootView, id);
      if (quoteText == null) {
        break missingId;
      }

      return new DetailsQuoteBinding((ConstraintLayout) rootView, quoteSignImage, quoteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
