/*
 * Binds a screen layout with a banner, a motion layout, a swipe-to-refresh list, a loading
 * container and two nested bindings. bind checks ten required views in field order and casts the
 * root into contentLayout midway. It wraps the views found under font_resizer and toolbar with
 * BackToTopBinding.bind and ToolbarBinding.bind. The first null lookup ends the walk and throws
 * with that view's resource name; otherwise every field of the result is non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.github.florent37.shapeofview.shapes.RoundRectView;
import app.res.ViewIds;

/**
 * Holds the views of one screen layout, each found once in bind so callers can reach them as
 * fields. mitaVik and toolbar are not views: each wraps the found view in another binding.
 */
public final class SurpriseMeBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final RoundRectView bannerWrapper;

  public final TextView btSurpriseMe;

  public final View discoverLoadingContainer;

  /**
   * Built by BackToTopBinding.bind from the view with id font_resizer.
   */
  public final BackToTopBinding mitaVik;

  public final TextView labelBanner;

  /**
   * Same object as rootView: bind casts the root into it instead of looking it up.
   */
  public final ConstraintLayout contentLayout;

  public final RecyclerView rvComponent;

  public final AppCompatImageView sticker;

  public final MotionLayout surpriseMeMotion;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final ToolbarBinding toolbar;

  public SurpriseMeBinding(ConstraintLayout rootView, RoundRectView bannerWrapper,
      TextView btSurpriseMe, View discoverLoadingContainer, BackToTopBinding mitaVik,
      TextView labelBanner, ConstraintLayout contentLayout, RecyclerView rvComponent,
      AppCompatImageView sticker, MotionLayout surpriseMeMotion,
      SwipeRefreshLayout swipeRefreshLayout, ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bannerWrapper = bannerWrapper;
    this.btSurpriseMe = btSurpriseMe;
    this.discoverLoadingContainer = discoverLoadingContainer;
    this.mitaVik = mitaVik;
    this.labelBanner = labelBanner;
    this.contentLayout = contentLayout;
    this.rvComponent = rvComponent;
    this.sticker = sticker;
    this.surpriseMeMotion = surpriseMeMotion;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The ten lookups run in this order. For example, if bt_surprise_me and sticker are both absent,
   * the walk stops at the second step and the message names bt_surprise_me, never reaching the
   * nested bindings.
   */
  public static SurpriseMeBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.banner_wrapper;
      RoundRectView bannerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bannerWrapper == null) {
        break missingId;
      }

      id = ViewIds.bt_surprise_me;
      TextView btSurpriseMe = ViewBindings.findChildViewById(rootView, id);
      if (btSurpriseMe == null) {
        break missingId;
      }

      id = ViewIds.discover_loading_container;
      View discoverLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (discoverLoadingContainer == null) {
        break missingId;
      }

      id = ViewIds.font_resizer;
      View mitaVik = ViewBindings.findChildViewById(rootView, id);
      if (mitaVik == null) {
        break missingId;
      }
      // The nested bind runs between two lookups. If it throws for its own missing child,
      // label_banner and the later views are never checked.
      BackToTopBinding mitaVikBinding = BackToTopBinding.bind(mitaVik);

      id = ViewIds.label_banner;
      TextView labelBanner = ViewBindings.findChildViewById(rootView, id);
      if (labelBanner == null) {
        break missingId;
      }

      // The cast sits mid-sequence. A root that is not a ConstraintLayout throws
      // ClassCastException here only if the first five lookups succeeded, and before rv_component
      // is searched.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.rv_component;
      RecyclerView rvComponent = ViewBindings.findChildViewById(rootView, id);
      if (rvComponent == null) {
        break missingId;
      }

      id = ViewIds.sticker;
      AppCompatImageView sticker = ViewBindings.findChildViewById(rootView, id);
      if (sticker == null) {
        break missingId;
      }

      id = ViewIds.surprise_me_motion;
      MotionLayout surpriseMeMotion = ViewBindings.findChildViewById(rootView, id);
      if (surpriseMeMotion == null) {
        break missingId;
      }

      id = ViewIds.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // toolbar is wrapped only after its null check, the last required step before construction.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      return new SurpriseMeBinding((ConstraintLayout) rootView, bannerWrapper, btSurpriseMe,
          discoverLoadingContainer, mitaVikBinding, labelBanner, contentLayout, rvComponent,
          sticker, surpriseMeMotion, swipeRefreshLayout, toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
