/*
 * Inflates and binds the related-article item layout, which has an image, options and play icons,
 * a time-info view, a category label and a title. The inflate method builds the view from its
 * layout resource and then passes it to bind. bind looks up all six children as required views,
 * stops at the first absent one and throws with its resource name. When all are found, it casts
 * the root to ConstraintLayout for the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveren.ui.custom_view.TimeInfoView;
import com.google.android.material.imageview.ShapeableImageView;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class RelatedArticleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView category;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final AppCompatImageView options;

  @NonNull
  public final AppCompatImageView play;

  @NonNull
  public final TimeInfoView timeInfo;

  @NonNull
  public final TextView title;

  public RelatedArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView image, @NonNull AppCompatImageView options,
      @NonNull AppCompatImageView play, @NonNull TimeInfoView timeInfo,
      @NonNull TextView category, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.options = options;
    this.play = play;
    this.timeInfo = timeInfo;
    this.category = category;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added with
   * parent.addView and a null parent would throw there.
   */
  @NonNull
  public static RelatedArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets LayoutInflater build layout params
    // from that parent without adding the view yet. The view is then attached by hand below, so
    // the return value is always the inflated item root, never the parent.
    View root = inflater.inflate(LayoutIds.item_related_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child fails only after the view has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static RelatedArticleBinding bind(@NonNull View rootView) {
    int id;
    // Every child here is required; each lookup sets id, then breaks to the error path on null,
    // reporting the first missing view in the order image, options, play, time info, category,
    // title.
    missingId: {
      id = ViewIds.iv_image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.iv_options;
      AppCompatImageView options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = ViewIds.iv_play;
      AppCompatImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = ViewIds.time_info_view;
      TimeInfoView timeInfo = ViewBindings.findChildViewById(rootView, id);
      if (timeInfo == null) {
        break missingId;
      }

      id = ViewIds.tv_category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The constructor receives the views in its own parameter order, with category placed before
      // title, which this call must keep.
      return new RelatedArticleBinding((ConstraintLayout) rootView, image, options, play,
          timeInfo, category, title);
    }
    // Converts the stuck ID into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
