/*
 * Binds a featured-story list item: a ConstraintLayout root with two nested ConstraintLayouts, a
 * play icon, an image, an options icon, a RecyclerView, a TimeInfoView and a title TextView.
 * inflate creates the item_listen_featured_story layout, adds it to the parent if asked, and hands
 * the new root to bind. bind resolves eight required children by ID and throws a
 * NullPointerException naming the first one absent. Callers reach views through the public final
 * fields, and getRoot returns the inflated root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.obveren.ui.custom_view.TimeInfoView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ListenFeaturedStoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final AppCompatImageView ic_play;

  @NonNull
  public final ShapeableImageView iv_image;

  @NonNull
  public final AppCompatImageView iv_options;

  @NonNull
  public final ConstraintLayout llFl;

  @NonNull
  public final RecyclerView rvListing;

  @NonNull
  public final TimeInfoView time_info_view;

  @NonNull
  public final TextView tv_title;

  public ListenFeaturedStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl1, @NonNull AppCompatImageView ic_play,
      @NonNull ShapeableImageView iv_image, @NonNull AppCompatImageView iv_options,
      @NonNull ConstraintLayout llFl, @NonNull RecyclerView rvListing,
      @NonNull TimeInfoView time_info_view, @NonNull TextView tv_title) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.ic_play = ic_play;
    this.iv_image = iv_image;
    this.iv_options = iv_options;
    this.llFl = llFl;
    this.rvListing = rvListing;
    this.time_info_view = time_info_view;
    this.tv_title = tv_title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListenFeaturedStoryBinding bind(@NonNull View rootView) {
    // Each step below assigns id before its lookup, so after a break id names exactly the child
    // that failed. The checks run in the order cl1, ic_play, iv_image, iv_options, llFl,
    // rvListing, time_info_view, tv_title, so when two views are missing only the earlier one is
    // reported.
    int id;
    missingId: {
      id = ViewIds.cl1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = ViewIds.ic_play;
      AppCompatImageView ic_play = ViewBindings.findChildViewById(rootView, id);
      if (ic_play == null) {
        break missingId;
      }

      id = ViewIds.iv_image;
      ShapeableImageView iv_image = ViewBindings.findChildViewById(rootView, id);
      if (iv_image == null) {
        break missingId;
      }

      id = ViewIds.iv_options;
      AppCompatImageView iv_options = ViewBindings.findChildViewById(rootView, id);
      if (iv_options == null) {
        break missingId;
      }

      id = ViewIds.llFl;
      ConstraintLayout llFl = ViewBindings.findChildViewById(rootView, id);
      if (llFl == null) {
        break missingId;
      }

      id = ViewIds.rvListing;
      RecyclerView rvListing = ViewBindings.findChildViewById(rootView, id);
      if (rvListing == null) {
        break missingId;
      }

      id = ViewIds.time_info_view;
      TimeInfoView time_info_view = ViewBindings.findChildViewById(rootView, id);
      if (time_info_view == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tv_title = ViewBindings.findChildViewById(rootView, id);
      if (tv_title == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after all eight children have been found.
      return new ListenFeaturedStoryBinding((ConstraintLayout) rootView, cl1, ic_play, iv_image,
          iv_options, llFl, rvListing, time_info_view, tv_title);
    }
    // Only reachable through a break; getResourceName converts the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListenFeaturedStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params while still returning
    // the item root itself rather than the parent, which is the view bind must receive.
    View root = inflater.inflate(LayoutIds.item_listen_featured_story, parent, false);
    // Attaching is done by hand with addView, so the returned binding always wraps the item root
    // whichever way attachToParent is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
