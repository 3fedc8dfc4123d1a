/*
 * Wraps the search screen layout, which mixes required views, optional views and two nested
 * bindings. bind walks the ids in field order. Required ones set id and break out on null, while
 * optional ones are looked up without touching id and may stay null. The views under font_resizer
 * and top_bar are handed to BackToTopBinding.bind and NameHeaderBinding.bind once found. Callers
 * must null-check clSearchResult, flContent, ivSearch and vInputBackground before use; every other
 * field is non-null in a returned binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class SearchBinding2 implements ViewBinding {

  public final FrameLayout rootView;

  public final ConstraintLayout clLabel;

  public final ConstraintLayout clSearchResult;

  public final EditText etSearch;

  public final FrameLayout flContent;

  /**
   * Built from the view with id font_resizer.
   */
  public final BackToTopBinding mitaVik;

  public final AppCompatImageView ivClear;

  public final AppCompatImageView ivSearch;

  public final RecyclerView rvResult;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final NameHeaderBinding topBar;

  public final View vInputBackground;

  public SearchBinding2(FrameLayout rootView, ConstraintLayout clLabel,
      ConstraintLayout clSearchResult, EditText etSearch,
      FrameLayout flContent, BackToTopBinding mitaVik,
      AppCompatImageView ivClear, AppCompatImageView ivSearch,
      RecyclerView rvResult, SwipeRefreshLayout swipeRefreshLayout, NameHeaderBinding topBar,
      View vInputBackground) {
    this.rootView = rootView;
    this.clLabel = clLabel;
    this.clSearchResult = clSearchResult;
    this.etSearch = etSearch;
    this.flContent = flContent;
    this.mitaVik = mitaVik;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.rvResult = rvResult;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topBar = topBar;
    this.vInputBackground = vInputBackground;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Optional lookups leave id unchanged, which is harmless because they never break. Every
   * required step rewrites id before its own lookup, so the reported id is always the one that
   * failed.
   */
  public static SearchBinding2 bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.cl_label;
      ConstraintLayout clLabel = ViewBindings.findChildViewById(rootView, id);
      if (clLabel == null) {
        break missingId;
      }

      // Not required; may be null.
      ConstraintLayout clSearchResult = ViewBindings.findChildViewById(rootView, ViewIds.cl_search_result);

      id = ViewIds.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // Not required; may be null.
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, ViewIds.fl_content);

      id = ViewIds.font_resizer;
      View mitaVik = ViewBindings.findChildViewById(rootView, id);
      if (mitaVik == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it never receives null. It may
      // itself throw if its own children are missing, and that error propagates out of this bind
      // unchanged.
      BackToTopBinding mitaVikBinding = BackToTopBinding.bind(mitaVik);

      id = ViewIds.iv_clear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // Not required; may be null.
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, ViewIds.iv_search);

      id = ViewIds.rv_result;
      RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      id = ViewIds.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Same rule as mitaVik: topBar is wrapped only once it is known to be non-null.
      NameHeaderBinding topBarBinding = NameHeaderBinding.bind(topBar);

      // Not required; may be null.
      View vInputBackground = ViewBindings.findChildViewById(rootView, ViewIds.v_input_background);

      // Null optional views are passed through as they are. The root cast to FrameLayout happens
      // only here, after all required lookups.
      return new SearchBinding2((FrameLayout) rootView, clLabel, clSearchResult, etSearch,
          flContent, mitaVikBinding, ivClear, ivSearch, rvResult, swipeRefreshLayout, topBarBinding,
          vInputBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
