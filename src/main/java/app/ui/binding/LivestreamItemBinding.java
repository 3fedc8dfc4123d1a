/*
 * Binds the livestream item layout, whose root ConstraintLayout also serves as liveRoot. It holds
 * the countdown texts for hours, minutes and seconds, the description, title and broadcast texts,
 * and a video container. inflate builds the layout and then delegates to bind. bind looks up
 * fifteen required views by id and two optional ones, cl_root and guideline_start, which may be
 * null. The first required view that is missing ends binding with an exception naming its
 * resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class LivestreamItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from a lookup whose result is never checked, so it is null whenever the bound layout
   * has no cl_root child.
   */
  @Nullable
  public final ConstraintLayout clRoot;

  @NonNull
  public final View divider;

  @Nullable
  public final Guideline guidelineStart;

  @NonNull
  public final TextView hourRem;

  @NonNull
  public final ConstraintLayout layoutCountdown;

  @NonNull
  public final ConstraintLayout layoutLiveDesc;

  @NonNull
  public final ConstraintLayout layoutLiveVideo;

  @NonNull
  public final TextView minRem;

  @NonNull
  public final ConstraintLayout liveRoot;

  @NonNull
  public final TextView secRem;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final ConstraintLayout tvLiveBroadcast;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txvLiveBroadcast;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Receives rootView and liveRoot as separate parameters, but bind passes the same object for
   * both.
   */
  public LivestreamItemBinding(@NonNull ConstraintLayout rootView, @Nullable ConstraintLayout clRoot,
      @NonNull View divider, @Nullable Guideline guidelineStart, @NonNull TextView hourRem,
      @NonNull ConstraintLayout layoutCountdown, @NonNull ConstraintLayout layoutLiveDesc,
      @NonNull ConstraintLayout layoutLiveVideo, @NonNull TextView minRem,
      @NonNull ConstraintLayout liveRoot, @NonNull TextView secRem,
      @NonNull TextView tvDescription, @NonNull ConstraintLayout tvLiveBroadcast,
      @NonNull TextView tvMainTitle, @NonNull TextView tvTitle,
      @NonNull TextView txvLiveBroadcast, @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.divider = divider;
    this.guidelineStart = guidelineStart;
    this.hourRem = hourRem;
    this.layoutCountdown = layoutCountdown;
    this.layoutLiveDesc = layoutLiveDesc;
    this.layoutLiveVideo = layoutLiveVideo;
    this.minRem = minRem;
    this.liveRoot = liveRoot;
    this.secRem = secRem;
    this.tvDescription = tvDescription;
    this.tvLiveBroadcast = tvLiveBroadcast;
    this.tvMainTitle = tvMainTitle;
    this.tvTitle = tvTitle;
    this.txvLiveBroadcast = txvLiveBroadcast;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because the inflated root is added to it
   * with addView.
   */
  @NonNull
  public static LivestreamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params while the
    // inflated root itself is returned, which is what bind needs. Attaching is then done by hand.
    View root = inflater.inflate(LayoutIds.item_livestream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivestreamItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      // Optional lookups use the id constant directly and never assign id. A later failure
      // therefore always reports the last required view checked, never an optional one.
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, ViewIds.cl_root);

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, ViewIds.guideline_start);

      id = ViewIds.hour_rem;
      TextView hourRem = ViewBindings.findChildViewById(rootView, id);
      if (hourRem == null) {
        break missingId;
      }

      id = ViewIds.layout_countdown;
      ConstraintLayout layoutCountdown = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountdown == null) {
        break missingId;
      }

      id = ViewIds.layout_live_desc;
      ConstraintLayout layoutLiveDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveDesc == null) {
        break missingId;
      }

      id = ViewIds.layout_live_video;
      ConstraintLayout layoutLiveVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveVideo == null) {
        break missingId;
      }

      id = ViewIds.min_rem;
      TextView minRem = ViewBindings.findChildViewById(rootView, id);
      if (minRem == null) {
        break missingId;
      }

      // liveRoot is the root itself rather than a child lookup. This cast runs partway through the
      // checks, so a root that is not a ConstraintLayout throws ClassCastException before sec_rem
      // and the later views are looked up.
      ConstraintLayout liveRoot = (ConstraintLayout) rootView;

      id = ViewIds.sec_rem;
      TextView secRem = ViewBindings.findChildViewById(rootView, id);
      if (secRem == null) {
        break missingId;
      }

      id = ViewIds.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = ViewIds.tv_live_broadcast;
      ConstraintLayout tvLiveBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveBroadcast == null) {
        break missingId;
      }

      id = ViewIds.tv_main_title;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.txv_live_broadcast;
      TextView txvLiveBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (txvLiveBroadcast == null) {
        break missingId;
      }

      id = ViewIds.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // liveRoot goes in as both the binding's root and its liveRoot field, so getRoot() and
      // liveRoot return the same view.
      return new LivestreamItemBinding(liveRoot, clRoot, divider, guidelineStart,
          hourRem, layoutCountdown, layoutLiveDesc, layoutLiveVideo, minRem, liveRoot, secRem,
          tvDescription, tvLiveBroadcast, tvMainTitle, tvTitle, txvLiveBroadcast, videoContainer);
    }
    // The name resolved here is that of the last id assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
