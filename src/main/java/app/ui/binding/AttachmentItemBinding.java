/*
 * Holds typed references to the views of one attachment item layout, so callers avoid repeated id
 * lookups. inflate builds the layout from LayoutIds.item_details_attachment and passes its root to
 * bind. bind looks up each required child by id in a fixed order. It either returns a filled
 * binding or throws, naming the first id that found nothing. All fields are final and set once by
 * the constructor, so a binding reflects the view tree as it was at bind time.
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

import app.res.LayoutIds;
import app.res.ViewIds;

public final class AttachmentItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View background3;

  @NonNull
  public final View backgroundInnerGrey;

  @NonNull
  public final View backgroundInnerWhite;

  @NonNull
  public final AppCompatImageView ivThumbnail;

  @NonNull
  public final TextView tvClickToExpand;

  @NonNull
  public final TextView tvTitle;

  public AttachmentItemBinding(@NonNull ConstraintLayout rootView, @NonNull View background3,
      @NonNull View backgroundInnerGrey, @NonNull View backgroundInnerWhite,
      @NonNull AppCompatImageView ivThumbnail, @NonNull TextView tvClickToExpand,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.background3 = background3;
    this.backgroundInnerGrey = backgroundInnerGrey;
    this.backgroundInnerWhite = backgroundInnerWhite;
    this.ivThumbnail = ivThumbnail;
    this.tvClickToExpand = tvClickToExpand;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the item's own root, which is
    // what bind expects, while the parent is still used to build layout params. Attaching here
    // would return the parent instead.
    View root = inflater.inflate(LayoutIds.item_details_attachment, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.background3;
      View background3 = ViewBindings.findChildViewById(rootView, id);
      if (background3 == null) {
        break missingId;
      }

      id = ViewIds.background_inner_grey;
      View backgroundInnerGrey = ViewBindings.findChildViewById(rootView, id);
      if (backgroundInnerGrey == null) {
        break missingId;
      }

      id = ViewIds.background_inner_white;
      View backgroundInnerWhite = ViewBindings.findChildViewById(rootView, id);
      if (backgroundInnerWhite == null) {
        break missingId;
      }

      id = ViewIds.iv_thumbnail;
      AppCompatImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = ViewIds.tv_click_to_expand;
      TextView tvClickToExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvClickToExpand == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type fails here
      // with ClassCastException, after all six children were already found.
      return new AttachmentItemBinding((ConstraintLayout) rootView, background3, backgroundInnerGrey,
          backgroundInnerWhite, ivThumbnail, tvClickToExpand, tvTitle);
    }
    // This is only reached through a break, so id holds the first lookup that came back null. For
    // example, if the grey background is missing, id is ViewIds.background_inner_grey, and its
    // package:type/entry name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
