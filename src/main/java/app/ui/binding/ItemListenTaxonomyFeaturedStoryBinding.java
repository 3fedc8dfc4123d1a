/*
 * Binds a featured-story item with two nested ConstraintLayout areas, a pair of guidelines, image
 * and icon views, a RecyclerView and a title. inflate builds it from its layout and calls bind.
 * bind walks nine required ids in a fixed order, and the first one missing ends the labeled block
 * so the error can name it. Several fields carry names that differ from the ids they are read
 * from. When changing the layout, search for the id rather than the field name.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ItemListenTaxonomyFeaturedStoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatImageView icPlay;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final AppCompatImageView ivOptions;

  @NonNull
  public final ConstraintLayout listLayout;

  @NonNull
  public final RecyclerView rvListing;

  @NonNull
  public final TextView tvTitle;

  public ItemListenTaxonomyFeaturedStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull AppCompatImageView icPlay,
      @NonNull ShapeableImageView ivImage, @NonNull AppCompatImageView ivOptions,
      @NonNull ConstraintLayout listLayout, @NonNull RecyclerView rvListing,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.icPlay = icPlay;
    this.ivImage = ivImage;
    this.ivOptions = ivOptions;
    this.listLayout = listLayout;
    this.rvListing = rvListing;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListenTaxonomyFeaturedStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_listen_taxonomy_featured_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListenTaxonomyFeaturedStoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentLayout is read from the id cl1. Renaming that id in the layout breaks this lookup,
      // whatever the field is called.
      id = ViewIds.cl1;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Guidelines are views that draw nothing, but they are still required. A layout that drops
      // either guideline fails here.
      id = ViewIds.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = ViewIds.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = ViewIds.ic_play;
      AppCompatImageView icPlay = ViewBindings.findChildViewById(rootView, id);
      if (icPlay == null) {
        break missingId;
      }

      id = ViewIds.iv_image;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = ViewIds.iv_options;
      AppCompatImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivOptions == null) {
        break missingId;
      }

      // listLayout is read from the id llFl, not from an id matching its field name.
      id = ViewIds.llFl;
      ConstraintLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      // This id is rvListing as written, unlike the snake-case ids around it.
      id = ViewIds.rvListing;
      RecyclerView rvListing = ViewBindings.findChildViewById(rootView, id);
      if (rvListing == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemListenTaxonomyFeaturedStoryBinding((ConstraintLayout) rootView, contentLayout,
          guidelineEnd, guidelineStart, icPlay, ivImage, ivOptions, listLayout, rvListing, tvTitle);
    }
    // Only the break path gets here. For example, if ic_play is absent, id holds ViewIds.ic_play
    // and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
