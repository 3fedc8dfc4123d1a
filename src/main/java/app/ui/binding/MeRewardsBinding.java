/*
 * Binds a rewards screen that holds a RecyclerView, a pull-to-refresh wrapper and a toolbar. Bind
 * looks up these three children in that order. The toolbar view is turned into a nested
 * NameHeaderBinding, and the whole binding is built only when all three are found. With no inflate
 * method, the caller supplies an already inflated root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MeRewardsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rewards;

  /**
   * Taken from the view with the swipe_refresh_layout id, found under the same root as rewards.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * A nested binding around the view with the toolbar id, not the raw view.
   */
  @NonNull
  public final NameHeaderBinding toolbar;

  public MeRewardsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rewards,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull NameHeaderBinding toolbar) {
    this.rootView = rootView;
    this.rewards = rewards;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeRewardsBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps past the return to the throw, with id naming that view.
    missingId: {
      id = ViewIds.rv_me_rewards;
      RecyclerView rewards = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rewards == null) {
        break missingId;
      }

      id = ViewIds.swipe_refresh_layout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs after the null check, so NameHeaderBinding.bind is given a found view.
      NameHeaderBinding binding_toolbar = NameHeaderBinding.bind(toolbar);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MeRewardsBinding((ConstraintLayout) rootView, rewards, refreshLayout,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
