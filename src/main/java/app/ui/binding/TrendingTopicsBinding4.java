/*
 * Binds a ConstraintLayout section holding a label container, a divider and a RecyclerView,
 * looking the three up in order and throwing with the name of the first that is missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class TrendingTopicsBinding4 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout labelLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView trendingTopics;

  public TrendingTopicsBinding4(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout labelLayout, @NonNull View divider,
      @NonNull RecyclerView trendingTopics) {
    this.rootView = rootView;
    this.labelLayout = labelLayout;
    this.divider = divider;
    this.trendingTopics = trendingTopics;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendingTopicsBinding4 bind(@NonNull View rootView) {
    // Set before each lookup so the throw after the labeled block knows which id failed.
    int id;
    missingId: {
      id = ViewIds.cl_label;
      ConstraintLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Last lookup; when only rv_trending_topics is absent, both earlier views resolve and the
      // exception names it.
      id = ViewIds.rv_trending_topics;
      RecyclerView trendingTopics = ViewBindings.findChildViewById(rootView, id);
      if (trendingTopics == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a ConstraintLayout.
      return new TrendingTopicsBinding4((ConstraintLayout) rootView, labelLayout, divider,
          trendingTopics);
    }
    // Turns the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
