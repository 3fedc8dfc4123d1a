/*
 * Binds a short-form screen under a ConstraintLayout root: a pager, a welcome transition image, a
 * custom toast layout and a loading container. bind finds each view by id in declaration order. It
 * returns a binding only if all four are present, and otherwise throws with the resource name of
 * the first id that found nothing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.res.ViewIds;

import com.obveren.ui.custom_view.ShortArticleToastLayout;

public final class ShortFormsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWelcomeTransition;

  @NonNull
  public final ShortArticleToastLayout shortArticleToastLayout;

  /**
   * Held as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View shortsLoadingContainer;

  @NonNull
  public final ViewPager2 vpShortForms;

  public ShortFormsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivWelcomeTransition,
      @NonNull ShortArticleToastLayout shortArticleToastLayout,
      @NonNull View shortsLoadingContainer, @NonNull ViewPager2 vpShortForms) {
    this.rootView = rootView;
    this.ivWelcomeTransition = ivWelcomeTransition;
    this.shortArticleToastLayout = shortArticleToastLayout;
    this.shortsLoadingContainer = shortsLoadingContainer;
    this.vpShortForms = vpShortForms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortFormsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.iv_welcome_transition;
      ImageView ivWelcomeTransition = ViewBindings.findChildViewById(rootView, id);
      if (ivWelcomeTransition == null) {
        break missingId;
      }

      id = ViewIds.shortArticleToastLayout;
      // The custom view class is enforced at assignment. A view with this id of another class
      // throws ClassCastException instead of leaving null.
      ShortArticleToastLayout shortArticleToastLayout = ViewBindings.findChildViewById(rootView, id);
      if (shortArticleToastLayout == null) {
        break missingId;
      }

      id = ViewIds.shorts_loading_container;
      View shortsLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (shortsLoadingContainer == null) {
        break missingId;
      }

      id = ViewIds.vp_short_forms;
      // The pager is checked last. If it is the only view missing, the first three lookups have
      // already run, but nothing they found is kept.
      ViewPager2 vpShortForms = ViewBindings.findChildViewById(rootView, id);
      if (vpShortForms == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or ClassCastException is thrown.
      return new ShortFormsBinding((ConstraintLayout) rootView, ivWelcomeTransition,
          shortArticleToastLayout, shortsLoadingContainer, vpShortForms);
    }
    // For example, a missing shorts_loading_container gives a message ending in that id's
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
