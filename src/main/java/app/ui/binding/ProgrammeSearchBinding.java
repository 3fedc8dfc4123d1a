/*
 * Binds a search screen rooted in a LinearLayout. It covers a search field with clear and search
 * icons, sort controls, guidelines, a recycler view inside a swipe refresh layout, paging and
 * no-result texts, and two included views wrapped in BackToTopBinding and ToolbarBinding2. bind
 * checks each id in a fixed order, stops at the first absent one and throws a NullPointerException
 * with its resource name. The nested binds run in the middle of that order, so their own failures
 * arise before the later ids are checked. The root fills two fields, rootView and llContent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class ProgrammeSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText etSearch;

  /**
   * Holds the binding built from the view under ViewIds.font_resizer, not the raw view.
   */
  @NonNull
  public final BackToTopBinding mitaVik;

  /**
   * Guidelines are looked up like any other child. A layout lacking guideline_end or
   * guideline_start therefore fails bind, even though guidelines draw nothing.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivSearchProgramme;

  @NonNull
  public final AppCompatImageView ivSort;

  @NonNull
  public final TextView labelSort;

  /**
   * Same object as rootView, taken from the root by a cast rather than by a lookup.
   */
  @NonNull
  public final LinearLayout llContent;

  /**
   * A recycler view; bind sets neither its adapter nor its layout manager.
   */
  @NonNull
  public final RecyclerView rvPodCast;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Holds the wrapper from ToolbarBinding2.bind over the view found under ViewIds.toolbar.
   */
  @NonNull
  public final ToolbarBinding2 toolbar;

  @NonNull
  public final TextView tvNoResult;

  @NonNull
  public final TextView tvPagingInfo;

  @NonNull
  public final TextView tvSortOption;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vInputBackground;

  @NonNull
  public final View vSort;

  /**
   * Stores the arguments as given and checks nothing, so it is bind that guarantees every view is
   * present.
   */
  public ProgrammeSearchBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull EditText etSearch, @NonNull BackToTopBinding mitaVik,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull AppCompatImageView ivClear, @NonNull AppCompatImageView ivSearchProgramme,
      @NonNull AppCompatImageView ivSort, @NonNull TextView labelSort,
      @NonNull LinearLayout llContent, @NonNull RecyclerView rvPodCast,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ToolbarBinding2 toolbar,
      @NonNull TextView tvNoResult, @NonNull TextView tvPagingInfo, @NonNull TextView tvSortOption,
      @NonNull TextView tvTitle, @NonNull View vInputBackground, @NonNull View vSort) {
    this.rootView = rootView;
    this.divider = divider;
    this.etSearch = etSearch;
    this.mitaVik = mitaVik;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivClear = ivClear;
    this.ivSearchProgramme = ivSearchProgramme;
    this.ivSort = ivSort;
    this.labelSort = labelSort;
    this.llContent = llContent;
    this.rvPodCast = rvPodCast;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.tvNoResult = tvNoResult;
    this.tvPagingInfo = tvPagingInfo;
    this.tvSortOption = tvSortOption;
    this.tvTitle = tvTitle;
    this.vInputBackground = vInputBackground;
    this.vSort = vSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgrammeSearchBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The order matters for the report. With divider and v_sort both absent, the message names
      // divider.
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = ViewIds.font_resizer;
      View mitaVik = ViewBindings.findChildViewById(rootView, id);
      if (mitaVik == null) {
        break missingId;
      }
      // BackToTopBinding.bind handles the included layout's own children. Its failures are
      // raised from there, not through this block's break.
      BackToTopBinding binding_mitaVik = BackToTopBinding.bind(mitaVik);

      id = ViewIds.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = ViewIds.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = ViewIds.iv_clear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = ViewIds.iv_search_programme;
      AppCompatImageView ivSearchProgramme = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchProgramme == null) {
        break missingId;
      }

      id = ViewIds.iv_sort;
      AppCompatImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = ViewIds.label_sort;
      TextView labelSort = ViewBindings.findChildViewById(rootView, id);
      if (labelSort == null) {
        break missingId;
      }

      // There is no id lookup here. The root is cast, which throws ClassCastException if it is not
      // a LinearLayout, before rv_pod_cast and the rest are checked.
      LinearLayout llContent = (LinearLayout) rootView;

      id = ViewIds.rv_pod_cast;
      RecyclerView rvPodCast = ViewBindings.findChildViewById(rootView, id);
      if (rvPodCast == null) {
        break missingId;
      }

      id = ViewIds.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Found as a plain View because the next step wraps it; the wrapper's own checks run inside
      // ToolbarBinding2.bind.
      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding2 binding_toolbar = ToolbarBinding2.bind(toolbar);

      // Each remaining lookup is required. Any one that is absent aborts the whole bind, and no
      // holder is returned.
      id = ViewIds.tv_no_result;
      TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      id = ViewIds.tv_paging_info;
      TextView tvPagingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPagingInfo == null) {
        break missingId;
      }

      id = ViewIds.tv_sort_option;
      TextView tvSortOption = ViewBindings.findChildViewById(rootView, id);
      if (tvSortOption == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.v_input_background;
      View vInputBackground = ViewBindings.findChildViewById(rootView, id);
      if (vInputBackground == null) {
        break missingId;
      }

      id = ViewIds.v_sort;
      View vSort = ViewBindings.findChildViewById(rootView, id);
      if (vSort == null) {
        break missingId;
      }

      // All twenty fields are filled, and the root is passed twice, once as rootView and once as
      // llContent.
      return new ProgrammeSearchBinding((LinearLayout) rootView, divider, etSearch,
          binding_mitaVik, guidelineEnd, guidelineStart, ivClear, ivSearchProgramme, ivSort,
          labelSort, llContent, rvPodCast, swipeRefreshLayout, binding_toolbar, tvNoResult,
          tvPagingInfo, tvSortOption, tvTitle, vInputBackground, vSort);
    }
    // This is reached only through a break. getResourceName gives package:type/entry text, so for
    // a missing et_search the message ends with the entry et_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
