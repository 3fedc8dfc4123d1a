/*
 * Inflates and binds the watch-page related-article item, which has an optional divider plus a
 * play icon, an image, an options icon, a time-info view, a category label and a title. inflate
 * creates the item from its layout resource, optionally adds it to the parent, then calls bind.
 * bind accepts a missing divider but requires every other child. When a required child is absent,
 * it throws with that child's resource name. The root is cast to ConstraintLayout only once all
 * required children are found.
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

public final class WatchRelatedArticleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Null when the layout has no divider, because bind does not check it; code that styles or hides
   * the divider must test it first.
   */
  @Nullable
  public final View divider;

  @NonNull
  public final TextView category;

  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final AppCompatImageView options;

  @NonNull
  public final TimeInfoView timeInfo;

  @NonNull
  public final TextView title;

  public WatchRelatedArticleBinding(@NonNull ConstraintLayout rootView, @Nullable View divider,
      @NonNull AppCompatImageView playIcon, @NonNull ShapeableImageView image,
      @NonNull AppCompatImageView options, @NonNull TimeInfoView timeInfo,
      @NonNull TextView category, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.playIcon = playIcon;
    this.image = image;
    this.options = options;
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
   * A true attachToParent needs a non-null parent, because the item is added with parent.addView
   * after inflation.
   */
  @NonNull
  public static WatchRelatedArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the item layout params from that parent
    // while leaving the attach to the step below.
    View root = inflater.inflate(LayoutIds.item_watch_related_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchRelatedArticleBinding bind(@NonNull View rootView) {
    int id;
    // The optional divider is looked up before id is ever assigned and has no break, so it can
    // never send control to the error path. Any required lookup added above ic_play must set id
    // first, or the read after the block will not compile.
    missingId: {
      // Optional view, may be null
      View divider = ViewBindings.findChildViewById(rootView, ViewIds.divider);

      // The first value id takes, so if the play icon is missing the message names ic_play.
      id = ViewIds.ic_play;
      AppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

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

      // The divider is passed through as found, possibly null, while every other argument was
      // checked non-null above.
      return new WatchRelatedArticleBinding((ConstraintLayout) rootView, divider, playIcon, image,
          options, timeInfo, category, title);
    }
    // Reached only by a break after a required lookup, so id holds the missing view's ID;
    // getResourceName gives its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
