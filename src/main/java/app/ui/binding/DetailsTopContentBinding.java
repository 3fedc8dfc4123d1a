/*
 * Binds the details top content layout to typed fields for its title, brief, description,
 * category, thumbnail, live-start and video views. inflate creates the tree detached from the
 * parent, adds it on request and hands it to bind, which resolves each child by id in a fixed
 * order inside a labeled block. One child, image_parent, is looked up outside the failure path and
 * may be null; every other lookup that returns null breaks out and becomes a NullPointerException
 * naming that resource id. The author_content child is wrapped in its own nested binding rather
 * than stored as a raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveren.ui.custom_view.HtmlTextView;
import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class DetailsTopContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds a nested binding built from the author_content child, not the child view itself.
   */
  @NonNull
  public final ItemDetailsAuthorAndSponsorListBinding authorContent;

  @NonNull
  public final ConstraintLayout authorSponsor;

  @NonNull
  public final Barrier barrier;

  /**
   * The only nullable field: it holds null when the inflated layout has no view with the
   * image_parent id, so callers must check it before use.
   */
  @Nullable
  public final ConstraintLayout imageParent;

  @NonNull
  public final TextView ivIndicator;

  @NonNull
  public final ShapeableImageView ivThumbnail;

  @NonNull
  public final RelativeLayout llThumbnail;

  @NonNull
  public final HtmlTextView tvBrief;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final HtmlTextView tvDescription;

  @NonNull
  public final TextView tvGallery;

  @NonNull
  public final TextView tvLiveStart;

  @NonNull
  public final TextView tvReadTime;

  @NonNull
  public final HtmlTextView tvTitle;

  @NonNull
  public final View vLiveStart;

  @NonNull
  public final FrameLayout videoContainer;

  public DetailsTopContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemDetailsAuthorAndSponsorListBinding authorContent,
      @NonNull ConstraintLayout authorSponsor, @NonNull Barrier barrier,
      @Nullable ConstraintLayout imageParent, @NonNull TextView ivIndicator,
      @NonNull ShapeableImageView ivThumbnail, @NonNull RelativeLayout llThumbnail,
      @NonNull HtmlTextView tvBrief, @NonNull TextView tvCategory,
      @NonNull HtmlTextView tvDescription, @NonNull TextView tvGallery,
      @NonNull TextView tvLiveStart, @NonNull TextView tvReadTime, @NonNull HtmlTextView tvTitle,
      @NonNull View vLiveStart, @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.authorContent = authorContent;
    this.authorSponsor = authorSponsor;
    this.barrier = barrier;
    this.imageParent = imageParent;
    this.ivIndicator = ivIndicator;
    this.ivThumbnail = ivThumbnail;
    this.llThumbnail = llThumbnail;
    this.tvBrief = tvBrief;
    this.tvCategory = tvCategory;
    this.tvDescription = tvDescription;
    this.tvGallery = tvGallery;
    this.tvLiveStart = tvLiveStart;
    this.tvReadTime = tvReadTime;
    this.tvTitle = tvTitle;
    this.vLiveStart = vLiveStart;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsTopContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so layout params are generated; attachToRoot stays false and the
    // explicit addView below does the attaching, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(LayoutIds.item_details_top_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsTopContentBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    // id is set before every required lookup so that, when a lookup returns null, the break leaves
    // id naming that child; for example, if tv_gallery is missing, all earlier children were found
    // and the message names tv_gallery.
    missingId: {
      id = ViewIds.author_content;
      View authorContent = ViewBindings.findChildViewById(rootView, id);
      if (authorContent == null) {
        break missingId;
      }
      // The found child is handed to the nested binding's bind right away, so the stored field is
      // a binding object, not the raw view.
      ItemDetailsAuthorAndSponsorListBinding binding_authorContent = ItemDetailsAuthorAndSponsorListBinding.bind(authorContent);

      id = ViewIds.author_sponsor;
      ConstraintLayout authorSponsor = ViewBindings.findChildViewById(rootView, id);
      if (authorSponsor == null) {
        break missingId;
      }

      id = ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // Optional child: may be absent in some layout variants.
      ConstraintLayout imageParent = ViewBindings.findChildViewById(rootView, ViewIds.image_parent);

      // imageParent above was fetched without assigning id or breaking, so a missing image_parent
      // never reaches the exception; id still names barrier until this line reassigns it.
      id = ViewIds.iv_indicator;
      TextView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = ViewIds.iv_thumbnail;
      ShapeableImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = ViewIds.ll_thumbnail;
      RelativeLayout llThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (llThumbnail == null) {
        break missingId;
      }

      id = ViewIds.tv_brief;
      HtmlTextView tvBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvBrief == null) {
        break missingId;
      }

      id = ViewIds.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = ViewIds.tv_description;
      HtmlTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = ViewIds.tv_gallery;
      TextView tvGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvGallery == null) {
        break missingId;
      }

      id = ViewIds.tv_live_start;
      TextView tvLiveStart = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStart == null) {
        break missingId;
      }

      id = ViewIds.tv_read_time;
      TextView tvReadTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReadTime == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      HtmlTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.v_live_start;
      View vLiveStart = ViewBindings.findChildViewById(rootView, id);
      if (vLiveStart == null) {
        break missingId;
      }

      id = ViewIds.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The root passed is the cast rootView, so the layout root must be a ConstraintLayout; the
      // constructor stores every argument as given, including a null imageParent.
      return new DetailsTopContentBinding((ConstraintLayout) rootView, binding_authorContent,
          authorSponsor, barrier, imageParent, ivIndicator, ivThumbnail, llThumbnail, tvBrief,
          tvCategory, tvDescription, tvGallery, tvLiveStart, tvReadTime, tvTitle, vLiveStart,
          videoContainer);
    }
    // Resolves the integer id to its full resource name, such as package:id/tv_title, so the
    // message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
