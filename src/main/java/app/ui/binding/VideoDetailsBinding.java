/*
 * Binds an existing video-details view: a CoordinatorLayout root with an AppBarLayout, a
 * FrameLayout, a RecyclerView, a loading container and two included layouts. No inflate is
 * offered, so the view must be created elsewhere. bind finds each child by ID in order, throwing
 * NullPointerException that names the first absent ID. It wraps the two includes in nested
 * bindings: BackToTopBinding for the view under font_resizer and ArticleToolbarBinding for the
 * toolbar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.res.ViewIds;

public final class VideoDetailsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BackToTopBinding mitaVik;

  @NonNull
  public final FrameLayout layoutVideoDetail;

  @NonNull
  public final RecyclerView rvVideoDetails;

  @NonNull
  public final ArticleToolbarBinding toolbar;

  @NonNull
  public final View videoDetailsLoadingContainer;

  public VideoDetailsBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final AppBarLayout appBar, @NonNull final BackToTopBinding mitaVik,
      @NonNull final FrameLayout layoutVideoDetail, @NonNull final RecyclerView rvVideoDetails,
      @NonNull final ArticleToolbarBinding toolbar,
      @NonNull final View videoDetailsLoadingContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.mitaVik = mitaVik;
    this.layoutVideoDetail = layoutVideoDetail;
    this.rvVideoDetails = rvVideoDetails;
    this.toolbar = toolbar;
    this.videoDetailsLoadingContainer = videoDetailsLoadingContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailsBinding bind(@NonNull final View rootView) {
    int id;
    id = ViewIds.app_bar;
    final AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
    if (appBar == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = ViewIds.font_resizer;
    // The view under ViewIds.font_resizer is fetched as a plain View and becomes the mitaVik field
    // only after BackToTopBinding.bind wraps it.
    final View mitaVik = ViewBindings.findChildViewById(rootView, id);
    if (mitaVik == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // Any failure inside BackToTopBinding.bind stops this bind before layoutVideoDetail and the
    // later views are looked up.
    final BackToTopBinding binding_mitaVik = BackToTopBinding.bind(mitaVik);

    id = ViewIds.layout_Video_Detail;
    final FrameLayout layoutVideoDetail = ViewBindings.findChildViewById(rootView, id);
    if (layoutVideoDetail == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = ViewIds.rv_video_details;
    final RecyclerView rvVideoDetails = ViewBindings.findChildViewById(rootView, id);
    if (rvVideoDetails == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = ViewIds.toolbar;
    // This is the same ViewIds.toolbar constant that MyFeedBinding uses, but here the view is
    // wrapped by ArticleToolbarBinding rather than ToolbarBinding.
    final View toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    final ArticleToolbarBinding binding_toolbar = ArticleToolbarBinding.bind(toolbar);

    id = ViewIds.video_details_loading_container;
    // Kept as a plain View, so the loading container can be any widget class carrying this ID.
    final View videoDetailsLoadingContainer = ViewBindings.findChildViewById(rootView, id);
    if (videoDetailsLoadingContainer == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root must be a CoordinatorLayout, unlike the ConstraintLayout roots of most bindings
    // here; any other type throws ClassCastException after all lookups have succeeded.
    return new VideoDetailsBinding((CoordinatorLayout) rootView, appBar, binding_mitaVik,
        layoutVideoDetail, rvVideoDetails, binding_toolbar, videoDetailsLoadingContainer);
  }
}
