/*
 * Binds the story details screen under a CoordinatorLayout root. Required children include an app
 * bar, several FrameLayout containers, an image, a RecyclerView, a progress bar and a WebView, and
 * two more children are wrapped in their own binding classes. Three lookups are optional and may
 * leave their fields null. Required lookups run in a fixed order, and the first miss aborts with
 * that view's resource name. The nested bindings run their own bind as soon as their view is
 * found, so an error inside them propagates directly and skips the missing-view path here.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.google.android.material.appbar.AppBarLayout;

public final class StoryDetailsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout articleDetailsContainer;

  @NonNull
  public final FrameLayout articleDetailsContainerMicroSite;

  /**
   * This field holds a nested binding built from the child found under the font_resizer id, not
   * the raw view.
   */
  @NonNull
  public final BackToTopBinding mitaVik;

  @NonNull
  public final ImageView ivWelcomeTransition;

  /**
   * This is null when no view with this id exists under the root, so callers must check it before
   * use.
   */
  @Nullable
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final FrameLayout pageNotFoundContainer;

  @NonNull
  public final RecyclerView rvStoryDetails;

  /**
   * Like rvStoryDetails2 below, this field is nullable and is filled without any presence check.
   */
  @Nullable
  public final RecyclerView rvStoryDetails0;

  @Nullable
  public final RecyclerView rvStoryDetails2;

  /**
   * A nested binding produced by ArticleToolsBinding.bind from the child with the toolbar id.
   */
  @NonNull
  public final ArticleToolsBinding toolbar;

  @NonNull
  public final ProgressBar webViewProgressBar;

  @NonNull
  public final WebView wvMicroSite;

  public StoryDetailsBinding(
      @NonNull CoordinatorLayout rootLayout,
      @NonNull AppBarLayout appBar,
      @NonNull FrameLayout articleDetailsContainer,
      @NonNull FrameLayout articleDetailsContainerMicroSite,
      @NonNull BackToTopBinding mitaVik,
      @NonNull ImageView ivWelcomeTransition,
      @Nullable NestedScrollView nestedScrollView,
      @NonNull FrameLayout pageNotFoundContainer,
      @NonNull RecyclerView rvStoryDetails,
      @Nullable RecyclerView rvStoryDetails0,
      @Nullable RecyclerView rvStoryDetails2,
      @NonNull ArticleToolsBinding toolbar,
      @NonNull ProgressBar webViewProgressBar,
      @NonNull WebView wvMicroSite) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.articleDetailsContainer = articleDetailsContainer;
    this.articleDetailsContainerMicroSite = articleDetailsContainerMicroSite;
    this.mitaVik = mitaVik;
    this.ivWelcomeTransition = ivWelcomeTransition;
    this.nestedScrollView = nestedScrollView;
    this.pageNotFoundContainer = pageNotFoundContainer;
    this.rvStoryDetails = rvStoryDetails;
    this.rvStoryDetails0 = rvStoryDetails0;
    this.rvStoryDetails2 = rvStoryDetails2;
    this.toolbar = toolbar;
    this.webViewProgressBar = webViewProgressBar;
    this.wvMicroSite = wvMicroSite;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static StoryDetailsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = ViewIds.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.article_details_container;
      FrameLayout articleDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (articleDetailsContainer == null) {
        break missingId;
      }

      id = ViewIds.article_details_container_micro_site;
      FrameLayout articleDetailsContainerMicroSite = ViewBindings.findChildViewById(rootView, id);
      if (articleDetailsContainerMicroSite == null) {
        break missingId;
      }

      // The font_resizer id is the one that supplies the mitaVik field.
      id = ViewIds.font_resizer;
      View mitaVik = ViewBindings.findChildViewById(rootView, id);
      if (mitaVik == null) {
        break missingId;
      }
      // Any exception thrown by BackToTopBinding.bind leaves this method unchanged. It is not
      // converted into the missing-view message below.
      BackToTopBinding binding_mitaVik = BackToTopBinding.bind(mitaVik);

      id = ViewIds.iv_welcome_transition;
      ImageView ivWelcomeTransition = ViewBindings.findChildViewById(rootView, id);
      if (ivWelcomeTransition == null) {
        break missingId;
      }

      // Optional view: may be absent, so it is not checked.
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView,
          ViewIds.nestedScrollView);

      // The optional lookup above never updates id, which is harmless because it never breaks to
      // the error path.
      id = ViewIds.page_not_found_container;
      FrameLayout pageNotFoundContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageNotFoundContainer == null) {
        break missingId;
      }

      id = ViewIds.rv_story_details;
      RecyclerView rvStoryDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvStoryDetails == null) {
        break missingId;
      }

      // Optional views: may be absent, so they are not checked.
      RecyclerView rvStoryDetails0 = ViewBindings.findChildViewById(rootView,
          ViewIds.rv_story_details0);
      // Both optional RecyclerViews are stored as found, with null meaning absent. Neither of them
      // stops the bind.
      RecyclerView rvStoryDetails2 = ViewBindings.findChildViewById(rootView,
          ViewIds.rv_story_details2);

      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested ArticleToolsBinding is bound as soon as the toolbar view is found, before the
      // remaining required views are checked.
      ArticleToolsBinding binding_toolbar = ArticleToolsBinding.bind(toolbar);

      id = ViewIds.web_view_progress_bar;
      ProgressBar webViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webViewProgressBar == null) {
        break missingId;
      }

      id = ViewIds.wv_micro_site;
      WebView wvMicroSite = ViewBindings.findChildViewById(rootView, id);
      if (wvMicroSite == null) {
        break missingId;
      }

      // This point is reached only when every required view and both nested bindings succeeded. A
      // root that is not a CoordinatorLayout throws ClassCastException here.
      return new StoryDetailsBinding((CoordinatorLayout) rootView, appBar, articleDetailsContainer,
          articleDetailsContainerMicroSite, binding_mitaVik, ivWelcomeTransition,
          nestedScrollView, pageNotFoundContainer, rvStoryDetails, rvStoryDetails0, rvStoryDetails2,
          binding_toolbar, webViewProgressBar, wvMicroSite);
    }
    // Names only the first required view that was missing. Optional views never reach this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
