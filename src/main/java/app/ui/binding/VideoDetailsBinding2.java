/*
 * Inflates the item_details_video layout and, inside its ConstraintLayout root, binds an image
 * area, a description text and a FrameLayout video container, throwing with the resource name of
 * the first that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class VideoDetailsBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final FrameLayout videoContainer;

  public VideoDetailsBinding2(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout imageLayout, @NonNull TextView description,
      @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.imageLayout = imageLayout;
    this.description = description;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailsBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it; attachToRoot false leaves
    // attaching to the branch below.
    View root = inflater.inflate(LayoutIds.item_details_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailsBinding2 bind(@NonNull View rootView) {
    // Holds the id of the current lookup for the error path after the block.
    int id;
    missingId: {
      // The view under ll_image must be a RelativeLayout here, while FeaturedStoryBinding2 reads
      // the same id as a LinearLayout; a type mismatch throws ClassCastException at this
      // assignment.
      id = ViewIds.ll_image;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      return new VideoDetailsBinding2((ConstraintLayout) rootView, imageLayout, description,
          videoContainer);
    }
    // Reached only via break; a missing video_container after the other two succeed names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
